package com.baidu.che.codriver.nlu.slot.parser;

import com.baidu.che.codriver.nlu.slot.NluSlot;
import com.baidu.che.codriver.nlu.slot.NluSlotResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds the base slot words (verbs such as play or navigate-to, numbers, contacts...) of an
 * utterance, left to right, the longest dictionary word at each position. The dictionary is data
 * that is not here, so it starts empty and no slot is found until words are known.
 */
public class BaseSlotParser {
    private static final BaseSlotParser INSTANCE = new BaseSlotParser();
    private final Map<String, NluSlot> dictionary = new HashMap<>();
    private int longestWord;

    public static BaseSlotParser getInstance() {
        return INSTANCE;
    }

    public List<NluSlotResult> parse(String text) {
        List<NluSlotResult> results = new ArrayList<>();
        if (text == null) {
            return results;
        }
        int index = 0;
        while (index < text.length()) {
            int found = 0;
            for (int end = Math.min(text.length(), index + longestWord); end > index; end--) {
                NluSlot slot = dictionary.get(text.substring(index, end));
                if (slot != null) {
                    results.add(new NluSlotResult(index, text.substring(index, end), slot));
                    found = end - index;
                    break;
                }
            }
            index += found > 0 ? found : 1;
        }
        return results;
    }
}
