package com.baidu.galdera.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The spoken wake-up guide: only once wake-up guiding is on, and once per process. */
@RunWith(RobolectricTestRunner.class)
public class TtsGuideManagerTest {
    @Test
    public void wakeUpGuideWaitsToBeEnabledAndPlaysOncePerProcess() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences sp = context.getSharedPreferences(TtsGuideManager.PREF_NAME, Context.MODE_PRIVATE);
        TtsGuideManager guide = TtsGuideManager.getInstance();

        guide.playVoiceWakeUpGuide(context);
        assertEquals(0, sp.getInt(TtsGuideManager.VOICE_WAKEUP_KEY, 0));

        guide.enableVoiceWakeUpGuide();
        guide.playVoiceWakeUpGuide(context);
        guide.playVoiceWakeUpGuide(context);
        assertEquals(1, sp.getInt(TtsGuideManager.VOICE_WAKEUP_KEY, 0));
    }
}
