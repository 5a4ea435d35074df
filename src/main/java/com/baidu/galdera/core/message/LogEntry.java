/*
 * Holds one logged protocol event as public fields whose JSON keys are fixed by the Gson
 * annotations; create fills direction, entry, protocol, params and the current time, leaving
 * channel, serialNumber and name null for the caller to set.
 */
package com.baidu.galdera.core.message;

import com.google.gson.annotations.SerializedName;

public class LogEntry {

    /**
     * 方向：SEND / RECEIVE
     */
    @SerializedName("direction")
    public String direction;
    /**
     * 类型
     */
    @SerializedName("entry")
    public String entry;
    /**
     * 协议名称
     */
    @SerializedName("protocol")
    public String protocol;

    /**
     * 协议的参数
     */
    @SerializedName("params")
    public String params;

    @SerializedName("timestamp")
    public long timestamp;

    @SerializedName("channel")
    public String channel;

    @SerializedName("serialNumber")
    public String serialNumber;

    @SerializedName("name")
    public String name;

    public static LogEntry create(String direction, String entry, String protocol, String params) {
        LogEntry log = new LogEntry();
        log.direction = direction;
        log.entry = entry;
        log.protocol = protocol;
        log.params = params;
        // Milliseconds since the epoch, taken when the entry is built rather than when it is
        // written.
        log.timestamp = System.currentTimeMillis();
        return log;
    }
}
