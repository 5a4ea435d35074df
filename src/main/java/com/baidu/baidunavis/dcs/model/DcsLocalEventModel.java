/*
 * Wraps content in a nested text object under a type fixed to "text".
 */
package com.baidu.baidunavis.dcs.model;

public class DcsLocalEventModel {
    private String type = "text";
    private DcsLocalTextModel text;

    public DcsLocalEventModel(String content) {
        this.text = new DcsLocalTextModel(content);
    }
}
