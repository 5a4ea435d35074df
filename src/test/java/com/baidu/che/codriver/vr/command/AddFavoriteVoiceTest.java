package com.baidu.che.codriver.vr.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.baidu.che.codriver.protocol.data.nlp.NLPResponseData;
import com.baidu.galdera.GalderaActivity;
import com.baidu.mapframework.favorite.FavoritePois;
import com.baidu.navisdk.comapi.tts.TTSPlayerControl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** "Keep this place" by voice: the add-favourite intent puts the dialog in its state, and the place found is kept. */
@RunWith(RobolectricTestRunner.class)
public class AddFavoriteVoiceTest {

    private final List<String> spoken = new ArrayList<>();

    private final ShownAnswers keeping = new ShownAnswers.Closing();

    @After
    public void quiet() {
        TTSPlayerControl.setTTSPlayer(null);
    }

    private void say() {
        NLPResponseData data = new NLPResponseData();
        data.domain = "navigate_instruction";
        data.intent = "add_favorite";
        data.params = "{\"poi\":[{\"name\":\"Lake Cafe\",\"address\":\"1 Lake Road\",\"uid\":\"lc1\","
                + "\"location\":{\"lat\":39.91,\"lng\":116.41}}]}";
        CommandManager.getInstance().createNLPCommand(data, keeping, RuntimeEnvironment.getApplication()).excute();
        ShadowLooper.idleMainLooper();
    }

    /** The one place found is kept and confirmed; kept again, the answer says it failed. */
    @Test
    public void theFoundPlaceIsKeptOnce() {
        Robolectric.buildActivity(GalderaActivity.class).setup();
        TTSPlayerControl.setTTSPlayer(new TTSPlayerControl.TTSPlayer() {
            @Override
            public void play(String text, String logId, int priority) {
                spoken.add(text);
            }

            @Override
            public void stop() {
            }
        });
        say();
        assertNotNull(FavoritePois.getPoiInstance().getFavPoiInfo("Lake Cafe"));
        say();
        assertEquals(List.of("已为您添加到收藏夹", "抱歉，添加到收藏夹失败，请稍后再试"), spoken);
    }
}
