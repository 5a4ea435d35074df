package com.baidu.navisdk.ui.search;

/** Searches places for navigation by a typed or spoken word; the answer goes to the response. */
public interface INavPoiSearcher {

    void search(String keyword, INavSearchResponse response);

    void searchByVoice(String keyword, String voiceQuery, String speechId, int cityId, INavSearchResponse response);
}
