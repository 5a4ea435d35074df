package com.baidu.duer.dcs.devicemodule.voiceinput.message;

import com.baidu.duer.dcs.util.message.Payload;

/**
 * Stand-in for the DuerOS SDK's StopListen payload.
 */
public class StopListenPayload extends Payload {
}
