/*
 * A numeric turn type with its list of light time slots, filled by Gson and pooled through
 * ObjectPool.
 */
package com.baidu.iov.v2x.flashtrans.server.model;

import com.baidu.iov.v2x.flashtrans.server.util.ObjectPool;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 转弯信息
 */
public class LampTurn extends ObjectPool {
    @SerializedName("turnType")
    public int turnType;

    @SerializedName("timeTable")
    public List<LampTimeSlot> timeTable;
}
