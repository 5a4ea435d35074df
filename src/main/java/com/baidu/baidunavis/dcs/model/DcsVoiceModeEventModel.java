/*
 * Holds a single token string, set once by the constructor.
 */
package com.baidu.baidunavis.dcs.model;

public class DcsVoiceModeEventModel {
    private String token;
    public DcsVoiceModeEventModel(String token) {
        this.token = token;
    }
}
