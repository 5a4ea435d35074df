package com.baidu.baidunavis.dcs.model;

/**
 * The header of a message to or from the voice assistant's directive service: which interface (namespace) and
 * message (name) it is, and the ids that tie it to the dialog it belongs to.
 */
public class DcsHeader {
    private String namespace;
    private String name;
    private String messageId;
    private String dialogRequestId;

    /** The map's client context: its NavigationState, which the voice side reads under iov_navigation. */
    public DcsHeader() {
        this("ai.dueros.device_interface.extensions.iov_navigation", "NavigationState", null, null);
    }

    public DcsHeader(String namespace, String name, String messageId, String dialogRequestId) {
        this.namespace = namespace;
        this.name = name;
        this.messageId = messageId;
        this.dialogRequestId = dialogRequestId;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getDialogRequestId() {
        return dialogRequestId;
    }
}
