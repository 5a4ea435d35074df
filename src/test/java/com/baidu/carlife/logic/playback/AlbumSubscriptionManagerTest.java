package com.baidu.carlife.logic.playback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.carlife.radio.api.MusicServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Online radio, subscriptions: subscribing an album sends the subscribe action with its id
 * (AlbumActionRequest); the server's refusal (unknown album) comes back as -1.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AlbumSubscriptionManagerTest {

    private static List<Integer> send(String albumId, int action) throws Exception {
        List<Integer> results = new ArrayList<>();
        AlbumSubscriptionManager.getInstance().loadAlbums(albumId, action, results::add);
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return results;
    }

    @Test
    public void subscribingSendsTheAlbumIdAndAnUnknownAlbumIsRefused() throws Exception {
        MusicServerStandIn server = MusicServerStandIn.start();
        try {
            assertEquals(List.of(1), send("a201", 1));
            assertEquals(List.of(0), send("a201", 0));
            assertEquals(List.of(-1), send("nope", 1));
        } finally {
            server.stop();
        }
    }
}
