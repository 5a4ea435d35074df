package com.baidu.navisdk.model.datastruct;

import java.util.ArrayList;

/**
 * One page of a POI search along or around the route: what was searched (key, sub key such as a brand, type) and
 * what came back (status, result code, the POIs of the page).
 */
public class SearchPoiPager {
    private String mSearchKey;
    private String mSubSearchKey;
    private int mSearchType;
    private int mEnType;
    private int mNetMode;
    private int mSearchStatus;
    private int mSearchResult;
    private final ArrayList<SearchPoi> mPoiList = new ArrayList<>();

    public String getSearchKey() {
        return mSearchKey;
    }

    public String getSubSearchKey() {
        return mSubSearchKey;
    }

    public int getSearchType() {
        return mSearchType;
    }

    public int getEnType() {
        return mEnType;
    }

    public int getSearchStatus() {
        return mSearchStatus;
    }

    public int getSearchResult() {
        return mSearchResult;
    }

    public ArrayList<SearchPoi> getPoiList() {
        return mPoiList;
    }

    /** 0 = offline data, 1 = online. */
    public void setNetMode(int netMode) {
        mNetMode = netMode;
    }
}
