package com.baidu.iov.aiapp.adapter.stat.model;

/**
 * The kind of a reported event: a touch or something shown.
 */
public enum EventType {
    TOUCH_TYPE, DISPLAY_TYPE;

    /** The kind's number in the statistics (the same as the statistics SDK's EventType of this name: touch 1, display 4). */
    public int value() {
        return com.baidu.xiaoduos.statistics.data.EventType.valueOf(name()).value();
    }

    /** The kind of a statistics number; null for the kinds this enum lacks (voice, key, ...). */
    public static EventType of(int value) {
        for (EventType type : values()) {
            if (type.value() == value) {
                return type;
            }
        }
        return null;
    }
}
