package com.baidu.che.codriver.module.bluetoothphone.payload;

import com.baidu.duer.dcs.util.message.Payload;

/**
 * Base of the phone directives' payloads: the token of the phone card they belong to.
 */
public class TokenPayload extends Payload {
    public String token;
}
