/*
 * EventBus delivers this to subscribers by its type; the receiver compares space before forwarding
 * the message.
 */
package com.baidu.atomlibrary.wrapper;

import com.baidu.atomlibrary.boost.json.JsonObjectView;

public class MessageEvent {
    String space;
    JsonObjectView message;

    public MessageEvent(String space, JsonObjectView message) {
        this.space = space;
        this.message = message;
    }

    public String getSpace() {
        return space;
    }

    public JsonObjectView getMessage() {
        return message;
    }
}
