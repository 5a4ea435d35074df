package com.baidu.duer.dcs.devicemodule.notifications.message;

import com.baidu.duer.dcs.util.message.Payload;

/**
 * Stand-in for the DuerOS SDK's PushAck payload: the token of the pushed message acknowledged.
 */
public class PushAckPayload extends Payload {
    public String token;

    public PushAckPayload(String token) {
        this.token = token;
    }
}
