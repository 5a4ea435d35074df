/*
 * Declares the center panel's MVP pair as two abstract classes: a View built on PanelView and a
 * Presenter built on PanelPresenter. Each adds center-only operations on top of the shared panel
 * behavior. The View adds animation triggers, entry points for the loading, success, failure and
 * yawing page states, and getters for the containers and buttons it holds. The Presenter adds
 * offline-download navigation, toolbox button counting and scale-length calculation. Most
 * additions carry no access modifier, so they are package-private: only classes in this package
 * can call or implement them, and a concrete subclass must live here too.
 */
package com.baidu.navisdk.module.routeresult.view.panel.center;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.mapframework.widget.PageScrollStatus;
import com.baidu.navisdk.module.routeresult.view.ViewContext;
import com.baidu.navisdk.module.routeresult.view.panel.PanelPresenter;
import com.baidu.navisdk.module.routeresult.view.panel.PanelView;
import com.baidu.navisdk.module.routeresult.view.panel.interfaces.PanelContract;
import com.baidu.navisdk.module.routeresult.view.support.config.BNRRModule;
import com.baidu.navisdk.module.routeresult.view.support.module.interfaces.IBNRRModuleController;
import com.baidu.navisdk.module.routeresult.view.support.state.PageType;
import com.baidu.navisdk.module.routeresult.view.support.widgit.BNRRUgcReportButton;
import com.baidu.navisdk.module.routeresult.view.support.widgit.RouteResultButton;

import java.util.concurrent.ConcurrentHashMap;

/**
 * <p> Package path : com.baidu.navisdk.module.routeresult.view.panel.center</p>
 * <p> Description : CenterPanelContract MVP模式的Contract类</>
 */
public class CenterPanelContract {
    /**
     * <p>Description: 定义View行为的接口</p>
     */
    public static abstract class View extends PanelView {
        /**
         * Forwards the view context to PanelView unchanged; this class declares no fields of its
         * own.
         */
        public View(ViewContext viewContext) {
            super(viewContext);
        }

        /* ============中部面板专有────start==================== */
        // 改变切换底部面板yawing状态
        abstract void changeToYawingState(PageType pageType);

        // 开始全屏显示动画
        abstract void startFullScreenShowAnimation();

        // 开始全屏隐藏动画
        abstract void startFullScreenHideAnimation();

        // 同时更改高度
        abstract void changeLayoutParams(boolean showAnim);

        abstract void startSlideUpAnimation();

        abstract void startSlideDownAnimation();

        /**
         * Receives both the previous and the current scroll status, so an implementation can react
         * to the transition and not only to the end state.
         */
        abstract void onStatusChanged(PageScrollStatus lastStatus, PageScrollStatus curStatus);

        abstract boolean isDoingAnim();

        /**
         * Success and failure entry both take the page type being left, so the view knows which
         * page it came from.
         */
        abstract void enterSuccessState(PageType lastPageType);

        abstract void enterFailureState(PageType lastPageType);

        // 进入加载状态
        abstract void enterLoadingState(PageType lastPageType);

        /**
         * Each getter returns a button or layout owned by the view implementation, so code in this
         * package can fill or toggle it without holding its own reference.
         */
        abstract RouteResultButton getNearbySearchClearButton();

        abstract LinearLayout getLongDistanceContainer();

        abstract FrameLayout getNearbySearchFilterView();

        abstract FrameLayout getYellowBannerContainer();

        abstract FrameLayout getNotifyBannerContainer();

        // 获取工具箱更多按钮
        abstract android.view.View getToolBoxMoreView();

        /**
         * The first and second toolbox views go with getToolBoxMoreView above and the center card
         * below.
         */
        abstract android.view.View getToolBoxFirstView();

        abstract android.view.View getToolBoxSecondView();

        abstract LinearLayout getToolboxCenterCardView();

        //路线偏好入口按钮
        abstract  android.view.View getPreferView();
        //路况界面入口按钮
        abstract  android.view.View getRefreshView();
        //天气界面入口按钮
        abstract  android.view.View getWeatherView();
        // 获取离线下载view
        abstract android.view.View getDownloadView();

        //获取切换到在线按钮
        abstract android.view.View getOfflineToOnlineButton();

        /**
         * Sets whether the nearby-search clear button is usable; it pairs with
         * getNearbySearchClearButton.
         */
        abstract void setCleanNearbySearchResultButtonAvailable(boolean available);

        abstract RelativeLayout getLevelView();

        abstract BNRRUgcReportButton getUgcReportButton();

        /**
         * The flag tells whether the tips view is selected, and the implementation places the UGC
         * report button to match.
         */
        abstract void changeUgcReportButtonPosition(boolean isSelectTipsView);

        /**
         * Drops one view from the current-visible map, while removeAllCurVisibleMap below clears
         * every entry at once.
         */
        abstract void removeViewFromCurVisibleMap(android.view.View view);

        abstract void removeAllCurVisibleMap();

        /**
         * 获取空白的顶部视图
         */
        abstract android.view.View getEmptyTopView();

   /* ============中部面板专有────end==================== */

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
            // Passes the view and the module controller map straight to PanelPresenter; as a
            // ConcurrentHashMap it takes no null keys or values.
            super(view, moduleControler);
        }

    /**
     * Unlike the other presenter additions, this one is public, so code outside the package can
     * call it.
     */
    public abstract void calculateScaleLength();

    /* ============中部面板专有────start==================== */
    // 跳转到离线下载页面
    abstract void jumpToOfflineDownloadPage();

    // 获取工具箱可见的按钮数量
    abstract int getToolboxVisibleBtnCount();
    /* ============中部面板专有────end==================== */
    }
}
