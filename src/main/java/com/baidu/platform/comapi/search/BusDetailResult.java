package com.baidu.platform.comapi.search;

import com.google.protobuf.micro.MessageMicro;

/**
 * A bus line's detail, as the engine returned it.
 */
public class BusDetailResult {
    public MessageMicro message;

    public static BusDetailResult fromPB(MessageMicro bsl) {
        BusDetailResult r = new BusDetailResult();
        r.message = bsl;
        return r;
    }
}
