package com.baidu.che.codriver.ui.scenes;

import static org.junit.Assert.assertEquals;

import com.baidu.xiaoduos.scenesdk.bean.MainItem;
import com.baidu.xiaoduos.scenesdk.json.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SceneEventTest {

    @Test
    public void catalogueCodeSetsPromptsAndTimeouts() {
        // as SceneClient.parseMainItems reads the scene list
        List<MainItem> items = JsonUtils.fromJsonList("[{\"cat_code\":\"C105\"},{\"cat_code\":\"C999\"}]", MainItem.class);
        SceneEvent album = new SceneEvent(items.get(0));
        assertEquals(10000, album.firstRoundTimeout);
        assertEquals("需要的时候可以说，小度小度我要听有声节目", album.timeoutTTS);
        SceneEvent other = new SceneEvent(items.get(1));
        assertEquals(5000, other.secondRoundTimout);
        assertEquals("", other.timeoutTTS);
    }
}
