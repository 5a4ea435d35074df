package com.baidu.duer.dcs.devicemodule.voiceinput.message;

import com.baidu.duer.dcs.util.message.Payload;

/**
 * Stand-in for the DuerOS SDK's ListenStarted payload: how listening was started.
 */
public class ListenStartedPayload extends Payload {
    public Initiator initiator;

    public static class Initiator {
        public String type;
    }
}
