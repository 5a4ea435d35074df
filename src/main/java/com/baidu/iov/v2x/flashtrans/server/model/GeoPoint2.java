/*
 * Gson-mapped point with latitude and longitude kept as strings, reusable through ObjectPool.
 */
package com.baidu.iov.v2x.flashtrans.server.model;

import com.baidu.iov.v2x.flashtrans.server.util.ObjectPool;
import com.google.gson.annotations.SerializedName;

public class GeoPoint2 extends ObjectPool {
    @SerializedName("lat")
    public String lat; //	纬度
    @SerializedName("lon")
    public String lon; // 经度
}
