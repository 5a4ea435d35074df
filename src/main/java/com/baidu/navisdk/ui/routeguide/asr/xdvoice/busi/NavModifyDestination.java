package com.baidu.navisdk.ui.routeguide.asr.xdvoice.busi;

import com.baidu.navisdk.asr.BNAsrManager;
import com.baidu.navisdk.asr.model.BNAsrUpload;
import com.baidu.navisdk.asr.model.BNAsrUploadParams;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.routeplan.v2.BNRoutePlanRequestV2;
import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.modelfactory.NaviDataEngine;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.module.lightnav.controller.BNLightCalRouteController;
import com.baidu.navisdk.module.nearbysearch.poisearch.BNPoiSearchProxy;
import com.baidu.navisdk.ui.search.model.NavPoiResult;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Changing the destination by voice during guidance: the places are shown on the guidance map's result layer. */
public class NavModifyDestination extends AbstractModifyDestination {

    public NavModifyDestination() {
        super(BNAsrManager.getInstance());
    }

    @Override
    public void searchByPoi(NavPoiResult poi, int navType) {
        if (mNeedUpdateKeyword) {
            mKeyword = poi.name;
        }
        GeoPoint car = BNLightCalRouteController.getCurrentGeoPoint();
        if (car == null || !car.isValid()) {
            speak("没有定位，暂时无法修改终点");
            return;
        }
        BNRoutePlanRequestV2 request = new BNRoutePlanRequestV2();
        request.startNode = new RoutePlanNode(car, 3, "我的位置", "");
        request.endNode = new RoutePlanNode(poi.geoPoint, navType, poi.name, "", poi.uid);
        request.entry = 1;
        BNRoutePlaner.getInstance().calcRouteV2(request, true);
    }

    @Override
    public void searchErrorResponse() {
        speak("没有找到" + mKeyword);
    }

    @Override
    public void selectErrorResponse() {
        speak("没有这一个" + mKeyword);
    }

    @Override
    public void mapOperation() {
        BNPoiSearchProxy.enterNearbySearchState();
        BNPoiSearchProxy.updatePoiBkgLayer(NavPoiResult.toSearchPoiList(mPoiList), -1, 1, true, null, false);
    }

    /** Taps on the guidance's result layer already reach BNPoiSearchController.handleBkgClick. */
    @Override
    public void addMapObserver() {
    }

    @Override
    public void afterSuccessResponse() {
        speak("");
    }

    @Override
    public void destinationRepeat() {
        RoutePlanNode end = ((RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel")).getEndNode();
        speak(end == null ? "" : "当前终点就是" + end.getName());
    }

    @Override
    public String getMapDataByAddressesDesc(List<NavPoiResult> poiList, String address) {
        List<String> uids = new ArrayList<>();
        for (int i = 0; i < poiList.size() && i < 3; i++) {
            uids.add(poiList.get(i).uid);
        }
        JSONObject client = clientData(address);
        try {
            client.put("intention", poiList.size() == 1 ? "route_change" : "route_change_multi_result");
            client.put("item", new JSONArray(uids));
        } catch (JSONException e) {
            // keys are never null
        }
        return new BNAsrUpload().addPgInfo(BNAsrUploadParams.SCENE_TYPE.NAVI).addClientData(client).build();
    }

    @Override
    protected boolean onExit() {
        BNPoiSearchProxy.exitPoiSearchState();
        return true;
    }

    @Override
    protected String getParamC() {
        return "0";
    }

    @Override
    protected String getHomeCompanyDataDesc(String address) {
        return new BNAsrUpload().addPgInfo(BNAsrUploadParams.SCENE_TYPE.NAVI).addClientData(clientData(address)).build();
    }

    private static JSONObject clientData(String address) {
        JSONObject client = new JSONObject();
        try {
            if (address != null && !address.isEmpty()) {
                client.put("state", "change_address");
                client.put("change", address);
            }
        } catch (JSONException e) {
            // keys are never null
        }
        return client;
    }

    @Override
    protected boolean isInOtherScene() {
        return !BNMapProxy.isNaviBegin();
    }
}
