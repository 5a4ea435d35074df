/*
 * Declares the view and presenter pair for the in-navigation event report screen. The View side
 * exposes the activity, container and orientation, and accepts layout, countdown and panel
 * updates. The Presenter supplies category data by position and receives user actions. The grid
 * adapter and the upload panel talk only to the Presenter.
 */
package com.baidu.navisdk.module.ugc.report.ui.innavi.main;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.navisdk.module.ugc.replenishdetails.IUgcReplenishInterface;
import com.baidu.navisdk.module.routeresult.view.support.module.interfaces.BasePresenter;
import com.baidu.navisdk.module.routeresult.view.support.module.interfaces.BaseView;
import com.baidu.navisdk.module.ugc.report.data.datastatus.UgcReportInfoUploadPackage;
import com.baidu.navisdk.module.ugc.report.ui.innavi.verifyevent.VerifyEventData;

/**
 * 上报事件主界面的抽象类
 */
public interface UgcReportNaviMainContract {
    interface View extends BaseView<UgcReportNaviMainContract.Presenter> {
        Activity getActivity();

        int getOrientation();

        Context getContext();

        void initUploadView(int type);

        /**
         * times is the seconds value that the upload panel appends to its fixed button label.
         */
        void updateUploadViewCountTimes(int times);

        void updateView(int orientation);

        void loadAndInitUgcEventItemsLayout();

        ViewGroup getParentContainer();

        void setUgcReplenishInterface(IUgcReplenishInterface replenishInterface);

        void showReportEventOfflineTip();

        boolean initAndShowVerifyEventPanel(VerifyEventData verifyEventData);

        void updateUgcDynamicEventsData();
    }

    interface Presenter extends BasePresenter {
        void finish();

        /**
         * Grid cell count; the adapter passes positions from 0 to this size minus one to the
         * loaders and to getParentItemsGvTextTile.
         */
        int parentItemsGvSize();

        /**
         * The grid cells use the online loader, while the upload panel header uses the offline
         * loader for the same position.
         */
        void parentItemsGvOnlineImageLoader(int postion, ImageView imageView);
        void parentItemsGvOfflineImageLoader(int postion, ImageView imageView);

        String getParentItemsGvTextTile(int position);

        /**
         * index is the grid position of the tapped cell, taken from its ViewHolder.
         */
        void gotoUploadView(int index);


        void updateUgcDynamicEventsData();

        void gotoVerifyAddEventProgressPanel(String eventId, int evenType, String address, boolean ugcEvent,
                                             int source);

        void asyncVerifyEventOffline(String eventId, UgcReportInfoUploadPackage packageInfo);

        boolean getIsTipsMayi();

        /**
         * Title of the upload tips panel; it takes no position, so it does not depend on the
         * chosen cell.
         */
        String getUploadTipsTextTitle();

        String getMayiItemsTextTitle(int position);

        void mayiSimpleUpload();

        /**
         * Called from the upload panel's immediate-upload button.
         */
        void ugcEventImmediatelyUpload();

        void stopTimesCounts();

        /**
         * The panel's fill-in button passes false.
         */
        void gotoNaviNormalSubDetailView(boolean withAnimator);

        void onClickVerifyEventPanel(String eventId, int evenType, int panelType);

        int getPanelType();

        int getSource();

        String getEventId();

        void gotoMayiMainView(boolean goFromBack, ViewGroup subCategoryView);
    }
}
