package com.weltedex.aiapps.miniappimpl.navi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.iov.aiapp.adapter.map.listener.MapSearchService;
import com.baidu.iov.aiapp.adapter.map.model.PoiInfo;
import com.baidu.navisdk.ui.search.INavSearchResponse;
import com.baidu.navisdk.ui.search.NavPoiSearcherWrapper;
import com.baidu.navisdk.ui.search.model.NavPoiResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The mini app's place suggestions: the keyword goes to the navigation's place searcher
 * (NavPoiSearcherWrapper) and the places found come back to the listener on the main thread. The listener
 * is answered once: with the places, or with a failure when the searcher fails or gives no answer in time.
 */
public enum SuggestionSearch {
    INSTANCE;

    static final long TIMEOUT_MS = 10000;

    public void requestSuggestion(String query, String city, final MapSearchService.PoiSearchListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        final boolean[] answered = new boolean[1];
        final Runnable timeout = () -> answer(answered, listener, null, "timeout");
        NavPoiSearcherWrapper.INSTANCE.search(query, new INavSearchResponse() {
            @Override
            public void onSearchComplete(List<NavPoiResult> results) {
                main.removeCallbacks(timeout);
                List<PoiInfo> pois = new ArrayList<>();
                if (results != null) {
                    for (NavPoiResult r : results) {
                        PoiInfo poi = new PoiInfo();
                        poi.poiName = r.name;
                        poi.address = r.addr;
                        poi.city = r.cityName;
                        if (r.geoPoint != null) {
                            poi.latitude = r.geoPoint.getLatitudeE6() / 1e6;
                            poi.longitude = r.geoPoint.getLongitudeE6() / 1e6;
                        }
                        pois.add(poi);
                    }
                }
                main.post(() -> answer(answered, listener, pois, null));
            }

            @Override
            public void onSearchError(int errorCode, String resultDataType) {
                main.removeCallbacks(timeout);
                main.post(() -> answer(answered, listener, null, "search error " + errorCode));
            }
        });
        main.postDelayed(timeout, TIMEOUT_MS);
    }

    private static void answer(boolean[] answered, MapSearchService.PoiSearchListener listener, List<PoiInfo> pois,
            String error) {
        synchronized (answered) {
            if (answered[0]) {
                return;
            }
            answered[0] = true;
        }
        if (listener == null) {
            return;
        }
        if (pois != null) {
            listener.onSuccess(pois);
        } else {
            listener.onFailed(error);
        }
    }
}
