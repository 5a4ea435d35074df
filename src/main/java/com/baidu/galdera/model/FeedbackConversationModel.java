/*
 * Holds one message of a feedback conversation in public fields with read-only getters; nothing
 * here fills or checks the values.
 */
package com.baidu.galdera.model;

/**
 * 反馈会话页面model
 *
 */
public class FeedbackConversationModel {
    public String id;// 会话ID
    public int msgtype;
    public String content;// 会话内容
    public int contenttype;// 类型
    public long time;// 时间
    public String appid;

    public String getId() {
        return id;
    }

    public int getContenttype() {
        return contenttype;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    public int getMsgtype() {
        return msgtype;
    }

    public String getAppid() {
        return appid;
    }
}
