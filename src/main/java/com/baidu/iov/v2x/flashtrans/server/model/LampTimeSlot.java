/*
 * One light phase, with a status string and start and end times as longs, filled by Gson.
 */
package com.baidu.iov.v2x.flashtrans.server.model;

import com.baidu.iov.v2x.flashtrans.server.util.ObjectPool;
import com.google.gson.annotations.SerializedName;

public class LampTimeSlot extends ObjectPool {

    @SerializedName("lampStatus")
    public String lampStatus;

    @SerializedName("lampStart")
    public long lampStart;

    @SerializedName("lampEnd")
    public long lampEnd;

    /**
     * Overwrites all three fields from other; a null argument throws.
     */
    public void copyFrom(LampTimeSlot other) {
        this.lampStatus = other.lampStatus;
        this.lampStart = other.lampStart;
        this.lampEnd = other.lampEnd;
    }
}
