package com.baidu.carlife.logic.music;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.carlife.radio.api.MusicServerStandIn;
import com.baidu.che.codriver.sdk.manager.GalderaCdMusicManager;
import com.baidu.che.codriver.sdk.manager.GalderaPrivateRadioTool;
import com.baidu.galdera.logic.playback.RadioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Online radio, spoken query: the radio searches the server for the words and the songs
 * found become the selected list; a query nothing matches fails. A subscription the server took
 * is not told to the user as failed when no album is at hand for it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RadioMusicHelperTest {

    private static int search(RadioMusicHelper helper, String query) throws Exception {
        int[] result = new int[1];
        helper.doVoiceSearch(query, new GalderaPrivateRadioTool.OnSearchResultListener() {
            @Override
            public void onSuccess() {
                result[0] = 1;
            }

            @Override
            public void onFail() {
                result[0] = -1;
            }
        }, false);
        for (int i = 0; i < 100 && result[0] == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result[0];
    }

    @Test
    public void aSpokenQueryBecomesTheSelectedListAndNoMatchFails() throws Exception {
        MusicServerStandIn server = MusicServerStandIn.start();
        try {
            MusicPlayController.getInstance().init();
            RadioMusicHelper helper = new RadioMusicHelper(RuntimeEnvironment.getApplication());
            RadioManager.getInstance().setCurrentPlaylist(helper);
            assertEquals(1, search(helper, "night"));
            assertEquals("query_night", helper.getSelectedListId());
            assertEquals("Night Bridge", helper.getCurrentSongList().get(0).getName());
            assertEquals(-1, search(helper, "opera"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aSubscriptionTheServerTookIsNotToldAsFailedWhenNoAlbumIsAtHand() throws Exception {
        MusicServerStandIn server = MusicServerStandIn.start();
        try {
            RadioMusicHelper helper = new RadioMusicHelper(RuntimeEnvironment.getApplication());
            List<String> spoken = new ArrayList<>();
            GalderaCdMusicManager.MusicTool.OnTtsRetListener listener = new GalderaCdMusicManager.MusicTool.OnTtsRetListener() {
                @Override
                public void onSuccessBackTTS(String toastMsg) {
                    spoken.add(toastMsg);
                }

                @Override
                public void onExceptionBackTTS(String toastMsg) {
                    spoken.add(toastMsg);
                }
            };
            // no list is selected, so the album the server subscribed resolves to none here
            helper.setTtsCallback("a201", 1, listener);
            for (int i = 0; i < 40; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(List.of(), spoken);
            // the next subscription still goes out; the server refuses an unknown album
            helper.setTtsCallback("nope", 1, listener);
            for (int i = 0; i < 100 && spoken.isEmpty(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(List.of("网络请求失败，请稍后再试"), spoken);
        } finally {
            server.stop();
        }
    }
}
