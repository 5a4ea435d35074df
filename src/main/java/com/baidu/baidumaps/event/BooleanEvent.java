/*
 * Event carrying one boolean, fixed at construction and only readable through getValue.
 */
package com.baidu.baidumaps.event;

import com.baidu.mapframework.common.beans.BaseEvent;

public class BooleanEvent extends BaseEvent {

    private boolean value;

    public BooleanEvent(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
