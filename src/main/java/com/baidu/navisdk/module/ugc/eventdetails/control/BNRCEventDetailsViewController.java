package com.baidu.navisdk.module.ugc.eventdetails.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.navisdk.comapi.ugc.BNUgcDetailViewStatusListener;
import com.baidu.navisdk.module.ugc.eventdetails.view.BNRCEventDetailsView;
import com.baidu.navisdk.ui.widget.BNLoadingViewProxy;

/**
 * The one road-event detail panel: built for an event id and the page's bundle (jam index/version, page), it
 * tells the status listener when it shows and goes, and its page's callback when it is closed.
 */
public class BNRCEventDetailsViewController {
    private static BNRCEventDetailsViewController sInstance;

    private Bundle mBundle;
    private String mEventId;
    private int mType;
    private View mView;
    private UgcRCEventCallback mCallback;
    private BNUgcDetailViewStatusListener mStatusListener;
    private int mSource;
    private BNLoadingViewProxy.LoadingProxy mLoadingProxy;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static synchronized BNRCEventDetailsViewController getInstance() {
        if (sInstance == null) {
            sInstance = new BNRCEventDetailsViewController();
        }
        return sInstance;
    }

    public void setBundle(Bundle bundle) {
        mBundle = bundle;
    }

    /** The panel of the event; on an orientation change the panel already built is handed again. */
    public View getView(Context context, String eventId, String address, UgcRCEventCallback callback, int type,
                        boolean isOrientationChange) {
        mCallback = callback;
        if (isOrientationChange && mView != null) {
            if (mView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mView.getParent()).removeView(mView);
            }
            return mView;
        }
        mEventId = eventId;
        mType = type;
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setPadding(0, callback == null ? 0 : callback.getDetailViewMarginTop(), 0, 0);
        if (callback == null || callback.isShowTitle()) {
            TextView title = new TextView(context);
            title.setText(UgcEventDetailsConstant.getPageName(mBundle == null ? 0 : mBundle.getInt("page")));
            panel.addView(title);
        }
        TextView text = new TextView(context);
        text.setText(TextUtils.isEmpty(address) ? eventId : address);
        panel.addView(text);
        mView = panel;
        if (mStatusListener != null) {
            mStatusListener.onStartShowView(mBundle);
        }
        return panel;
    }

    /** The map's details page: a UGC event panel whose closing and requests go to the page's callback. */
    public View getView(final Context context, String eventId, String bduss,
                        final BNRCEventDetailsView.UgcRCEventCallback callback) {
        UgcRCEventCallback pageCallback = callback == null ? null : new UgcRCEventCallback() {
            @Override
            public void onDestroy() {
                callback.onFinish();
            }

            @Override
            public String getUserDisplayName(String userId) {
                return callback.getUserDisplayName(userId);
            }

            @Override
            public boolean onEventRequest(int requestCode) {
                return callback.onEventRequest(requestCode);
            }

            @Override
            public void onClickAvoidCongestion(String eventId, int jamIndex, int jamVersion, String tmcEventId) {
            }

            @Override
            public void onClickJamPanelAvoidCongestion(int jamCounts, int jamVersion, String tmcEventId) {
            }

            @Override
            public Activity getActivity() {
                return context instanceof Activity ? (Activity) context : null;
            }
        };
        return getView(context, eventId, null, pageCallback, UgcEventDetailsConstant.PanelType.UGC_EVENT, false);
    }

    public void setSource(int source) {
        mSource = source;
    }

    public void setLoadingProxy(BNLoadingViewProxy.LoadingProxy loadingProxy) {
        mLoadingProxy = loadingProxy;
    }

    public void setViewStatusListener(BNUgcDetailViewStatusListener listener) {
        mStatusListener = listener;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** Closes the panel: the status listener and the page's callback hear it. */
    public void onDestroy() {
        if (mView == null) {
            return;
        }
        mHandler.removeCallbacksAndMessages(null);
        mView = null;
        if (mStatusListener != null) {
            mStatusListener.onDestroy(mBundle);
        }
        UgcRCEventCallback callback = mCallback;
        mCallback = null;
        if (callback != null) {
            callback.onDestroy();
        }
    }

    /** Back closes a shown panel. */
    public boolean onBackPressed() {
        if (mView == null) {
            return false;
        }
        onDestroy();
        return true;
    }

    /** The panel starts no activity of its own. */
    public boolean isActivityResult(int requestCode) {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public int getJamIndex() {
        return mBundle == null ? -1 : mBundle.getInt(UgcEventDetailsConstant.BundleKey.JAM_INDEX, -1);
    }

    public int getJamVersion() {
        return mBundle == null ? -1 : mBundle.getInt(UgcEventDetailsConstant.BundleKey.JAM_VERSION, -1);
    }

    public String getEventId() {
        return mView == null ? null : mEventId;
    }

    /** A shown traffic-light panel closes after the given milliseconds. */
    public void hideTrafficLightPanel(int duration) {
        if (mView != null && mType == UgcEventDetailsConstant.PanelType.TRAFFIC_LIGHT_DETAILS) {
            mHandler.postDelayed(this::onDestroy, Math.max(0, duration));
        }
    }

    /** What the page that opened the panel answers and hears. */
    public abstract static class UgcRCEventCallback {
        public abstract void onDestroy();

        public abstract String getUserDisplayName(String userId);

        public boolean onEventRequest(int distance) {
            return false;
        }

        public abstract void onClickAvoidCongestion(String eventId, int jamIndex, int jamVersion, String tmcEventId);

        public abstract void onClickJamPanelAvoidCongestion(int jamCounts, int jamVersion, String tmcEventId);

        public boolean isShowTitle() {
            return true;
        }

        public int getDetailViewMarginTop() {
            return 0;
        }

        public abstract Activity getActivity();
    }
}
