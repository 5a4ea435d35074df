package com.baidu.che.codriver.dcs.wakeup;

/**
 * One wake-up engine event: the word it heard (empty for events without one).
 */
public class WakeUpParamsModel {
    private final String word;

    public WakeUpParamsModel(String word) {
        this.word = word == null ? "" : word;
    }

    public String getWord() {
        return word;
    }

    @Override
    public String toString() {
        return "WakeUpParamsModel{word=" + word + "}";
    }
}
