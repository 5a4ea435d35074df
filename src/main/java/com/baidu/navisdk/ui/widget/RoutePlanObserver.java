package com.baidu.navisdk.ui.widget;

import android.app.Activity;

import com.baidu.navisdk.comapi.base.BNObserver;
import com.baidu.navisdk.comapi.base.BNSubject;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;

/**
 * Hears the route planner's reports: a plan that failed while planning offline lacks offline data, so the listener is
 * asked to open the offline-data download.
 */
public class RoutePlanObserver implements BNObserver {
    protected final Activity mActivity;
    private IJumpToDownloadListener mJumpToDownloadListener;

    public interface IJumpToDownloadListener {
        void onJumpToDownloadOfflineData();
    }

    public RoutePlanObserver(Activity activity, IJumpToDownloadListener listener) {
        mActivity = activity;
        mJumpToDownloadListener = listener;
    }

    public void setJumpToDownloadListener(IJumpToDownloadListener listener) {
        mJumpToDownloadListener = listener;
    }

    @Override
    public void update(BNSubject subject, int type, int event, Object arg) {
        IJumpToDownloadListener listener = mJumpToDownloadListener;
        if (type == BNRoutePlaner.MSG_RP_FAILED && BNRoutePlaner.getInstance().isOfflineRoutePlan() && listener != null) {
            listener.onJumpToDownloadOfflineData();
        }
    }
}
