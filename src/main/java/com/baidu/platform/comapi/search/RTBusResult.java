package com.baidu.platform.comapi.search;

import com.google.protobuf.micro.MessageMicro;

/**
 * Real-time bus data of a line, as the engine returned it.
 */
public class RTBusResult {
    private int requestId;
    public String content = "";
    public MessageMicro message;

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public int getRequestId() {
        return requestId;
    }

    public static RTBusResult parsePBToRTBusResult(MessageMicro rtbus) {
        RTBusResult r = new RTBusResult();
        r.message = rtbus;
        return r;
    }
}
