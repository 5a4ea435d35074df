/*
 * Gson model for one tts_combo entry of AdData2: pairs a tts_node value with a tts value, both
 * kept as plain strings.
 */
package com.baidu.galdera.thirdpart.admanager.ads.model;

import com.google.gson.annotations.SerializedName;

public class TtsCombo {

    /**
     * Both fields stay null when their keys are absent from the JSON.
     */
    @SerializedName("tts_node")
    private String ttsNode;

    @SerializedName("tts")
    private String tts;

    public String getTtsNode() {
        return ttsNode;
    }

    public void setTtsNode(String ttsNode) {
        this.ttsNode = ttsNode;
    }

    @Override
    public String toString() {
        return "TtsCombo{" +
                "ttsNode='" + ttsNode + '\'' +
                ", tts='" + tts + '\'' +
                '}';
    }

    public String getTts() {
        return tts;
    }

    public void setTts(String tts) {
        this.tts = tts;
    }
}
