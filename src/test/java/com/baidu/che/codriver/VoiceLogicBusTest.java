package com.baidu.che.codriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class VoiceLogicBusTest {

    /** The cloud's scene words replace the built-in ones; an empty list brings the built-in ones back. */
    @Test
    public void cloudSceneWordsReplaceTheDefaults() {
        VoiceLogicBus bus = VoiceLogicBus.getInstance();
        Set<String> cloud = new HashSet<>();
        cloud.add("打开空调");
        bus.setSceneWords(cloud);
        assertEquals(cloud, bus.getWord());

        bus.setSceneWords(new HashSet<>());
        assertEquals(11, bus.getWord().size());
        assertTrue(bus.getWord().contains("下一首"));
    }
}
