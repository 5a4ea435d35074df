/*
 * Holds one mutable int time value in a public field.
 */
package com.baidu.baidumaps.common.redpoint;

public class TimeValue {
    public int time;

    public TimeValue(int time) {
        this.time = time;
    }
}
