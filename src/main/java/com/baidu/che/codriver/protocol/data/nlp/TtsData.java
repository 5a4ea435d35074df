package com.baidu.che.codriver.protocol.data.nlp;

/**
 * What the assistant says for one understanding result (its "ttsStatus").
 */
public class TtsData {

    public String tts;

    public String getTts() {
        return tts;
    }
}
