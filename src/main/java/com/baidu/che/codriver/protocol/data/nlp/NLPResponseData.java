package com.baidu.che.codriver.protocol.data.nlp;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * What the speech understanding answered for one utterance: its domain and intent, the recognised
 * text, the slots of the intent as a JSON object text (params), and the error code when recognition
 * or understanding failed (0: none), and the results of the skill that answered (resultList: what to say and the
 * skill's data).
 */
public class NLPResponseData {

    public String domain;

    public String intent;

    public String rawText;

    /** The kind of card the answer is shown as, e.g. "radio" or "sound_program" for a radio program. */
    public String cardType;

    public String params;

    public int errorCode;

    public List<Result> resultList;

    /** The result a command hands to the map (JSON text), once the command has set it. */
    public String result;

    /** One result of the answering skill: its spoken text and its data (a JSON object). */
    public static class Result {
        public TtsData ttsStatus;
        public JsonObject data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getParams() {
        return params;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getCardType() {
        return cardType;
    }
}
