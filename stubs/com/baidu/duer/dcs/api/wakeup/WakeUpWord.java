package com.baidu.duer.dcs.api.wakeup;

/**
 * Stand-in for the DuerOS SDK's wake word hit: the word and whether a command followed it in one
 * breath (one-shot).
 */
public class WakeUpWord {
    public boolean hasUsed;
    private final String word;
    private final boolean oneshot;

    public WakeUpWord(String word, boolean oneshot) {
        this.word = word;
        this.oneshot = oneshot;
    }

    public String getWord() {
        return word;
    }

    public boolean getOneshot() {
        return oneshot;
    }
}
