/*
 * Adapts the navigation page contract onto the BNavigator singleton. Every lifecycle callback, key
 * and back event, and accessor for the navi, UI-action and navi-data objects goes unchanged to
 * BNavigator.getInstance(); isNaviBegin is the exception and uses a static check. The class keeps
 * no state, so call order is whatever BNavigator requires. Two methods add their own logic, and
 * both depend on whether RouteGuideFSM reports the ArriveDest state: infoToUpload builds a page
 * description string, and getPageTag picks between two page tags.
 */
package com.baidu.navisdk.framework.interfaces.impl;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.navisdk.asr.BNAsrManager;
import com.baidu.navisdk.framework.interfaces.pronavi.BNBaiduMapNaviView;
import com.baidu.navisdk.framework.interfaces.pronavi.IBNNaviData;
import com.baidu.navisdk.framework.interfaces.pronavi.IBNProNavi;
import com.baidu.navisdk.framework.interfaces.pronavi.IBNUIAction;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.ui.routeguide.asr.model.BNAsrNavModel;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.util.statistic.userop.UserOPController;

import org.json.JSONObject;

public class BNProNaviViewImpl extends BNBaiduMapNaviView {

    /**
     * Page tag returned by getPageTag in every state other than ArriveDest.
     */
    private static final String NAVI_PAGE_TAG = "CarRouteGuidePG";

    /**
     * Page tag returned only while the route-guide state machine is in ArriveDest.
     */
    private static final String NAVI_PAGE_ARRIVE_DEST_TAG = "CarRouteGuidePG-ArriveDest";

    public BNProNaviViewImpl() {
        super();
    }

    @Override
    public View onCreateView(Activity context, Bundle savedInstanceState, View containerView) {
        // Returns whatever view BNavigator builds for the given activity and container; no view is
        // created here.
        return BNavigator.getInstance().onCreateView(context, savedInstanceState, containerView);
    }

    @Override
    public void onStart() {
        BNavigator.getInstance().onStart();
    }

    @Override
    public void onResume() {
        BNavigator.getInstance().onResume();

    }

    @Override
    public void onPause() {
        BNavigator.getInstance().onPause();

    }

    @Override
    public void onStop() {
        BNavigator.getInstance().onStop();
    }

    @Override
    public void onDestroy() {
        BNavigator.getInstance().onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        BNavigator.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        BNavigator.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Passes back the boolean from BNavigator, so BNavigator decides whether the key is
        // consumed.
        return BNavigator.getInstance().onKeyDown(keyCode, event);
    }

    @Override
    public boolean isNaviBegin() {
        // A static call, unlike the other forwards, so it does not go through getInstance().
        return BNavigator.isNaviBegin();
    }

    @Override
    public void onBackPressed() {
        BNavigator.getInstance().onBackPressed();
    }

    @Override
    public IBNProNavi getNavi() {
        return BNavigator.getInstance().getNavi();
    }

    @Override
    public IBNUIAction getUIAction() {
        return BNavigator.getInstance().getUIAction();
    }

    @Override
    public IBNNaviData getNaviData() {
        return BNavigator.getInstance().getNaviData();
    }
    
	@Override
	public void onNavPageToTop(Bundle args) {
		BNavigator.getInstance().onNavPageToTop(args);
	}

	@Override
	public void onNavPageToBackground() {
		BNavigator.getInstance().onNavPageToBackground();
	}

    @Override
    public String infoToUpload() {
        // In ArriveDest, records a user operation and returns an empty string, so no page
        // description is produced.
        if ("ArriveDest".equals(RouteGuideFSM.getInstance().getCurrentState())) {
            UserOPController.getInstance().add("3.c.z.4", null, null, null);
            return "";
        } else {
            // Otherwise the last upload description from the ASR manager is preferred, and a JSON
            // fallback is built only when it is null or empty.
            String intent = BNAsrManager.getInstance().getLastUploadDesc();
            if (TextUtils.isEmpty(intent)) {
                JSONObject json = new JSONObject();
                // The fallback holds the page name NaviPage, an empty page id and type, and the
                // node and route lists from BNAsrNavModel.
                try {
                    json.put("pgname", "NaviPage");
                    json.put("pgid", "");
                    json.put("pgtype", "");
                    json.put("node_list", BNAsrNavModel.getNodeListValue());
                    json.put("navi_route_list", BNAsrNavModel.getRouteListValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent = json.toString();
            }
            return intent;
        }
    }

    @Override
    public String getPageTag() {
        // Uses the same ArriveDest test as infoToUpload, so the tag and the upload content switch
        // together.
        return "ArriveDest".equals(RouteGuideFSM.getInstance().getCurrentState()) ? NAVI_PAGE_ARRIVE_DEST_TAG :  NAVI_PAGE_TAG;
    }
}
