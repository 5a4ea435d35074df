package com.baidu.che.codriver.module.carlife.event;

import com.baidu.che.codriver.dcs.payload.VoiceChangedPayload;
import com.baidu.che.codriver.utils.DcsTTSManager;
import com.baidu.duer.dcs.util.message.Event;
import com.baidu.duer.dcs.util.message.MessageIdHeader;

/**
 * The voice output's VoiceChanged event (as DcsVoiceOutputDeviceModule sends it): tells the cloud which speaker and
 * speed the phone now speaks with.
 */
public class VoiceChangeEvent extends Event {
    private VoiceChangeEvent(int voiceId, int speakRate) {
        super(new MessageIdHeader("ai.dueros.device_interface.voice_output", "VoiceChanged"),
                new VoiceChangedPayload(voiceId, speakRate, ""));
    }

    public static VoiceChangeEvent obtain(int voiceId) {
        return new VoiceChangeEvent(voiceId, DcsTTSManager.getInstance().getSpeed());
    }
}
