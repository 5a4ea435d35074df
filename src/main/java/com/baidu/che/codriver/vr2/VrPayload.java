package com.baidu.che.codriver.vr2;

import com.baidu.duer.dcs.util.message.Payload;

/**
 * Base of the voice assistant's own payloads (smart-home appliance lists and attributes) that
 * travel in the assistant's directives.
 */
public class VrPayload extends Payload {
}
