/*
 * Lifecycle contract for a light-navigation page. It covers creation with a bundle and activity,
 * show and hide steps that each have a completion callback, resume and pause on tab switches, back
 * handling, data load and reload, and destruction.
 */
package com.baidu.navisdk.module.lightnav.listener;

import android.app.Activity;
import android.os.Bundle;

public interface LightNaviLifeCycle {
    void onCreate(Bundle bundle, Activity activity);

    void onShow();

    void onShowComplete();

    /**
     * 界面正在显示，在这个方法里面可以做一些初始化相关操作：<br>
     * 1.更新mapGLSurfaceview状态，<br>
     * 2.注册一些侦听，<br>
     * 3.关闭一些无效的UI 等
     */
    void onReady();


    /**
     * 界面正在隐藏,在这个方法里面应该恢复onReady和onShow里面对上一个界面做的操作<br>
     * 停止动画
     */
    void onHide();

    /**
     * 界面已经隐藏完全
     */
    void onHideComplete();

    /**
     * 切换tab执行该方法
     */
    void onResume();

    /**
     * 切换tab执行该方法
     */
    void onPause();

    boolean onBackPressed();

    /**
     * 加载数据
     *
     * @param bundle
     */
    void onLoadData(Bundle bundle);

    /**
     * 刷新
     *
     * @param bundle
     */
    void onReload(Bundle bundle);

    void onDestroy();
}
