package com.baidu.platform.comapi.search;

/**
 * A short share url made for a page.
 */
public class ShareUrlResult {
    private int requestId;
    private String url = "";

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public int getRequestId() {
        return requestId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url == null ? "" : url;
    }
}
