package com.baidu.navisdk.ui.routeguide.navicenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.framework.interfaces.pronavi.IBNPreferChangedCallback;
import com.baidu.navisdk.framework.interfaces.pronavi.IBNProNavi;
import com.baidu.navisdk.framework.interfaces.pronavi.IBNProNaviUserBehaviourCallback;
import com.baidu.navisdk.framework.interfaces.pronavi.IBNUIAction;
import com.baidu.navisdk.framework.interfaces.pronavi.IBNavigatorListener;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.ui.routeguide.navicenter.impl.RGSubViewListenerImpl;
import com.baidu.navisdk.ui.routeguide.subview.OnRGSubViewListener;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

/**
 * The guidance run's logic as the voice, the settings panels and the SDK reach it through {@link BNavigator}: the
 * navigation actions of {@link IBNProNavi} (voice mode 2 is mute, the last other mode is kept in the settings) and the
 * guidance screen's sub-view listener (the panels' actions; there while the guidance screen is built).
 */
public class BNavigatorLogic implements IBNProNavi {
    private static final int VOICE_MODE_MUTE = 2;

    private OnRGSubViewListener mRGSubViewListener;
    private IBNProNaviUserBehaviourCallback mNavUserBehaviourCallback;

    public OnRGSubViewListener getRGSubViewListener() {
        return mRGSubViewListener;
    }

    /** The guidance screen is built (BNavigator.onCreateView): its sub views report to a new listener. */
    public void onCreateView() {
        mRGSubViewListener = new RGSubViewListenerImpl(this);
    }

    /** Guidance is quit: the screen's sub views are gone. */
    public void onDestroy() {
        mRGSubViewListener = null;
    }

    public IBNProNavi getNavi() {
        return this;
    }

    public IBNUIAction getUIAction() {
        return BNavigator.getInstance().getUIAction();
    }

    /** The guidance screen that hears this run (the one BNavigator holds; none: null). */
    public IBNavigatorListener getListener() {
        return BNavigator.getInstance().getListener();
    }

    /** The host told of the car-logo page and the voice panel (none: null). */
    public void setNavUserBehaviourCallback(IBNProNaviUserBehaviourCallback callback) {
        mNavUserBehaviourCallback = callback;
    }

    public IBNProNaviUserBehaviourCallback getNavUserBehaviourCallback() {
        return mNavUserBehaviourCallback;
    }

    /** Whether guidance may speak while its page is in the background; it never is here (isBackgroundNavi). */
    public void setCanBackgroundSpeak(boolean canSpeak) {
    }

    /** Drops a pending animation into the full-route view; the map here changes view at once, none is pending. */
    public void removeFsmFullviewAnim() {
    }

    /** Drops the pending switch from offline to online guidance; nothing plans offline here (offlineToOnline). */
    public void cancelNotConnectedToConnectedTask() {
    }

    @Override
    public boolean startNavi(Bundle options) {
        BNavigator.getInstance().startNav(options);
        return BNavigator.isNaviBegin();
    }

    @Override
    public void quitNavi() {
        BNavigator.getInstance().quitNav(false);
    }

    /** Nothing here plans offline (the route stand-in needs no data), so there is no offline route to switch. */
    @Override
    public boolean offlineToOnline() {
        return false;
    }

    @Override
    public void quitNavi(boolean isHideView2Left) {
        quitNavi();
    }

    @Override
    public void quitNavi(boolean isHideView2Left, boolean isGuiding) {
        quitNavi();
    }

    /** Plans anew from the car through the via points not yet passed to the new destination. */
    @Override
    public boolean changeDest(GeoPoint destPt) {
        RoutePlanNode car = com.baidu.navisdk.util.logic.BNLocationManagerProxy.getInstance().getCurLocationNode();
        if (destPt == null || car == null) {
            return false;
        }
        ArrayList<RoutePlanNode> nodes = new ArrayList<>();
        nodes.add(car);
        nodes.addAll(BNRoutePlaner.getInstance().getRoutePlanModel().getUnPassedViaNodeList());
        RoutePlanNode end = new RoutePlanNode();
        end.mGeoPoint = destPt;
        nodes.add(end);
        return BNRoutePlaner.getInstance().setPointsToCalcRoute(nodes);
    }

    @Override
    public void setKeepScreenEnable(boolean isBright) {
        Activity activity = BNavigator.getInstance().getActivity();
        if (activity == null) {
            return;
        }
        if (isBright) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /** Off: mute (the current mode is kept as the last one); on: back to the last mode. */
    @Override
    public boolean setGuideVoiceEnable(boolean isEnable) {
        int mode = BNSettingManager.getVoiceMode();
        if (!isEnable && mode != VOICE_MODE_MUTE) {
            BNSettingManager.setLastVoiceMode(mode);
            return setVoiceMode(VOICE_MODE_MUTE);
        }
        if (isEnable && mode == VOICE_MODE_MUTE) {
            return setVoiceMode(BNSettingManager.getLastVoiceMode());
        }
        return true;
    }

    @Override
    public boolean setRoadConditionEnable(boolean isEnable) {
        BNSettingManager.setRoadCondOnOrOff(isEnable);
        BNMapController.getInstance().showTrafficMap(isEnable);
        return true;
    }

    @Override
    public boolean setDiyVoiceMode(int voiceMode) {
        BNSettingManager.setDiyVoiceMode(voiceMode);
        BNavigator.getInstance().updateRGEngineSpeakStatus();
        return true;
    }

    @Override
    public boolean setVoiceMode(int locationingMode) {
        BNSettingManager.setVoiceMode(locationingMode);
        BNavigator.getInstance().updateRGEngineSpeakStatus();
        return true;
    }

    @Override
    public void changePrefer(int prefer) {
        changePrefer(prefer, null);
    }

    @Override
    public void changePrefer(int prefer, IBNPreferChangedCallback preferChangedCallback) {
        int code;
        if (prefer == BNRoutePlaner.getInstance().getCalcPreference()) {
            code = IBNPreferChangedCallback.ERROR_PREFER_NOT_CHANGED;
        } else {
            code = BNRouteGuider.getInstance().calcOtherRoute("prefer", 0, prefer)
                    ? IBNPreferChangedCallback.SUCCEED : IBNPreferChangedCallback.ERROR_CALC_FAULT;
        }
        if (preferChangedCallback != null) {
            preferChangedCallback.preferChangedCallback(prefer, code);
        }
    }

    @Override
    public void setListener(IBNavigatorListener navigatorListener) {
        BNavigator.getInstance().setListener(navigatorListener);
    }

    @Override
    public boolean routeSearchKeywords(String keyword) {
        return com.baidu.navi.BaiduNaviSDKManager.getInstance().routeSearch(keyword);
    }

    @Override
    public boolean routeSearchKeywords(String keyword, ArrayList<String> stVerticalName) {
        return routeSearchKeywords(keyword);
    }

    /** The guidance page is never sent to the background here (BNavigator.onNavPageToBackground keeps no state). */
    @Override
    public boolean isBackgroundNavi() {
        return false;
    }

    @Override
    public Activity getActivity() {
        return BNavigator.getInstance().getActivity();
    }

    /** Plans the way still to drive again with the current preference. */
    @Override
    public boolean refreshRoute() {
        return BNRouteGuider.getInstance().calcOtherRoute("refresh", 0, 0);
    }
}
