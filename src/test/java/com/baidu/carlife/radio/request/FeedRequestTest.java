package com.baidu.carlife.radio.request;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.carlife.radio.api.MusicServerStandIn;
import com.baidu.carlife.radio.guide.RadioCacheManager;
import com.baidu.carlife.radio.guide.RadioGuideManager;
import com.baidu.carlife.radio.model.RadioChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.List;

/** Online radio: the radio guide's channel list loads through the server once and is kept. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FeedRequestTest {

    @Test
    public void theChannelListLoadsOnceAndTheKeptFeedServesTheGuide() throws Exception {
        RadioCacheManager.getInstance().saveCache("{}"); // a feed an earlier test kept has no version here: it does not count
        MusicServerStandIn server = MusicServerStandIn.start();
        try {
            int[] loaded = new int[1];
            new FeedRequest().fetch(() -> loaded[0]++);
            for (int i = 0; i < 100 && loaded[0] == 0; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            List<RadioChannel> channels = RadioGuideManager.getInstance().getAlbums();
            assertEquals(4, channels.size());
            assertEquals("资讯", channels.get(0).getName());
            assertEquals("1", RadioGuideManager.getInstance().getDefaultAlbum().getId());

            new FeedRequest().fetch(() -> loaded[0]++);
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, loaded[0]);
        } finally {
            server.stop();
        }
    }
}
