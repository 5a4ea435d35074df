/*
 * Creates an event by reflection from its class, which needs an accessible no-argument
 * constructor. Every failure is turned into the unchecked BmesException.
 */
package com.baidu.mapframework.bmes;

class BmesEventFactory {

    public static BaseEvent newEvent(Class<?> eventClazz) throws BmesException {
        Class superClazz = eventClazz.getSuperclass();
        // Only direct subclasses of BaseEvent pass; a class that extends another event subclass is
        // rejected.
        if (!superClazz.equals(BaseEvent.class)) {
            throw new BmesException("Type:" + eventClazz + " is not same as " + BaseEvent.class);
        }
        BaseEvent event;
        try {
            event = (BaseEvent) eventClazz.newInstance();
        } catch (InstantiationException e) {
            throw new BmesException("Generate Event failed with type:" + eventClazz);
        } catch (IllegalAccessException e) {
            throw new BmesException("Generate Event failed with type:" + eventClazz);
        }
        return event;
    }

}
