package com.baidu.trace.model;

/**
 * A message the track server pushes (none arrive here).
 */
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
