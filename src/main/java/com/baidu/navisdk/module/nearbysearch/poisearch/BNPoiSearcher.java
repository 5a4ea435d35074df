package com.baidu.navisdk.module.nearbysearch.poisearch;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.baidumaps.poi.controller.PoiSearchHelper;
import com.baidu.navisdk.logic.RspData;
import com.baidu.navisdk.model.datastruct.DistrictInfo;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.HashMap;
import java.util.Map;

/**
 * Looks up districts in the offline district table. The table is filled from downloaded offline data
 * (addDistrict); with no offline data on the device every lookup finds nothing. The place at a point (reverse
 * geocoding) is asked of the map search.
 */
public class BNPoiSearcher {
    /** The answer's what: arg1 0 = found (obj: RspData holding the SearchPoi), else not found or too late. */
    public static final int MSG_GET_POI_BY_POINT = 1003;

    private static final BNPoiSearcher INSTANCE = new BNPoiSearcher();

    private static final Map<Integer, DistrictInfo> sDistricts = new HashMap<>();

    public static synchronized void addDistrict(DistrictInfo info) {
        if (info != null) {
            sDistricts.put(info.mId, info);
        }
    }

    public static synchronized DistrictInfo getDistrictById(int id) {
        return sDistricts.get(id);
    }

    public static synchronized DistrictInfo getParentDistrict(int id) {
        DistrictInfo d = sDistricts.get(id);
        return d == null ? null : sDistricts.get(d.mParentId);
    }

    /** The district containing the point; no geometry is held without offline data. */
    public static synchronized DistrictInfo getDistrictByPoint(GeoPoint point, int level) {
        return null;
    }

    public static BNPoiSearcher getInstance() {
        return INSTANCE;
    }

    /**
     * Asks for the place at a point; the handler gets one MSG_GET_POI_BY_POINT answer, a failure when none came
     * within timeoutMs. False when no request could be made.
     */
    /** The same ask in the engine's form; netMode (1 online, 0 offline) is the map search's own choice here. */
    public static boolean asynGetPoiByPoint(GeoPoint point, int netMode, int timeoutMs, Handler target) {
        return INSTANCE.asynGetPoiByPoint(point, timeoutMs, target);
    }

    public boolean asynGetPoiByPoint(final GeoPoint point, int timeoutMs, final Handler target) {
        if (point == null || target == null) {
            return false;
        }
        final boolean[] answered = new boolean[1];
        final Handler main = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (answered[0]) {
                    return;
                }
                answered[0] = true;
                removeCallbacksAndMessages(null);
                boolean ok = msg.what == PoiSearchHelper.MSG_SEARCH_DONE && msg.arg1 == PoiSearchHelper.RESULT_SUCCESS;
                SearchPoi poi = null;
                if (ok) {
                    poi = new SearchPoi();
                    poi.copy(PoiSearchHelper.getInstance().getMapSearchPoi());
                    ((com.baidu.navisdk.model.modelfactory.PoiSearchModel) com.baidu.navisdk.model.modelfactory.NaviDataEngine
                            .getInstance().getModel("PoiSearchModel")).setAntiGeoPoi(poi);
                }
                Message answer = target.obtainMessage(MSG_GET_POI_BY_POINT, ok ? 0 : 1, 0);
                answer.obj = new RspData(null, poi);
                answer.sendToTarget();
            }
        };
        PoiSearchHelper.getInstance().setGuidePoint(point);
        if (!PoiSearchHelper.getInstance().reverseGeocodeAsync(point, main)) {
            return false;
        }
        main.sendEmptyMessageDelayed(0, timeoutMs);
        return true;
    }
}
