/*
 * Adapts the event-details view controller to IBNUgcEventDetailInterface: it builds the details
 * view from a Bundle with defaults filled in, passes lifecycle, back, activity-result and query
 * calls on to the controller, and tracks whether the view is shown. One UgcRCEventCallback,
 * created in the constructor, is handed to the controller on each getDetailsView call. It relays
 * each controller event to the optional external BNUgcDetailCallback, and falls back to its own
 * defaults when no external callback was given. The isVisibility flag is set by getDetailsView and
 * cleared by either onDestroy path. Every call that goes to the controller is skipped when
 * mController is null.
 */
package com.baidu.navisdk.framework.interfaces.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.navisdk.comapi.ugc.BNUgcDetailViewStatusListener;
import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.framework.interfaces.IBNUgcEventDetailInterface;
import com.baidu.navisdk.module.ugc.eventdetails.control.BNRCEventDetailsViewController;

public class IBNUgcEventDetailInterfaceImpl implements IBNUgcEventDetailInterface {

    /**
     * Taken from BNRCEventDetailsViewController.getInstance() in the constructor, and fetched
     * again in getDetailsView if it is null at that point.
     */
    private BNRCEventDetailsViewController mController;

    /**
     * The value isShow reports: true from getDetailsView onward, false again after this class's
     * onDestroy or the controller callback's onDestroy.
     */
    private boolean isVisibility = false;

    /**
     * May be null; each relay in mUgcDetailCallback checks it before use and otherwise uses a
     * fallback.
     */
    private BNUgcDetailCallback mExternalCallback;

    /**
     * Created once per instance and passed on every getDetailsView call, so all controller events
     * for this view come back through the same adapter.
     */
    private BNRCEventDetailsViewController.UgcRCEventCallback mUgcDetailCallback;

    public IBNUgcEventDetailInterfaceImpl(BNUgcDetailCallback callback) {
        this.mExternalCallback = callback;
        mController = BNRCEventDetailsViewController.getInstance();
        mUgcDetailCallback = new BNRCEventDetailsViewController.UgcRCEventCallback() {

            @Override
            public void onDestroy() {
                // The flag is cleared before the relay, so isShow turns false even when no
                // external callback was supplied.
                isVisibility = false;
                if (mExternalCallback != null) {
                    mExternalCallback.onDestroy();
                }
            }

            @Override
            public String getUserDisplayName(String userId) {
                if (mExternalCallback != null) {
                    return mExternalCallback.getUserDisplayName(userId);
                }
                // With no external callback, the raw userId is used as the display name rather
                // than the login-name lookup in BNUgcDetailCallback's default.
                return userId;
            }

            @Override
            public boolean onEventRequest(int distance) {
                if (mExternalCallback != null) {
                    return mExternalCallback.onEventRequest(distance);
                }
                // Falls back to the UgcRCEventCallback default when no external callback exists,
                // not to BNUgcDetailCallback's false.
                return super.onEventRequest(distance);
            }

            @Override
            public void onClickAvoidCongestion(String eventId, int jamIndex, int jamVersion, String tmcEventId) {
                // Without an external callback the click is dropped, and nothing else reacts to it
                // here.
                if (mExternalCallback != null) {
                    mExternalCallback.onClickAvoidCongestion(eventId, jamIndex, jamVersion, tmcEventId);
                }
            }

            @Override
            public void onClickJamPanelAvoidCongestion(int jamCounts, int jamVersion, String tmcEventId) {
                if (mExternalCallback != null) {
                    mExternalCallback.onClickJamPanelAvoidCongestion(jamCounts, jamVersion, tmcEventId);
                }
            }

            @Override
            public boolean isShowTitle() {
                if (mExternalCallback != null) {
                    return mExternalCallback.isShowTitle();
                }
                return super.isShowTitle();
            }

            @Override
            public int getDetailViewMarginTop() {
                if (mExternalCallback != null) {
                    return mExternalCallback.getDetailViewMarginTop();
                }
                return super.getDetailViewMarginTop();
            }

            @Override
            public Activity getActivity() {
                if (mExternalCallback != null) {
                    return mExternalCallback.getActivity();
                }
                // Without an external callback the controller receives a null Activity.
                return null;
            }
        };
    }

    @Override
    public View getDetailsView(Context context, String eventId, String address, Bundle bundle) {
        // The short form always uses type 1.
        return getDetailsView(context, eventId, address, bundle, 1);
    }

    @Override
    public View getDetailsView(Context context, String eventId, String address, Bundle bundle, int type) {
        // A null bundle is replaced so the defaults below can still be written.
        if (null == bundle) {
            bundle = new Bundle();
        }
        // "source" and "page" are filled together and only when "source" is missing, so a caller
        // bundle that has "source" but no "page" gets no "page" default.
        if (!bundle.containsKey("source")) {
            bundle.putInt("source", 10);
            bundle.putInt("page", 4);
        }
        if (!bundle.containsKey("vt")) {
            bundle.putInt("vt", 0);
        }
        if (!bundle.containsKey("jamIndex")) {
            // -1 is also what getJamIndex returns when there is no controller.
            bundle.putInt("jamIndex", -1);
        }
        if (mController == null) {
            mController = BNRCEventDetailsViewController.getInstance();
        }
        // Set before the view is built, so isShow is true even if getView returns null.
        isVisibility = true;
        boolean isOrientationChange = bundle.getBoolean("isOrientationChange", false);
        // On a rotation the bundle is not passed at all, so the defaults written above are dropped
        // for that call.
        if(!isOrientationChange) {
            //旋转屏幕时保留之前设置的参数
            mController.setBundle(bundle);
        }
        // The rotation flag is passed along, so the controller knows this request is a rebuild
        // after a rotation.
        View detailsView = mController.getView(context, eventId, address, mUgcDetailCallback, type, isOrientationChange);
        return detailsView;
    }

    /**
     * No-op; only resume, pause and destroy reach the controller.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        if (mController != null) {
            mController.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mController != null) {
            mController.onPause();
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        if (mController != null) {
            mController.onDestroy();
        }
        // Cleared even if there was no controller to destroy.
        isVisibility = false;
    }

    @Override
    public boolean isActivityResult(int requestCode) {
        // Reports false when there is no controller, so the caller handles the result elsewhere.
        return mController != null && mController.isActivityResult(requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mController != null) {
            mController.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onBack() {
        // False when there is no controller, meaning the back press was not consumed.
        return mController != null && mController.onBackPressed();
    }

    @Override
    public boolean isShow() {
        return isVisibility;
    }

    @Override
    public int getJamIndex() {
        if (mController != null) {
            return mController.getJamIndex();
        }
        // -1 matches the "jamIndex" default put into the bundle by getDetailsView.
        return -1;
    }

    @Override
    public int getJamVer() {
        if (mController != null) {
            return mController.getJamVersion();
        }
        return -1;
    }

    @Override
    public String getEventId() {
        if (mController != null) {
            return mController.getEventId();
        }
        return null;
    }

    @Override
    public void setViewStatusListener(BNUgcDetailViewStatusListener listener) {
        if (mController != null) {
            mController.setViewStatusListener(listener);
        }
    }

    @Override
    public void hideTrafficLightPanel(int duration) {
        if (mController != null) {
            mController.hideTrafficLightPanel(duration);
        }
    }

    /**
     * UGC详情页面的相关回调
     */
    public static abstract class BNUgcDetailCallback {

        /**
         * The only method a subclass must implement; it is called after isVisibility has already
         * been cleared.
         */
        public abstract void onDestroy();


        /**
         * 获取上报人用户名
         */
        public String getUserDisplayName(String userID) {
            // Default display-name lookup, used only when an external callback exists and does not
            // override this method.
            return BNMapProxy.getLoginName(userID);
        }


        /**
         * 详情浮层请求事件数据，是否重新加载
         */
        public boolean onEventRequest(int distance) {
            // Returning false by default declines the reload.
            return false;
        }

        /**
         * 详情浮层点击拥堵避让按钮回调
         *
         * @param eventId   event id
         * @param tmcEventId 拥堵唯一标识
         */
        public void onClickAvoidCongestion(String eventId, int jamIndex, int jamVersion, String tmcEventId) {

        }

        /**
         * 拥堵浮层点击避让按钮回调
         */
        public void onClickJamPanelAvoidCongestion(int jamIndex, int jamVersion, String tmcEventId) {
        }

        public boolean isShowTitle() {
            // Title is shown unless a subclass returns false.
            return true;
        }

        public int getDetailViewMarginTop() {
            return 0;
        }

        public Activity getActivity (){
            return null;
        }

    }


}
