/*
 * Gson-mapped crossing summary with a count and a crossing id, reusable through ObjectPool.
 */
package com.baidu.iov.v2x.flashtrans.server.model;

import com.baidu.iov.v2x.flashtrans.server.util.ObjectPool;
import com.google.gson.annotations.SerializedName;

public class CrossSummary extends ObjectPool {
    @SerializedName("num")
    public int num;
    @SerializedName("crossId")
    public long crossId;
}
