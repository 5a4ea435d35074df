package com.baidu.carlife.util;

import com.baidu.che.codriver.tts.TTSPlayerManager;
import com.baidu.che.codriver.vr2.VrManager2;

/**
 * The assistant's speech as the voice button sees it: speaking now, or still busy with a reply (a Speak or Listen
 * waiting); reset stops the speech.
 */
public class TtsPlaybackManager {
    private static final TtsPlaybackManager INSTANCE = new TtsPlaybackManager();

    public static TtsPlaybackManager getInstance() {
        return INSTANCE;
    }

    public boolean isTtsPlaying() {
        return TTSPlayerManager.getInstance().isTtsPlaying();
    }

    public boolean isVoiceBusy() {
        return VrManager2.getInstance().hasSpeakOrListen();
    }

    public void reset() {
        TTSPlayerManager.getInstance().stop();
    }
}
