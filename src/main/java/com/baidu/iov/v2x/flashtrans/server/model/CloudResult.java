/*
 * Generic envelope for a cloud response: an error number and message, a timestamp, a log id and a
 * typed data payload, mapped by Gson and pooled through ObjectPool.
 */
package com.baidu.iov.v2x.flashtrans.server.model;

import com.baidu.iov.v2x.flashtrans.server.util.ObjectPool;
import com.google.gson.annotations.SerializedName;

public class CloudResult<T> extends ObjectPool {
    @SerializedName("errno")
    public int errno;
    @SerializedName("errmsg")
    public String errmsg;
    @SerializedName("timestamp")
    public long timestamp;
    @SerializedName("logid")
    public String logid;
    @SerializedName("data")
    public T data;

    @Override
    public String toString() {
        return "CloudResult{" +
                "errno=" + errno +
                ", errmsg='" + errmsg + '\'' +
                ", timestamp=" + timestamp +
                ", logid=" + logid +
                ", data=" + data +
                '}';
    }

    /**
     * Copies only the four header fields, so this instance keeps its own data payload; a null
     * source throws.
     */
    public void copyFrom(CloudResult source) {
        errno = source.errno;
        errmsg = source.errmsg;
        timestamp = source.timestamp;
        logid = source.logid;
    }
}
