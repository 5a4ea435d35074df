/*
 * Holds a template's card type, intent and data text; NluTemplateParser replaces {slot}
 * placeholders in the data with slot words.
 */
package com.baidu.che.codriver.nlu.template;

public class NluTemplate {

    private String cardType;
    private String intent;
    private String data;

    public NluTemplate(String cardType, String intent, String data) {
        this.cardType = cardType;
        this.intent = intent;
        this.data = data;
    }

    /**
     * Splits on '@' into card type, intent and data, e.g. "a@b@c". Fewer than three fields throw
     * ArrayIndexOutOfBoundsException, and fields after the third are dropped.
     */
    public NluTemplate(String line) {
        cardType = line.split("@")[0] ;
        intent = line.split("@")[1];
        data = line.split("@")[2];
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getCardType() {
        return cardType;
    }

    public String getIntent() {
        return intent;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return cardType + "," + intent + "," + data;
    }

}
