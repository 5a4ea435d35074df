package com.baidu.trace;

import android.content.Context;

import com.baidu.trace.api.track.CacheTrackInfo;
import com.baidu.trace.api.track.QueryCacheTrackRequest;

import java.util.List;

/**
 * Stand-in for the track SDK's sender of the cached-track requests (the track server is not here, see
 * LBSTraceClient): each request fails.
 */
final class TrackNetworkSender {
    private TrackNetworkSender() {
    }

    static boolean clearCache(Context context, List entityIds, List tagIds) {
        return false;
    }

    /** Sends every cached track item to the track server. */
    static boolean sendAll(boolean wait) {
        return false;
    }

    static boolean queryCache(Context context, QueryCacheTrackRequest request, List<CacheTrackInfo> result) {
        return false;
    }
}
