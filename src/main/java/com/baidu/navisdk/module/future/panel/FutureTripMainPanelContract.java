/*
 * Declares the three roles of the future-trip main panel: a view, a presenter that both sides talk
 * to, and a model that loads route data. The model never calls the view. In bindPresenter it pulls
 * the DayProvider, Wrapper and SizeHolder from the presenter. Its results reach the presenter
 * later through onRequestStart, onRequestComplete and onSelectRouteComplete. The getDataOn methods
 * return the shared FutureTripData at once, before the route request has finished.
 */
package com.baidu.navisdk.module.future.panel;

import android.view.View;

import com.baidu.entity.pb.Cars;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.module.future.Wrapper;
import com.baidu.navisdk.module.future.data.FutureTripData;
import com.baidu.navisdk.module.future.data.SizeHolder;
import com.baidu.navisdk.module.routeresult.logic.calcroute.model.RouteTabModel;
import com.baidu.navisdk.module.yellowtips.model.RouteCarYBannerDataManager;

import java.util.ArrayList;
import java.util.Date;

/**
 * Module:      FutureTripMainPanelContract 
 * Description: 主面板contract
 *
 */
public interface FutureTripMainPanelContract {

    /**
     * Display side of the panel; the four getters expose its button views so other code can reach
     * them directly.
     */
    interface IFutureTripMainPanelView {

        void init();

        void enterLoadingState(int actionType);

        void updatePanel(int actionType);

        void onSameDayTimePickerClick(int eventType);

        /**
         * 初始化
         */
        void onCreate();

        /**
         * 绑定数据接收者
         *
         * @param presenter
         */
        void bindPresenter(IFutureTripMainPanelPresenter presenter);

        /**
         * 组件销毁
         */
        void onDestroy();

        void setMainPanelVisible(boolean visible);

        void updateTopBar();

        void updateBottomBar();

        View getAddToAssistantBtnView();

        View getPreviousBtnView();

        View getLatterBtnView();

        View getSpreadTimePickerBtnView();
    }

    /**
     * Takes user actions from the view, passes them to the model, and receives the model's
     * asynchronous results.
     */
    interface IFutureTripMainPanelPresenter {
        /**
         * 初始化
         */
        void onCreate();

        /**
         * 绑定视图
         */
        void bindView();

        /**
         * 组件销毁
         */
        void onDestroy();

        void setMainPanelVisible(boolean visible);

        Wrapper getWrapper();

        void onCenterItemClick(Date date);

        void onRetryBtnClick();

        /**
         * 点击 添加到出行助手
         */
        void onAddToTravelAssistantBtnClick();

        /**
         * 点击 查看前一天
         */
        boolean onPreviousDayBtnClick();

        boolean onLatterDayBtnClick();

        /***
         * 点击 弹起选择时间对话框
         */
        void onSpreadTimePickerBtnClick(Date toDate);

        void setRouteNodes(RoutePlanNode start, RoutePlanNode end, ArrayList<RoutePlanNode> via);

        void updateDayProvider(Date date);

        void updateData(int forwardOfCurDay);

        // 设置当前选中路线
        void setCurRouteIndex(int myCurRouteIndex);

        // 获取当前选中路线
        int getCurRouteIndex();

        // 由路线切换产生刷新
        void onSelectRoute(int index);

        void onRequestStart();

        /**
         * The model passes 200 on success and -1 on any failure. requestType is the model's last
         * request kind: 1 for time init, 2 for item select, 3 for time picker.
         */
        void onRequestComplete(FutureTripData data,
                               int resultCode,
                               int requestType);

        /**
         * The model calls this only with code 200, and only when the chosen route's duration
         * differs from the selected item's.
         */
        void onSelectRouteComplete(FutureTripData data,
                                   int resultCode,
                                   int requestType);

        void updateOnSelectTimeFromPicker(Date date);

        void requestOnSelectTime(Date wnptDate, boolean resetLCurrentDay);

        SizeHolder getSizeHolder();

        DayProvider getDayProvider();

        FutureTripData getData();

        RouteTabModel getRouteTabModel();
    }


    /**
     * Loading side of the panel; each search is reported back through the presenter bound here.
     */
    interface IFutureTripMainPanelModel {

        /**
         * 初始化
         */
        void onCreate();

        /**
         * 绑定数据回调
         *
         * @param dataCallback
         */
        void bindPresenter(IFutureTripMainPanelPresenter dataCallback);

        /**
         * 销毁
         */
        void onDestroy();

        /**
         * Stores request type 3 so that retry repeats this kind of request.
         */
        FutureTripData getDataOnFromTimePicker(Date date);

        FutureTripData getDataOnTimeInit(Date date);

        FutureTripData getDataOnItemSelect(Date date);

        // 按上次的请求类型重试
        FutureTripData retry();

        RouteCarYBannerDataManager getRouteCarYBannerDataManager();

        /**
         * Returns the shared data whether or not anything changed.
         */
        FutureTripData onSelectRoute(int whichRoute);

        FutureTripData getFutureTripData();

        FutureTripData initDefaultData();

        void setCurRouteIndex(int myCurRouteIndex);

        void clearEngineData();

        void setRouteNodes(RoutePlanNode start, RoutePlanNode end, ArrayList<RoutePlanNode> via);

        RouteTabModel getRouteTabModel();

        /**
         * The last Cars received; null after a failed request.
         */
        Cars getLocalCars();
    }
}
