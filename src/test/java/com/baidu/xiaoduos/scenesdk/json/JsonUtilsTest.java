package com.baidu.xiaoduos.scenesdk.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.xiaoduos.scenesdk.bean.SceneData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {

    @Test
    public void sceneListFromTheServer() {
        List<SceneData> scenes = JsonUtils.fromJsonList("[{\"code\":\"fence_1\",\"cat_code\":\"C104\",\"title\":\"Coffee\","
                + "\"jump_url\":[{\"url\":\"x\"}]},{\"code\":\"c2\",\"cat_code\":\"C105\"}]", SceneData.class);
        assertEquals(2, scenes.size());
        assertEquals("C104", scenes.get(0).getCatCode());
        assertEquals("Coffee", scenes.get(0).getTitle());
        assertEquals(1, scenes.get(0).getJumpUrl().size());
        assertEquals("c2", scenes.get(1).getCode());
        // not a list: nothing, never null
        assertTrue(JsonUtils.fromJsonList("{\"code\":1}", SceneData.class).isEmpty());
    }
}
