package com.weltedex.aiapps.miniappimpl.navi;

import android.text.TextUtils;

import com.baidu.iov.aiapp.adapter.map.listener.MapSearchService;

/**
 * Address suggestions for a mini app's keyword, from the map's suggestion server. No such server is set up for this
 * program, so every request fails, after an empty keyword is refused.
 */
public final class SuggestionSearch {
    public static final SuggestionSearch INSTANCE = new SuggestionSearch();

    private SuggestionSearch() {
    }

    public void requestSuggestion(String query, String city, MapSearchService.PoiSearchListener listener) {
        if (listener == null) {
            return;
        }
        listener.onFailed(TextUtils.isEmpty(query) ? "empty keyword" : "no suggestion server");
    }
}
