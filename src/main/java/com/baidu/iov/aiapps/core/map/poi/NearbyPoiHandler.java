/*
 * Runs nearby POI searches inside the PoiRequestHandler flow: the base class parses and checks the
 * request, then calls executeSearch, which asks the map service for POIs around the request's
 * latitude and longitude. Because requiresLocation returns true, the base class rejects requests
 * without coordinates before any search. Each hit becomes one JSON entry in an address list sent
 * through the shared responder under the saved callback name, and an empty result or a failure is
 * reported as error 1001.
 */
package com.baidu.iov.aiapps.core.map.poi;

import com.baidu.iov.aiapp.adapter.ServiceProvider;
import com.baidu.iov.aiapp.adapter.map.listener.MapSearchService;
import com.baidu.iov.aiapp.adapter.map.model.PoiInfo;
import com.baidu.swan.apps.map.model.PoiSearchRequest;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NearbyPoiHandler extends PoiRequestHandler {

    private final int DEFAULT_RADIUS = 100 * 1000;
    private final String categoryKeywords = "餐厅$美食$酒店$医院$公寓$写字楼$游乐园$娱乐场所";

    @Override
    protected void executeSearch(PoiSearchRequest req) {
        searchNearby(req);
    }

    @Override
    protected boolean requiresLocation() {
        return true;
    }

    @Override
    protected void init() {

    }

    private void searchNearby(final PoiSearchRequest req) {

        // The base class only checked the coordinate strings are non-empty; Double.parseDouble
        // throws NumberFormatException on non-numeric text. Radius and page number pass through as
        // given.
        ServiceProvider.provideMapService().getNearby(req.keyword, Double.parseDouble(req.latitude), Double.parseDouble(req.longitude),
                req.radius, req.pageNum, new MapSearchService.PoiSearchListener() {

                    @Override
                    public void onSuccess(List<PoiInfo> result) {
                        if (result != null && result.size() > 0) {
                            JSONArray array = new JSONArray();

                            JSONObject jsonObject = new JSONObject();
                            try {
                                JSONObject ad;
                                for (PoiInfo info : result) {
                                    ad = new JSONObject();
                                    ad.put(KEY_POI_NAME, info.poiName);
                                    ad.put(KEY_DETAILS, info.address);
                                    // Distance from the center point the base class recorded in
                                    // parseCoordinates.
                                    ad.put(KEY_DISTANCE, NearbyPoiHandler.this.calculateDistance(info));
                                    ad.put(KEY_LATITUDE, info.latitude);
                                    ad.put(KEY_LONGITUDE, info.longitude);
                                    ad.put(KEY_CITY, info.city);
                                    ad.put(KEY_DISTRICT, info.address);
                                    array.put(ad);
                                }
                                jsonObject.put(KEY_ADDRESS_LIST, array);
                            } catch (Exception e) {
                                NearbyPoiHandler.this.responder.sendError(NearbyPoiHandler.this.mCallback, 1001);
                                return;
                            }
                            NearbyPoiHandler.this.responder.sendResult(NearbyPoiHandler.this.mCallback, jsonObject);

                        } else {
                            // A null or empty list is an error here, while SuggestionHandler sends
                            // a null result instead.
                            NearbyPoiHandler.this.responder.sendError(NearbyPoiHandler.this.mCallback, 1001);
                        }
                    }

                    @Override
                    public void onFailed(String errorMessage) {
                        NearbyPoiHandler.this.responder.sendError(NearbyPoiHandler.this.mCallback, 1001);
                    }
                });

    }
}
