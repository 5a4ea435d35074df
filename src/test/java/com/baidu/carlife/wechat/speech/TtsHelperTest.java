package com.baidu.carlife.wechat.speech;

import static org.junit.Assert.assertEquals;

import com.baidu.baidunavis.behaviour.TtsPauseListener;
import com.baidu.navisdk.comapi.tts.TTSPlayerControl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TtsHelperTest {
    private final StringBuilder events = new StringBuilder();

    @After
    public void tearDown() {
        TtsHelper.setTtsListener(null);
        TTSPlayerControl.setTTSPlayer(null);
    }

    /** The reader's tip: a finished tip reports stop; a cut-off tip reports pause (the reader cancels). */
    @Test
    public void finishedTipStopsAndCutOffTipPauses() {
        TTSPlayerControl.setTTSPlayer(new TTSPlayerControl.TTSPlayer() {
            @Override
            public void play(String text, String logId, int priority) {
                TTSPlayerControl.onPlayStart(logId);
            }

            @Override
            public void stop() {
            }
        });
        TtsHelper.setTtsListener(new TtsPauseListener() {
            public void onStart() {
                events.append("start ");
            }

            public void onStop() {
                events.append("stop ");
            }

            public void onPause() {
                events.append("pause ");
            }
        });
        assertEquals(0, TtsHelper.speakText("张三发来一条消息"));
        TTSPlayerControl.onPlayEnd(null);
        TtsHelper.speakText("要回复吗");
        TtsHelper.stopTTS();
        assertEquals("start stop start pause stop ", events.toString());
    }
}
