/*
 * Counter value with a begin time, a limit and a remaining count. setLimit also resets remaining
 * to the new limit, and decrementRemaining has no floor, so remaining can go negative.
 */
package com.baidu.im.frame.inapp;

import com.baidu.im.frame.Countable;

/**
 * Counter with a limit and a remaining count.
 * 
 */
public class SessionCounter implements Countable {

    private long value;
    private long beginTime;
    private int limit;
    private int remaining;
    
    @Override
    public long getValue() {
        return value;
    }
    public void setValue(long value) {
        this.value = value;
    }
    
    public long getBeginTime() {
        return beginTime;
    }
    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }
    public int getLimit() {
        return limit;
    }
    /**
     * Example: setLimit(3) leaves remaining at 3, and three decrements bring it to 0.
     */
    public void setLimit(int left) {
        this.limit = left;
        setRemaining(getLimit());
    }
    public void decrementRemaining() {
        remaining--;
    }
    @Override
    public int getRemaining() {
        return remaining;
    }
    public void setRemaining(int remaining) {
        this.remaining = remaining;
    }
    
}
