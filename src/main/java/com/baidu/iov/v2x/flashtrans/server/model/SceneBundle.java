/*
 * Bundles a scene payload of caller-chosen type V with light, crossing summary, road and car data,
 * filled by Gson and pooled through ObjectPool.
 */
package com.baidu.iov.v2x.flashtrans.server.model;

import com.baidu.iov.v2x.flashtrans.server.util.ObjectPool;
import com.google.gson.annotations.SerializedName;

public class SceneBundle<V> extends ObjectPool {
    /**
     * Because V is generic, Gson needs the full parameterized type to read scenes into anything
     * other than its default structures.
     */
    @SerializedName("scenes")
    public V scenes;
    @SerializedName("lampInfo")   //红绿灯信息
    public LampInfo lampInfo;
    @SerializedName("crossInfo")  //路口概要信息
    public CrossSummary crossInfo;
    @SerializedName("roadInfo")   //道路信息
    public RoadInfo roadInfo;
    @SerializedName("carInfo")
    public CarInfo2 carInfo;
}
