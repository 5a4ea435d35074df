package com.baidu.galdera.music.utils.audioplayer.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.os.Looper;

import com.baidu.galdera.music.utils.audioplayer.player.source.AudioParams;
import com.baidu.galdera.music.utils.audioplayer.player.source.AudioSource;
import com.baidu.galdera.music.utils.audioplayer.player.source.impl.AudioFileSource;
import com.baidu.galdera.music.utils.audioplayer.player.source.impl.MemoryDataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Leisure playback: the player plays a song's PCM to the end, holds it while paused, resumes; a song that
 * cannot be opened ends in an error.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayerTest {

    private final List<String> events = new ArrayList<>();

    private final AudioPlayer.PlaybackCallbacks callbacks = new AudioPlayer.PlaybackCallbacks() {
        @Override public void onPrepared(AudioSource source) { events.add("prepared"); }
        @Override public void onBufferingUpdate(AudioSource source, int percent) { }
        @Override public void onError(AudioSource source, int errorCode, String errorMessage) { events.add("error"); }
        @Override public void onProgress(AudioSource source, long position, long duration) { }
        @Override public void onCompletion(AudioSource source, boolean isFinished) { events.add("done " + isFinished); }
    };

    @Test
    public void aPausedSongWaitsAndPlaysToItsEndOnResume() throws Exception {
        AudioParams params = new AudioParams(8000, 1, 16, 1000L);
        MemoryDataSource song = new MemoryDataSource(ByteBuffer.wrap(new byte[16000]), params, 1, 1, true, false);
        AudioPlayer player = new AudioPlayer(RuntimeEnvironment.getApplication(), AudioManager.STREAM_MUSIC, false, callbacks);

        player.playAndPause(song);
        waitFor("prepared");
        for (int i = 0; i < 200 && player.getState() != AudioPlayer.STATE_PAUSED; i++) {
            Thread.sleep(20); // the task sets its state just after it reports prepared
        }
        assertEquals(AudioPlayer.STATE_PAUSED, player.getState());
        assertEquals("[prepared]", events.toString());

        player.resume();
        waitFor("done true");
        assertEquals(AudioPlayer.STATE_IDLE, player.getState());
    }

    @Test
    public void aSongThatCannotBeOpenedReportsAnErrorAndLeavesThePlayerIdle() throws Exception {
        AudioPlayer player = new AudioPlayer(RuntimeEnvironment.getApplication(), AudioManager.STREAM_MUSIC, false, callbacks);
        player.play(new AudioFileSource("/no/such/song.mp3", 0L, "s1", 1, 0, true, false));
        waitFor("error");
        assertEquals("[error]", events.toString());
        assertEquals(AudioPlayer.STATE_IDLE, player.getState());
    }

    private void waitFor(String event) throws InterruptedException {
        for (int i = 0; i < 200 && !events.contains(event); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(events + " lacks " + event, events.contains(event));
    }
}
