package com.baidu.che.codriver.module.carlife.event;

import com.baidu.duer.dcs.util.message.Event;
import com.baidu.duer.dcs.util.message.MessageIdHeader;
import com.baidu.duer.dcs.util.message.Payload;

/**
 * The voice output's SpeechFinished event, sent when local speech ends (or fails).
 */
public class SpeechFinishEvent extends Event {
    private SpeechFinishEvent() {
        super(new MessageIdHeader("ai.dueros.device_interface.voice_output", "SpeechFinished"), new Payload());
    }

    public static SpeechFinishEvent obtain() {
        return new SpeechFinishEvent();
    }
}
