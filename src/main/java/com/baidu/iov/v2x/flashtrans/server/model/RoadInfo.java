/*
 * Gson-mapped road data: a stop-line point plus road angle and direction values kept as strings,
 * pooled through ObjectPool.
 */
package com.baidu.iov.v2x.flashtrans.server.model;

import com.baidu.iov.v2x.flashtrans.server.util.ObjectPool;
import com.google.gson.annotations.SerializedName;

public class RoadInfo extends ObjectPool {
    @SerializedName("stopLine")
    public GeoPoint2 stopLine;
    @SerializedName("roadAngle")
    public String roadAngle;
    @SerializedName("roadAngleWd")
    public String roadAngleWd;
    @SerializedName("roadDirection")
    public String roadDirection;
}
