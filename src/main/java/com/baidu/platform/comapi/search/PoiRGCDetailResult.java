package com.baidu.platform.comapi.search;

/**
 * Reverse-geocoding detail for a POI point, as JSON text.
 */
public class PoiRGCDetailResult {
    private int requestId;
    public String json = "";

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public int getRequestId() {
        return requestId;
    }
}
