package com.baidu.che.codriver.module.screennavigation;

import com.baidu.duer.dcs.util.message.Payload;

/**
 * A screen control from the assistant or the dialog (next page, click a link, close ...), posted on
 * the event bus to the screen that shows the assistant's answer.
 */
public class UiControlMessageEvent {
    private final String name;
    private final Payload payload;

    public UiControlMessageEvent(String name) {
        this(name, null);
    }

    public UiControlMessageEvent(String name, Payload payload) {
        this.name = name;
        this.payload = payload;
    }

    public String getName() {
        return name;
    }

    public Payload getPayload() {
        return payload;
    }

    @Override
    public String toString() {
        return "UiControlMessageEvent{name=" + name + ", payload=" + payload + "}";
    }
}
