/*
 * Holds a timestamp string and a list of per-turn light time tables, filled by Gson and pooled
 * through ObjectPool.
 */
package com.baidu.iov.v2x.flashtrans.server.model;

import com.baidu.iov.v2x.flashtrans.server.util.ObjectPool;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 红绿灯信息
 */
public class LampInfo extends ObjectPool {

    @SerializedName("timestamp")
    public String timestamp;

    @SerializedName("lampList")
    public List<LampTurn> lampList;
}
