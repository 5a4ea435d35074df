/*
 * Holds dialog content together with a render type that starts as an empty string.
 */
package com.baidu.baidunavis.dcs.model;

/**
 * The render type is never assigned after its initializer, so every instance carries the empty
 * string.
 */
public class DcsDialogControlModel {
    private String renderType = "";
    private String content;

    public DcsDialogControlModel(String content) {
        this.content = content;
    }
}
