/*
 * Declares the view and presenter pair for the offline download page. The view shows the page and
 * forwards clicks, and the presenter supplies every text, city list and progress value it shows.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.offlinedownload;

import com.baidu.navisdk.module.routeresult.logic.longdistance.CarPassCityInfo;
import com.baidu.navisdk.module.routeresult.view.support.module.interfaces.BasePresenter;
import com.baidu.navisdk.module.routeresult.view.support.module.interfaces.BaseView;

import java.util.ArrayList;

/** 契约类，声明 View/Presenter 的接口 */
interface OfflineDownloadContract {

    /**
     * In the shown view, onStart inflates and wires the page, onResume shows it and fills every
     * field, and refreshView updates only the changing parts.
     */
    interface View extends BaseView<Presenter> {

        void onStart();

        void onResume();

        void onHide();

        void onDestroy();

        void refreshView();

        void onCreate();
    }

    /**
     * Presenter lifecycle plus the data getters the view reads; hide is called from the view's
     * back button.
     */
    interface Presenter extends BasePresenter {

        void hide();

        void show();

        void destroy();

        void reset();

        boolean isShow();
        /**
         * 改变下载状态
         */
        void changeDownloadStatus();

        /**
         * 获取总离线包大小
         */
        String getTotalOfflineSizeText();

        /**
         * 获取路过城市集合，用于展示途径城市列表
         */
        ArrayList<CarPassCityInfo> getPassCityList();

        /**
         * 获取手机剩余大小
         */
        String getPhoneMemorySizeText();

        /**
         * 获取起始城市名
         */
        String getStartCityName();

        /**
         * 获取目的地城市名
         */
        String getEndCityName();

        /**
         * 获取下载提示文案
         */
        String getOfflineDownloadTipsText();

        /**
         * 获取下载状态文案
         */
        String getOfflineDownloadStatusText();

        /**
         * 获取下载进度Value
         */
        int getDownloadProgress();
    }
}
