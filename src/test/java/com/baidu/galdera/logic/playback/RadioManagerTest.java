package com.baidu.galdera.logic.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.carlife.logic.music.MusicPlayController;
import com.baidu.carlife.logic.playback.AlbumSubscriptionManager;
import com.baidu.carlife.logic.playback.RadioSwitcher;
import com.baidu.carlife.model.MusicAlbumModel;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.carlife.radio.api.MusicServerStandIn;
import com.baidu.carlife.radio.request.RadioRequestCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Online radio: the radio's album list loads from the server stand-in through the current
 * channel's strategy; the subscription channel (1001) lists the albums subscribed on the server.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RadioManagerTest {

    private static List<String> albumsOf(String channelId, String name) throws Exception {
        List<String> names = new ArrayList<>();
        boolean[] done = new boolean[1];
        MusicAlbumModel channel = new MusicAlbumModel();
        channel.mID = channelId;
        channel.mAlbumName = name;
        RadioManager.getInstance().getStrategy().onAlbumChanged(new RadioRequestCallback() {
            @Override
            public void onAlbumsLoaded(String id, int result, List<MusicAlbumModel> albums) {
                if (albums != null) {
                    albums.forEach(a -> names.add(a.mAlbumName));
                }
                done[0] = true;
            }

            @Override
            public void onSongsLoaded(String id, List<MusicSongModel> songs, int result, String resultId) {
            }

            @Override
            public void onSongLoaded(String id, MusicSongModel song) {
            }

            @Override
            public void onEmpty(String errorText) {
            }

            @Override
            public void onPlayFailed(String channelId, int errorType) {
            }
        }, 0, channel);
        for (int i = 0; i < 100 && !done[0]; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return names;
    }

    @Test
    public void aCategoryListsItsAlbumsAndTheSubscriptionChannelTheSubscribedOnes() throws Exception {
        MusicServerStandIn server = MusicServerStandIn.start();
        try {
            RadioManager.getInstance().setChannelId(2);
            assertEquals(List.of("Morning News", "Evening Briefing"), albumsOf("2", "Information"));

            AlbumSubscriptionManager.getInstance().loadAlbums("a301", 1, result -> { });
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            RadioManager.getInstance().setChannelId(1001);
            assertEquals(List.of("Classic Crosstalk"), albumsOf("1001", "\u6211\u7684\u8ba2\u9605"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void afterTheRadioModeChannelTenTakesTheMusicStrategy() {
        RadioManager.getInstance().switchMode("radio");
        RadioManager.getInstance().setChannelId(10);
        assertTrue(RadioManager.getInstance().getStrategy() instanceof RadioSwitcher);
    }

    @Test
    public void backFromTheTempListTheChannelTakesItsStrategyAgain() {
        MusicPlayController.getInstance().init();
        RadioManager.getInstance().switchMode("radio");
        RadioManager.getInstance().setChannelId(4);
        RadioManager.getInstance().switchChannelById("TEMPLIST_ID");
        RadioManager.getInstance().switchChannelById("4");
        assertTrue(RadioManager.getInstance().getStrategy() instanceof SequentialRadioStrategy);
    }
}
