package com.baidu.navisdk.ui.search;

import com.baidu.navisdk.ui.search.model.NavPoiResult;

import java.util.List;

/** The answer to a navigation place search: the places found (null when there is no usable answer) or an error. */
public interface INavSearchResponse {

    void onSearchComplete(List<NavPoiResult> results);

    void onSearchError(int errorCode, String resultDataType);
}
