/*
 * Base class for subscribers; the event class given to the constructor is the key EventDispatcher
 * uses to route events and to find the matching CommandEntry.
 */
package com.baidu.mapframework.bmes;

public abstract class EventHandler<T extends BmesEvent> {

	private final Class<T> eventClass;

	public EventHandler(Class<?> mClass) {
		this.eventClass = (Class<T>) mClass;
	}

	/**
	 * get Event Class
	 */
	public final Class<?> getEventClass() {
		return eventClass;
	}

	/**
	 * handle BmesEvent
	 */
	abstract public void onEvent(T event);
}
