package com.baidu.duer.dcs.util.devicemodule.asr.message;

import com.baidu.duer.dcs.util.message.Payload;

/**
 * Stand-in for the DuerOS SDK's HandleAsrResult payload: the recognised text and whether it is
 * INTERMEDIATE or FINAL.
 */
public class HandleAsrResultPayload extends Payload {
    public String text;
    public String type;

    public HandleAsrResultPayload(String text, String type) {
        this.text = text;
        this.type = type;
    }
}
