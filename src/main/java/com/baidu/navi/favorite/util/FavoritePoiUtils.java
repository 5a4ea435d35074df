package com.baidu.navi.favorite.util;

import android.text.TextUtils;

import com.baidu.baidunavis.NavController;
import com.baidu.baidunavis.map.PointConverter;
import com.baidu.mapframework.favorite.FavoritePois;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.basestruct.Point;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The navigation's access to the user's favourite places (the map's favourites store, FavoritePois): a place is
 * kept under its name, as the map looks favourites up by their text.
 */
public class FavoritePoiUtils {
    public static final String ADD_SUCCESS = "已添加到收藏夹";
    public static final String ADD_FAIL = "添加失败"; // the text the voice callers check for

    /** True when a favourite is stored under the place's name. */
    public static boolean isHaveFav(SearchPoi poi) {
        return poi != null && !TextUtils.isEmpty(poi.mName)
                && FavoritePois.getPoiInstance().getFavPoiInfo(poi.mName) != null;
    }

    /** Stores the place as a favourite under name; returns the message to show ("已添加到收藏夹" on success). */
    public static String addToFavorite(SearchPoi poi, String name) {
        if (poi == null || TextUtils.isEmpty(name)) {
            return ADD_FAIL;
        }
        JSONObject record = new JSONObject();
        try {
            record.put("uid", poi.mUid);
            record.put("name", name);
            record.put("addr", poi.mAddress);
            GeoPoint point = poi.mGuidePoint != null ? poi.mGuidePoint : poi.mViewPoint;
            if (point != null) {
                record.put("x", point.getLongitudeE6());
                record.put("y", point.getLatitudeE6());
            }
        } catch (JSONException e) {
            return ADD_FAIL;
        }
        return FavoritePois.getPoiInstance().addFavPoiInfo(name, record) ? ADD_SUCCESS : ADD_FAIL;
    }

    /** Removes the place's favourite (stored under its name); true when there was one. */
    public static boolean deleteFavorite(SearchPoi poi) {
        return poi != null && !TextUtils.isEmpty(poi.mName) && FavoritePois.getPoiInstance().removeFavPoiInfo(poi.mName);
    }

    /** A map (Mercator) point as a navigation point (longitude/latitude × 100000). */
    public static GeoPoint mcTogcjPoint(Point pt) {
        return pt == null ? new GeoPoint() : PointConverter.toGeoPoint(NavController.getInstance().toNavPoint(pt));
    }
}
