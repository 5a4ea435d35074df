package com.baidu.duer.dcs.devicemodule.system.message;

import com.baidu.duer.dcs.util.message.Payload;

/**
 * Stand-in for the DuerOS SDK's ExceptionEncountered payload.
 */
public class ExceptionEncounteredPayload extends Payload {
}
