/*
 * Handles nearby-search outcomes for voice-initiated route searches. Success callbacks pass the
 * POI list to successByVoice, which resolves the current city on a worker thread and then builds a
 * spoken prompt in poiSearchFinishByVoice. A single POI leads to a yes/no confirm that reports its
 * answer to RouteSearch.respAddViaNode. Several POIs lead to a select prompt whose chosen id goes
 * to RouteSearch.addViaNode. No-result and failure callbacks speak an ending response built from
 * getVoiceKey and record statistics. The current city id stored in BNNearbySearchModel is shared
 * state: it must be set before isOtherCity is consulted, which is why successByVoice sets it
 * before calling poiSearchFinishByVoice.
 */
package com.baidu.navisdk.module.nearbysearch.resultcallbackimpl;

import android.graphics.Rect;
import android.text.TextUtils;

import com.baidu.navisdk.R;
import com.baidu.navisdk.asr.BNAsrManager;
import com.baidu.navisdk.asr.interfaces.BNAsrConfirmListener;
import com.baidu.navisdk.asr.interfaces.BNAsrSelectListener;
import com.baidu.navisdk.model.GeoLocateModel;
import com.baidu.navisdk.model.datastruct.DistrictInfo;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.model.datastruct.SearchPoiPager;
import com.baidu.navisdk.module.base.LocationUtils;
import com.baidu.navisdk.module.lightnav.asr.LightNaviAsrManager;
import com.baidu.navisdk.module.nearbysearch.interfaces.NearbySearchResultCallback;
import com.baidu.navisdk.module.nearbysearch.poisearch.BNPoiSearchController;
import com.baidu.navisdk.module.nearbysearch.poisearch.BNPoiSearchProxy;
import com.baidu.navisdk.module.nearbysearch.poisearch.BNPoiSearcher;
import com.baidu.navisdk.module.nearbysearch.poisearch.model.BNNearbySearchModel;
import com.baidu.navisdk.ui.routeguide.asr.RGAsrHelper;
import com.baidu.navisdk.ui.routeguide.asr.RGAsrProxy;
import com.baidu.navisdk.ui.routeguide.asr.xdvoice.XDUtils;
import com.baidu.navisdk.ui.routeguide.asr.xdvoice.busi.RouteSearch;
import com.baidu.navisdk.ui.routeguide.control.RGNotificationController;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.ui.widget.routesearchfilterview.BNRouteNearbySearchUtils;
import com.baidu.navisdk.util.common.StringUtils;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.statistic.userop.UserOPController;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VoiceNearbySearchResultCallback implements NearbySearchResultCallback {
    private static final String TAG = "VoiceNearbySearchResultCallback";
    @Override
    public void zoomMapView() {

    }

    @Override
    public boolean isShouldShowNearbySearchResult() {
        // True for any search source other than 1. Source 1 is shown only while ASR is roused, so
        // a source-1 result arriving after the voice session ended is suppressed.
        if (BNNearbySearchModel.getInstance().getPoiSearchSource() != 1 || RGAsrProxy.getInstance().isRoused()) {
            return true;
        }
       return false;
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void dismissProgressDialog() {

    }

    @Override
    public void handleSuccessPoi(SearchPoiPager pager, boolean isAround) {
        ArrayList<SearchPoi> searchPoiList = pager.getPoiList();
        // Unlike the guidance callback, the list is not checked for null or emptiness here.
        // poiSearchFinishByVoice reads its size and, for several POIs, its first element, so
        // callers must pass a non-empty list.
        if (!isAround) {
            this.successByVoice(searchPoiList, pager, false);
        }
    }

    @Override
    public void handleAroundSuccessPoi(SearchPoiPager pager, boolean isAround) {
        ArrayList<SearchPoi> searchPoiList = pager.getPoiList();
        if (!isAround) {
            // The true flag marks the result as coming from the surrounding area, which
            // poiSearchFinishByVoice reports as source "2" in its statistics.
            this.successByVoice(searchPoiList, pager, true);
        }
    }

    @Override
    public void handleNoResultPoi(SearchPoiPager pager, boolean isNeedStopSift) {
        boolean isContainsCategory = !TextUtils.isEmpty(pager.getSubSearchKey());
        String showMessage;

        if (!isContainsCategory) {
            showMessage = JarUtils.getResources().getString(R.string.nsdk_string_nearby_search_no_result);
        } else {
            if (BNRouteNearbySearchUtils.INSTANCE.isContainCategory(pager.getSearchKey())) {
                showMessage = JarUtils.getResources().getString(R.string.nsdk_string_nearby_search_no_brand_result);
            } else {
                showMessage = JarUtils.getResources().getString(R.string.nsdk_string_nearby_search_no_result);
            }
        }

        // 语音结束
        BNNearbySearchModel.getInstance().setRouteSearchMode(false);
        // The spoken ending response is sent regardless of isNeedStopSift; that flag only
        // suppresses the timer restart and the on-screen message.
        BNAsrManager.getInstance().response(
                RGAsrHelper.createEndingResponse("未能找到" + getVoiceKey(pager) + ",将继续当前导航"));
        if (!isNeedStopSift) {
            BNPoiSearchController.getInstance().restartRouteSearchTimer();
            RGNotificationController.getInstance().showCommonResultMsg(showMessage, false);
        }

        // The statistic is logged even when isNeedStopSift is set, unlike the guidance callback,
        // which returns before logging.
        UserOPController.getInstance().add("3.5.3.2", "1", "0",
                "" + (BNNearbySearchModel.getInstance().getPoiSearchSource() + 1));
    }

    @Override
    public void handleFailurePoi(SearchPoiPager pager, boolean isNeedStopSift) {
        String showMessage = JarUtils.getResources().getString(R.string.nsdk_string_nearby_search_fail);
        // Leaves the POI search state only when the guidance FSM is currently in "NearbySearch".
        if ("NearbySearch".equals(RouteGuideFSM.getInstance().getTopState())) {
            BNPoiSearchProxy.exitPoiSearchState();
        }

        // The failure message is skipped when isNeedStopSift is set, but the voice ending below
        // still runs; getVoiceKey copes with a null pager by using the last route-search node
        // name.
        if (!isNeedStopSift) {
            RGNotificationController.getInstance().showCommonResultMsg(showMessage, false);
        }
        // 语音结束
        BNAsrManager.getInstance().response(
                RGAsrHelper.createEndingResponse("未能找到" + getVoiceKey(pager) + ",将继续当前导航"));

        // The status statistic needs the pager, so a null pager produces the voice response but no
        // log entry.
        if (pager != null) {
            int searchStatus = pager.getSearchStatus();
            UserOPController.getInstance().add("3.5.3.3", "" + searchStatus, null,
                    "" + (BNNearbySearchModel.getInstance().getPoiSearchSource() + 1));
        }
    }

    @Override
    public Rect setNearbySearchResultShowRect(boolean isFullView) {
        // Voice results do not supply a display rect; callers receive null.
        return null;
    }

    @Override
    public void resetNearbySearchView() {

    }

    /**
     * Threshold of 10000 compared with unCurPosDistance, both for a single POI and for the nearest
     * of several. The comparison is >=, so a POI at exactly 10000 counts as far.
     */
    private static final int NEARBY_ONE_THRESHOLD = 10 * 1000;

    /**
     * Moves the work onto the thread used by XDUtils.postToThread under this class's tag. The city
     * lookup and the prompt building therefore run off the caller's thread and in that order.
     */
    public void successByVoice(final List<SearchPoi> list, final SearchPoiPager poiPager, final boolean isAroundSearch) {
        XDUtils.postToThread(TAG, new Runnable() {
            @Override
            public void run() {
                GeoPoint curGeo = GeoLocateModel.getInstance().getLastGeoPoint();
                DistrictInfo info = null;

                // With no last geo point, or when the district lookup returns null, the city id
                // falls back to LocationUtils' current city. isOtherCity always has a value to
                // compare against.
                if (curGeo != null) {
                    info = BNPoiSearcher.getDistrictByPoint(curGeo, 0);
                }
                if (info == null) {
                    BNNearbySearchModel.getInstance().setCurCityId(LocationUtils.getCurrentCityId());
                } else {
                    BNNearbySearchModel.getInstance().setCurCityId(info.mCityId);
                }
                // Called only after the current city id is set, because every other-city check in
                // the prompt depends on it.
                poiSearchFinishByVoice(list, poiPager, isAroundSearch);
            }
        });
    }

    /**
     * 语音 poi 搜索成功 结果展示 列表如果是1个的时候，直接在语音问是否使用 如果是多个的时候，进行展示列表。
     */
    private void poiSearchFinishByVoice(List<SearchPoi> list, SearchPoiPager pager, boolean isAroundSearch) {
        String label = getVoiceKey(pager);
        String from;
        // The source value for statistics: "2" for an around search, "1" otherwise.
        if (isAroundSearch) {
            from = "2";
        } else {
            from = "1";
        }
        XDUtils.log("route search. finish---> list:" + list.size());
        for (int i = 0; i < list.size(); i++) {
            XDUtils.log("route search. finish---> poi :" + i + " :" + list.get(i).toString());
        }
        // Exactly one POI goes to a yes/no confirm; every other size, including zero, takes the
        // multi-result branch, where getNearestPoi reads element 0.
        if (list.size() == 1) {
            SearchPoi poi = list.get(0);
            String text;
            String route = "";
            // Spaces in the route cost become commas for speech, so a cost "a b" yields ",预计a,b";
            // an empty cost adds nothing.
            if (!TextUtils.isEmpty(poi.mRouteCost)) {
                route = "," + "预计" + poi.mRouteCost.replace(" ", ",");
            }
            StringBuffer distance = new StringBuffer();
            // Appends the Chinese-formatted distance of the POI from the current position to the
            // buffer.
            StringUtils.formatDistance(poi.unCurPosDistance, StringUtils.UnitLangEnum.ZH, distance);


            // The other-city check runs before the distance check, so a far POI in another city
            // gets the city-named prompt. The third statistic value is 3 here, 4 for a far POI and
            // 1 for a near one.
            if (isOtherCity(poi)) {
                // 如果判断是另外的城市
                DistrictInfo districtInfo = BNPoiSearcher.getDistrictById(poi.mDistrictId);
                // If the district lookup returns null, the city name is left empty instead of
                // failing.
                text = "找到" + (districtInfo != null ? districtInfo.mName : "") + "的" + label + ","
                        + "距您" + distance.toString() + route + "," + "需要途经这里么？";
                UserOPController.getInstance().add("3.5.3.2", from, "3", "2");

            } else if (isMoreThan10km(poi)) {
                // 超过10公里
                text = "找到" + label + "," + "距您" + distance.toString() + route + ","
                        + "需要途经这里么？";
                UserOPController.getInstance().add("3.5.3.2", from, "4", "2");

            } else {
                text = "找到" + label + "," + "需要途经这里么？";
                UserOPController.getInstance().add("3.5.3.2", from, "1", "2");
            }

            // The confirm's transferResult flag is passed straight to RouteSearch.respAddViaNode,
            // which receives the yes/no outcome; stop does nothing.
            BNAsrManager.getInstance().confirm(text, "route_search", new
                    BNAsrConfirmListener() {
                        @Override
                        public void confirm(String content, boolean transferResult) {
                            RouteSearch.INSTANCE.respAddViaNode(transferResult);
                        }

                        @Override
                        public void stop() {

                        }
                    }, true);

        } else {
            // 多个点
            SearchPoi minPoi = getNearestPoi(list);
            // The distance and route cost spoken for several results are those of the nearest POI
            // only.
            int minDistance = minPoi.unCurPosDistance;
            String minRoute = "";
            if (!TextUtils.isEmpty(minPoi.mRouteCost)) {
                minRoute = "," + "预计" + minPoi.mRouteCost.replace(" ", ",");
            }
            StringBuffer distance = new StringBuffer();
            StringUtils.formatDistance(minDistance, StringUtils.UnitLangEnum.ZH, distance);
            String text;
            // When every POI is outside the current city, the prompt either says they span several
            // cities or names the single city, taking its name from the first POI's district.
            if (isAllOtherCity(list)) {

                if (isAllOtherDifferentCity(list)) {
                    // 多个城市
                    text = "找到多个跨城的" + label + ","
                            + "最近的距您" + distance.toString() + minRoute + "," + "需要途经第几个？";
                } else {
                    DistrictInfo info = BNPoiSearcher.getDistrictById(list.get(0).mDistrictId);
                    text = "找到多个" + (info != null ? info.mName : "") + "的" + label + ","
                            + "最近的距您" + distance.toString() + minRoute + "," + "需要途经第几个？";
                }
                // Statistic value 5 covers both cross-city prompts; 6 and 2 below split the local
                // case by the nearest distance.
                UserOPController.getInstance().add("3.5.3.2", from, "5", "2");
            } else {

                // 超过10公里
                if (minDistance >= NEARBY_ONE_THRESHOLD) {
                    text = "找到多个" + label + ","
                            + "最近的距您" + distance.toString() + minRoute + "," + "需要途经第几个？";
                    UserOPController.getInstance().add("3.5.3.2", from, "6", "2");

                } else {
                    text = "找到多个" + label + "," + "需要途经第几个？";
                    UserOPController.getInstance().add("3.5.3.2", from, "2", "2");
                }
            }

            // Offers the list for voice selection with JSON built by getRouteSearchData. A
            // selection logs an event, adds the chosen id as a via node and stops ASR; cancel
            // reports a refusal to RouteSearch, and stop does nothing.
            LightNaviAsrManager.getInstance().select(text, getRouteSearchData(list), new
                    BNAsrSelectListener() {
                        @Override
                        public void select(String content, int id) {
                            UserOPController.getInstance().add("3.g.1", "2", null, null);
                            RouteSearch.INSTANCE.addViaNode(id);
                            RGAsrProxy.getInstance().stop();
                        }

                        @Override
                        public void stop() {

                        }

                        @Override
                        public void cancel() {
                            RouteSearch.INSTANCE.respAddViaNode(false);
                        }
                    });
        }

    }


    /**
     * 获取语音返回的key值，就是查找的key值。
     * 如果有subSearchKey：加油站、充电站返回subSearchKey+searchKey，其余返回subSearchKey；
     * 如果没有，则返回searchKey；
     * pager为空时返回路线查询的最后节点名。
     */
    private String getVoiceKey(SearchPoiPager pager) {
        String label = "";
        if (pager == null) {
            label = RouteSearch.INSTANCE.getLastNodeName();
        } else {
            label = pager.getSearchKey();
            if (!TextUtils.isEmpty(pager.getSubSearchKey())) {
                if (TextUtils.equals(label, "加油站") || TextUtils.equals(label, "充电站")) {
                    label = pager.getSubSearchKey() + label;
                } else {
                    label = pager.getSubSearchKey();
                }
            }
        }
        return label;
    }


    /**
     * 是否都是其他的城市，且不全在同一个城市
     */
    private boolean isAllOtherDifferentCity(List<SearchPoi> list) {
        // 是否全部都是其他的城市
        boolean isAllOtherCity = true;
        // 是否全部都是相同的城市
        boolean isAllSameCity = true;
        // The loop stops at the first POI in the current city, giving false, or at the first POI
        // whose district differs from the first's, giving true. Districts [5, 5, 7] with current
        // city 1 return true; [5, 5] returns false. It reads element 0, so the list must not be
        // empty.
        int districtId = list.get(0).mDistrictId;
        for (SearchPoi poi : list) {
            if (!isOtherCity(poi)) {
                // 如果不是其他的城市，则退出
                isAllOtherCity = false;
                isAllSameCity = true;
                break;
            }
            // 如果发现和第一个 mDistrictId 不同，则说明不是全部都是相同的城市
            if (poi.mDistrictId != districtId) {
                isAllSameCity = false;
                isAllOtherCity = true;
                break;
            }
        }
        return (isAllOtherCity && (!isAllSameCity));
    }

    // 选最近的一个
    private static SearchPoi getNearestPoi(List<SearchPoi> list) {
        // Uses <=, so on equal distances the later POI wins; distances [300, 200, 200] select the
        // third POI. An empty list throws from get(0).
        SearchPoi nearestPoi = list.get(0);
        for (SearchPoi poi :
                list) {
            if (poi.unCurPosDistance <= nearestPoi.unCurPosDistance) {
                nearestPoi = poi;
            }
        }
        return nearestPoi;
    }

    /**
     * 是否全部都是其他的城市
     */
    private boolean isAllOtherCity(List<SearchPoi> list) {
        // An empty list returns true, since no POI contradicts it.
        for (SearchPoi poi : list) {
            if (!isOtherCity(poi)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 是否是其他的城市
     */
    private boolean isOtherCity(SearchPoi poi) {
        // A null POI counts as local. Otherwise it is compared by its district id against the
        // current city id held in the model.
        if (poi == null) {
            return false;
        }
        if (poi.mDistrictId != BNNearbySearchModel.getInstance().getCurCityId()) {
            return true;
        }
        return false;
    }

    /**
     * 距离是否达到10公里
     */
    private boolean isMoreThan10km(SearchPoi poi) {
        if (poi == null) {
            return false;
        }
        // Same >= rule as the multi-result branch; a null POI is never far.
        if (poi.unCurPosDistance >= NEARBY_ONE_THRESHOLD) {
            return true;
        }
        return false;
    }

    private String getRouteSearchData(List<SearchPoi> list) {
        // Builds the payload for the voice select prompt: page fields, one object per POI, and a
        // client intention that depends on whether there is exactly one POI. org.json drops keys
        // whose value is null. If a put throws, the exception is printed and whatever was built so
        // far is still returned.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pgname", "NaviPage");
            jsonObject.put("pgtype", "route_search");
            jsonObject.put("pgid", "");
            JSONArray poiList = new JSONArray();
            for (SearchPoi poi : list) {
                JSONObject poiJson= new JSONObject();
                poiJson.put("uid", poi.mUid);
                poiJson.put("name", poi.mName);
                poiJson.put("address", poi.mAddress);
                poiJson.put("route_cost", poi.mRouteCost);
                poiJson.put("distance", poi.unCurPosDistance);
                poiJson.put("tag", poi.mPoiTag);
                poiList.put(poiJson);
            }
            jsonObject.put("list", poiList);
            JSONObject clientPart = new JSONObject();
            if (list.size() == 1) {
                clientPart.put("intention", "route_search");
            } else {
                clientPart.put("intention", "route_search_multi_result");
            }
            jsonObject.put("client", clientPart);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
