package com.baidu.navisdk.ui.widget.recyclerview;

/** One entry of a card list: its type (the card or cell kind registered with the builder), id and style. */
public class BaseData {
    protected String stringType;
    protected String id;
    protected Style style;

    public BaseData(String stringType) {
        this.stringType = stringType;
    }

    public String getStringType() {
        return stringType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Style getStyle() {
        return style;
    }

    public void setStyle(Style style) {
        this.style = style;
    }
}
