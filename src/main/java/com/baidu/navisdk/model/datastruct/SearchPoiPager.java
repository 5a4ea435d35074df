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

    /** The route search type (POIs along the route), which the route search pagers carry. */
    public static final int SEARCH_TYPE_ROUTE = 6;

    private DistrictInfo mDistrict;
    private int mPageIndex;
    private int mRange;
    private int mPageSize;

    public SearchPoiPager() {
    }

    /**
     * A page of a keyword search along the route: district (null: any), page index, range in metres, at most pageSize
     * POIs, net mode (1 online, 0 offline).
     */
    public SearchPoiPager(String searchKey, DistrictInfo district, int pageIndex, int range, int pageSize, int netMode) {
        mSearchKey = searchKey;
        mDistrict = district;
        mPageIndex = pageIndex;
        mRange = range;
        mPageSize = pageSize;
        mNetMode = netMode;
        mSearchType = SEARCH_TYPE_ROUTE;
    }

    public int getPageSize() {
        return mPageSize;
    }

    /** The answer came: its status/result code (0 = found). */
    public void setSearchResult(int result) {
        mSearchStatus = 1;
        mSearchResult = result;
    }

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
