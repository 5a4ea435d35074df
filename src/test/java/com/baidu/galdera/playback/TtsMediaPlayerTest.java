package com.baidu.galdera.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizerListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TtsMediaPlayerTest {

    @Test
    public void anAssetClipPlaysAndItsEndIsReported() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300, 0));
        final List<String> events = new ArrayList<>();
        TtsMediaPlayer player = TtsMediaPlayer.getInstance(RuntimeEnvironment.getApplication());
        player.playWithListener("welcome", recording(events));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(player.isPlaying());
        assertEquals(List.of("finish"), events);
    }

    @Test
    public void aClipWithoutAnAssetReportsItsEnd() {
        final List<String> events = new ArrayList<>();
        TtsMediaPlayer player = TtsMediaPlayer.getInstance(RuntimeEnvironment.getApplication());
        player.playWithListener("no_such_prompt", recording(events));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("finish"), events);
    }

    @Test
    public void aQueuedClipWithoutAnAssetReportsTheQueuesEnd() {
        final List<String> events = new ArrayList<>();
        com.baidu.galdera.tts.TtsMediaPlayer player =
                com.baidu.galdera.tts.TtsMediaPlayer.getInstance(RuntimeEnvironment.getApplication());
        player.playRecordWithListener("no_such_prompt", recording(events));
        events.clear(); // that clip only set the listener; the queue below is the case

        player.playRecordList(new ArrayList<>(List.of("no_such_prompt")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("finish"), events);
    }

    /** A listener that writes "start", "finish" and "error" into events. */
    private static SpeechSynthesizerListener recording(List<String> events) {
        return new SpeechSynthesizerListener() {
            public void onSynthesizeStart(String id) { }
            public void onSynthesizeDataArrived(String id, byte[] data, int progress) { }
            public void onSynthesizeFinish(String id) { }
            public void onSpeechStart(String id) { events.add("start"); }
            public void onSpeechProgressChanged(String id, int progress) { }
            public void onSpeechFinish(String id) { events.add("finish"); }
            public void onError(String id, SpeechError error) { events.add("error"); }
        };
    }
}
