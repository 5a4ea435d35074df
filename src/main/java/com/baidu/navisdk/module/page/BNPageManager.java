/*
 * Process-wide singleton that forwards page jump requests to the single callback set by init, and
 * stores the last page type for callers. Both jumpTo overloads return false until a callback is
 * registered. A later init replaces the earlier callback.
 */
package com.baidu.navisdk.module.page;

import android.os.Bundle;

import com.baidu.navisdk.util.common.LogUtil;

public class BNPageManager {
    private static final String TAG = "BNPageManager";

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile BNPageManager sInstance = null;
    /**
     * Starts as TYPE_NONE; only setLastPageType changes it, and jumpTo does not.
     */
    private int mLastPageType = BNPageConst.TYPE_NONE;
    private IBNPageCallback mPageCallback = null;

    private BNPageManager() {
    }

    public static BNPageManager getInstance() {
        if (sInstance == null) {
            synchronized (BNPageManager.class) { // synchronized同步代码块
                if (sInstance == null) {
                    sInstance = new BNPageManager();
                }
            }
        }
        return sInstance;
    }

    public void init(IBNPageCallback pageCallback) {
        mPageCallback = pageCallback;
    }

    public void setLastPageType(int pageType) {
        mLastPageType = pageType;
    }

    public int getLastPageType() {
        return mLastPageType;
    }

    public boolean jumpTo(int pageType, Bundle pageParams) {
        if (LogUtil.LOGGABLE) {
            // Logs the callback, page type and bundle for each jump attempt when logging is
            // enabled.
            LogUtil.e(TAG, "jumpTo: cb=" + mPageCallback + "pt=" + pageType +", pp="+ pageParams);
        }
        if (mPageCallback != null) {
            return mPageCallback.jumpTo(pageType, pageParams);
        }
        return false;
    }

    public boolean jumpTo(int pageType, Bundle pageParams, Object... args) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "jumpTo: cb=" + mPageCallback + "pt=" + pageType +", pp="+ pageParams);
        }
        if (mPageCallback != null) {
            // The varargs are passed on to the callback unchanged as an array.
            return mPageCallback.jumpTo(pageType, pageParams, args);
        }
        return false;
    }
}
