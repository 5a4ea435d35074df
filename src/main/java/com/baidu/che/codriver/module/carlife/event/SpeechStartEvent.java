package com.baidu.che.codriver.module.carlife.event;

import com.baidu.duer.dcs.util.message.Event;
import com.baidu.duer.dcs.util.message.MessageIdHeader;
import com.baidu.duer.dcs.util.message.Payload;

/**
 * The voice output's SpeechStarted event, sent when local speech starts.
 */
public class SpeechStartEvent extends Event {
    private SpeechStartEvent() {
        super(new MessageIdHeader("ai.dueros.device_interface.voice_output", "SpeechStarted"), new Payload());
    }

    public static SpeechStartEvent obtain() {
        return new SpeechStartEvent();
    }
}
