package com.baidu.galdera.logic.music;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.carlife.model.MusicSongModel;
import com.baidu.carlife.radio.api.MusicServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * Lyrics: a song's lyric is found by its name on the lyric server and its lines follow the
 * play position.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LrcManagerTest {

    private static int search(MusicSongModel song) throws Exception {
        int[] result = new int[1];
        LrcManager.getInstance().searchLrc(song, new LrcManager.LrcCallback() {
            @Override
            public void onLrcLoaded() {
                result[0] = 1;
            }

            @Override
            public void onLrcError() {
                result[0] = -1;
            }
        });
        for (int i = 0; i < 100 && result[0] == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result[0];
    }

    @Test
    public void aSongsLyricLoadsAndFollowsThePlayPosition() throws Exception {
        MusicServerStandIn server = MusicServerStandIn.start();
        try {
            MusicSongModel song = new MusicSongModel();
            song.name = "Blue Road";
            assertEquals(1, search(song));
            assertEquals("Blue road ahead", LrcManager.getInstance().getLineAt(song, 2000));
            assertEquals("Keep on driving", LrcManager.getInstance().getLineAt(song, 6000));

        } finally {
            server.stop();
        }
    }
}
