package com.baidu.duer.dcs.devicemodule.audioplayer.message;

import com.baidu.duer.dcs.util.message.Payload;

/**
 * Stand-in for the DuerOS SDK's payload of the audio player's Stop directive (its fields are the
 * SDK's; nothing in the app reads them).
 */
public class StopPayload extends Payload {
}
