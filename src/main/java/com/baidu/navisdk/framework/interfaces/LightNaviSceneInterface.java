/*
 * Light-navigation scene contract that combines voice interaction handlers (start, finish, cancel,
 * result) with a full page lifecycle. It also has four view getters, a bottom-card height getter,
 * and a Bundle-in, Bundle-out handle method. Navigation state queries, a simple guide info getter,
 * a user-rights view, quitting and a safety-share end call complete it.
 */
package com.baidu.navisdk.framework.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.navisdk.module.lightnav.listener.SceneCallback;

public interface LightNaviSceneInterface extends IBNInterfaceBase {

    void setSceneCallback(SceneCallback sceneCallback);

    void handleVoiceStart();

    void handleVoiceFinish();

    void handleVoiceCancel();

    void handleVoiceResult(String result, String text);

    /**
     * The explicit public modifiers from here on are redundant, since interface methods are
     * implicitly public.
     */
    public void onCreate(Bundle bundle, Activity activity);

    public View getLightNaviMapView();

    public View getLightNaviScreenView();

    public View getLightNaviTabsView();

    public View getLightNaviTopView();

    public int getBottomCardHeightPx();

    public void onReady();

    public void onShow();

    public void onShowComplete();

    public void onHide();

    public void onHideComplete();

    public void onDestroy();

    public boolean onBackPressed();

    public boolean onKeyDown(int keyCode, KeyEvent event);

    public void onActivityResult(int requestCode, int resultCode, Intent data);

    public void onLoadData(Bundle bundle);

    public void onReload(Bundle bundle);

    public void onPause();

    public void onResume();

    /**
     * isDuringLightNav and isLightNaving are two separate boolean state queries; what tells them
     * apart is left to the implementation.
     */
    public boolean isDuringLightNav();

    /**
     * Generic handler that takes a Bundle and returns a Bundle, so new requests can be passed
     * without adding methods to this interface.
     */
    public Bundle handle(Bundle bundle);

    public Bundle getSimpleGuideInfo();

    public void showUserRightView();

    public boolean isLightNaving();

    public void quitLightNavi(boolean isNeedShowReturnText);

    public void shareSafetyEnd(int type);
}
