/*
 * Pairs the light-navigation black-screen view with a presenter whose one action switches to
 * professional navigation. The view handles the toolbox (spread, fold, and clicks carrying a
 * LightNaviToolBoxCommand), the user-guide view, the arrival-info text, the share background and
 * the bottom panel. It also exposes containers for the preference panel, and setPresenter links
 * the two.
 */
package com.baidu.navisdk.module.lightnav.contract;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.navisdk.module.lightnav.model.LightNaviToolBoxCommand;

/**
 * 轻导航黑屏界面的契约类
 */
public interface LightNaviScreenPanelContract {

    interface ScreenPanelView extends LightNaviBasePanelContract.PanelView {
        /**
         * 展开工具箱
         */
        void spreadToolBoxPanel();

        /**
         * 折叠工具箱
         */
        void foldToolBoxPanel();

        /**
         * 是否展开工具箱面板
         */
        boolean isToolBoxSpread();

        /**
         * 是否正在展示导引页
         */
        boolean isUserGuideViewShowing();

        /**
         * 工具箱操作
         */
        boolean onToolboxClick(LightNaviToolBoxCommand toolBoxCommand);

        /**
         * 更新底部预计达到时间等文案
         */
        void updateWillArriveInfo(String info);


        /**
         * Containers for the route-preference panel: an inline one and a full-screen one.
         */
        ViewGroup getPreferPanelContainer();

        ViewGroup getPreferPanelFullScreenView();

        void setPresenter(ScreenPresenter presenter);

        void showShareBg(boolean show);

        View getUserGuideView();

        void showBottomPanel(boolean show);
    }

    interface ScreenPresenter extends LightNaviBasePanelContract.PanelPresenter {

        /**
         * 切换到专业导航界面
         */
        void onToProNavClick();

    }

}
