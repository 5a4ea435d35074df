/*
 * A handler bound to one event class; BmesClient keys registrations by getEventType and passes
 * matching events to onEvent.
 */
package com.baidu.mapframework.bmes;

public abstract class BmesEventHandler<T extends BaseEvent> {

    private final Class<T> handledEventType;

    public BmesEventHandler(Class<?> handledEventType) {
        this.handledEventType = (Class<T>) handledEventType;
    }

    public final Class<?> getEventType() {
        return handledEventType;
    }

    public abstract void onEvent(T event);

}
