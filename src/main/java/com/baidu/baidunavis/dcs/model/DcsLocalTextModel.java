/*
 * Holds one content string, set once by the constructor.
 */
package com.baidu.baidunavis.dcs.model;

public class DcsLocalTextModel {
    private String content;
    public DcsLocalTextModel(String content) {
        this.content = content;
    }
}
