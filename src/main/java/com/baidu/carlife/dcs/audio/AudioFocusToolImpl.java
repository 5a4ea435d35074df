/*
 * Implements the codriver audio-focus interface by passing each focus request and release to
 * AudioFocusManager's voice-recognition focus calls. One shared instance is built lazily through a
 * nested holder class.
 */
package com.baidu.carlife.dcs.audio;

import com.baidu.che.codriver.carlife.audio.IAudioFocusTool;
import com.baidu.che.codriver.tts.AudioFocusManager;

public class AudioFocusToolImpl implements IAudioFocusTool {
    @Override
    public void requestAudioFocus() {
        AudioFocusManager.getInstance().requestVrAudioFocus();
    }

    @Override
    public void abandonAudioFocus() {
        AudioFocusManager.getInstance().abandonVrAudioFocus();
    }

    private AudioFocusToolImpl() {
    }

    /**
     * The holder class is loaded on the first call, so the instance is created once without
     * explicit locking.
     */
    public static AudioFocusToolImpl getInstance() {
        return AudioFocusToolImpl.SingletonHolder.INSTANCE;
    }

    static class SingletonHolder {
        private static final AudioFocusToolImpl INSTANCE = new AudioFocusToolImpl();
    }
}
