/*
 * Abstract base class for a professional navigation view. Through it a caller can get the
 * navigation data, the UI actions and the navigation controller, and can check whether navigation
 * has begun. It redeclares the lifecycle, configuration, key, activity-result and back callbacks
 * as abstract, so each concrete subclass must implement all of them.
 */
package com.baidu.navisdk.framework.interfaces.pronavi;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.navisdk.framework.interfaces.IBNInterfaceBase;
import com.baidu.navisdk.framework.interfaces.IBNLife;

public abstract class BNProNaviView implements IBNInterfaceBase, IBNLife {

    public abstract IBNNaviData getNaviData();

    public abstract IBNUIAction getUIAction();

    public abstract IBNProNavi getNavi();

    public abstract boolean isNaviBegin();

    public interface Constant {

        /**
         * View mode flags: 0 means the view inflates the map and 1 means it does not.
         */
        int CONFIG_VIEW_MODE_INFLATE_MAP = 0;
        int CONFIG_VIEW_MODE_NOT_INFLATE_MAP = 1;

        /**
         * Route calculation flags: 0 means the route calculation is done and 1 means it is not.
         */
        int CONFIG_CLACROUTE_DONE = 0;
        int CONFIG_CLACROUTE_NOT = 1;
    }

    //=================================IBNLife Interface Method====================================//

    @Override
    public abstract View onCreateView(
            final Activity activity,
            final Bundle modeConfig,
            final View view
    );

    @Override
    public abstract void onStart();

    @Override
    public abstract void onResume();

    @Override
    public abstract void onPause();

    @Override
    public abstract void onStop();

    @Override
    public abstract void onDestroy();

    @Override
    public abstract void onConfigurationChanged(final Configuration configuration);

    @Override
    public abstract boolean onKeyDown(final int keyCode, final KeyEvent event);

    @Override
    public abstract void onActivityResult(final int requestCode, final int resultCode, final Intent data);

    /**
     * Returns void here, unlike the boolean back handler in the location-share view, so the caller
     * gets no sign of whether the press was handled.
     */
    @Override
    public abstract void onBackPressed();

}
