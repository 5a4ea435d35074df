package com.baidu.searchbox.aperf.bosuploader;

/** Upload credentials of one business: the server's answer as it came, and when they expire (ms). */
public class StsInfo {
    private final String origin;
    private final long expireAt;

    StsInfo(String origin, long expireAt) {
        this.origin = origin;
        this.expireAt = expireAt;
    }

    public String getOrigin() {
        return origin;
    }

    long getExpireAt() {
        return expireAt;
    }
}
