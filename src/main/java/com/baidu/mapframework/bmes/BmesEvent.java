package com.baidu.mapframework.bmes;

/**
 * Subclasses must extend this directly and have an accessible no-arg constructor for EventFactory.
 * T is the payload type.
 */
public abstract class BmesEvent<T> {
	final protected Class<T> eventType;
	final protected String eventName;
	T payload;

	/**
	 * Create Event With the given eventName and eventType
	 */
	public BmesEvent(String eventName, Class<?> eventType) {
		this.eventName = eventName;
		this.eventType = (Class<T>) eventType;
	}

	/**
	 * get Event Payload
	 */
	public final T getPayload() {
		return payload;
	}

	/**
	 * get Event Type
	 */
	public final Class<?> getEventType() {
		return eventType;
	}
}
