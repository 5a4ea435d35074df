package com.baidu.che.codriver.nlu;

import java.util.HashMap;

/**
 * The meaning found for one utterance: card type (domain), intent and the slot data as
 * "name:value" pairs separated by commas, where an array value is written "name:[a,b]".
 * The score is slot score × template score × the parser's coefficient.
 */
public class NluResult {

    private NluType type;
    private String rawText;
    private String correctText;
    private int errCode;
    private String msg;
    private String cardType;
    private String intent;
    private String data;
    private String onlineResult;
    private float slotScore;
    private float templateScore;
    private float scoreCoefficient = 1.0f;

    public NluResult(NluType type, String rawText, String correctText) {
        this.type = type;
        this.rawText = rawText;
        this.correctText = correctText;
    }

    public NluType getType() {
        return type;
    }

    public void setType(NluType type) {
        this.type = type;
    }

    public String getRawText() {
        return rawText;
    }

    public String getCorrectText() {
        return correctText;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getIntent() {
        return intent;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getOnlineResult() {
        return onlineResult;
    }

    public void setOnlineResult(String onlineResult) {
        this.onlineResult = onlineResult;
    }

    public void setSlotScore(float slotScore) {
        this.slotScore = slotScore;
    }

    public void setTemplateScore(float templateScore) {
        this.templateScore = templateScore;
    }

    public void setScoreCoefficient(float scoreCoefficient) {
        this.scoreCoefficient = scoreCoefficient;
    }

    public float getScore() {
        return slotScore * templateScore * scoreCoefficient;
    }

    /**
     * The slots of the data, by name. A comma inside "[...]" belongs to the array value, which is
     * kept with its brackets; a pair without ':' is skipped.
     */
    public HashMap<String, String> getSlots() {
        HashMap<String, String> slots = new HashMap<>();
        if (data == null || data.isEmpty()) {
            return slots;
        }
        int depth = 0;
        int start = 0;
        for (int i = 0; i <= data.length(); i++) {
            char c = i < data.length() ? data.charAt(i) : ',';
            if (c == '[') {
                depth++;
            } else if (c == ']' && depth > 0) {
                depth--;
            } else if (c == ',' && depth == 0) {
                String pair = data.substring(start, i);
                int colon = pair.indexOf(':');
                if (colon > 0) {
                    slots.put(pair.substring(0, colon), pair.substring(colon + 1));
                }
                start = i + 1;
            }
        }
        return slots;
    }

    public String getSlot(String name) {
        return getSlots().get(name);
    }

    @Override
    public String toString() {
        return "NluResult{type=" + type + ", rawText=" + rawText + ", correctText=" + correctText
                + ", errCode=" + errCode + ", msg=" + msg + ", cardType=" + cardType
                + ", intent=" + intent + ", data=" + data + ", score=" + getScore() + "}";
    }
}
