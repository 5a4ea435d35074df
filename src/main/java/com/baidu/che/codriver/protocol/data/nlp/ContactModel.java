package com.baidu.che.codriver.protocol.data.nlp;

/** A contact as the voice assistant knows it (the name it matches and the number it calls). */
public class ContactModel {
    private String name;
    private String num;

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
}
