/*
 * Wraps the in-navigation UGC report screen. The constructor builds a UgcReportNaviMainView and a
 * UgcReportNaviMainPresenter and links them both ways. Lifecycle, back, activity-result and panel
 * requests are then passed on to the presenter. When the presenter reports that it has finished
 * through mCallback, the optional OnUgcDestroyListener is told. On an orientation change the view
 * is destroyed and rebuilt, while the same presenter is kept and rebound to the new view, so the
 * presenter's state carries across the rotation. The constructor does not call start;
 * showUgcEventItemsPanel does.
 */
package com.baidu.navisdk.framework.interfaces.impl;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.baidu.navisdk.framework.interfaces.IBNUgcNavReportInterface;
import com.baidu.navisdk.module.ugc.dialog.UgcDialogController;
import com.baidu.navisdk.module.ugc.replenishdetails.IUgcReplenishInterface;
import com.baidu.navisdk.module.ugc.report.data.datarepository.UgcDataProvider;
import com.baidu.navisdk.module.ugc.report.data.datastatus.UgcReportInfoUploadPackage;
import com.baidu.navisdk.module.ugc.report.ui.innavi.main.UgcReportNaviMainPresenter;
import com.baidu.navisdk.module.ugc.report.ui.innavi.main.UgcReportNaviMainView;
import com.baidu.navisdk.module.ugc.report.ui.innavi.verifyevent.VerifyEventData;

public class IBNUgcNavReportInterfaceImpl implements IBNUgcNavReportInterface {

    private UgcReportNaviMainPresenter mPresenter;
    private UgcReportNaviMainView mUgcReportMapMainView;
    /**
     * May be null; it is checked before each notification.
     */
    private OnUgcDestroyListener mListener;

    public IBNUgcNavReportInterfaceImpl(Activity activity, OnUgcDestroyListener listener, int orientation, int panelType, ViewGroup titleContainer) {
        mListener = listener;
        mUgcReportMapMainView = new UgcReportNaviMainView(activity, orientation, titleContainer);
        // mCallback is already set here even though it is declared further down, because field
        // initializers run before the constructor body.
        mPresenter = new UgcReportNaviMainPresenter(mUgcReportMapMainView, UgcDataProvider.obtainUgcNaviLayout(), mCallback, panelType);
        // The link goes both ways: the presenter gets the view through its constructor, and the
        // view gets the presenter here.
        mUgcReportMapMainView.setPresenter(mPresenter);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {
        // Pausing closes any open input dialog held by UgcDialogController.
        UgcDialogController.getInstance().dismissInputDialog();
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // Only the presenter is told to destroy; the view, the listener and the fields are left as
        // they are.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public boolean isShow() {
        // Always false, whatever the presenter shows.
        return false;
    }

    @Override
    public boolean isActivityResult(int requestCode) {
        return mPresenter != null && mPresenter.isOnActivityResult(requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mPresenter != null) {
            mPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onBack() {
        return mPresenter != null && mPresenter.onBackPress();
    }

    /**
     * Turns the presenter's finish event into OnUgcDestroyListener.onUgcDestroy, when a listener
     * was given.
     */
    private UgcReportNaviMainPresenter.CallBackListener mCallback = new UgcReportNaviMainPresenter.CallBackListener() {
        @Override
        public void onUgcFinish() {
            if (mListener != null) {
                mListener.onUgcDestroy();
            }
        }
    };

    @Override
    public void orientationChanged(Activity activity, int orientation, ViewGroup titleContainer) {
        if (mUgcReportMapMainView != null) {
            // The old view is torn down before its replacement is built.
            mUgcReportMapMainView.onDestroy();
        }
        mUgcReportMapMainView = new UgcReportNaviMainView(activity, orientation, titleContainer);
        if (mPresenter != null) {
            // The kept presenter is pointed at the new view, so later updates draw into it.
            mPresenter.setRootView(mUgcReportMapMainView);
        }
        mUgcReportMapMainView.setPresenter(mPresenter);
        // The presenter re-lays itself out only when a title container was supplied; otherwise it
        // is just rebound.
        if(titleContainer != null && mPresenter != null) {
            mPresenter.orientationChanged(orientation, mUgcReportMapMainView.getParentContainer());
        }
    }

    @Override
    public boolean isShowReportDetailPage() {
        return mPresenter != null && mPresenter.isShowReportDetailPage();
    }

    @Override
    public void showUgcEventItemsPanel() {
        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    @Override
    public void showEventVerifyPanel(String eventId, int eventType, int reportFrom, String address, String reportUser) {
        if (mPresenter != null) {
            // The constructor takes address before reportFrom, unlike this method's own parameter
            // order.
            VerifyEventData data = new VerifyEventData(eventId, eventType, address, reportFrom, reportUser);
            mPresenter.gotoVerifyEventPanel(data, false);
        }
    }

    @Override
    public void showReplenishDetailsPanel(String eventId, Object ugcReportInfoUploadPackage) {
        // A null package, or one of any other type, is ignored without notice.
        if (mPresenter != null && ugcReportInfoUploadPackage instanceof UgcReportInfoUploadPackage) {
            mPresenter.gotoReplenishDetailsView(eventId, (UgcReportInfoUploadPackage) ugcReportInfoUploadPackage, false, 3);
        }
    }

    @Override
    public void setUgcReplenishInterface(Object replenishInterface) {
        if (mPresenter != null) {
            // The cast throws ClassCastException for an object that does not implement
            // IUgcReplenishInterface; null passes through.
            mPresenter.setUgcReplenishInterface((IUgcReplenishInterface) replenishInterface);
        }
    }

    @Override
    public void verifyEventOfflineCallback(String eventId, Object ugcReportInfoUploadPackage, boolean isEventIsOffline) {
        // Passed on when the package is a UgcReportInfoUploadPackage, or when the event is offline
        // and the package is null; for example, online with a null package is dropped.
        if (mPresenter != null && (ugcReportInfoUploadPackage instanceof UgcReportInfoUploadPackage || (isEventIsOffline && ugcReportInfoUploadPackage == null))) {
            mPresenter.verifyEventOfflineCallback(eventId, ugcReportInfoUploadPackage, isEventIsOffline);
        }
    }

    @Override
    public void updateUgcDynamicEventData() {
        if (mPresenter != null) {
            mPresenter.updateUgcDynamicEventsData();
        }
    }

    public interface OnUgcDestroyListener {
        void onUgcDestroy();
    }
}
