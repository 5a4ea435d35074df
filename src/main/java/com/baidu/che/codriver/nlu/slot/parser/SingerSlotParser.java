package com.baidu.che.codriver.nlu.slot.parser;

import android.content.Context;

import com.baidu.che.codriver.nlu.slot.NluSlot;
import com.baidu.che.codriver.nlu.slot.NluSlotResult;

import java.util.HashSet;
import java.util.Set;

/**
 * Finds a singer's name in an utterance (the longest known name, first position first). The
 * singer dictionary is data that is not here, so init loads none and no singer is
 * found; init reports "" (no error) like the song parser.
 */
public class SingerSlotParser {
    private final Set<String> singers = new HashSet<>();

    public String init(Context context) {
        return "";
    }

    public NluSlotResult parse(String text) {
        for (int start = 0; text != null && start < text.length(); start++) {
            for (int end = text.length(); end > start; end--) {
                if (singers.contains(text.substring(start, end))) {
                    return new NluSlotResult(start, text.substring(start, end), NluSlot.SLOT_SINGER);
                }
            }
        }
        return null;
    }
}
