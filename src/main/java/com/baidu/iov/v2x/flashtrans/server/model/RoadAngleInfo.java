/*
 * Gson-mapped crossing geometry: centre and stop-line points plus two road angle values kept as
 * strings, reusable through ObjectPool.
 */
package com.baidu.iov.v2x.flashtrans.server.model;

import com.baidu.iov.v2x.flashtrans.server.util.ObjectPool;
import com.google.gson.annotations.SerializedName;

public class RoadAngleInfo extends ObjectPool {
    @SerializedName("center")
    public GeoPoint2 center;
    @SerializedName("stopLine")
    public GeoPoint2 stopLine;
    @SerializedName("roadAngle")
    public String roadAngle;
    @SerializedName("roadAngleWd")
    public String roadAngleWd;
}
