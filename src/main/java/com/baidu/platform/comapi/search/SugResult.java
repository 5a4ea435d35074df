package com.baidu.platform.comapi.search;

import java.util.ArrayList;
import java.util.List;

/**
 * Keyword suggestions: the words offered, with their sub-titles (city or address) and uids.
 */
public class SugResult {
    private int requestId;
    private String query = "";
    private final List<String> poiNames = new ArrayList<>();
    private final List<String> subTitles = new ArrayList<>();
    private final List<String> uids = new ArrayList<>();

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public int getRequestId() {
        return requestId;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query == null ? "" : query;
    }

    public void add(String name, String subTitle, String uid) {
        poiNames.add(name);
        subTitles.add(subTitle);
        uids.add(uid);
    }

    public List<String> getPoiNames() {
        return poiNames;
    }

    public List<String> getSubTitles() {
        return subTitles;
    }

    public List<String> getUids() {
        return uids;
    }
}
