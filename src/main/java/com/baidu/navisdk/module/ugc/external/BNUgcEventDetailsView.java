package com.baidu.navisdk.module.ugc.external;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.navisdk.comapi.ugc.BNUgcDetailViewStatusListener;
import com.baidu.navisdk.framework.interfaces.impl.IBNUgcEventDetailInterfaceImpl;

/**
 * A page's road-event detail panel: initViews builds it for an event into the page's container, show/hide put
 * it in and take it out; the page's callback hears it closed.
 */
public class BNUgcEventDetailsView {
    private static boolean sViewShow;

    private final Context mContext;
    private ViewGroup mContainer;
    private final IBNUgcEventDetailInterfaceImpl mDetail;
    private View mView;

    public BNUgcEventDetailsView(Context context, ViewGroup container, Bundle bundle,
                                 IBNUgcEventDetailInterfaceImpl.BNUgcDetailCallback callback) {
        mContext = context;
        mContainer = container;
        mDetail = new IBNUgcEventDetailInterfaceImpl(callback);
    }

    public static boolean isViewShow() {
        return sViewShow;
    }

    public void setViewStatusListener(BNUgcDetailViewStatusListener listener) {
        mDetail.setViewStatusListener(listener);
    }

    public void initViews(String eventId, Bundle bundle, int orientation) {
        mView = mDetail.getDetailsView(mContext, eventId, null, bundle);
    }

    public void initViews(String eventId, Bundle bundle, int orientation, ViewGroup container, View maskView) {
        if (container != null) {
            mContainer = container;
        }
        initViews(eventId, bundle, orientation);
    }

    public void show() {
        if (mContainer == null || mView == null) {
            return;
        }
        if (mView.getParent() == null) {
            mContainer.addView(mView);
        }
        mContainer.setVisibility(View.VISIBLE);
        sViewShow = true;
    }

    public void hide() {
        if (mView != null && mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        sViewShow = false;
    }

    public boolean isVisibility() {
        return mDetail.isShow();
    }

    public boolean onBackPress() {
        return mDetail.onBack();
    }

    public void onPause() {
        mDetail.onPause();
    }

    public void onDestroy() {
        mDetail.onDestroy();
        hide();
    }

    public boolean isActivityResult(int requestCode) {
        return mDetail.isActivityResult(requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mDetail.onActivityResult(requestCode, resultCode, data);
    }
}
