package com.baidu.duer.dcs.util.message;

import java.util.UUID;

/**
 * Stand-in for the DuerOS SDK's header that carries a message id (a new one per header).
 */
public class MessageIdHeader extends Header {
    private String messageId;

    public MessageIdHeader() {
        this.messageId = UUID.randomUUID().toString();
    }

    public MessageIdHeader(String namespace, String name) {
        super(namespace, name);
        this.messageId = UUID.randomUUID().toString();
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
