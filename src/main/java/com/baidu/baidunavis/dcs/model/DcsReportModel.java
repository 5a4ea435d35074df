/*
 * Bundles a token, keyword, session and an untyped list of points of interest, each stored as
 * given without checks.
 */
package com.baidu.baidunavis.dcs.model;

import java.util.List;

public class DcsReportModel {
    private String token;
    private String keyword;
    private List pois;
    private String session;

    public DcsReportModel(String token, String keyword, List pois, String session) {
        this.token = token;
        this.keyword = keyword;
        this.pois = pois;
        this.session = session;
    }
}
