/*
 * Keeps one shared instance that stores a refresh-route listener and a change-route listener,
 * which other code sets and later reads back. It also declares the callback interface for the end
 * of navigation and for other status notices. The listeners are plain fields with no locking, and
 * each setter replaces whatever was stored before.
 */
package com.baidu.navisdk.adapter.impl;

import com.baidu.navisdk.adapter.IBNRouteGuideManager;

public final class BNRouteGuideManager {

    /**
     * Volatile, so a thread that sees a non-null value outside the lock in getInstance also sees a
     * fully built object.
     */
    private volatile static BNRouteGuideManager mInstance;

    private IBNRouteGuideManager.RefreshRouteListener mRefreshRouteListener;
    private IBNRouteGuideManager.ChangeRouteListener mChangeRouteListener;

    /**
     * Checks for null once without the lock, then again inside it, so two threads that both pass
     * the first check still create only one instance.
     */
    public static BNRouteGuideManager getInstance() {
        if (mInstance == null) {
            synchronized (BNRouteGuideManager.class) {
                if (mInstance == null) {
                    mInstance = new BNRouteGuideManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 导航状态变更CallBack事件接口类
     */
    public interface OnNavigationListener {
        /**
         * 导航结束
         */
        public void onNaviGuideEnd();

        /**
         * 其他状态通知接口
         *
         * @param what
         *            消息类型
         * @param arg1
         *            消息子分类
         * @param arg2
         *            消息分类
         * @param obj
         *            与消息相关的参数
         */
        public void notifyOtherAction(int what, int arg1, int arg2, Object obj);
    }

    public IBNRouteGuideManager.ChangeRouteListener getChangeRouteListener() {
        return mChangeRouteListener;
    }

    /**
     * Replaces any earlier listener; passing null clears it, and the getter then returns null.
     */
    public void setChangeRouteListener(IBNRouteGuideManager.ChangeRouteListener changeRouteListener) {
        this.mChangeRouteListener = changeRouteListener;
    }

    public IBNRouteGuideManager.RefreshRouteListener getRefreshRouteListener() {
        return mRefreshRouteListener;
    }

    public void setRefreshRouteListener(IBNRouteGuideManager.RefreshRouteListener refreshRouteListener) {
        this.mRefreshRouteListener = refreshRouteListener;
    }

}
