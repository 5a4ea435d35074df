package com.baidu.trace.api.track;

/** Hears the answers of the cached-track requests. */
public interface OnTrackListener {
    void onClearCacheTrackCallback(ClearCacheTrackResponse response);

    void onQueryCacheTrackCallback(QueryCacheTrackResponse response);
}
