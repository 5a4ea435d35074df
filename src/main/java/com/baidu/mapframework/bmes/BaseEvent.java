/*
 * Base for events that carry one payload: a subclass passes its cloud-control type and payload
 * class, and code in the same package fills messageObj before posting the event.
 */
package com.baidu.mapframework.bmes;

public abstract class BaseEvent<T> {
    protected final String remoteCCType;
    protected final Class<T> dataType;
    T messageObj;

    /**
     * @param remoteCCType CC Type
     * @param dataType     type of the data
     */
    public BaseEvent(String remoteCCType, Class<?> dataType) {
        this.remoteCCType = remoteCCType;
        this.dataType = (Class<T>) dataType;
    }

    public final T getMessageObj() {
        return messageObj;
    }

    public final Class<?> getDataType() {
        return dataType;
    }
}
