package com.baidu.che.codriver.util;

import android.text.TextUtils;

import com.baidu.che.codriver.ui.card.SceneWords;

import java.util.ArrayList;
import java.util.List;

/**
 * Co-driver build switches.
 */
public class Constants {
    /**
     * Separated mode: cards are shown by their own screens instead of inside the conversation
     * view. Off: the conversation view shows them.
     */
    public static boolean SEPARATION = false;

    /**
     * The hints a dialog screen rotates while it waits ("try saying ..."): the assistant's common
     * voice words (SceneWords, refreshed from the cloud), without empty entries.
     */
    public static List<String> getDefaultHintsList() {
        List<String> hints = new ArrayList<>();
        for (String word : SceneWords.getCommonWords()) {
            if (!TextUtils.isEmpty(word)) {
                hints.add(word);
            }
        }
        return hints;
    }
}
