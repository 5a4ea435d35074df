package com.baidu.iov.aiapp.adapter.stat.model;

/**
 * The kind of a reported event: a touch or something shown.
 */
public enum EventType {
    TOUCH_TYPE, DISPLAY_TYPE
}
