package com.baidu.duer.dcs.devicemodule.notifications.message;

import com.baidu.duer.dcs.util.message.Payload;

/**
 * Stand-in for the DuerOS SDK's RequirePushAck payload: the token to acknowledge.
 */
public class RequirePushAckPayload extends Payload {
    public String token;
}
