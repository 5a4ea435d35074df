package com.baidu.che.codriver.ui.card;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SceneWordsTest {

    /** With no url, stored word lists stay and only the empty ones get the built-in words. */
    @Test
    public void noUrlKeepsStoredWordsAndFillsEmptyLists() {
        SceneWords.savePlayerWords(new String[]{"打开空调", "下一首"});
        SceneWords.updateSceneWords("");
        assertArrayEquals(new String[]{"打开空调", "下一首"}, SceneWords.getPlayerWords());
        assertArrayEquals(SceneWords.NAVIGATION_WORDS, SceneWords.getNavigationWords());
    }
}
