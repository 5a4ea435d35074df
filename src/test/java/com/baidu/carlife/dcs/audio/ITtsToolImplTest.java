package com.baidu.carlife.dcs.audio;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.che.codriver.tts.TTSConstants;
import com.baidu.che.codriver.tts.TTSPlayerManager;
import com.baidu.galdera.dcs.config.VoiceChangePrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ITtsToolImplTest {

    /** The saved voice-change result counts only for the speaker it was saved for. */
    @Test
    public void lastPostStateIsPerSpeaker() {
        TTSPlayerManager.getInstance().switchSpeak(TTSConstants.SpeechType.GEZI);
        ITtsToolImpl tts = ITtsToolImpl.getInstance();
        VoiceChangePrefs.getInstance().savePostResult(TTSConstants.SpeechType.GEZI.perId, true);
        assertTrue(tts.getLastTtsPostEventState());
        assertFalse(tts.isCurrentSpeakerOnline());

        TTSPlayerManager.getInstance().switchSpeak(TTSConstants.SpeechType.JINSHA);
        assertFalse(tts.getLastTtsPostEventState());
        assertTrue(tts.isCurrentSpeakerOnline());
    }
}
