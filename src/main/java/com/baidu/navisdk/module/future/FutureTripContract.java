/*
 * Declares the view and presenter contracts for the future-trip screen, with no model contract.
 * The view side covers the root view, layer sub-views, the top bar, the location button, the
 * message count and enter/exit display. The presenter side takes user actions such as tool box,
 * message, location, back-arrow and route-selection clicks, plus layout callbacks. It also exposes
 * the content view that FutureTripController.getView returns to callers.
 */
package com.baidu.navisdk.module.future;

import android.view.View;

import com.baidu.navisdk.framework.interfaces.FutureTripCallback;

/**
 * <p>Description: 未来行程的MVP
 * <br>包含IFutureTripView、IFutureTripPresenter两者接口定义。
 * <br>注意，省略model层。
 *
 */
public interface FutureTripContract {

    /**
     * 未来行程基类View的一些接口
     *
     */
    public interface IFutureTripView {

        /**
         * 获取FutureTripView的根View
         *
         * @return FutureTripView的根View
         */
        public View getView();

        /**
         * 计算比例尺控件和定位按钮的左边距、下边距
         */
        public void calculateScaleLength();

        public void setMessageCount(int messageCount);

        public void setTopBarVisible(boolean isVisible);

        public void setLocationBtnVisible(boolean isVisible);

        public void onCreate();

        public void onDestroy();

        public View getSubView(int layerTag);

        /**
         * 界面进入时调用，通过该函数让view做一次整体的show操作。
         *
         * @return 是否执行了进入操作
         */
        public boolean onEnter();

        /**
         * 界面退出时调用，通过该函数让view做一次整体的hide操作。
         *
         * @return 是否执行了退出操作
         */
        public boolean onExit();

    }

    /**
     * 未来行程的MVP结构中针对Presenter层的接口定义
     *
     */
    public interface IFutureTripPresenter {

        public void onToolBoxClick(String source);

        public void onMessageBtnClick();

        public void onGlobalLayout();

        public void onLocationClick();

        public void onBackArrowClick();

        /**
         * The route index is passed as an int; the accepted range is not fixed by this interface.
         */
        public void onRouteSelect(int routeIndex);


        /**
         * FutureTripController.getView returns this result, and in loggable builds it throws when
         * this is null.
         */
        View getContentView();

        void setFutureTripCallback(FutureTripCallback futureTripCallback);
    }

}
