/*
 * Runs the voice "change destination" flow in light navigation. The inherited result list mPoiList
 * comes from an earlier search. mapOperation reports the result count, draws the results as a map
 * layer inside a screen rectangle and, one second later, focuses the first result. After
 * addMapObserver, taps on layer items focus the tapped result instead. searchByPoi plans a route
 * from the current location to the chosen result and, for a home or company change, also saves
 * that place. onExit undoes the observer and the pending task, and the error responses speak a
 * message and record a user operation.
 */
package com.baidu.navisdk.module.lightnav.asr.busi;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.navisdk.R;
import com.baidu.navisdk.asr.BNAsrManager;
import com.baidu.navisdk.asr.interfaces.IBNAsrManager;
import com.baidu.navisdk.comapi.base.BNSubject;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.mapcontrol.BNMapObserver;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.routeplan.v2.BNRoutePlanRequestV2;
import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.model.modelfactory.NaviDataEngine;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.module.lightnav.asr.LightNaviAsrCalRouteHelper;
import com.baidu.navisdk.module.lightnav.asr.LightNaviAsrManager;
import com.baidu.navisdk.module.lightnav.controller.BNLightCalRouteController;
import com.baidu.navisdk.module.lightnav.controller.BNLightNaviManager;
import com.baidu.navisdk.module.lightnav.controller.LightNaviControlCenter;
import com.baidu.navisdk.module.lightnav.controller.LightNaviManager;
import com.baidu.navisdk.module.lightnav.controller.LightNaviPageStateController;
import com.baidu.navisdk.module.lightnav.model.RouteTabInfo;
import com.baidu.navisdk.module.lightnav.utils.LightNaviCalculateUtils;
import com.baidu.navisdk.module.lightnav.utils.LightStringUtils;
import com.baidu.navisdk.module.nearbysearch.poisearch.BNPoiSearchProxy;
import com.baidu.navisdk.module.nearbysearch.poisearch.BNPoiSearcher;
import com.baidu.navisdk.ui.routeguide.asr.RGAsrHelper;
import com.baidu.navisdk.ui.routeguide.asr.xdvoice.XDUtils;
import com.baidu.navisdk.ui.routeguide.asr.xdvoice.busi.AbstractModifyDestination;
import com.baidu.navisdk.ui.routeguide.control.NMapControlProxy;
import com.baidu.navisdk.ui.search.model.NavPoiResult;
import com.baidu.navisdk.util.common.CoordinateTransformUtil;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.statistic.userop.UserOPController;
import com.baidu.navisdk.util.worker.BNWorkerCenter;
import com.baidu.navisdk.util.worker.BNWorkerConfig;
import com.baidu.navisdk.util.worker.BNWorkerNormalTask;
import com.baidu.nplatform.comapi.MapItem;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LightNavModifyDestination extends AbstractModifyDestination {
    private static final String TAG = "LightNavModifyDestination";

    /**
     * Run once on the main thread one second after mapOperation to focus the first result without
     * recentering; onExit cancels it so it cannot fire after the flow has ended.
     */
    private BNWorkerNormalTask<String, String> mShowDefaultTagTask = new BNWorkerNormalTask<String, String>(
            "mShowDefaultTagTask-" + LightNavModifyDestination.class.getSimpleName(), null) {

        @Override
        protected String execute() {
            showPOITag(0, false);
            return null;
        }
    };

    /**
     * Only active between addMapObserver and onExit, and it handles only the 1/265 event pair
     * while the flow is shown; msg is then assumed to be a MapItem whose uid encodes the result's
     * list index.
     */
    private BNMapObserver mMapObserver = new BNMapObserver() {
        @Override
        public void update(BNSubject obj, int eventType, int id, Object msg) {
            if (eventType == 1 && id == 265) {
                if (!isShow()) {
                    return;
                }
                MapItem mapItem = (MapItem) msg;
                String layerID = mapItem.mUid;
                LogUtil.e(TAG, "layerID = " + layerID);
                int bgID = BNPoiSearcher.parseBkgLayerId(layerID); // 算出点在poi列表中的第几个
                // Passing true recenters the map on the tapped result; a negative or too-large
                // index from the parse is rejected inside showPOITag, so nothing is shown.
                showPOITag(bgID, true);
            }
        }
    };

    public LightNavModifyDestination(IBNAsrManager mAsrManager) {
        super(mAsrManager);
    }

    /**
     * Stops the voice session before sending the ending response built around mKeyword; a user
     * operation is recorded only when mChange is home or company, with "1" or "0" for click
     * wake-up.
     */
    @Override
    public void searchErrorResponse() {
        LightNaviAsrManager.getInstance().stop();
        String msg = JarUtils.getResources().getString(R.string.nsdk_string_rg_voice_change_route_fail,
                mKeyword);
        LightNaviAsrManager.getInstance().response(RGAsrHelper.createEndingResponse(msg));
        if (TextUtils.equals(mChange, "home")) {
            UserOPController.getInstance().add("3.c.j.2.2", "2",
                    getParamC(), mAsrManager.isWakeUpByClick() ? "1" : "0");
        } else if (TextUtils.equals(mChange, "company")) {
            UserOPController.getInstance().add("3.c.j.3.2", "2",
                    getParamC(), mAsrManager.isWakeUpByClick() ? "1" : "0");
        }
    }

    /**
     * Reports success with the result count (0 when the list is null) before drawing, then builds
     * the layer's screen rectangle.
     */
    @Override
    public void mapOperation() {
        Bundle args = new Bundle();
        args.putInt("poiSize", mPoiList == null ? 0 : mPoiList.size());
        args.putBoolean("success", true);
        args.putString("from", "LightNavVoiceModifyDestination");
        LightNaviControlCenter.getInstance().onNearbySearchComplete(true, args);

        Rect rect = new Rect();
        rect.left = (int) dp2px(50);
        rect.top = ScreenUtil.getInstance().getHeightPixels()
                - ScreenUtil.getInstance().getStatusBarHeight(LightNaviControlCenter.getInstance().getActivity())
                - (int) dp2px(100);
        // Right mirrors left, so both side margins are 50dp; the bottom dimension is rounded to
        // the nearest pixel by adding 0.5 before truncating, e.g. 150.6 becomes 151.
        rect.right = ScreenUtil.getInstance().getWidthPixels() - rect.left;
        rect.bottom = (int) (JarUtils.getResources().getDimension(R.dimen.nsdk_rg_cp_bottom_height) + 0.5f);

        // 显示POI图层
        List<SearchPoi> tampList = NavPoiResult.toSearchPoiList(mPoiList);
        // The layer is drawn from a converted copy of mPoiList, so positions in it match indexes
        // into mPoiList used by showPOITag.
        BNPoiSearchProxy.updatePoiBkgLayer(tampList, -1, 1, true, rect, false);

        // The 1000 ms delay lets the layer appear before the first result is focused.
        BNWorkerCenter.getInstance().submitMainThreadTaskDelay(mShowDefaultTagTask,
                new BNWorkerConfig(9, 0), 1 * 1000);
    }

    @Override
    public void addMapObserver() {
        NMapControlProxy.getInstance().addMapObserver(mMapObserver);
    }

    /**
     * Needs a valid current location; without one it speaks the GPS error and stops, and no route
     * request or home/company change is made.
     */
    @Override
    public void searchByPoi(NavPoiResult poi, int navType) {
        GeoPoint currentGeoPoint = BNLightCalRouteController.getCurrentGeoPoint();
        // 获取gps信号
        if (currentGeoPoint != null && currentGeoPoint.isValid()) {
            // Both markers are set before calcRouteV2 is issued.
            LightNaviControlCenter.getInstance().setCalType(7);
            LightNaviAsrCalRouteHelper.getInstance().setCalByVoice(LightNaviAsrCalRouteHelper.VoiceType.MODIFY_DES);
            BNRoutePlanRequestV2 requestV2 = new BNRoutePlanRequestV2();
            // set start node
            RoutePlanNode startNode = new RoutePlanNode(currentGeoPoint, 3, "我的位置", "");
            requestV2.startNode = startNode;

            // set end node
            RoutePlanNode endNode = new RoutePlanNode(poi.geoPoint, navType, poi.name, "", poi.uid);
            requestV2.endNode = endNode;
            requestV2.entry = 2;
            requestV2.source = 0;
            requestV2.listener = null;

            // set extra data
            Bundle extraData = new Bundle();
            // The speech id is added only when non-empty.
            if (!TextUtils.isEmpty(mSpeechId)) {
                extraData.putString("speech_id", mSpeechId);
            }
            // 不强制清除上次算路节点
            extraData.putBoolean("force_clear_last_route_plan_node", false);
            requestV2.extraData = extraData;

            BNRoutePlaner.getInstance().calcRouteV2(requestV2, true);

            // The new home or company is stored under mKeyword as its name, with the result's E6
            // longitude and latitude converted to Mercator MCx/MCy.
            if (TextUtils.equals(mChange, "home")) {
                Bundle bundleMC = CoordinateTransformUtil.LLE62MC(poi.geoPoint.getLongitudeE6(),
                        poi.geoPoint.getLatitudeE6());
                BNMapProxy.setHome(mKeyword, bundleMC.getInt("MCx"), bundleMC.getInt("MCy"));
            } else if (TextUtils.equals(mChange, "company")) {
                Bundle bundleMC = CoordinateTransformUtil.LLE62MC(poi.geoPoint.getLongitudeE6(),
                        poi.geoPoint.getLatitudeE6());
                BNMapProxy.setCompany(mKeyword, bundleMC.getInt("MCx"), bundleMC.getInt("MCy"));
            }
        } else {
            XDUtils.speakAndStop(JarUtils.getResources().getString(R.string.asr_rg_gps_error));
        }
    }

    /**
     * Restores the page state, unregisters the tap observer and cancels any pending default-focus
     * task before finishing the voice UI; always reports true.
     */
    @Override
    protected boolean onExit() {
        LogUtil.e(TAG, "onExit()");
        LightNaviPageStateController.changeState(1, true, 0, null);

        NMapControlProxy.getInstance().deleteMapObserver(mMapObserver);
        BNWorkerCenter.getInstance().cancelTask(mShowDefaultTagTask, false);

        LightNaviAsrManager.getInstance().uiFinish();
        return true;
    }

    @Override
    protected String getParamC() {
        return "1";
    }

    @Override
    public void afterSuccessResponse() {
    }

    @Override
    public String getMapDataByAddressesDesc(List<NavPoiResult> poiList, String address) {
        if (poiList == null || poiList.size() == 0) {
            return "";
        }

        JSONObject json = new JSONObject();
        try {
            json.put("pgname", "RoutePage");
            json.put("pgid", "");
            json.put("pgtype", "light_navi");

            JSONObject data = null;
            data = new JSONObject();
            if (poiList.size() == 1) {
                data.put("intention", "route_change");
            } else {
                data.put("intention", "route_change_multi_result");
            }
            if (!TextUtils.isEmpty(address)) {
                data.put("state", "change_address");
                data.put("change", address);
            }
            json.put("client", data);

            ArrayList<String> array = new ArrayList<String>();
            // 上传前三条
            for (int i = 0; (i < poiList.size()) && (i < 3); i++) {
                array.add(poiList.get(i).uid);
            }
            JSONArray poiJsonArray = new JSONArray(array);
            data = new JSONObject();
            data.put("type", "poi");
            data.put("dispAttr", 1);
            data.put("item", poiJsonArray);
            // map_client_data is stored as a JSON string inside the outer object, not as a nested
            // object.
            json.put("map_client_data", data.toString());

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return json.toString();
    }

    @Override
    public void selectErrorResponse() {
        XDUtils.speakAndStop(JarUtils.getResources().getString(R.string.asr_rg_error_planing_select_route, mKeyword));
        if (mAsrManager == null) {
            return;
        }
        if (TextUtils.equals(mChange, "home")) {
            UserOPController.getInstance().add("3.c.j.2.2", "2",
                    getParamC(), mAsrManager.isWakeUpByClick() ? "1" : "0");
        } else if (TextUtils.equals(mChange, "company")) {
            UserOPController.getInstance().add("3.c.j.3.2", "2",
                    getParamC(), mAsrManager.isWakeUpByClick() ? "1" : "0");
        }
    }

    @Override
    public void destinationRepeat() {
        RoutePlanModel model = (RoutePlanModel) NaviDataEngine.getInstance()
                .getModel("RoutePlanModel");
        RoutePlanNode node = model.getEndNode();
        String name = node.getName();

        String distance = null;
        String time = null;
        Bundle remainInfoBundle = new Bundle();
        BNLightNaviManager.assignRemainInfo2Bundle(remainInfoBundle);
        RouteTabInfo routeTabInfo = RouteTabInfo.prase(remainInfoBundle);
        int remainDuration = routeTabInfo.getCurrentRouteRemainingTime();
        time = LightStringUtils.carFormatTimeString(remainDuration);
        distance = LightNaviCalculateUtils.calculateNaviRemainTimeString(remainDuration);

        BNAsrManager.getInstance().uiFinish();
        String tts = "当前终点就是"+name+"预计通行"+time+distance;
        speak(tts);
    }

    @Override
    protected String getHomeCompanyDataDesc(String address) {
        JSONObject json = new JSONObject();
        try {
            json.put("pgname", "RoutePage");
            json.put("pgid", "");
            json.put("pgtype", "light_navi");

            JSONObject data = null;
            data = new JSONObject();
            data.put("state", "change_address");
            data.put("change", address);
            json.put("client", data);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    protected boolean isInOtherScene() {
        if (!LightNaviManager.getInstance().isLightNaving()) {
            return true;
        }
        return false;
    }

    /**
     * Does nothing unless position is a valid index into mPoiList, e.g. with three results
     * position 3 is ignored. Otherwise it focuses that layer item and hands a bubble description
     * to the control center.
     */
    private void showPOITag(int position, boolean update) {
        if (position >= 0 && mPoiList != null && position < mPoiList.size()) {
            BNMapController.getInstance().focusItem(4, position, true);
            List<SearchPoi> tampList = NavPoiResult.toSearchPoiList(mPoiList);
            // 需要把详细信息传入
            SearchPoi poi = tampList.get(position);
            StringBuffer sb = new StringBuffer();

            // 点击气泡逻辑
            String poiUid = null;
            String poiName = null;
            String routeCost = null;
            poiName = poi.mName;
            poiUid = poi.mUid;
            routeCost = poi.mRouteCost;

            // 统一接入规则
            Bundle mBundle = new Bundle();
            // Mercator keys are written only when the result has a view point; otherwise they are
            // absent from the bundle.
            if (poi.mViewPoint != null) {
                Bundle tmpBundle = CoordinateTransformUtil.LLE62MC(poi.mViewPoint.getLongitudeE6(),
                        poi.mViewPoint.getLatitudeE6());
                mBundle.putInt("poiMCx", tmpBundle.getInt("MCx"));
                mBundle.putInt("poiMCy", tmpBundle.getInt("MCy"));
            }

            // A null uid becomes "" and an empty name falls back to a fixed placeholder label.
            mBundle.putString("poiUid", poiUid == null ? "" : poiUid);
            mBundle.putString("poiName", TextUtils.isEmpty(poiName) ? "地图上的点" : poiName);
            mBundle.putString("routeCost", routeCost);
            // 是否是添加途经点气泡
            mBundle.putBoolean("isAdd", true);
            mBundle.putBoolean("isFromGeo", false);
            mBundle.putInt("showType", 0);
            mBundle.putBoolean("isModDes", true);
            // True for map taps and false for the delayed default focus.
            mBundle.putBoolean("isNeedCenter", update);
            mBundle.putString("rightText", "修改为终点");
            mBundle.putBoolean("isShowRightBtn", false);
            mBundle.putInt("callBackType", 7);
            mBundle.putInt("type", 6);
            LightNaviControlCenter.getInstance().handle(mBundle);
        }
    }
}
