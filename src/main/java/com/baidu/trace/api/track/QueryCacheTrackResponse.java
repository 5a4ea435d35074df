package com.baidu.trace.api.track;

import java.util.List;

/** The answer to a cached-track request: status (0 ok) and message. */
public class QueryCacheTrackResponse {
    private int status;
    private String message;

    private List<CacheTrackInfo> result;

    public void setResult(List<CacheTrackInfo> result) {
        this.result = result;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
