package com.baidu.galdera.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.carlife.core.AppInfo;
import com.baidu.che.codriver.carlife.audio.CarLifeAudioTool;
import com.baidu.che.codriver.carlife.audio.ITtsTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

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

    @Test
    public void wakeUpComesBackWhenASecondGuideIsAskedWhileTheFirstSpeaks() {
        Context context = RuntimeEnvironment.getApplication();
        final List<ITtsTool.TtsPlayCallback> speeches = new ArrayList<>();
        ITtsTool before = CarLifeAudioTool.getInstance().getTtsTool();
        CarLifeAudioTool.getInstance().setTtsTool((ITtsTool) Proxy.newProxyInstance(ITtsTool.class.getClassLoader(),
                new Class<?>[]{ITtsTool.class}, (proxy, method, args) -> speeches.add((ITtsTool.TtsPlayCallback) args[1])));
        try {
            AppInfo.getInstance().setWakeUpEnabled(true);
            TtsGuideManager guide = TtsGuideManager.getInstance();

            guide.playMusicPlayGuide(context);
            speeches.get(0).onSpeechStart(); // wake-up is off while the guide speaks
            guide.playMusicNextGuide(context);
            speeches.get(0).onSpeechFinish();
            speeches.get(1).onSpeechStart();
            speeches.get(1).onSpeechFinish();
            assertTrue(AppInfo.getInstance().isWakeUpEnabled());
        } finally {
            CarLifeAudioTool.getInstance().setTtsTool(before);
        }
    }
}
