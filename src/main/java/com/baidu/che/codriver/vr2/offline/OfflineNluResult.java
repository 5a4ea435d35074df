package com.baidu.che.codriver.vr2.offline;

import java.util.List;
import java.util.Map;

/**
 * One offline understanding result as the directive providers read it: the intent, the slots by
 * name, and the directives (JSON strings) the offline engine already made for it.
 */
public class OfflineNluResult {
    private final String intent;
    private final Map<String, Object> slots;
    private final List<String> originData;

    public OfflineNluResult(String intent, Map<String, Object> slots, List<String> originData) {
        this.intent = intent;
        this.slots = slots;
        this.originData = originData;
    }

    public String getIntent() {
        return intent;
    }

    public Map<String, Object> getSlots() {
        return slots;
    }

    public List<String> getOriginData() {
        return originData;
    }

    @Override
    public String toString() {
        return "OfflineNluResult{intent=" + intent + ", slots=" + slots + ", originData=" + originData + "}";
    }
}
