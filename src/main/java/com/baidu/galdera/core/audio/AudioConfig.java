package com.baidu.galdera.core.audio;

import android.content.Context;
import android.media.AudioManager;

/**
 * The phone's audio routing: holds the system AudioManager and switches the loudspeaker.
 */
public class AudioConfig {
    private static final AudioConfig INSTANCE = new AudioConfig();

    private AudioManager audioManager;

    public static AudioConfig getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        if (context != null) {
            audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        }
    }

    public void setSpeakerOn(boolean on) {
        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(on);
        }
    }
}
