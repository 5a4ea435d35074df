/*
 * Handles voice searches for places along the route in light navigation, e.g. adding a stop.
 * routeSearchByVoice turns the recognized keyword lists into a NearbySearchInfo and sends a
 * request whose callback wraps the control center's result callback. Results reach
 * poiSearchFinishByVoice, which drops them once light navigation has ended. The response overrides
 * add showing the chosen or first result on the map. The nested presenter carries out the user's
 * choice: adding a via node, clearing results on cancel or stop, and describing results as JSON.
 */
package com.baidu.navisdk.module.lightnav.asr.busi;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.navisdk.R;
import com.baidu.navisdk.asr.interfaces.IBNAsrManager;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.model.datastruct.SearchPoiPager;
import com.baidu.navisdk.module.asr.busi.AbstractAsrNearbySearchQuery;
import com.baidu.navisdk.module.lightnav.asr.LightNaviAsrManager;
import com.baidu.navisdk.module.lightnav.asr.LightNaviInstructionHelper;
import com.baidu.navisdk.module.lightnav.controller.LightNaviControlCenter;
import com.baidu.navisdk.module.lightnav.controller.LightNaviManager;
import com.baidu.navisdk.module.nearbysearch.model.ApproachPoi;
import com.baidu.navisdk.module.nearbysearch.model.BNApproachPoiManager;
import com.baidu.navisdk.module.nearbysearch.model.NearbySearchInfo;
import com.baidu.navisdk.module.nearbysearch.model.NearbySearchInfoFactory;
import com.baidu.navisdk.module.nearbysearch.model.NearbySearchRequest;
import com.baidu.navisdk.ui.routeguide.asr.RGAsrHelper;
import com.baidu.navisdk.ui.routeguide.asr.xdvoice.XDUtils;
import com.baidu.navisdk.util.jar.JarUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LightNaviAsrNearbySearchQuery extends AbstractAsrNearbySearchQuery {
    public LightNaviAsrNearbySearchQuery(IBNAsrManager asrManager, Presenter presenter) {
        super(asrManager, presenter);
    }

    @Override
    public void routeSearchByVoice(ArrayList<String> mainKeyWordList, ArrayList<String> subKeyWordList,
                                   boolean isNearestQuery) {
        this.isNearestQuery = isNearestQuery;
        if (isNearestQuery) {
            LightNaviInstructionHelper.addUserOP("3.c.n.2");
        }
        List<ApproachPoi> apList = BNApproachPoiManager.INSTANCE.getUnPassedApproachPoiList();
        if (apList != null && apList.size() >= 3) {
            XDUtils.speakAndStop("已经途经三个地点，无法添加更多，将继续当前导航");
            return;
        }

        Context mContext = BNContextManager.getInstance().getApplicationContext();
        NearbySearchInfo info = null;
        String values = null;
        String category = mainKeyWordList.get(0);
        // When the factory has no preset info for the category, a bare one carrying only the
        // category is used.
        info = NearbySearchInfoFactory.getNearbySearchInfo(category, mContext);
        if (info == null) {
            info = new NearbySearchInfo();
            info.setCategory(category);
        }
        if (subKeyWordList != null) {
            info.setCurBrandKeyword(subKeyWordList.get(0));
        }
        if (category != null) {
            if (subKeyWordList != null) {
                // For the two categories tested here the brand is appended, e.g. category C with
                // brand B gives "CB"; for any other category the brand replaces it, giving "B".
                if (TextUtils.equals(category, "加油站") | TextUtils.equals(category, "充电站")) {
                    category = category + subKeyWordList.get(0);
                } else {
                    category = subKeyWordList.get(0);
                }
            }
            values = category;
        }
        // Holds the combined keyword, or null when the category is null.
        mVoiceKey = values;

        LightNaviNearbySearchVoiceCallback callback = new LightNaviNearbySearchVoiceCallback(
                LightNaviControlCenter.getInstance().getNearbySearchResultCallback());
        NearbySearchRequest request = new NearbySearchRequest(10, info, callback);
        request.request(mContext);
    }

    @Override
    public void poiSearchFinishByVoice(final List<SearchPoi> poiList, SearchPoiPager pager, final boolean isErrorResult) {
        if (!LightNaviManager.getInstance().isLightNaving()) {
            return;
        }
        super.poiSearchFinishByVoice(poiList, pager, isErrorResult);
    }

    @Override
    protected void normalVoiceResponse(List<SearchPoi> poiList, String tagName, String realKeyWord) {
        super.normalVoiceResponse(poiList, tagName, realKeyWord);
        if (poiList == null || (poiList.size() < 1)) {
            return;
        }
        LightNaviControlCenter.getInstance().showBestWayPoiDelayed(poiList.get(0), 0);
    }

    @Override
    protected void poiTagResponse(String keyword, SearchPoi poi, String resultString, int voiceType) {
        super.poiTagResponse(keyword, poi, resultString, voiceType);
        if (voiceType >= 0 && poi != null) {
            LightNaviControlCenter.getInstance().showBestWayPoiDelayed(poi, voiceType);
        }
    }

    @Override
    protected String getSceneOpType() {
        return "1";
    }

    /**
     * Presenter that routes the user's choices to the light-navigation control center.
     */
    public static class LightNavPresenter implements Presenter {

        @Override
        public void addViaNode(SearchPoi poi) {
            if (poi == null) {
                return;
            }
            LightNaviControlCenter.getInstance().addViaNodeThroughVoice(poi.mViewPoint, poi.mName);
        }

        @Override
        public void cancelResponse() {
            LightNaviControlCenter.getInstance().onNearbySearchClear();
            String msg = JarUtils.getResources().getString(R.string.asr_rg_switch_route_cancel);
            LightNaviAsrManager.getInstance().response(RGAsrHelper.createEndingResponse(msg));
        }

        @Override
        public void stopRecover() {
            LightNaviControlCenter.getInstance().onNearbySearchClear();
        }

        @Override
        public String getRouteSearchData(List<SearchPoi> poiList) {
            JSONObject json = new JSONObject();
            try {
                json.put("pgname", "RoutePage");
                json.put("pgtype", "light_navi");
                json.put("pgid", "");
                JSONArray poiArray = new JSONArray();
                SearchPoi poi = null;
                JSONObject poiJson = null;
                for (Iterator<SearchPoi> it = poiList.iterator(); it.hasNext(); ) {
                    poi = it.next();
                    poiJson = new JSONObject();
                    poiJson.put("uid", poi.mUid);
                    poiJson.put("name", poi.mName);
                    poiJson.put("address", poi.mAddress);
                    poiJson.put("route_cost", poi.mRouteCost);
                    poiJson.put("distance", poi.unCurPosDistance);
                    poiJson.put("tag", poi.mPoiTag);
                    poiArray.put(poiJson);
                }
                json.put("list", poiArray);

                JSONObject data = new JSONObject();
                if (poiList.size() == 1) {
                    data.put("intention", "route_search");
                } else {
                    data.put("intention", "route_search_multi_result");
                }
                json.put("client", data);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return json.toString();
        }
    }
}
