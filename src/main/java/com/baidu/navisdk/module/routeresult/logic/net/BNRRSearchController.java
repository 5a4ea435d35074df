package com.baidu.navisdk.module.routeresult.logic.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.baidunavis.map.PointConverter;
import com.baidu.navisdk.logic.RspData;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.module.nearbysearch.poisearch.BNPoiSearcher;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comapi.basestruct.Point;

/**
 * The route result page's searches: the name of a map point tapped on the page (reverse geocoding).
 */
public class BNRRSearchController {

    /** The type the answers carry (one kind of request here). */
    public static final int TYPE_REGEO = 0;
    private static final int TIMEOUT_MS = 10000;

    /**
     * Asks the name of the map (Mercator) point; the callback hears it with the calc route id it was sent for.
     */
    public boolean sendReGeoRequest(final int calcRouteId, final Point mapPoint, final ReGeoSearchCallback callback) {
        if (mapPoint == null || callback == null) {
            return false;
        }
        GeoPoint geoPoint = PointConverter.mcToLLE6(mapPoint.getIntX(), mapPoint.getIntY());
        Handler answer = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what != BNPoiSearcher.MSG_GET_POI_BY_POINT) {
                    return;
                }
                SearchPoi poi = msg.obj instanceof RspData && ((RspData) msg.obj).mData instanceof SearchPoi
                        ? (SearchPoi) ((RspData) msg.obj).mData : null;
                if (msg.arg1 == 0 && poi != null) {
                    callback.onSuccess(calcRouteId, TYPE_REGEO, mapPoint, poi.mName);
                } else {
                    callback.onFailed(TYPE_REGEO, 0, msg.arg1, "regeo search failed");
                }
            }
        };
        if (!BNPoiSearcher.asynGetPoiByPoint(geoPoint, 1, TIMEOUT_MS, answer)) {
            callback.onFailed(TYPE_REGEO, 0, -1, "regeo request not sent");
            return false;
        }
        return true;
    }
}
