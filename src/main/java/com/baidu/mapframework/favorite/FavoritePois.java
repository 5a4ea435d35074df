package com.baidu.mapframework.favorite;

import android.os.Bundle;

import com.baidu.platform.comapi.favorite.FavSyncPoi;
import com.baidu.platform.comapi.util.SysOSAPIv2;
import com.baidu.platform.comjni.map.favorite.NAFavorite;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's favourite places: the "fav_poi" store of the favourites engine (in the output directory,
 * like the search histories), read by key (the text of a favourite on the map) or all at once for the
 * map's favourites layer.
 */
public class FavoritePois {
    private static FavoritePois sInstance;
    private final NAFavorite store;

    private FavoritePois() {
        NAFavorite s = new NAFavorite();
        if (s.create() == 0 || !s.load(SysOSAPIv2.getInstance().getOutputDirPath() + "/", "fav_poi", "fifo", 10, 500, -1)) {
            s = null;
        }
        store = s;
    }

    public static synchronized FavoritePois getPoiInstance() {
        if (sInstance == null) {
            sInstance = new FavoritePois();
        }
        return sInstance;
    }

    /** The favourite stored under key; null when there is none. */
    public FavSyncPoi getFavPoiInfo(String key) {
        if (store == null || key == null) {
            return null;
        }
        return FavSyncPoi.fromJson(store.getValue(key));
    }

    /** Stores a favourite record under key; false when the store is closed or the key is taken. */
    public boolean addFavPoiInfo(String key, JSONObject record) {
        return store != null && key != null && record != null && store.add(key, record.toString());
    }

    /** Removes the favourite stored under key; false when there was none. */
    public boolean removeFavPoiInfo(String key) {
        return store != null && key != null && store.remove(key);
    }

    /** Every stored favourite (its JSON record), newest first; empty when there are none. */
    public JSONArray getAllFavInfo() {
        JSONArray all = new JSONArray();
        if (store == null) {
            return all;
        }
        Bundle b = new Bundle();
        store.getAll(b);
        String[] keys = b.getStringArray("rstString");
        if (keys == null) {
            return all;
        }
        for (String key : keys) {
            String record = store.getValue(key);
            if (record == null) {
                continue;
            }
            try {
                all.put(new JSONObject(record));
            } catch (JSONException e) {
                // a record that is no JSON object is left out
            }
        }
        return all;
    }
}
