package com.baidu.iov.v2x.flashtrans.server.network.websocket;

import com.google.gson.annotations.SerializedName;

/**
 * 推送消息.
 */
public class PushMessage2 {

    /**
     * 消息ID，需要回执用这个ID，回执已经在PushService内处理，不需要应用干预。
     */
    @SerializedName("id")
    public long messageId;

    /**
     * 是否需要回执.
     */
    @SerializedName("ack")
    public int needAck;

    /**
     * 消息类型.
     */
    @SerializedName("t")
    public int type;

    /**
     * 透传的包名.
     */
    @SerializedName("pkg")
    public String packageName;

    /**
     * 消息内容，通常当作json解析成应用层定制的结构体.
     */
    @SerializedName("c")
    public String content;
}
