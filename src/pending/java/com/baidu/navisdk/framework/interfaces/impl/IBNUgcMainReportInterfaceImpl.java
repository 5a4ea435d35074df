/*
 * Builds the map-side UGC report screen. The constructor creates a UgcReportMapMainView and a
 * UgcReportMapMainPresenter, links them, registers this object as the presenter's
 * IUgcReplenishInterface and starts the presenter at once. Acting as that replenish interface, it
 * answers most queries from UgcReplenishDetailsController.getInstance(). It also runs the event
 * offline check through UgcReportHttps and gives the result back to the presenter. Unless
 * isFormList is true, it fetches the extreme-event cloud config and, on success, asks the view to
 * refresh its dynamic event data. onDestroy tears down the config manager, the presenter and the
 * view and sets them to null, after which the calls that pass through to them do nothing.
 */
package com.baidu.navisdk.framework.interfaces.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.navisdk.framework.interfaces.BNUgcMainReportCallback;
import com.baidu.navisdk.framework.interfaces.IBNUgcMainReportInterface;
import com.baidu.navisdk.module.ugc.UgcCloudConfigObtainManager;
import com.baidu.navisdk.module.ugc.https.UgcHttps;
import com.baidu.navisdk.module.ugc.https.UgcReportHttps;
import com.baidu.navisdk.module.ugc.replenishdetails.IUgcReplenishInterface;
import com.baidu.navisdk.module.ugc.replenishdetails.UgcReplenishDetailsController;
import com.baidu.navisdk.module.ugc.report.data.datarepository.UgcDataProvider;
import com.baidu.navisdk.module.ugc.report.data.datastatus.UgcReportInfoUploadPackage;
import com.baidu.navisdk.module.ugc.report.ui.inmap.main.UgcReportMapMainPresenter;
import com.baidu.navisdk.module.ugc.report.ui.inmap.main.UgcReportMapMainView;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.statistic.userop.UserOPController;

public class IBNUgcMainReportInterfaceImpl implements IBNUgcMainReportInterface,
        UgcCloudConfigObtainManager.UgcCloudConfigObtainCallback, IUgcReplenishInterface {
    private static final String TAG = "IBNUgcMainReportInterfa";
    private UgcReportMapMainView mUgcReportMapMainView;
    private UgcReportMapMainPresenter mPresenter;
    /**
     * Created only when the cloud config is fetched, so it stays null when isFormList is true.
     */
    private UgcCloudConfigObtainManager cloudConfigObtainManager;

    public IBNUgcMainReportInterfaceImpl(Activity activity, BNUgcMainReportCallback callback, boolean isFormList) {
        mUgcReportMapMainView = new UgcReportMapMainView(activity);
        mPresenter = new UgcReportMapMainPresenter(mUgcReportMapMainView, UgcDataProvider.obtainUgcMapLayout(), callback);
        mUgcReportMapMainView.setPresenter(mPresenter);
        if (mPresenter != null) {
            // Registered before start(), so the replenish getters below are already in place when
            // the presenter starts.
            mPresenter.setUgcReplenishInterface(this);
            mPresenter.start();
        }
        if (!isFormList) {
            // The config fetch is asynchronous; its result arrives later in onConfigCallback.
            getUgcExtremeEventCloudConfig();
        }
    }

    @Override
    public View getRootView() {
        // Null once onDestroy has run.
        return mUgcReportMapMainView != null ? mUgcReportMapMainView.getParentView() : null;
    }

    @Override
    public ViewGroup getTitleViewGroup() {
        return mUgcReportMapMainView != null ? mUgcReportMapMainView.getTitleContainer() : null;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void loginStatusChange() {
        if (mPresenter != null) {
            mPresenter.loginStatusChange();
        }
    }

    @Override
    public void onDestroy() {
        if (cloudConfigObtainManager != null) {
            cloudConfigObtainManager.onDestroy();
            // The view is set to null further down, so a config result that arrives later finds no
            // view and does nothing in onConfigCallback.
            cloudConfigObtainManager = null;
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }

        if (mUgcReportMapMainView != null) {
            mUgcReportMapMainView.onDestroy();
            mUgcReportMapMainView = null;
        }
    }

    @Override
    public boolean isShow() {
        // Always false for this screen.
        return false;
    }

    @Override
    public boolean isActivityResult(int requestCode) {
        return mPresenter != null && mPresenter.isOnActivityResult(requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mPresenter != null) {
            // Request code 4640 is handled here instead of being passed on: a non-OK result
            // returns at once, and an OK result only refreshes the login state.
            if (requestCode == 4640) {
                if (resultCode != Activity.RESULT_OK) { // 登录取消
                    return;
                }
                mPresenter.loginStatusChange();
            } else {
                mPresenter.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public boolean onBack() {
        return mPresenter != null && mPresenter.onBackPressed();
    }

    @Override
    public boolean isHasReportEvent() {
        // These replenish getters ignore this instance and read from
        // UgcReplenishDetailsController's shared state.
        return UgcReplenishDetailsController.getInstance().isHasReportEvent();
    }

    @Override
    public String getPassEventAddress() {
        // Fixed answers: no pass-event address and no pass event.
        return null;
    }

    @Override
    public boolean isHasPassEvent() {
        return false;
    }

    @Override
    public String getEventId() {
        return UgcReplenishDetailsController.getInstance().getEventId();
    }

    @Override
    public int getEventType() {
        return UgcReplenishDetailsController.getInstance().getEventType();
    }

    @Override
    public UgcReportInfoUploadPackage getUgcReportInfoUploadPackage() {
        return UgcReplenishDetailsController.getInstance().getUgcReportInfoUploadPackage();
    }

    @Override
    public int getIconId() {
        return UgcReplenishDetailsController.getInstance().getIconId();
    }

    @Override
    public String getHintsMessage() {
        return UgcReplenishDetailsController.getInstance().getHintsMessage();
    }

    @Override
    public void asyncQueryEventIsOffline(final String eventId, final UgcReportInfoUploadPackage uploadPackage,
                                         final int reportFrom) {
        // A null or empty eventId is reported to the presenter as offline at once, with no network
        // request.
        if (TextUtils.isEmpty(eventId)) {
            if (mPresenter != null) {
                mPresenter.verifyEventOfflineCallback(eventId, uploadPackage, true);
            }
            return;
        }
        // A second request for an id whose check is still in flight is logged and dropped, so only
        // one query runs per event.
        if (eventId.equals(UgcReplenishDetailsController.getInstance().getBeingVerifyOfflineEventId())) { // 正在验证该事件是否偏线
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "asyncQueryEventIsOffline: " + eventId
                        + ", verifing event: " + UgcReplenishDetailsController.getInstance().getBeingVerifyOfflineEventId());
            }
            return;
        }
        // The in-flight marker is set before the request starts and cleared only when the answer
        // is for the current report event.
        UgcReplenishDetailsController.getInstance().setBeingVerifyOfflineEventId(eventId);
        UgcReportHttps.asyncQueryEventIsOffline(eventId, new UgcHttps.UgcEventIsOfflineCallback() {
            @Override
            public void ugcEventIsOffline(String eventId, boolean isEventIsOffline) {
                // An answer for an event that is no longer the current report is not passed to the
                // presenter.
                if (UgcReplenishDetailsController.getInstance().isCurrentReportEvent(eventId)) {
                    UgcReplenishDetailsController.getInstance().setBeingVerifyOfflineEventId(null);
                    if (isEventIsOffline) {
                        UgcReplenishDetailsController.getInstance().handlerEventOffline(eventId);
                    }
                    if (mPresenter != null) {
                        mPresenter.verifyEventOfflineCallback(eventId, uploadPackage, isEventIsOffline);
                    }
                }
                // The statistic is recorded for every offline answer, even one whose event is no
                // longer current; for example, reportFrom 2 is sent as "2".
                if (isEventIsOffline) { // 后台告知偏线之后。打点统计。
                    UserOPController.getInstance().add(
                            "e.1.1",
                            reportFrom + "",
                            "3", null);
                }
            }
        }, reportFrom);
    }


    /**
     * Reuses the existing manager if there is one, so repeated calls do not create a second one.
     */
    private void getUgcExtremeEventCloudConfig() {
        if (cloudConfigObtainManager == null) {
            cloudConfigObtainManager = new UgcCloudConfigObtainManager(this);
        }
        cloudConfigObtainManager.getUgcExtremeEventCloudConfig(1);
    }


    @Override
    public void onConfigCallback(boolean isSuccess) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onConfigCallback: " + isSuccess);
        }
        // The refresh runs only on success and only while the view is still alive.
        if (isSuccess && mUgcReportMapMainView != null) {
            mUgcReportMapMainView.updateUgcDynamicEventData();
        }
    }

}
