package com.baidu.duer.dcs.devicemodule.custominteraction.message;

import com.baidu.duer.dcs.util.message.Payload;

import java.util.List;

/**
 * Stand-in for the DuerOS SDK's custom-interaction client context: the clickable items the
 * screen offers to voice.
 */
public class CustomClientContextPayload extends Payload {
    public List<CustomClientContextHyperUtterace> hyperUtterances;
}
