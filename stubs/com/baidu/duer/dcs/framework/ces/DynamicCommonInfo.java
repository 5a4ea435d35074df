// Stand-in for the DuerOS SDK's per-upload statistics info (the maker's SDK, not served): the current location.
package com.baidu.duer.dcs.framework.ces;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicCommonInfo {
    private final double longitude;
    private final double latitude;
    private final String city;

    public DynamicCommonInfo(double longitude, double latitude, String city) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.city = city;
    }

    public JSONObject toJson() {
        JSONObject o = new JSONObject();
        try {
            o.put("longitude", longitude);
            o.put("latitude", latitude);
            o.put("city", city);
        } catch (JSONException e) {
            // fixed keys, finite numbers from the location handler
        }
        return o;
    }
}
