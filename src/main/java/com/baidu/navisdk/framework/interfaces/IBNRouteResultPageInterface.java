/*
 * Page lifecycle contract with create, show and hide (each of the last two with a completion
 * hook), ready, destroy, data load and reload, resume and pause, plus back handling, a showing
 * query and activity-result forwarding.
 */
package com.baidu.navisdk.framework.interfaces;

import android.content.Intent;
import android.os.Bundle;

public interface IBNRouteResultPageInterface extends IBNInterfaceBase {

    void onCreate();

    void onShow();

    void onShowComplete();

    void onHide();

    void onHideComplete();

    void onReady();

    void onDestroy();

    void onLoadData(Bundle loadBundle);

    void onReload(Bundle reloadBundle);

    void onResume();

    void onPause();

    boolean onBackPressed();

    boolean isShowing();

    void onActivityResult(int requestCode,int resultCode, Intent data);
}
