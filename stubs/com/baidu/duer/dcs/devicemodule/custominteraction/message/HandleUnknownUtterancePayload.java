package com.baidu.duer.dcs.devicemodule.custominteraction.message;

import com.baidu.duer.dcs.util.message.Payload;

/**
 * Stand-in for the DuerOS SDK's HandleUnknownUtterance payload.
 */
public class HandleUnknownUtterancePayload extends Payload {
}
