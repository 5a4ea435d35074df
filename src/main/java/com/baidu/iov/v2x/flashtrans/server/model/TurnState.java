/*
 * Plain record of one turn's light state, with a timestamp, start and end times, and a countdown
 * duration.
 */
package com.baidu.iov.v2x.flashtrans.server.model;

public class TurnState {
    public long timestamp;

    public int state;

    public int turnType;

    /**
     * 开始时间
     */
    public long startTime;

    /**
     * 结束时间
     */
    public long endTime;

    /**
     * 倒计时时间
     */
    public long duration;
}
