/*
 * Turns a POI's distance into a short display string. When the POI carries no usable distance
 * value, it computes a fallback from the last valid navigation location. getDistanceDesc prefers
 * the ready-made text, then the numeric value, then getDistance2CurrentPoint.
 */
package com.baidu.che.codriver.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.che.codriver.module.poi.payload.Poi;
import com.baidu.navisdk.util.logic.BNLocationManagerProxy;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.Locale;

public class PoiUtil {
    private static final String TAG = "PoiUtil";

    /**
     * @param poi should not be null
     */
    public static String getDistanceDesc(@NonNull Poi poi) {
        // A POI with no distance object gives "0m".
        if (poi.distance != null) {
            if (!TextUtils.isEmpty(poi.distance.text)) {
                return poi.distance.text;
            } else {
                double distanceValue = poi.distance.value; //m
                // A zero or negative stored value triggers the fallback. The coordinates are
                // scaled by 100000 into integers, longitude first.
                if (distanceValue <= 0) {
                    //calculate distance2CurrentPoint
                    GeoPoint endPoint = new GeoPoint(
                            (int) (poi.longitude * 100000), (int) (poi.latitude * 100000));
                    distanceValue = getDistance2CurrentPoint(endPoint);
                }
                // A value of 1234 gives "1.2km  " and 850.7 gives "850m  ", because the cast
                // truncates; both carry two trailing spaces.
                if (distanceValue >= 1000) {
                    return String.format(Locale.getDefault(),"%.1fkm  ", distanceValue / 1000);
                } else {
                    return String.format(Locale.getDefault(),"%dm  ", (int) distanceValue);
                }
            }
        } else {
            return "0m";
        }
    }

    public static double getDistance2CurrentPoint(GeoPoint endPoint) {
        if (endPoint == null || !endPoint.isValid()) {
            return 0;
        }
        GeoPoint startPoint = BNLocationManagerProxy.getInstance().getLastValidLocation();
        LogUtil.i(TAG, "startPoint: " + startPoint + ", endPoint " + endPoint);
        if (startPoint == null || !startPoint.isValid()) {
            return 0;
        }
        double mNaviDistance = 0.0;
        // Euclidean length of the difference in E6 coordinates, returned without any conversion.
        // The result is 0 when either point is missing or invalid.
        double lat2 = endPoint.getLatitudeE6() - startPoint.getLatitudeE6();
        double lon2 = endPoint.getLongitudeE6() - startPoint.getLongitudeE6();
        mNaviDistance = Math.sqrt((lat2 * lat2) + (lon2 * lon2));
        return mNaviDistance;
    }


}
