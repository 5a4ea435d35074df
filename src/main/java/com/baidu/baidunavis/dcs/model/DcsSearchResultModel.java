/*
 * Holds a list of search results of any element type, stored as given.
 */
package com.baidu.baidunavis.dcs.model;

import java.util.List;

public class DcsSearchResultModel<T> {
    private List<T> poiList;

    public DcsSearchResultModel(List<T> poiList) {
        this.poiList = poiList;
    }
}
