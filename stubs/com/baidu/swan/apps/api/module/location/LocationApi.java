// Stand-in for the mini-app runtime's location API: the request a mini app makes (coordinate type, callback name).
package com.baidu.swan.apps.api.module.location;

import org.json.JSONObject;

public final class LocationApi {

    private LocationApi() {
    }

    public static class LocationRequest {
        public String coordType;
        public String cb;

        /** Reads {"type": ..., "cb": ...}; text that is not JSON gives an empty request. */
        public static LocationRequest create(String json) {
            LocationRequest request = new LocationRequest();
            try {
                JSONObject object = new JSONObject(json);
                request.coordType = object.optString("type");
                request.cb = object.optString("cb");
            } catch (Exception e) {
                // empty request
            }
            return request;
        }
    }
}
