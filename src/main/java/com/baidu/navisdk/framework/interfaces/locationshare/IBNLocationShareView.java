/*
 * Declares the callbacks a location-sharing view gets from its host: the lifecycle from view
 * creation to destruction, activity results, configuration changes, key and back events, and a
 * call to hide the group-share mask.
 */
package com.baidu.navisdk.framework.interfaces.locationshare;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface IBNLocationShareView {

    /**
     * The DEST_* strings are shared key names for a destination's uid, name, longitude, latitude
     * and extra data, so code that writes these values and code that reads them use the same keys.
     */
    final String DEST_UID = "destination_uid";

    final String DEST_NAME = "destination_name";

    final String DEST_LON = "destination_longitude";

    final String DEST_LAT = "destination_latitude";

    final String DEST_EXTRA = "destination_extra";

    /**
     * 生命周期
     */
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    /**
     * 控制接口
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onConfigurationChanged(Configuration newConfig);

    boolean onKeyDown(int keyCode, KeyEvent event);

    /**
     * Returns a boolean, so the view can tell its host whether it handled the back press.
     */
    boolean onBackPressed();

    /**
     * 隐藏团队共享遮罩
     */
    void hideGroupShareMask();

}
