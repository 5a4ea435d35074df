package com.baidu.che.codriver.protocol.data.nlp;

/** A contact as the voice assistant knows it (the name it matches and the number it calls). */
public class ContactModel {
    private String name;
    private String num;
    /** Where the number is from: its carrier, province and city (empty when not known). */
    private String operator;
    private String province;
    private String city;
    /** The name's pinyin as phonemes ("[zang][san]"), alternative readings separated by ':'. */
    private String quanPin;

    public ContactModel() {
    }

    public ContactModel(String name, String num, String quanPin) {
        this.name = name;
        this.num = num;
        this.quanPin = quanPin;
    }

    public String getQuanPin() {
        return quanPin;
    }

    public void setQuanPin(String quanPin) {
        this.quanPin = quanPin;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
