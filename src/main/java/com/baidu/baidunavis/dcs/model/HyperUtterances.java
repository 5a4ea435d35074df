/*
 * Combines a type, a URL and a parameter object, which can also be a Params subclass such as
 * NumberParams.
 */
package com.baidu.baidunavis.dcs.model;

public class HyperUtterances {
    private String type;
    private Params params;
    private String url;

    public HyperUtterances(String type, Params params, String url) {
        this.type = type;
        this.params = params;
        this.url = url;
    }
}
