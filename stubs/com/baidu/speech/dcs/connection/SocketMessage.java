// Stand-in for the speech SDK's long-connection message (the maker's speech engine, not served): a type and a text.
package com.baidu.speech.dcs.connection;

import android.content.Context;

public class SocketMessage {
    private int type;
    private String message;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setControlMessage(String message, Context context) {
        this.message = message;
    }
}
