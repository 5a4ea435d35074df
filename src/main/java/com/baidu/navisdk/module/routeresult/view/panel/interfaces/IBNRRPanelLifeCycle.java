/*
 * Lists the lifecycle callbacks a panel receives. They cover Activity-style events such as resume,
 * pause, destroy and activity results, plus panel stages: show, hide, partial or complete show,
 * and ready.
 */
package com.baidu.navisdk.module.routeresult.view.panel.interfaces;

import android.content.Intent;

/**
 * <p> Package path : com.baidu.navisdk.module.routeresult.view.panel.interfaces</p>
 * <p> Description : 底部节点Panel的生命周期，Panel即包括View也包括Presenter</>
 */
public interface IBNRRPanelLifeCycle {
    void onCreate();

    void onShow();

    void onHide();

    void onShowComplete();

    void onPartShowComplete();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onResume();

    void onPause();

    void onDestroy();

    boolean onBackPressed();

    /**
     * <p> Description : 面板准备完成</>
     */
    void onReady();
}
