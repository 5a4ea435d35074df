// Stands in for the maker's track SDK (com.baidu.trace): a message the track server pushes (none arrive here).
package com.baidu.trace.model;

public class PushMessage {
    private String message;

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "PushMessage [message=" + message + "]";
    }
}
