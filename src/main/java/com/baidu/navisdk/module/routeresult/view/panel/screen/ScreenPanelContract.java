/*
 * Declares the full-screen panel's MVP pair. The View, built on PanelView, exposes show and hide
 * animations, scroll animation hooks, shadow views and a large set of full-screen and half-screen
 * container layouts. The Presenter, built on PanelPresenter, adds callbacks for navigation build
 * success and failure. Every View addition has no access modifier, so implementations and callers
 * must be in this package, while the two Presenter callbacks are public and can be called from
 * anywhere.
 */
package com.baidu.navisdk.module.routeresult.view.panel.screen;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.baidu.navisdk.module.routeresult.view.ViewContext;
import com.baidu.navisdk.module.routeresult.view.panel.PanelPresenter;
import com.baidu.navisdk.module.routeresult.view.panel.PanelView;
import com.baidu.navisdk.module.routeresult.view.panel.interfaces.PanelContract;
import com.baidu.navisdk.module.routeresult.view.support.config.BNRRModule;
import com.baidu.navisdk.module.routeresult.view.support.module.interfaces.IBNRRModuleController;

import java.util.concurrent.ConcurrentHashMap;

/**
 * <p> Package path : com.baidu.navisdk.module.routeresult.view.panel.screen</p>
 * <p> Description : 全屏面板MVP模式的Contract类</p>
 */
public class ScreenPanelContract {
    /**
     * <p>Description: 定义View行为的接口</p>
     */
    public static abstract class View extends PanelView {
        /**
         * Forwards the view context to PanelView unchanged; this abstract view declares no fields
         * of its own.
         */
        public View(ViewContext viewContext) {
            super(viewContext);
        }

        /* ============全屏面板专有────start==================== */

        /**
         * <p> Description : 开始全屏显示动画</>
         */
        abstract void startFullScreenShowAnimation();

        /**
         * <p> Description : 开始全屏隐藏动画</>
         */
        abstract void startFullScreenHideAnimation();

        /**
         * 未来出行全屏布局
         */
        abstract FrameLayout getFutureTripFullContainer();

        /**
         * <p> Description : 获取--设置页面全屏view</>
         */
        abstract FrameLayout getSettingFullContainer();

        /**
         * <p> Description : 气泡全屏布局</>
         */
        abstract FrameLayout getBubbleFullContainer();

        /**
         * UGC事件全屏界面
         */
        abstract FrameLayout getUgcEventFullContainer();

        /**
         * <p> Description : 引导页区域的容器</>
         */
        abstract FrameLayout getGuideFullContainer();

        /**
         * 引导页的阴影
         */
        abstract android.view.View getGuideShadowView();

        /**
         * <p> Description : 全屏根布局</>
         */
        abstract FrameLayout getFullRootView();

        /**
         * <p> Description : 长途路径偏好全屏布局</>
         */
        abstract FrameLayout getRoutePreferFullContainer();

        /**
         * <p> Description : 长途路径偏好半屏布局</>
         */
        abstract FrameLayout getRoutePreferHalfContainer();

        /**
         * <p> Description : 周边搜界面</>
         */
        abstract FrameLayout getNearbySearchHalfContainer();

        /**
         * <p> Description : 上报界面</>
         */
        abstract FrameLayout getUgcReportHalfContainer();

        /**
         * <p> Description : 上报纠错</>
         */
        abstract FrameLayout getUgcReportErrorHalfContainer();

        /**
         * <p> Description : 多黄条</>
         */
        abstract FrameLayout getMultiYellowBannerContainer();

        /**
         * debug信息显示
         */
        abstract FrameLayout getDebugViewContainer();

        /* ============全屏面板专有────end==================== */

        /**	 * <p> Description : 离线下载界面</p> */
        abstract FrameLayout getOfflineDownloadFullContainer();

        /**
         * <p> Description : 长途刷新半屏界面</>
         */
        abstract FrameLayout getLongDistanceRefreshHalfContainer();

        /**
         * <p> Description : 工具箱界面</>
         */
        abstract FrameLayout getToolboxHalfContainer();

        /**
         * These share their names with IBNRRPanel's scroll animation callbacks but are declared
         * here as package-private abstract methods, so only code in this package can trigger them
         * on the view.
         */
        abstract void onScrollUpAnim();

        abstract void onScrollDownAnim();

        /**
         * Returns a general shadow view, separate from the one getGuideShadowView returns for the
         * guide area.
         */
        abstract android.view.View getShadowView();

        /**
         * 获取半屏根节点
         */
        abstract RelativeLayout getHalfRootView();
    }

    /**
     * <p>Description: 定义Presenter行为的接口</p>
     */
    public static abstract class Presenter extends PanelPresenter {

        /**
         * 创建PanelPresenter。
         *
         * @param view            BNRRChild的含有view视图的对象。
         * @param moduleControler 模块控制器对象。
         */
        public Presenter(PanelContract.View view, ConcurrentHashMap<BNRRModule, IBNRRModuleController> moduleControler) {
            // Hands the view and the module controller map straight to PanelPresenter. As a
            // ConcurrentHashMap, the map accepts no null keys or values, so every module it lists
            // must map to a real controller.
            super(view, moduleControler);
        }

        /**
         * <p> Description : 导航构建失败时回调</>
         */
        public abstract void onBuildFailed();

        /**
         * <p> Description : 导航构建成功时回调</>
         */
        public abstract void onBuildSuccess();
    }

}
