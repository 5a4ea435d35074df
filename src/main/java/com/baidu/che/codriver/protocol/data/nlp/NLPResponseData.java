package com.baidu.che.codriver.protocol.data.nlp;

/**
 * What the speech understanding answered for one utterance: its domain and intent, the recognised
 * text, the slots of the intent as a JSON object text (params), and the error code when recognition
 * or understanding failed (0: none).
 */
public class NLPResponseData {

    public String domain;

    public String intent;

    public String rawText;

    public String params;

    public int errorCode;

    public int getErrorCode() {
        return errorCode;
    }

    public String getParams() {
        return params;
    }
}
