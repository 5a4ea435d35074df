package com.baidu.trace.api.track;

/** The answer to a cached-track request: status (0 ok) and message. */
public class ClearCacheTrackResponse {
    private int status;
    private String message;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
