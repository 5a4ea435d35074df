/*
 * Pairs the light-navigation top panel view with a presenter whose only action is back. The view
 * owns several alternative panels: welcome, default title, camera warning, jam, faster route,
 * common, over-speed and speed limit. Each has a show toggle, six have an update method for their
 * content, and getters expose the root views of six of them.
 */
package com.baidu.navisdk.module.lightnav.contract;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.view.View;

/**
 * 轻导航-顶部面板的Contract
 */
public interface LightNaviTopPanelContract {

    interface TopPanelView extends LightNaviBasePanelContract.PanelView {

        void showWelComePanel(boolean show);

        /**
         * 电子眼提醒面板
         */
        void showYlwPanel(boolean show);

        /**
         * The camera panel's title arrives already styled as Spanned, with the distance as
         * separate plain text.
         */
        void updateYlwInfo(Spanned formatTitle, String distanceText);

        /**
         * 拥堵提醒面板
         */
        void showJamPanel(boolean show);

        void updateJamInfo(String title);

        /**
         * 更快路线提醒面板
         */
        void showFasterRoutePanel(boolean show);

        void updateFasterRouteInfo(String title);

        void showCommonPanel(boolean show);

        /**
         * The common panel takes a title, an icon drawable and a description, unlike the
         * single-string updates of the jam and faster-route panels.
         */
        void updateCommonInfo(String title,Drawable icon, String desc);
        /**
         * 默认面板
         */
        void showDefaultTitlePanel(boolean show);

        /**
         * 超速面板
         */
        void showOverSpeedPanel(boolean show);

        /**
         * 显示限速面板
         */
        void showLimitPanel(boolean show);

        /**
         * 更新限速面板数据
         */
        void updateLimitInfo(String text);

        void updateOverSpeedInfo(String text, boolean isCamera);

        void setPresenter(TopPresenter presenter);

        View getDefaultTitlePanel();

        View getYlwPanel();

        View getJamPanel();

        View getOverSpeedPanel();

        View getCommonPanel();

        View getFasterRoutePanel();

    }

    interface TopPresenter extends LightNaviBasePanelContract.PanelPresenter {

        void back();
    }

}
