/*
 * Runs the route page's yellow banner for up to three candidate routes. Banner data goes into a
 * YBannerDataManager, a view for the selected route is built through RouteCarBannerViewFactory
 * inside a lazily inflated root layout, and animated banners dismiss themselves after a delay.
 * Per-route state lives in the manager's arrays (models, visible flags, closed flags, red-point
 * flags), all indexed by curRouteIndex. One main-looper handler carries the timeout messages: what
 * 1 to 3 for routes 0 to 2, and what 4 for a global banner. A YBannerViewChange should be
 * registered before showing, and data is ignored while any return-from-navigation flag is set.
 */
package com.baidu.baidumaps.route.car.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Toast;

import com.baidu.baidumaps.util.click.ClickGuard;
import com.baidu.baidumaps.route.car.event.CarLimitEvent;
import com.baidu.baidumaps.route.car.event.RouteCarCloseEvent;
import com.baidu.baidumaps.route.car.widget.banner.RouteCarBannerViewFactory;
import com.baidu.baidumaps.route.car.widget.banner.RouteCarTipHelper;
import com.baidu.baidumaps.route.car.widget.banner.YBannerDataManager;
import com.baidu.baidumaps.route.car.widget.banner.YellowBannerBaseView;
import com.baidu.baidumaps.route.car.widget.banner.YellowBannerContract;
import com.baidu.baidumaps.route.car.widget.banner.YellowBannerModel;
import com.baidu.baidumaps.route.util.PlateUtil;
import com.baidu.baidumaps.route.util.RouteBubbleHelper;
import com.baidu.baidunavis.NaviEngine;
import com.baidu.baidunavis.NaviManager;
import com.baidu.baidunavis.control.NavCommonFuncController;
import com.baidu.baidunavis.control.NaviLogger;
import com.baidu.baidunavis.util.NavLog;
import com.baidu.galdera.R;
import com.baidu.entity.pb.Cars;
import com.baidu.mapframework.nirvana.looper.MainLooperHandler;
import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;
import com.baidu.mapframework.widget.MToast;
import com.baidu.navi.util.StatisticManager;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.module.routepreference.BNPreferenceControllerV2;
import com.baidu.navisdk.module.yellowtips.controller.BNYellowBannerTipsController;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.statistic.userop.UserOPController;
import com.baidu.navisdk.util.worker.BNWorkerCenter;
import com.baidu.navisdk.util.worker.BNWorkerConfig;
import com.baidu.navisdk.util.worker.BNWorkerNormalTask;
import com.baidu.platform.comapi.util.BMEventBus;

import de.greenrobot.event.EventBus;

/**
 * 此类为悬浮车拍以及路线小黄条v2版本
 */
public enum RouteCarYBannerControlV2 {
    /**
     * The enum constant is the only instance, and its constructor runs init once when the enum is
     * first loaded. If NaviManager has no Activity context at that moment, context or mainView
     * stay null, and later init calls fill them in.
     */
    INSTANCE(); // 单例

    // 控制v1版以及v2版的变量
    public static final boolean IS_USE_NEW_YELLOW_BANNER_CONTROL = true;

    private static final String TAG = "RouteCarYBannerControl";

    /**
     * The view for the banner now on screen. It is replaced on each non-global show but kept
     * across route switches for global banners, because dismissLastYBannerView skips it in that
     * case.
     */
    private YellowBannerBaseView routeCarYBannerBaseView; //路线小黄条View

    /**
     * Stays null until registerYBannerViewChange is called. While null, new views get no click
     * listener and setYBannerViewVisible(true) never calls show, because that call needs this
     * callback to check view-all status.
     */
    private YellowBannerContract.YBannerViewChange mYBannerViewChange = null; // 初始化BannerViewChange为null

    private Context context; // 小黄条弹窗需要的上下文env

    private ViewGroup mainView; // 小黄条弹窗依附的父View

    /**
     * Created lazily by obtainHandler and cleared by destroy, so every timer call goes through
     * obtainHandler rather than this field.
     */
    private MainLooperHandler countTimesHandle = null; // 小黄条消失时间Handle

    /**
     * Stays -1 until the first show. Most methods only act on it when it falls between 0 and 2 or
     * inside the manager's array length.
     */
    private int curRouteIndex = -1; // 当前选中的路线index

    /**
     * The auto-dismiss delay in milliseconds for sendEmptyMessageDelayed, so 20000 means a banner
     * with an animation disappears 20 seconds after its timer starts.
     */
    private int timeCount = 20000; // 小黄条消失的时间

    // 消息管理器
    private YBannerDataManager routeCarYBannerDataManager;

    /**
     * The three back-from-navigation flags are set from outside. While any of them is true,
     * incoming banner data is dropped, dismissals skip the hide animation, and red points are
     * cleared; resetBackFlag clears all three.
     */
    private boolean isBackFromNavi = false; // 判断是否从真导返回

    private boolean isBackFromFakeNavi = false; // 判断是否从模拟导航返回

    private boolean isBackFromLightNavi = false; // 判断是否从轻导航返回

    /**
     * Only stored and returned here. This class never reads it for its own display decisions.
     */
    private boolean shouldShowNetworkBanner = false; // 是否应该展示网络类型的黄条

    /**
     * Calling init here means the data manager exists as soon as the singleton is used. Context
     * and root view are filled in whenever they become available.
     */
    private RouteCarYBannerControlV2() {
        // 初始化RouteCarYBannerDataManager
        init();
    }

    /**
     * 设置是否应该弹出非wifi展示
     *
     * @param shouldShowNetworkBanner true--需要展示，否则不展示
     */
    public void setShouldShowNetworkBanner(boolean shouldShowNetworkBanner) {
        this.shouldShowNetworkBanner = shouldShowNetworkBanner;
    }

    public boolean isShouldShowNetworkBanner() {
        return shouldShowNetworkBanner;
    }

    /**
     * 初始化消息管理类
     */
    public void init() {
        // Each part is guarded on its own, so repeated calls are cheap and only fill in what is
        // missing, including after destroy has nulled everything.
        if (routeCarYBannerDataManager == null) {
            initRouteCarYBannerDataManager();
        }
        if (context == null) {
            context = NaviManager.getInstance().getContext();
        }
        // The root layout is inflated only for an Activity context. With any other context
        // mainView stays null, and setYBannerViewVisible then does nothing.
        if (mainView == null && context instanceof Activity) {
            mainView = (ViewGroup) JarUtils.inflate((Activity) context,
                    R.layout.route_banner_yellow_tips_root_layout, null);
        }
    }

    /**
     * 获取小黄条依附的父View
     *
     * @return
     */
    public ViewGroup getMainView() {
        // init runs first, so a context that became available after the singleton was created is
        // still used to inflate the root view.
        init();
        return mainView;
    }

    /**
     * 展示当前路线的小黄条，非主线程调用时切换到主线程展示
     */
    public void showRouteCarYBanner(int curRouteIndex) {
        // Compares the calling thread with the main looper's thread. Off the main thread the show
        // is posted as a main-thread task, so it runs later rather than before this method
        // returns.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            showRouteCarYBannerInChildThread(curRouteIndex);
        } else {
            showRouteCarYBannerInMainThread(curRouteIndex);
        }
    }

    /**
     * 处理来自云控或者是Cars的黄条数据
     */
    public void handleYBannerDataFromCarsAndCloud(Cars cars) {
        // While returning from any navigation mode, freshly computed banner data is ignored, so
        // the banners from before navigation stay in place.
        if (isBackFromXXNavi()) { // 如果是从导航返回，直接不处理
            NaviLogger.logError(TAG, "handleYBannerDataFromCarsAndCloud --> isBackFromXXNavi");
            return;
        }
        NaviLogger.logError(TAG, "handleYBannerDataFromCarsAndCloud --> ");
        // Recreates the manager if destroy has nulled it, so the add below cannot hit a null
        // manager.
        initRouteCarYBannerDataManager();
        // 加载并解析车管家数据，来源于Cars
        routeCarYBannerDataManager.addYBannerDataFromCars(cars);
        // Debug-only toast listing the tip type chosen for routes 0, 1 and 2, or "null" where a
        // route has no banner.
        if (NaviLogger.LOGGABLE) {
            if (context != null) {
                MToast.show(context, "筛完小黄条type, 第一条路线："
                        + (routeCarYBannerDataManager.getBannerModel(0) == null ? "null" : routeCarYBannerDataManager.getBannerModel(0).getTipType())
                        + ", 第二条路线："
                        + (routeCarYBannerDataManager.getBannerModel(1) == null ? "null" : routeCarYBannerDataManager.getBannerModel(1).getTipType())
                        + ", 第三条路线："
                        + (routeCarYBannerDataManager.getBannerModel(2) == null ? "null" : routeCarYBannerDataManager.getBannerModel(2).getTipType()));
            }
        }
        // Clears every pending timeout so timers from the previous data cannot dismiss the new
        // banners. This method does not show anything; a later showRouteCarYBanner call does that.
        resetAllTimesCounts();
    }

    /**
     * 处理途中产生的全局黄条数据
     */
    public void handleYBannerDataFromHalfway(final int tipType, final String titleStr) {
        if (isBackFromXXNavi()) { // 如果是从导航返回，直接不处理
            NaviLogger.logError(TAG, "handleYBannerDataFromCarsAndCloud --> isBackFromXXNavi");
            return;
        }
        NaviLogger.logError(TAG, "handleYBannerDataFromHalfway --> tipType is " + tipType + ", title is " + titleStr);
        initRouteCarYBannerDataManager();
        // Global data is added for all routes, old timers are cleared, and the banner is shown
        // right away for whichever route is currently selected.
        routeCarYBannerDataManager.addYBannerDataToGlobal(tipType, titleStr);
        resetAllTimesCounts();
        if (NaviLogger.LOGGABLE) {
            if (context != null) {
                MToast.show(context, "筛完小黄条type, 第一条路线："
                        + (routeCarYBannerDataManager.getBannerModel(0) == null ? "null" : routeCarYBannerDataManager.getBannerModel(0).getTipType())
                        + ", 第二条路线："
                        + (routeCarYBannerDataManager.getBannerModel(1) == null ? "null" : routeCarYBannerDataManager.getBannerModel(1).getTipType())
                        + ", 第三条路线："
                        + (routeCarYBannerDataManager.getBannerModel(2) == null ? "null" : routeCarYBannerDataManager.getBannerModel(2).getTipType()));
            }
        }
        showRouteCarYBanner(curRouteIndex);
    }

    /**
     * 处理全局的情况，将数据中该全局type的黄条移除
     */
    public void removeAllYBannerDataByGlobal(int nGlobalCarSystem) {
        NaviLogger.logError(TAG, "removeAllYBannerDataByGlobal --> globalTipType is " + nGlobalCarSystem);
        initRouteCarYBannerDataManager();
        // The view is hidden only when the manager reports that it actually removed something for
        // this global type.
        if (routeCarYBannerDataManager.removeAllYBannerDataByGlobal(nGlobalCarSystem)) {
            setYBannerViewVisible(false);
        }
    }

    /**
     * 点击工具箱内的气泡后，展示出黄条
     */
    public void clickMsgButtonInToolBox() {
        NaviLogger.logError(TAG, "clickMsgButtonInToolBox --> click msg button to show yellow button!");
        initRouteCarYBannerDataManager();
        UserOPController.getInstance().add("2.h.4");
        // 将所有的红点都清除掉
        routeCarYBannerDataManager.setRedPointViewFlag(new boolean[]{false, false, false});
        YellowBannerModel routeCarYBannerModel = routeCarYBannerDataManager.getCurModel();
        // 清除所有路线的红点状态
        for (int i = 0; i < 3; i++) {
            setRedPointViewStatus(false, i);
        }
        // A global banner is made visible on every route, since it is shared by all of them; a
        // per-route banner only sets the flag of the selected route, after a bounds check.
        if (routeCarYBannerDataManager.isGlobalType()) {
            if (routeCarYBannerDataManager.getMainViewVisibleFlag() != null) {
                for (int i = 0; i < routeCarYBannerDataManager.getMainViewVisibleFlag().length; i++) {
                    routeCarYBannerDataManager.getMainViewVisibleFlag()[i] = true;
                }
            }
        } else {
            if (routeCarYBannerDataManager.getMainViewVisibleFlag() != null
                    && curRouteIndex >= 0
                    && curRouteIndex < routeCarYBannerDataManager.getMainViewVisibleFlag().length) {
                routeCarYBannerDataManager.getMainViewVisibleFlag()[curRouteIndex] = true;
            }
        }
        // The view is shown only when the current model carries banner info. Otherwise the method
        // returns before the cached red-point preference and bubble are touched.
        if (routeCarYBannerModel != null && routeCarYBannerModel.getBannerInfo() != null) { // 判断一下有没有数据，有数据才让展示
            setYBannerViewVisible(true);
        } else {
            return;
        }
        // The red point stored in preferences is cleared only when this session allowed cached red
        // points, and then the flag is turned off so later closes set no red points.
        if (routeCarYBannerDataManager.isShowRedPointCacheFlag()) { // 取消本地缓存的红点状态
            RouteCarTipHelper.setPreferenceLocalRedPoint(false);
        }
        routeCarYBannerDataManager.setShowRedPointCacheFlag(false);
        RouteBubbleHelper.setRouteBubbleShow(true);
    }

    /**
     * 获取当前index的红点状态
     *
     * @param index
     * @return
     */
    public boolean getRedPointViewStatus(int index) {
        initRouteCarYBannerDataManager();
        // Any index outside the red-point array, or a missing array, reads as false rather than
        // throwing.
        if (routeCarYBannerDataManager != null
                && routeCarYBannerDataManager.getRedPointViewFlag() != null
                && index >= 0
                && index < routeCarYBannerDataManager.getRedPointViewFlag().length) {
            return routeCarYBannerDataManager.getRedPointViewFlag()[index];
        }
        return false;
    }

    /**
     * 判断当前路线的黄条是否已被关闭且仍有数据
     *
     * @param routeIndex
     */
    public boolean hasContentMsg(int routeIndex) {
        // True only when the route's banner was closed and its model still exists. Example: an
        // animated banner on route 1 that timed out stays stored with closed[1] = true, so the
        // result is true; a non-animated close removes the model, so the result is false.
        YellowBannerModel routeCarYBannerModel = routeCarYBannerDataManager.getBannerModel(routeIndex);
        boolean flag = routeCarYBannerDataManager.getHasClosedArr() != null
                && routeIndex >= 0
                && routeIndex < routeCarYBannerDataManager.getHasClosedArr().length
                ? routeCarYBannerDataManager.getHasClosedArr()[routeIndex] : false;
        flag &= (routeCarYBannerModel != null);
        return flag;
    }

    /**
     * 销毁数据
     */
    public void destroy() {
        NaviLogger.logError(TAG, "destroy --> yellow banner destroy!");
        // Persists the local display count and subtitle while the manager still exists, because
        // the manager is dropped a few lines below.
        RouteCarTipHelper.saveLocalPreferenceLocal(routeCarYBannerDataManager.getLocalCountTime(),
                routeCarYBannerDataManager.getSubLocalTitle());
        // 清空离线小黄条的标识
        BNYellowBannerTipsController.getInstance().setOfflineDataTipsFlag(NaviManager.getInstance().getContext(), false);
        // The order matters here. reset needs the manager, and setYBannerViewVisible needs the
        // view and the root, so both run before the fields are nulled.
        resetAllTimesCounts();
        reset();
        setYBannerViewVisible(false);
        if (routeCarYBannerBaseView != null) {
            // Detaches the listener so a view that is still animating cannot call back into this
            // controller after teardown.
            routeCarYBannerBaseView.setOnBannerClickListener(null);
        }
        routeCarYBannerBaseView = null;
        routeCarYBannerDataManager = null;
        context = null;
        mainView = null;
        mYBannerViewChange = null;
        countTimesHandle = null;
    }

    /**
     * 通知小黄条展示或者隐藏
     *
     * @param routeIndex        路线下标
     * @param needCarBoxDismiss true--延迟展示小黄条，否则隐藏
     */
    public void informYBannerShow(final int routeIndex, final boolean needCarBoxDismiss) {
        NaviLogger.logError(TAG, "informYBannerShow --> show is " + needCarBoxDismiss);
        // When true, the show is posted to the main thread with a 600 ms delay. The task checks
        // the manager, view, model and visible flag again when it runs, because destroy or a route
        // switch may happen in between.
        if (needCarBoxDismiss) {
            BNWorkerCenter.getInstance()
                    .submitMainThreadTaskDelay(new BNWorkerNormalTask<String, String>(
                            "informYBannerShow-" + getClass().getSimpleName(), null) {
                        @Override
                        protected String execute() {
                            if (curRouteIndex >= 0 && curRouteIndex < 3
                                    && routeCarYBannerDataManager != null
                                    && routeCarYBannerDataManager.getBannerModel(routeIndex) != null
                                    && routeCarYBannerBaseView != null
                                    && routeCarYBannerDataManager.getMainViewVisibleFlag() != null
                                    && routeCarYBannerDataManager.getMainViewVisibleFlag()[routeIndex]) {
                                // Shown without animation, and only when the route's visible flag
                                // says the banner should be up, so a banner the user closed does
                                // not reappear.
                                routeCarYBannerBaseView.show(false);
                                RouteBubbleHelper.setRouteBubbleShow(true);
                            }
                            return null;
                        }
                    }, new BNWorkerConfig(100, 0), 600);
        } else {
            // The hide path does nothing when there is no view or no model for the route;
            // otherwise it hides immediately without animation.
            if (routeCarYBannerBaseView == null
                    || routeCarYBannerDataManager == null
                    || routeCarYBannerDataManager.getBannerModel(routeIndex) == null) {
                return;
            }
            routeCarYBannerBaseView.hide(false);
            RouteBubbleHelper.setRouteBubbleShow(false);
        }
    }

    /**
     * 获取当前展示的黄条类型
     *
     * @return
     */
    public int getCurShowingYBannerType() {
        // Returns the current model's tip type only when the selected route lies between 0 and 2,
        // fits both arrays, and its visible flag is true; every other case returns -1.
        if (routeCarYBannerDataManager != null
                && routeCarYBannerDataManager.getBannerModels() != null
                && routeCarYBannerDataManager.getBannerModels().length > curRouteIndex
                && curRouteIndex >= 0
                && curRouteIndex <= 2) {
            if (routeCarYBannerDataManager.getMainViewVisibleFlag() != null
                    && routeCarYBannerDataManager.getMainViewVisibleFlag().length > curRouteIndex) {
                if (routeCarYBannerDataManager.getMainViewVisibleFlag()[curRouteIndex]
                        && routeCarYBannerDataManager.getCurModel() != null) { // 展示中
                    return routeCarYBannerDataManager.getCurModel().getTipType();
                }
            }
        }
        return -1;
    }

    /**
     * 在主线程显示当前要呈现的路线小黄条
     *
     * @param curRouteIndex 当前的路线下标
     */
    private void showRouteCarYBannerInMainThread(int curRouteIndex) {
        NavLog.logDebug(TAG, "showRouteCarYBannerInMainThread() --> curRouteIndex = " + curRouteIndex);
        // The index is stored before anything else because every helper below reads the field, not
        // the parameter.
        this.curRouteIndex = curRouteIndex;

        // 初始化必要参数
        init();

        // 移除上一次显示的RouteYellowBannerView
        dismissLastYBannerView();

        // 设置当前路线下标
        routeCarYBannerDataManager.setCurRouteIndex(this.curRouteIndex);

        //根据BannerModel中的信息创建不同类型的View
        YellowBannerModel routeCarYBannerModel = routeCarYBannerDataManager.getBannerModel(curRouteIndex);
        // Without a model and its banner info the method stops after the earlier view has been
        // dismissed, so the route shows no banner.
        if (routeCarYBannerModel != null && routeCarYBannerModel.getBannerInfo() != null) {
            // A global banner is built only once. On later route switches its existing view is
            // kept, since dismissLastYBannerView skipped it, and nothing is rebuilt.
            if (!routeCarYBannerDataManager.isFirstShow() // 非第一次展示
                    && routeCarYBannerDataManager.isGlobalType()) { // 当前是全局的类型
                return;
            }
            NavLog.logDebug(TAG, "showRouteCarYBannerInMainThread() --> routeCarYBannerModel = " + routeCarYBannerModel);

            // 创建小黄条View，并设置首次显示开关为false
            initRouteYBannerView(routeCarYBannerModel);
            // Cleared right after creation so that the first-show check above blocks rebuilding a
            // global banner.
            routeCarYBannerDataManager.setFirstShow(false);

            // 设置路线小黄条自动消失以及VISIBLE
            setRouteYBannerViewCountDownAndVisible();

            // 设置本地化埋点信息
            setLocalInfo(routeCarYBannerModel);

            // 设置红点View
            setRedPointView();

            // Keeps the route bubble in step with whether the new view actually ended up showing.
            if (routeCarYBannerBaseView != null && routeCarYBannerBaseView.isShowing()) {
                RouteBubbleHelper.setRouteBubbleShow(true);
            } else {
                RouteBubbleHelper.setRouteBubbleShow(false);
            }
        }
    }

    /**
     * 移除上一次的RouteYellowBannerView
     */
    private void dismissLastYBannerView() {
        // 如果是全局的，就不移除BaseView
        if (!routeCarYBannerDataManager.isGlobalType()
                && routeCarYBannerBaseView != null) {
            // Dismissed without animation because a replacement view is created immediately
            // afterwards on route switch.
            routeCarYBannerBaseView.dismiss(false);
            routeCarYBannerBaseView = null;
        }
    }

    /**
     * 从子线程调用时，提交到主线程进行黄条展示
     *
     * @param curRouteIndex
     */
    private void showRouteCarYBannerInChildThread(final int curRouteIndex) {
        // Wraps the main-thread path in a task so all view work stays on the UI thread.
        BNWorkerCenter.getInstance()
                .submitMainThreadTask(new BNWorkerNormalTask<String, String>("showRouteCarYBannerInChildThread-"
                        + getClass().getSimpleName(), null) {
                    @Override
                    protected String execute() {
                        showRouteCarYBannerInMainThread(curRouteIndex);
                        return null;
                    }
                }, new BNWorkerConfig(1, 0));
    }


    /**
     * 根据不同的类型初始化不同的YellowBannerBaseView
     *
     * @param routeCarYBannerModel
     */
    private void initRouteYBannerView(YellowBannerModel routeCarYBannerModel) {
        // 根据不同的类型创建不同的BannerView
        routeCarYBannerBaseView = RouteCarBannerViewFactory
                .createBannerView(context, mainView, routeCarYBannerModel);

        // The factory may return null for a model it cannot render. In that case no listener is
        // set and create is skipped.
        if (routeCarYBannerBaseView == null) {
            NavLog.logDebug(TAG, "initRouteYBannerView --> routeCarYBannerBaseView is null");
            return;
        }
        // The listener captures the manager's current model at construction, so each new view gets
        // a listener bound to the banner it displays.
        if (mYBannerViewChange != null) {
            routeCarYBannerBaseView.setOnBannerClickListener(new YBannerClickListener(mYBannerViewChange, routeCarYBannerDataManager));
        }
        // 创建View
        routeCarYBannerBaseView.create();
    }

    /**
     * 设置路线小黄条自动消失时间以及VISIBLE属性
     */
    private void setRouteYBannerViewCountDownAndVisible() {
        // Only valid route indexes 0 to 2 are handled, matching the three timer messages.
        if (routeCarYBannerDataManager != null
                && curRouteIndex >= 0
                && curRouteIndex < 3) {
            // 全局类型
            if (routeCarYBannerDataManager.isGlobalType()) {
                // 显示小黄条
                setYBannerViewVisible(true);
                // 启动定时器
                startTimesCounts(curRouteIndex);
            } else {
                // A per-route banner is shown only if its visible flag is still set. The timer is
                // restarted only if the route was never closed, so reselecting a route does not
                // stack duplicate timeouts, and a reopened banner stays up without one.
                if (routeCarYBannerDataManager.getMainViewVisibleFlag() != null
                        && routeCarYBannerDataManager.getMainViewVisibleFlag()[curRouteIndex]) { // 如果当前路线的mainViewVisibleFlag为true
                    if (routeCarYBannerDataManager.getHasClosedArr() != null
                            && !routeCarYBannerDataManager.getHasClosedArr()[curRouteIndex]) { // 如果当前路线没有被关闭过，才需要启动定时器
                        resetTimesCounts(curRouteIndex);
                        startTimesCounts(curRouteIndex);
                    }
                    // 显示小黄条
                    setYBannerViewVisible(true);
                } else {
                    setYBannerViewVisible(false);
                }
            }
        }
    }

    /**
     * 设置小黄条的本地化埋点信息
     *
     * @param routeCarYBannerModel
     */
    private void setLocalInfo(YellowBannerModel routeCarYBannerModel) {
        // The display statistic and local counting run at most once until the manager's
        // has-local-count flag is cleared again.
        if (!routeCarYBannerDataManager.isHasLocalCount()) {
            routeCarYBannerDataManager.setHasLocalCount(true);
            UserOPController.getInstance().add("2.h.1"
                    , routeCarYBannerModel.getTipType() + ""
                    , null
                    , null);
            // Counting only applies to tip type 3 whose assist info equals "1". Example: stored
            // subtitle "A" with count 2 becomes count 3 when "A" is shown again, while a new
            // subtitle "B" replaces it and resets the count to 1.
            if (routeCarYBannerModel.getTipType() == 3
                    && "1".equals(routeCarYBannerModel.getBannerInfo().getAssistInfo())) {
                if (routeCarYBannerDataManager.getSubLocalTitle() == null) { // 没有本地标题时先记录当前标题
                    routeCarYBannerDataManager.setSubLocalTitle(routeCarYBannerModel.getBannerInfo().getSubTitle());
                }
                if (routeCarYBannerDataManager.getSubLocalTitle() != null
                        && !routeCarYBannerDataManager.getSubLocalTitle().equals(routeCarYBannerModel.getBannerInfo().getSubTitle())) { // 标题发生变化
                    routeCarYBannerDataManager.setSubLocalTitle(routeCarYBannerModel.getBannerInfo().getSubTitle());
                    routeCarYBannerDataManager.setLocalCountTime(1); // 重置次数为1
                } else { // 标题未变化，次数累加
                    int count = routeCarYBannerDataManager.getLocalCountTime();
                    routeCarYBannerDataManager.setLocalCountTime(count + 1);
                }
                // The updated count and subtitle are written to preferences right away, so they
                // survive the process as well as destroy.
                RouteCarTipHelper.saveLocalPreferenceLocal(routeCarYBannerDataManager.getLocalCountTime(), routeCarYBannerDataManager.getSubLocalTitle());
            }
        }
    }

    /**
     * 给RouteYellowBannerView设置红点View
     * 根据当前路线缓存的红点状态显示红点
     */
    private void setRedPointView() {
        // Pushes the cached red-point flag of the selected route to the page. A route outside the
        // array, or an unregistered page, leaves the page untouched.
        if (routeCarYBannerDataManager.getRedPointViewFlag() != null
                && curRouteIndex >= 0
                && curRouteIndex < routeCarYBannerDataManager.getRedPointViewFlag().length) { // 校验条件
            if (mYBannerViewChange != null) {
                boolean showRedBoolean = routeCarYBannerDataManager.getRedPointViewFlag()[curRouteIndex];
                mYBannerViewChange.showRedPointView(showRedBoolean);
            }
        }
    }

    /**
     * 将YBannerViewChange类型变量进行传递
     *
     * @param mYBannerViewChange
     */
    public void registerYBannerViewChange(YellowBannerContract.YBannerViewChange mYBannerViewChange) {
        // Stored as is. Only views created after this call receive a click listener, so the page
        // should register before the first show.
        this.mYBannerViewChange = mYBannerViewChange;
    }

    /**
     * 初始化消息管理类
     */
    private void initRouteCarYBannerDataManager() {
        if (routeCarYBannerDataManager == null) {
            routeCarYBannerDataManager = new YBannerDataManager();
        }
    }

    /**
     * 设置小黄条View是否可见
     *
     * @param isVisible
     */
    private void setYBannerViewVisible(boolean isVisible) {
        // Without a view or root layout nothing happens, and the visible flag is not updated
        // either.
        if (routeCarYBannerBaseView != null && mainView != null) {
            if (routeCarYBannerDataManager.getMainViewVisibleFlag() != null
                    && routeCarYBannerDataManager.getMainViewVisibleFlag().length > curRouteIndex
                    && curRouteIndex >= 0) {
                // The requested state is recorded for the selected route even when the actual show
                // is skipped below.
                routeCarYBannerDataManager.getMainViewVisibleFlag()[curRouteIndex] = isVisible;
            }
            if (isVisible) {
                // 只有在非全览状态且当前未展示时才进行展示
                if (mYBannerViewChange != null
                        && !mYBannerViewChange.isViewAllStatus()
                        && !routeCarYBannerBaseView.isShowing()) { // 是否在展示过程中
                    routeCarYBannerBaseView.show(false);
                }
            } else {
                // Hiding a view that is not showing is skipped, so repeated hides do not replay
                // the animation.
                if (!routeCarYBannerBaseView.isShowing()) { // 防止重复赋值
                    return;
                }
                // 是否有消失动画
                boolean isAnim = false;
                if (routeCarYBannerDataManager.getCurModel() != null
                        && routeCarYBannerDataManager.getCurModel().isHasAnimation()) { // 当前有消失动画
                    isAnim = true;
                }
                routeCarYBannerBaseView.hide(isAnim);
            }
        }
    }

    /**
     * 设置timesCount的开关
     */
    private void startTimesCounts(int curRouteIndex) {
        //控制小黄条消失开启定时器，只有带动画的黄条才会自动消失
        if (routeCarYBannerDataManager.getBannerModel(curRouteIndex) != null
                && routeCarYBannerDataManager.getBannerModel(curRouteIndex).isHasAnimation()) { // 当前路线有动画，则设置小黄条消失
            // A global banner uses message 4 whatever the route, so a single timeout dismisses it
            // for all routes.
            if (routeCarYBannerDataManager.isGlobalType()) {
                obtainHandler().sendEmptyMessageDelayed(4, timeCount);
                return;
            }
            // Indexes outside 0 to 2 match no case and schedule nothing.
            switch (curRouteIndex) {
                case 0:
                    obtainHandler().sendEmptyMessageDelayed(1, timeCount);
                    break;
                case 1:
                    obtainHandler().sendEmptyMessageDelayed(2, timeCount);
                    break;
                case 2:
                    obtainHandler().sendEmptyMessageDelayed(3, timeCount);
                    break;
            }
        }
    }

    /**
     * 重置单条路线的timesCount
     *
     * @param curRouteIndex
     */
    private void resetTimesCounts(int curRouteIndex) {
        // Removes only the pending timeout of the given route; other routes and the global message
        // keep running.
        switch (curRouteIndex) {
            case 0:
                obtainHandler().removeMessages(1);
                break;
            case 1:
                obtainHandler().removeMessages(2);
                break;
            case 2:
                obtainHandler().removeMessages(3);
                break;
        }
    }

    /**
     * 重置所有的定时器
     */
    private void resetAllTimesCounts() {
        // 重置所有的定时器
        obtainHandler().removeMessages(1);
        obtainHandler().removeMessages(2);
        obtainHandler().removeMessages(3);
        obtainHandler().removeMessages(4);
    }

    /**
     * 清除全局的定时器，不会对单路线的产生影响
     */
    private void resetGlobalTimesCounts() {
        // 重置全局的定时器
        obtainHandler().removeMessages(4);
    }

    /**
     * 在这里判断该条消息是否已经记录
     * 如果记录，不需要改变被记录变量的状态
     * 如果没有记录，需要将被记录变量的状态改变
     *
     * @param curRouteIndex
     */
    private synchronized void recordMsgStatus(int curRouteIndex) {
        // Handles a timeout for a route that is not on screen. A missing or animated model is
        // marked closed, with a red point when cached red points are allowed; a non-animated model
        // is dropped from the array.
        YellowBannerModel routeCarYBannerModel = routeCarYBannerDataManager.getBannerModel(curRouteIndex);
        if (routeCarYBannerModel == null
                || routeCarYBannerModel.isHasAnimation()) { // 没有数据或者带动画时记录关闭状态，否则直接移除该数据

            // The red-point array is created lazily with three slots, one per route.
            if (routeCarYBannerDataManager.getRedPointViewFlag() == null) { // 初始化红点数组
                routeCarYBannerDataManager.setRedPointViewFlag(new boolean[]{false, false, false});
            }
            // The closed flag is set only on the first close, so a second timeout does not set the
            // red point again.
            if (routeCarYBannerDataManager.getHasClosedArr() != null
                    && curRouteIndex >= 0
                    && curRouteIndex < routeCarYBannerDataManager.getHasClosedArr().length
                    && !routeCarYBannerDataManager.getHasClosedArr()[curRouteIndex]) {
                routeCarYBannerDataManager.getHasClosedArr()[curRouteIndex] = true;
                if (routeCarYBannerDataManager.isShowRedPointCacheFlag()
                        && routeCarYBannerDataManager.getRedPointViewFlag() != null
                        && curRouteIndex < routeCarYBannerDataManager.getRedPointViewFlag().length) { // 允许展示红点缓存标识为true
                    routeCarYBannerDataManager.getRedPointViewFlag()[curRouteIndex] = true;
                }
            }
        } else {
            routeCarYBannerDataManager.getBannerModels()[curRouteIndex] = null;
        }
    }

    /**
     * 关闭当前黄条，为true时记录关闭埋点
     *
     * @param isFromToolBox true--点击关闭，否则反之
     */
    public void disMissCurTips(boolean isFromToolBox) {
        NaviLogger.logError(TAG, "disMissCurTips --> isByClick is " + isFromToolBox);
        YellowBannerModel currentRouteCarYBannerModel = routeCarYBannerDataManager.getCurModel();
        // The close statistic with the tip type is recorded only for a user close that has a
        // current model; timer-driven closes skip it.
        if (isFromToolBox && currentRouteCarYBannerModel != null) {
            UserOPController.getInstance().add("2.h.2", currentRouteCarYBannerModel.getTipType() + "",
                    null, null);
        }
        disMissCurTips();
    }

    /**
     * 关闭当前路线的黄条
     */
    public synchronized void disMissCurTips() {
        NaviLogger.logError(TAG, "disMissCurTips --> curRouteIndex = " + curRouteIndex);
        // 如果当前路线展示的tips内容消息没有动画，那就直接不要这条数据了
        YellowBannerModel currentRouteCarYBannerModel = routeCarYBannerDataManager.getCurModel();
        boolean showRedTemp = false;
        // A missing or animated model keeps its data and is marked closed, so it can come back
        // through the toolbox. A non-animated model goes to the else branch and is discarded.
        if (currentRouteCarYBannerModel == null
                || currentRouteCarYBannerModel.isHasAnimation()) { // 隐藏黄条并记录关闭状态和红点
            // The view is hidden only when it and the root are actually on screen; otherwise only
            // the bookkeeping below changes.
            if (mainView != null) {
                if (routeCarYBannerBaseView != null
                        && routeCarYBannerBaseView.isShowing()
                        && mainView.isShown()) {
                    // 是否有消失动画
                    boolean isAnim = false;
                    // Returning from navigation suppresses the hide animation even for animated
                    // models.
                    if (currentRouteCarYBannerModel != null
                            && currentRouteCarYBannerModel.isHasAnimation()
                            && !isBackFromXXNavi()) { // 当前有消失动画，且不是从导航返回
                        isAnim = true;
                    }
                    routeCarYBannerBaseView.hide(isAnim);
                    if (mYBannerViewChange != null) {
                        mYBannerViewChange.informCarBoxClosed();
                    }
                }
            }
            // A closed global banner counts as closed on every route. The guard on the current
            // route's closed flag makes a second close leave red points as they are.
            if (routeCarYBannerDataManager.isGlobalType()) {
                // 全局类型时所有路线一起记录关闭状态
                if (routeCarYBannerDataManager.getHasClosedArr() != null
                        && curRouteIndex >= 0
                        && curRouteIndex < routeCarYBannerDataManager.getHasClosedArr().length
                        && !routeCarYBannerDataManager.getHasClosedArr()[curRouteIndex]) {
                    for (int i = 0; i < routeCarYBannerDataManager.getHasClosedArr().length; i++) {
                        routeCarYBannerDataManager.getHasClosedArr()[i] = true;
                        showRedTemp = true;
                        setRedPointViewStatus(showRedTemp, i);
                    }
                }
                // Every route's visible flag is cleared, so switching routes will not bring the
                // global banner back.
                if (routeCarYBannerDataManager.getMainViewVisibleFlag() != null) { // 先判空，避免Null指针
                    for (int i = 0; i < routeCarYBannerDataManager.getMainViewVisibleFlag().length; i++) {
                        routeCarYBannerDataManager.getMainViewVisibleFlag()[i] = false;
                    }
                }
                // Only the global timer is cancelled here; per-route timers keep running.
                resetGlobalTimesCounts();
            } else {
                if (routeCarYBannerDataManager.getHasClosedArr() != null
                        && curRouteIndex >= 0
                        && curRouteIndex < routeCarYBannerDataManager.getHasClosedArr().length
                        && !routeCarYBannerDataManager.getHasClosedArr()[curRouteIndex]) {
                    routeCarYBannerDataManager.getHasClosedArr()[curRouteIndex] = true;
                    showRedTemp = true;
                    setRedPointViewStatus(showRedTemp, curRouteIndex);
                }
                if (routeCarYBannerDataManager.getMainViewVisibleFlag() != null
                        && curRouteIndex >= 0
                        && curRouteIndex < routeCarYBannerDataManager.getMainViewVisibleFlag().length) {
                    routeCarYBannerDataManager.getMainViewVisibleFlag()[curRouteIndex] = false;
                }
                // Cancels this route's timer so it cannot fire a second dismissal after the user
                // has already closed the banner.
                resetTimesCounts(curRouteIndex);
            }
            // 通知外部更新小黄条按钮
            if (mYBannerViewChange != null) {
                // Lets the page refresh its banner button after a close that keeps the data.
                mYBannerViewChange.updateCarBoxCallBack();
            }
        } else { // 移除当前数据
            if (routeCarYBannerDataManager.getBannerModels() != null
                    && curRouteIndex < routeCarYBannerDataManager.getBannerModels().length
                    && curRouteIndex >= 0) {
                // Dropping the model means a non-animated banner cannot be reopened; the view is
                // then hidden, with or without animation according to the current model.
                routeCarYBannerDataManager.getBannerModels()[curRouteIndex] = null;
            }
            setYBannerViewVisible(false);
        }

        // 从导航返回时，清空所有路线的红点
        if (isBackFromXXNavi()) {
            NaviLogger.logError(TAG, "disMissCurTips --> isBackFromXXNavi");
            for (int i = 0; i < 3; i++) {
                setRedPointViewStatus(false, i);
            }
        }
        RouteBubbleHelper.setRouteBubbleShow(false);
    }

    /**
     * 设置每个路线的红点信息
     *
     * @param isShowRed
     * @param curRouteIndex
     */
    private void setRedPointViewStatus(boolean isShowRed, int curRouteIndex) {
        // 只有允许展示红点缓存时才显示红点
        isShowRed = isShowRed && routeCarYBannerDataManager.isShowRedPointCacheFlag();
        if (routeCarYBannerDataManager.getRedPointViewFlag() == null) {
            routeCarYBannerDataManager.setRedPointViewFlag(new boolean[]{false, false, false});
        }
        if (routeCarYBannerDataManager.getRedPointViewFlag() != null
                && curRouteIndex >= 0
                && curRouteIndex < routeCarYBannerDataManager.getRedPointViewFlag().length) {
            routeCarYBannerDataManager.getRedPointViewFlag()[curRouteIndex] = isShowRed;
            // Only the selected route is pushed to the page. Other routes keep the stored flag
            // until setRedPointView applies it when they are shown.
            if (curRouteIndex == this.curRouteIndex
                    && mYBannerViewChange != null) { // 与当前index相符
                mYBannerViewChange.showRedPointView(isShowRed);
            }
        }
    }

    /**
     * 获取处理的Handler
     *
     * @return
     */
    private Handler obtainHandler() {
        // The handler is created on first use, including after destroy has nulled it.
        if (countTimesHandle == null) {
            initHandler();
        }
        return countTimesHandle;
    }

    /**
     * 调用该方法实例化Handler
     */
    private void initHandler() {
        // MainLooperHandler delivers onMessage on the main looper, so the dismiss logic below
        // touches views from the UI thread.
        countTimesHandle = new MainLooperHandler(Module.ROUTE_CAR_MODULE,
                ScheduleConfig.forData()) {
            @Override
            public void onMessage(Message msg) {
                // A message with no visible-flag array is ignored, because every case writes into
                // that array.
                if (msg == null
                        || routeCarYBannerDataManager.getMainViewVisibleFlag() == null) {
                    return;
                }
                // Messages 1 to 3 map to routes 0 to 2. Example: route 0 times out while route 2
                // is selected, so flag[0] becomes false and recordMsgStatus(0) marks it closed
                // without touching the visible view.
                switch (msg.what) {
                    case 1:
                        // The length check keeps a shorter array from throwing on index 0.
                        if (routeCarYBannerDataManager.getMainViewVisibleFlag().length >= 1) {
                            routeCarYBannerDataManager.getMainViewVisibleFlag()[0] = false;
                        }
                        if (curRouteIndex == 0) {
                            disMissCurTips();
                        } else {
                            recordMsgStatus(0);
                        }
                        break;
                    case 2:
                        if (routeCarYBannerDataManager.getMainViewVisibleFlag().length >= 2) {
                            routeCarYBannerDataManager.getMainViewVisibleFlag()[1] = false;
                        }
                        if (curRouteIndex == 1) {
                            disMissCurTips();
                        } else {
                            recordMsgStatus(1);
                        }
                        break;
                    case 3:
                        if (routeCarYBannerDataManager.getMainViewVisibleFlag().length >= 3) {
                            routeCarYBannerDataManager.getMainViewVisibleFlag()[2] = false;
                        }
                        if (curRouteIndex == 2) {
                            disMissCurTips();
                        } else {
                            recordMsgStatus(2);
                        }
                        break;
                    // For a global timeout every route's flag is cleared first, then the shared
                    // view is dismissed through the global branch of disMissCurTips.
                    case 4:
                        // 全局类型的黄条到时后，所有路线的黄条都不可见
                        for (int i = 0; i < routeCarYBannerDataManager.getMainViewVisibleFlag().length; i++) {
                            routeCarYBannerDataManager.getMainViewVisibleFlag()[i] = false;
                        }
                        disMissCurTips();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * 获取当前index的缓存数据
     *
     * @param curRouteIndex
     * @return
     */
    private synchronized YellowBannerModel getCurYBannerModel(int curRouteIndex) {
        // A bounds-checked lookup that returns null for a negative index, a missing array, an
        // index past its end, or an empty slot.
        if (curRouteIndex < 0
                || routeCarYBannerDataManager.getBannerModels() == null
                || curRouteIndex >= routeCarYBannerDataManager.getBannerModels().length
                || routeCarYBannerDataManager.getBannerModels()[curRouteIndex] == null) {
            return null;
        }
        return routeCarYBannerDataManager.getBannerModels()[curRouteIndex];
    }

    public boolean isBackFromNavi() {
        return isBackFromNavi;
    }

    public void setBackFromNavi(boolean backFromNavi) {
        isBackFromNavi = backFromNavi;
    }

    public boolean isBackFromFakeNavi() {
        return isBackFromFakeNavi;
    }

    public void setBackFromFakeNavi(boolean backFromFakeNavi) {
        isBackFromFakeNavi = backFromFakeNavi;
    }

    public boolean isBackFromLightNavi() {
        return isBackFromLightNavi;
    }

    public void setBackFromLightNavi(boolean backFromLightNavi) {
        isBackFromLightNavi = backFromLightNavi;
    }

    /**
     * 是否从真导、模拟导航或者轻导航返回
     *
     * @return true--从任一导航返回，否则反之
     */
    private boolean isBackFromXXNavi() {
        // True if any of the three navigation-return flags is set, which pauses data intake and
        // changes how dismissal behaves.
        return isBackFromNavi || isBackFromFakeNavi || isBackFromLightNavi;
    }

    /**
     * 重置导航状态
     */
    public void resetBackFlag() {
        // Must be called after returning from navigation; until then
        // handleYBannerDataFromCarsAndCloud and handleYBannerDataFromHalfway drop all data.
        isBackFromNavi = false;
        isBackFromFakeNavi = false;
        isBackFromLightNavi = false;
    }

    /**
     * 重置数据
     */
    public synchronized void reset() {
        // Resets the manager's state and then cancels every timer so no stale timeout fires
        // against the cleared data. The manager has to exist when this runs.
        NaviLogger.logError(TAG, "reset --> yellow banner reset!");
        // 1.重置消息管理器
        routeCarYBannerDataManager.reset();
        // 2.重置所有定时器
        resetAllTimesCounts();
    }

    /**
     * 获取数据管理类
     *
     * @return
     */
    public YBannerDataManager getRouteCarYBannerDataManager() {
        // Creates the manager on demand so external callers never receive null, even after
        // destroy.
        if (routeCarYBannerDataManager == null) {
            initRouteCarYBannerDataManager();
        }
        return routeCarYBannerDataManager;
    }

    /**
     * 更新小黄条的UI元素
     */
    public void updateStyle() {
        // Applies a style refresh to the current view only; with no view it does nothing.
        if (routeCarYBannerBaseView != null) {
            routeCarYBannerBaseView.updateStyle();
        }
    }

    /**
     * 小黄条通用点击监听类
     */
    private class YBannerClickListener implements YellowBannerContract.OnBannerClickListener {

        /**
         * The page callback captured when this listener is created; route-destination changes are
         * sent through it.
         */
        private YellowBannerContract.YBannerViewChange mYBannerViewChange;

        /**
         * Snapshot of the manager's current model taken when the view was created. Clicks act on
         * this model, not on whatever is current later.
         */
        private YellowBannerModel currentModel;

        /**
         * The manager captured at construction, which shadows the outer field. It keeps pointing
         * to the old manager even after destroy replaces the outer one.
         */
        private YBannerDataManager routeCarYBannerDataManager;

        public YBannerClickListener(YellowBannerContract.YBannerViewChange mYBannerViewChange, YBannerDataManager routeCarYBannerDataManager) {
            this.mYBannerViewChange = mYBannerViewChange;
            this.routeCarYBannerDataManager = routeCarYBannerDataManager;
            if (routeCarYBannerDataManager != null) {
                this.currentModel = routeCarYBannerDataManager.getCurModel();
            }
        }

        @Override
        public void onBannerClick(YellowBannerContract view, int what) {
            NaviLogger.logError(TAG, "onClick --> yellow banner click: what is " + what);
            // Codes 1 and 2 are the close button and the banner body, while codes 3 to 5 are the
            // destination-recommendation buttons at list positions 0 to 2.
            switch (what) {
                case 1:
                    clickCloseButton();
                    break;
                case 2:
                    clickYellowBanner();
                    break;
                case 3:
                    clickEndRecommendButton(0);
                    break;
                case 4:
                    clickEndRecommendButton(1);
                    break;
                case 5:
                    clickEndRecommendButton(2);
                    break;
                default:
                    break;
            }
        }

        /**
         * 点击黄条的关闭按钮
         *
         */
        private void clickCloseButton() {
            // 判断是否是连续点击关闭按钮
            if (ClickGuard.isFastDoubleClick()) {
                NaviLogger.logError(TAG, "clickCloseButton --> double click close button");
                return;
            }
            // This runs only when ClickGuard does not flag a rapid repeat tap. Passing true makes
            // the close count as user-initiated, so disMissCurTips records its close statistic.
            StatisticManager.onEvent("NAVI_0040");
            disMissCurTips(true);
        }

        /**
         * 点击小黄条逻辑
         *
         */
        private void clickYellowBanner() {
            // A missing or non-clickable model ignores the tap entirely.
            if (currentModel == null || !currentModel.isClickable()) {
                return;
            }
            NaviLogger.logError(TAG, "clickYellowBanner --> click type is " + currentModel.getTipType());
            // Tip types 23 and 13 only show a debug toast here, while types 3 and 4 carry real
            // actions.
            switch (currentModel.getTipType()) {
                case 23:
                    if (LogUtil.LOGGABLE) {
                        Toast.makeText(NaviManager.getInstance().getContext(), "运营小黄条", Toast.LENGTH_LONG).show();
                    }
                    break;
                case 13:
                    if (LogUtil.LOGGABLE) {
                        Toast.makeText(NaviManager.getInstance().getContext(), "终点纠错", Toast.LENGTH_LONG).show();
                    }
                    break;
                case 3:
                    if (LogUtil.LOGGABLE) {
                        Toast.makeText(NaviManager.getInstance().getContext(), "本地化车牌设置", Toast.LENGTH_LONG).show();
                    }

                    // The settings event is sent for every type 3 click, before the branch on the
                    // locally stored plate.
                    NaviEngine.getInstance().sendEvent(
                            null, null, "settings", "map_set");

                    // 检查过车牌本地化
                    if (!TextUtils.isEmpty(BNSettingManager.getPlateFromLocal(context))) {
                        BNPreferenceControllerV2.getInstance().setCarLimitOpen(true);
                        RouteCarTipHelper.setPlateLimitOpen(true);

                        CarLimitEvent event = new CarLimitEvent();
                        event.mType = 2;
                        EventBus.getDefault().post(event);
                    } else {
                        // 跳到输入车牌页
                        StatisticManager.onEvent("NAVI_0041");
                        routeCarYBannerDataManager.setGoToCarAddBack(true);
                        // 表示进入车牌设置页面
                        NavCommonFuncController.getInstance().goToCarPlateAddPage();
                    }
                    break;
                case 4:
                    if (LogUtil.LOGGABLE) {
                        Toast.makeText(NaviManager.getInstance().getContext(), "本地化信息", Toast.LENGTH_SHORT).show();
                    }

                    // The checks come in order: a quick-close category closes the restriction in
                    // place, a new-energy car does nothing, and otherwise CarLimitEvent type 1 is
                    // posted only when assist info is non-empty.
                    if (RouteCarTipHelper.isQuickCloseCategory(currentModel.getBannerInfo())) {
                        NaviLogger.logError(TAG, "should not jump to LocalLimitPage , quick close");
                        onQuickCloseYawTipClick();
                    } else if (PlateUtil.getInstance().isNewEnergyCar()) {
                        NaviLogger.logError(TAG, "Car_Info, newEnergyCar, nothing to do");
                    } else {
                        if (!TextUtils.isEmpty(currentModel.getBannerInfo().getAssistInfo())) {
                            CarLimitEvent event = new CarLimitEvent();
                            event.mType = 1;
                            EventBus.getDefault().post(event);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * 点击终点推荐的按钮
         *
         * @param route_index
         */
        private void clickEndRecommendButton(int route_index) {
            // route_index is a position in the banner's recommendation list, not a route index,
            // and positions outside that list are ignored.
            if (mYBannerViewChange == null || currentModel == null || currentModel.getBannerInfo() == null) {
                return;
            }
            if (currentModel.getBannerInfo().getList() == null || route_index < 0 || route_index >= currentModel.getBannerInfo().getList().size()) {
                return;
            }

            UserOPController.getInstance().add("2.h.3"
                    , "" + currentModel.getTipType(), "" + currentModel.getBannerInfo().getList().size(), null);
            NaviLogger.logError(TAG, "clickEndRecommendButton --> position is " + route_index);
            // The chosen list entry is handed to the page as the new destination.
            mYBannerViewChange.changeDest(currentModel.getBannerInfo().getList().get(route_index));
        }

        /**
         * 点击后不进入车管家页面，直接关闭车牌限行
         */
        private void onQuickCloseYawTipClick() {
            // Order of steps: the close event is posted and the limit preference turned off before
            // the banner is dismissed. Afterwards the click is recorded in the manager and
            // CarLimitEvent type 3 is posted.
            UserOPController.getInstance().add("2.h.6", null, null, null);
            BMEventBus.getInstance().post(new RouteCarCloseEvent());
            BNPreferenceControllerV2.getInstance().setCarLimitOpen(false);

            // 确认关闭
            disMissCurTips();
            // Calls the outer class's no-argument disMissCurTips, so the user-close statistic is
            // not recorded twice; this action logs its own statistic above.
            routeCarYBannerDataManager.setQuickClosePlateEverClicked(true);
            CarLimitEvent event = new CarLimitEvent();
            event.mType = 3;
            EventBus.getDefault().post(event);
        }

    }
}
