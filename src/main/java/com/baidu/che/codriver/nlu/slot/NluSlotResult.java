package com.baidu.che.codriver.nlu.slot;

/**
 * The words of an utterance found for one slot, and where they start in it.
 */
public class NluSlotResult {

    private final int start;
    private final String words;
    private final NluSlot slot;

    public NluSlotResult(int start, String words, NluSlot slot) {
        this.start = start;
        this.words = words;
        this.slot = slot;
    }

    public int getStart() {
        return start;
    }

    public String getWords() {
        return words;
    }

    public NluSlot getSlot() {
        return slot;
    }

    /** A slot counts only when it has a kind and words. */
    public boolean isValid() {
        return slot != null && words != null && !words.isEmpty();
    }

    @Override
    public String toString() {
        return slot + ":" + words;
    }
}
