package com.baidu.carlife.logic.music;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.carlife.radio.api.MusicServerStandIn;
import com.baidu.che.codriver.sdk.manager.GalderaPrivateRadioTool;
import com.baidu.galdera.logic.playback.RadioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/**
 * Online radio, spoken query: the radio searches the server for the words and the songs
 * found become the selected list; a query nothing matches fails.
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
}
