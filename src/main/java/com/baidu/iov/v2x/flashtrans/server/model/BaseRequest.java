/*
 * Abstract base for request bodies that carry a version code, a uuid and a timestamp under those
 * JSON keys.
 */
package com.baidu.iov.v2x.flashtrans.server.model;

import com.google.gson.annotations.SerializedName;

public abstract class BaseRequest {
    @SerializedName("vercode")
    public int vercode;

    @SerializedName("uuid")
    public String uuid;
    @SerializedName("timestamp")
    public long timestamp;
}
