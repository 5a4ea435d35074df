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

    public static synchronized DistrictInfo getDistrictByCityId(int cityId) {
        for (DistrictInfo d : sDistricts.values()) {
            if (d.mCityId == cityId) {
                return d;
            }
        }
        return null;
    }

    public static synchronized DistrictInfo getParentDistrict(int id) {
        DistrictInfo d = sDistricts.get(id);
        return d == null ? null : sDistricts.get(d.mParentId);
    }

    /** The district containing the point; no geometry is held without offline data. */
    public static synchronized DistrictInfo getDistrictByPoint(GeoPoint point, int level) {
        return null;
    }

    /** The place in the shown result layer (BNPoiSearchProxy) of the item a map tap names by its uid; -1 when none. */
    public static int parseBkgLayerId(String layerId) {
        synchronized (BNPoiSearchProxy.sLayerPois) {
            for (int i = 0; i < BNPoiSearchProxy.sLayerPois.size(); i++) {
                if (layerId != null && layerId.equals(BNPoiSearchProxy.sLayerPois.get(i).mUid)) {
                    return i;
                }
            }
        }
        return -1;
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

    private volatile int mQuery;

    /** Drops the answers of the point lookups asked so far: their targets hear nothing more. */
    public void cancelQuery() {
        mQuery++;
    }

    public boolean asynGetPoiByPoint(final GeoPoint point, int timeoutMs, final Handler target) {
        if (point == null || target == null) {
            return false;
        }
        final boolean[] answered = new boolean[1];
        final int query = mQuery;
        final Handler main = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (answered[0] || query != mQuery) {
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

    /** Message a keyword (pager) search answers with: arg1 0 found / 1 failed, obj RspData(null, pager). */
    public static final int MSG_SEARCH_WITH_PAGER = 1005;

    /**
     * Searches the pager's keyword (through the navigation's keyword searcher, NavPoiSearcherWrapper) and answers
     * on target with MSG_SEARCH_WITH_PAGER within timeoutMs: the pager then holds at most its page size of the
     * places found and is kept in the PoiSearchModel's pages. The searcher finds places around the car; the range
     * along the route is not applied. False when no search could be asked.
     */
    public static boolean asynSearchWithPager(final com.baidu.navisdk.model.datastruct.SearchPoiPager pager,
            int timeoutMs, final Handler target) {
        if (pager == null || target == null || android.text.TextUtils.isEmpty(pager.getSearchKey())) {
            return false;
        }
        final boolean[] answered = new boolean[1];
        final Handler main = new Handler(Looper.getMainLooper());
        final Runnable timeout = new Runnable() {
            @Override
            public void run() {
                answer(answered, pager, 1, target);
            }
        };
        com.baidu.navisdk.ui.search.NavPoiSearcherWrapper.INSTANCE.search(pager.getSearchKey(),
                new com.baidu.navisdk.ui.search.INavSearchResponse() {
                    @Override
                    public void onSearchComplete(java.util.List<com.baidu.navisdk.ui.search.model.NavPoiResult> results) {
                        main.removeCallbacks(timeout);
                        if (results != null) {
                            for (com.baidu.navisdk.ui.search.model.NavPoiResult r : results) {
                                if (pager.getPageSize() > 0 && pager.getPoiList().size() >= pager.getPageSize()) {
                                    break;
                                }
                                pager.getPoiList().add(com.baidu.navisdk.ui.search.model.NavPoiResult.toSearchPoi(r));
                            }
                        }
                        answer(answered, pager, pager.getPoiList().isEmpty() ? 1 : 0, target);
                    }

                    @Override
                    public void onSearchError(int errorCode, String resultDataType) {
                        main.removeCallbacks(timeout);
                        answer(answered, pager, 1, target);
                    }
                });
        main.postDelayed(timeout, timeoutMs);
        return true;
    }

    /** True for a search's first answer only (a reply after its timeout, or a timeout after its reply, is dropped). */
    private static boolean firstAnswer(boolean[] answered) {
        synchronized (answered) {
            boolean first = !answered[0];
            answered[0] = true;
            return first;
        }
    }

    private static void answer(boolean[] answered, com.baidu.navisdk.model.datastruct.SearchPoiPager pager, int result,
            Handler target) {
        if (!firstAnswer(answered)) {
            return;
        }
        pager.setSearchResult(result);
        if (result == 0) {
            ((com.baidu.navisdk.model.modelfactory.PoiSearchModel) com.baidu.navisdk.model.modelfactory.NaviDataEngine
                    .getInstance().getModel("PoiSearchModel")).getSearchPoiPagerList().add(pager);
        }
        Message msg = target.obtainMessage(MSG_SEARCH_WITH_PAGER, result, 0);
        msg.obj = new RspData(null, pager);
        msg.sendToTarget();
    }

    /** Message a park search answers with: arg1 0 searched (the parks are the PoiSearchModel's), 1 failed. */
    public static final int MSG_SEARCH_AROUND_PARK = 1006;

    /**
     * Searches the car parks of a place (key: its name, "" for any) and keeps at most count of those within the
     * circle as the PoiSearchModel's parks; target gets MSG_SEARCH_AROUND_PARK within timeoutMs. netMode (3 online,
     * 2 offline) is the map search's own choice here. False when no search could be asked.
     */
    public boolean asynSearchAroudPark(String key, final com.baidu.navisdk.model.datastruct.SearchCircle circle,
            int netMode, final int count, int timeoutMs, final Handler target) {
        if (circle == null || circle.mCenter == null || target == null) {
            return false;
        }
        final boolean[] answered = new boolean[1];
        final Handler main = new Handler(Looper.getMainLooper());
        final Runnable timeout = () -> answerPark(answered, null, 1, target);
        com.baidu.navisdk.ui.search.NavPoiSearcherWrapper.INSTANCE.search((key == null ? "" : key) + "停车场",
                new com.baidu.navisdk.ui.search.INavSearchResponse() {
                    @Override
                    public void onSearchComplete(java.util.List<com.baidu.navisdk.ui.search.model.NavPoiResult> results) {
                        main.removeCallbacks(timeout);
                        java.util.ArrayList<com.baidu.navisdk.model.datastruct.SearchParkPoi> parks = new java.util.ArrayList<>();
                        for (int i = 0; results != null && i < results.size() && parks.size() < count; i++) {
                            GeoPoint p = results.get(i).geoPoint;
                            if (p != null && com.baidu.navisdk.jni.nativeif.JNIGuidanceControl.distance(p.getLongitudeE6(),
                                    p.getLatitudeE6(), circle.mCenter.getLongitudeE6(), circle.mCenter.getLatitudeE6())
                                    <= circle.mRadius) {
                                com.baidu.navisdk.model.datastruct.SearchParkPoi park = new com.baidu.navisdk.model.datastruct.SearchParkPoi();
                                park.copy(com.baidu.navisdk.ui.search.model.NavPoiResult.toSearchPoi(results.get(i)));
                                parks.add(park);
                            }
                        }
                        answerPark(answered, parks, 0, target);
                    }

                    @Override
                    public void onSearchError(int errorCode, String resultDataType) {
                        main.removeCallbacks(timeout);
                        answerPark(answered, null, 1, target);
                    }
                });
        main.postDelayed(timeout, timeoutMs);
        return true;
    }

    private static void answerPark(boolean[] answered, java.util.List<com.baidu.navisdk.model.datastruct.SearchParkPoi> parks,
            int result, Handler target) {
        if (!firstAnswer(answered)) {
            return;
        }
        if (result == 0) {
            java.util.List<com.baidu.navisdk.model.datastruct.SearchParkPoi> kept =
                    ((com.baidu.navisdk.model.modelfactory.PoiSearchModel) com.baidu.navisdk.model.modelfactory.NaviDataEngine
                            .getInstance().getModel("PoiSearchModel")).getSearchParkPoi();
            kept.clear();
            kept.addAll(parks);
        }
        target.obtainMessage(MSG_SEARCH_AROUND_PARK, result, 0).sendToTarget();
    }

    /**
     * Whether the end name is the word that opens the factory (test) mode. GUESS: the word is not shown anywhere,
     * so no name opens it (the cloud switch isFactoryModeOpen is off as well).
     */
    public static boolean checkFactoryMode(String endName) {
        return false;
    }
}
