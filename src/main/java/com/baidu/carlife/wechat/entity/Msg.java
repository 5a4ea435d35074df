package com.baidu.carlife.wechat.entity;

/**
 * 消息: the contact it came from and its text, as it is read out.
 */
public class Msg {

    private final Contact from;
    private final String content;

    public Msg(Contact from, String content) {
        this.from = from;
        this.content = content;
    }

    public Contact getFrom() {
        return from;
    }

    public String getContent() {
        return content;
    }
}
