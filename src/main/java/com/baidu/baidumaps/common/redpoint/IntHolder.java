/*
 * A mutable int box that lets callers share or update an integer by reference.
 */
package com.baidu.baidumaps.common.redpoint;

public class IntHolder {
    public int value;

    public IntHolder(int v) {
        value = v;
    }
}
