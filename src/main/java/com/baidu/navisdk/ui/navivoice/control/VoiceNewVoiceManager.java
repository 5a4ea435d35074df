package com.baidu.navisdk.ui.navivoice.control;

import java.util.ArrayList;
import java.util.List;

/**
 * The packs the voice server announced as new. The engine here is told of none (no server pushes updates), so
 * the voice button gets no "new" tag.
 */
public class VoiceNewVoiceManager {

    public static List<String> getNewVoiceInfoFromEng() {
        return new ArrayList<>();
    }

    public static boolean checkHasNewVoice(List<String> newVoiceIds) {
        return newVoiceIds != null && !newVoiceIds.isEmpty();
    }
}
