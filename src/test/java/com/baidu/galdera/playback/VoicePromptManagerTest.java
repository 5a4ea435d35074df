package com.baidu.galdera.playback;

import static org.junit.Assert.assertEquals;

import com.baidu.navisdk.comapi.tts.TTSPlayerControl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VoicePromptManagerTest {
    private final List<String> spoken = new ArrayList<>();

    private void usePlayer() {
        TTSPlayerControl.setTTSPlayer(new TTSPlayerControl.TTSPlayer() {
            @Override
            public void play(String text, String logId, int priority) {
                spoken.add(text + "/" + priority);
            }

            @Override
            public void stop() {
            }
        });
    }

    @After
    public void tearDown() {
        VoicePromptManager.getInstance().setNaviMuteState(false);
        VoicePromptManager.getInstance().setReadyChecker(null);
        TTSPlayerControl.setTTSPlayer(null);
    }

    /** While navigation voice is muted a prompt is not spoken, not even 500 ms later; the assistant's answer is. */
    @Test
    public void navigationMuteSilencesPromptsButNotTheAssistant() {
        usePlayer();
        VoicePromptManager prompts = VoicePromptManager.getInstance();
        assertEquals(0, prompts.playTTSText("前方路口右转", 1));
        prompts.setNaviMuteState(true);
        assertEquals(0, prompts.playTTS("前方路口左转", 0));
        assertEquals(0, prompts.speak("好的", 0));
        assertEquals(List.of("前方路口右转/1", "好的/0"), spoken);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(List.of("前方路口右转/1", "好的/0"), spoken);
    }

    /** A prompt for the head unit waits for nothing: it is dropped while the head unit is not ready. */
    @Test
    public void connectedPromptIsDroppedWhileTheHeadUnitIsNotReady() {
        usePlayer();
        VoicePromptManager prompts = VoicePromptManager.getInstance();
        prompts.setReadyChecker(() -> false);
        assertEquals(-1, prompts.playConnectedTTS("已为您规划路线", 0));
        prompts.setReadyChecker(() -> true);
        assertEquals(0, prompts.playConnectedTTS("已为您规划路线", 0));
        assertEquals(List.of("已为您规划路线/0"), spoken);
    }
}
