package com.baidu.che.codriver.ui.control;

import java.util.Collections;
import java.util.Set;

/**
 * The interrupt words the voice control keeps to itself: a recognised text that is one of them is not handed on to
 * the car maker's assistant (DcsMusicController drops such a music command in launcher mode). The rule is an exact
 * match of the whole text. The code names no such word anywhere (the scene words of VoiceCommandWords are
 * commands that must go on), so the set is empty and no text is filtered.
 */
public class VoiceControlInterruptFilterWord {
    private static final Set<String> WORDS = Collections.emptySet();

    public static boolean isFilterInterruptWord(String asr) {
        return asr != null && WORDS.contains(asr.trim());
    }
}
