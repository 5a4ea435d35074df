package com.baidu.che.codriver.util;

import com.baidu.galdera.dcs.config.VoiceCommandWords;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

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
     * The sentences the voice cards suggest ("try saying ..."): the app's own command phrases.
     */
    public static List<String> getDefaultHintsList() {
        Set<String> words = VoiceCommandWords.getInstance().getWords();
        return words == null ? new ArrayList<String>() : new ArrayList<>(words);
    }
}
