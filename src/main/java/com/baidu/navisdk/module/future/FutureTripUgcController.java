/*
 * Shows a UGC event detail panel inside a lazily inflated ViewStub container.
 * showUgcDetailPanelByMap fills in default Bundle values and calls showUgcDetailsPanel. That
 * method inflates the stub once, builds a BNUgcEventDetailsView only if none exists, switches the
 * map into base-map mode through the callback and makes the panel visible. The detail view's own
 * onDestroy callback reverses this and drops the view, so the next show builds a new one. Activity
 * results and back presses are forwarded to the live detail view.
 */
package com.baidu.navisdk.module.future;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.baidu.navisdk.comapi.ugc.BNUgcDetailViewStatusListener;
import com.baidu.navisdk.comapi.ugc.Bound;
import com.baidu.navisdk.framework.interfaces.impl.IBNUgcEventDetailInterfaceImpl;
import com.baidu.navisdk.module.future.interfaces.FutureTripUgcCallback;
import com.baidu.navisdk.module.ugc.external.BNUgcEventDetailsView;
import com.baidu.navisdk.ui.routeguide.control.RGViewController;
import com.baidu.navisdk.ui.util.TipTool;

public class FutureTripUgcController {

    private static final String TAG = "FutureTripUgcController";
    private Activity activity;

    private BNUgcEventDetailsView mUgcDetailView;
    // ViewStub上报容器
    private ViewStub ugcEventStub;
    private ViewGroup ugcContainer;

    private FutureTripUgcCallback ugcCallback;

    /**
     * Read by the detail callback's isShowTitle each time it is asked, so the latest
     * showUgcDetailPanelByMap call decides it.
     */
    private boolean mIsShowTitle = true;

    public FutureTripUgcController(Activity activity,
                                   ViewStub mUgcEventStub, FutureTripUgcCallback mUgcCallback) {
        this.activity = activity;
        this.ugcEventStub = mUgcEventStub;
        this.ugcCallback = mUgcCallback;
    }


    /**
     * 显示ugc详情面板，未指定来源时默认来源为12
     */
    public void showUgcDetailPanelByMap(String eventId, boolean isOffline,Bundle outBundle, boolean isShowTitle) {
        // A null Bundle is replaced. "source" becomes 12 only if the caller gave none, while
        // "page" is always overwritten with 5.
        if (outBundle == null) {
            outBundle = new Bundle();
        }
        if (!outBundle.containsKey("source")) {
            outBundle.putInt("source", 12);
        }
        outBundle.putInt("page", 5);
        mIsShowTitle = isShowTitle;
        showUgcDetailsPanel(eventId, isOffline, outBundle, new BNUgcDetailViewStatusListener() {

            @Override
            public void onLoadDataDone(int event, int source, String event_type_name, String event_type, Bound bound, int isCancelType, int status) {

            }

            @Override
            public void onDestroy(Bundle args) {

            }
        });
    }


    /**
     * When the flag is false, only a toast is shown, if an activity remains, and no panel opens.
     */
    private void showUgcDetailsPanel(String eventName, boolean isSuccess,
                                     Bundle params, BNUgcDetailViewStatusListener viewStateListener) {
        // 失败时显示toast
        if (!isSuccess) {
            if(this.activity != null) {
                TipTool.onCreateToastDialog(this.activity.getApplicationContext(), "感谢您的反馈，我们将尽快处理");
            }
            return;
        }


        // The inflated container is cached, so the stub is inflated at most once. After onDestroy
        // both fields are null, so this method returns early.
        if (ugcContainer == null && ugcEventStub != null) {
            ugcContainer = (ViewGroup) ugcEventStub.inflate();
        }
        if (ugcContainer == null) {
            return;
        }

        // The listener, event name and params are applied only when a new view is built. A second
        // call while a view exists just shows the existing view again.
        if (mUgcDetailView == null) {
            mUgcDetailView = new BNUgcEventDetailsView(this.activity, ugcContainer, null, new IBNUgcEventDetailInterfaceImpl.BNUgcDetailCallback() {
                @Override
                public void onDestroy() {
                    // This undoes the show steps: it hides the view and drops it, hides the
                    // container and leaves base-map mode.
                    if (mUgcDetailView != null) {
                        mUgcDetailView.hide();
                        mUgcDetailView = null;
                    }
                    if (ugcContainer != null) {
                        ugcContainer.setVisibility(View.GONE);
                    }
                    if (ugcCallback != null) {
                        ugcCallback.enterBaseMapMode(false);
                    }
                }

                @Override
                public Activity getActivity() {
                    return activity;
                }

                @Override
                public int getDetailViewMarginTop() {
                    return 0;
                }

                @Override
                public boolean isShowTitle() {
                    return mIsShowTitle;
                }
            });
            mUgcDetailView.setViewStatusListener(viewStateListener);
            mUgcDetailView.initViews(eventName, params, RGViewController.getInstance().getOrientation());
        }

        if (ugcCallback != null) {
            ugcCallback.enterBaseMapMode(true);
        }
        if (ugcContainer != null) {
            ugcContainer.setVisibility(View.VISIBLE);
        }
        mUgcDetailView.show();
    }

    /**
     * 当前界面是否正在显示
     *
     * @return true:正在显示， false:未显示
     */
    public boolean isUgcDetailViewShowing() {
        // Returns false when no detail view exists, including after the detail view's own destroy
        // callback has cleared it.
        return mUgcDetailView != null && mUgcDetailView.isVisibility();
    }

    /**
     * activity的回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded only when the current detail view recognises the request code, and
        // never when no view exists.
        if (!this.isActivityResult(requestCode)) {
            return;
        }
        if (mUgcDetailView != null) {
            mUgcDetailView.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 判断当前activity是否为ugc调起的
     *
     * @param requestCode
     * @return
     */
    public boolean isActivityResult(int requestCode) {
        return mUgcDetailView != null && mUgcDetailView.isActivityResult(requestCode);
    }

    public void onBackPress() {
        if (mUgcDetailView != null) {
            mUgcDetailView.onBackPress();
        }
    }

    /**
     * The stub and container are cleared as well, so this instance cannot show a panel again.
     */
    public void onDestroy() {
        this.activity = null;
        if (mUgcDetailView != null) {
            mUgcDetailView.onDestroy();
        }
        mUgcDetailView = null;
        ugcCallback = null;
        ugcEventStub = null;
        ugcContainer = null;
    }

    public void onCreate() {
    }
}
