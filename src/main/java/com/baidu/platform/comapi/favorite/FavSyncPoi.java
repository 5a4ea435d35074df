package com.baidu.platform.comapi.favorite;

import org.json.JSONObject;

/**
 * A favourite place as the favourites store keeps it (a JSON record: "uid", "name").
 */
public class FavSyncPoi {
    public String poiId;
    public String poiName;

    /** The place of a stored record; null when the record is no JSON object. */
    public static FavSyncPoi fromJson(String record) {
        if (record == null) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(record);
            FavSyncPoi poi = new FavSyncPoi();
            poi.poiId = o.optString("uid");
            poi.poiName = o.optString("name");
            return poi;
        } catch (org.json.JSONException e) {
            return null;
        }
    }
}
