package com.baidu.che.codriver.module.iovmediacontrol.payload;

import com.baidu.duer.dcs.util.message.Payload;

/**
 * Payload of a Confirm or Cancel: how the user gave it (e.g. "MULTI_MODE", otherwise by voice).
 */
public class InteractionPayload extends Payload {
    public String interactType;
}
