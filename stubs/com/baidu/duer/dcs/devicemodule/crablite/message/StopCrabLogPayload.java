package com.baidu.duer.dcs.devicemodule.crablite.message;

import com.baidu.duer.dcs.util.message.Payload;

/**
 * Stand-in for the DuerOS SDK's StopCrabLog payload: the token of the collection to stop.
 */
public class StopCrabLogPayload extends Payload {
    public String token;
}
