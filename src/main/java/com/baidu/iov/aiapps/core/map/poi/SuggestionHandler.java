/*
 * Answers keyword suggestion requests within the PoiRequestHandler flow: executeSearch sends the
 * keyword, plus the city when one is given, to the map adapter with this handler as listener.
 * onSuccess and onFailed turn the adapter's answer into a JSON address list or error 1001, sent
 * through the responder the base class set up. Because the handler is its own listener, answers go
 * to whatever mCallback holds when they arrive.
 */
package com.baidu.iov.aiapps.core.map.poi;

import android.text.TextUtils;

import com.baidu.iov.aiapp.adapter.map.listener.MapSearchService;
import com.baidu.iov.aiapp.adapter.map.model.PoiInfo;
import com.baidu.swan.adapter.AdapterInjector;
import com.baidu.swan.apps.map.model.PoiSearchRequest;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SuggestionHandler extends PoiRequestHandler implements MapSearchService.PoiSearchListener {

    private static final String TAG = "c";

    @Override
    protected void executeSearch(PoiSearchRequest req) {
        searchSuggestion(req);
    }

    @Override
    protected void init() {

    }

    private boolean searchSuggestion(final PoiSearchRequest req) {
        // An empty keyword gets 202 and no search is made.
        if (TextUtils.isEmpty(req.keyword)) {
            responder.sendError(mCallback, 202);
        } else {
            if (TextUtils.isEmpty(req.city)) {
                AdapterInjector.getMapAdapter().doSuggestionAddress(req.keyword, this);
            } else {
                AdapterInjector.getMapAdapter().doSuggestionAddress(req.keyword, req.city, this);
            }
        }
        // executeSearch ignores this value.
        return true;
    }

    @Override
    public void onSuccess(List<PoiInfo> result) {
        if (result != null && result.size() > 0) {
            JSONArray array = new JSONArray();

            JSONObject jsonObject = new JSONObject();
            try {
                JSONObject ad;
                for (PoiInfo info : result) {
                    // Null entries are skipped and leave no slot in the array.
                    if (info == null) {
                        continue;
                    }
                    ad = new JSONObject();

                    ad.put(KEY_POI_NAME, info.poiName);
                    ad.put(KEY_DETAILS, info.address);
                    // requiresLocation is false here, so the center may never have been set and
                    // stays 0.0.
                    ad.put(KEY_DISTANCE, calculateDistance(info));

                    ad.put(KEY_LATITUDE, info.latitude);
                    ad.put(KEY_LONGITUDE, info.longitude);
                    ad.put(KEY_CITY, info.city);
                    ad.put(KEY_DISTRICT, info.district);
                    array.put(ad);
                }
                jsonObject.put(KEY_ADDRESS_LIST, array);
            } catch (Exception e) {
                responder.sendError(mCallback, 1001);
                return;
            }
            responder.sendResult(mCallback, jsonObject);
        } else {
            // An empty or null list is sent as a null result rather than an error.
            responder.sendResult(mCallback, null);
        }
    }

    @Override
    public void onFailed(String errorMessage) {
        responder.sendError(mCallback, 1001);
    }
}
