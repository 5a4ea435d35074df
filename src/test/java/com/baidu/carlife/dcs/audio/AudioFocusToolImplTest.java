package com.baidu.carlife.dcs.audio;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.media.AudioManager;

import com.baidu.galdera.core.GaldeRaContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAudioManager;

/** The voice assistant's focus tool: a transient (duckable) focus while it talks, given back afterwards. */
@RunWith(RobolectricTestRunner.class)
public class AudioFocusToolImplTest {
    @Test
    public void voiceTakesATransientFocusAndGivesItBack() {
        GaldeRaContext.reset(RuntimeEnvironment.getApplication());
        ShadowAudioManager audio = Shadows.shadowOf(
                (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE));

        AudioFocusToolImpl.getInstance().requestAudioFocus();
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK, audio.getLastAudioFocusRequest().durationHint);

        AudioFocusToolImpl.getInstance().abandonAudioFocus();
        assertEquals(audio.getLastAudioFocusRequest().listener, audio.getLastAbandonedAudioFocusListener());
    }
}
