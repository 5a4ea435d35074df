/*
 * Holds the layout numbers and page state for the route result page. Static int fields start with
 * fixed defaults, and initRouteResultViewParams(Context) replaces them with values read from
 * dimension resources and converted by ScreenUtil.px2dip. Because those fields and isPageExist are
 * static, every instance shares them. Each instance owns its own flags, its LoadParams and one
 * RouteResultLogicModel and one RouteResultViewModel. reset() restores bottomHeight and passes the
 * reset on to both models.
 */
package com.baidu.navisdk.module.routeresult.model;

import android.content.Context;
import android.os.Build;

import com.baidu.navisdk.R;
import com.baidu.navisdk.module.routeresult.logic.RouteResultLogicModel;
import com.baidu.navisdk.module.routeresult.view.RouteResultViewModel;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.jar.JarUtils;

/**
 * 线路结果页面的Model类
 * 其余分别由 LogicModel、ViewModel 管理
 */
public class BNRouteResultPageModelManager {

    private static final String TAG = "BNRouteResultPageModelManager";

    /**
     * initRouteResultViewParams adds TOP_SHADOW_PX once and BOTTOM_SHADOW_PX twice, so
     * shadowHeight = 6 + 12 + 12 = 30 px.
     */
    private static final int TOP_SHADOW_PX = 6;//19-13(px)
    private static final int BOTTOM_SHADOW_PX = 12;//20-8px
    private static final int UPWARD_PX = 12;//为了突出bottomView或者backBtn效果，上偏4dp
    public static final int LEVEL_VIEW_MARGIN_LEFT = 44;//拥堵指数条距离左侧44

    //单双TAB模式下view本身大小(根据设计图)，TAB高度为41
    public static int MULTI_TAB_HEIGHT = ScreenUtil.getInstance().px2dip(41) + 144;
    /**
     * These initializers call ScreenUtil.getInstance() when the class loads. The values they give
     * last only until initRouteResultViewParams overwrites both tab heights.
     */
    public static int SINGLE_TAB_HEIGHT = ScreenUtil.getInstance().px2dip(41) + 121;
    public static int TAB_MARGIN_BOTTOM = 0;//距离底部0dp

    public static int BUTTON_MARGIN = 6;//两个按钮中间间隔，默认6
    public static int NEARBY_SEARCH_FILTER_MARGING_TAB = 104;//附近搜筛选条距离顶部104

    /**
     * The default 150 is used only until initRouteResultViewParams runs. After that the value is
     * 136, plus the status bar height on Lollipop and later.
     */
    public static int topHeight = 150;//view距离顶部，加上单双TAB各自的height得到bottom
    /**
     * At class load this is computed from the default MULTI_TAB_HEIGHT. reset() and
     * initRouteResultViewParams compute it again from whatever MULTI_TAB_HEIGHT holds at that
     * moment.
     */
    public static int bottomHeight = MULTI_TAB_HEIGHT + TAB_MARGIN_BOTTOM;//view距离底部

    //地图padding(根据view的具体尺寸来计算)
    public static int padding = 56;//左、上、右方向
    /**
     * Like padding, paddingToolTop, paddingLeft and paddingRight, this keeps its literal default
     * until initRouteResultViewParams reads the matching dimension resource.
     */
    public static int paddingBottom = 13;//下方向，默认单TAB
    public static int paddingToolTop = 7;//底部按钮距离上方的距离
    public static int paddingLeft = 53;
    public static int paddingRight = 50;

    /**
     * Stored and returned as the same reference. It is null until setLoadParams is called, and
     * reset() does not clear it.
     */
    private LoadParams mLoadParams;//加载引导页之前，存储每次加载引导页面的参数，用于在ViewCreate时填充数据
    private RouteResultLogicModel mLogicModel = new RouteResultLogicModel();
    private RouteResultViewModel mViewModel = new RouteResultViewModel();

    /**
     * This is static, so it is one flag for the whole process. Any manager instance sees the same
     * value, and it can be read without an instance.
     */
    private static boolean isPageExist = false;// 线路结果页是否存在的标志
    /**
     * The getter and the setter both log the value and print the call stack whenever
     * LogUtil.LOGGABLE is true.
     */
    private boolean isNotCalcWhenOnValue = false;// 标识在当前页是否不需要计算

    private boolean lastLimitState = false;// 记录上一次的限行状态

    private boolean isGoToCarPlateSettingPage = false;// 标记是否由车辆档位引导设置页跳转过来。
    private boolean isGoToCarPlateChangePage = false;// 标记是否由选车牌页面跳转过来。
    private boolean isNewEnergy;// 是否是新能源页面
    private boolean isUserClickedRefreshBtn = false;// 用户是否点击了"重新计算"按钮（如结果页出现:网络异常，点击重新计算的情况）
    // 是否不改变地图模式(当从其他地图页或者文件夹跳转到路线结果页时，此标志位才有效)
    private boolean isExitNotChangeMapMode = false;

    public static boolean isPageExist() {
        return isPageExist;
    }

    public static void setPageExist(boolean pageExist) {
        isPageExist = pageExist;
    }

    public boolean isExitNotChangeMapMode() {
        return isExitNotChangeMapMode;
    }

    public void setExitNotChangeMapMode(boolean isExitNotChangeMapMode) {
        this.isExitNotChangeMapMode = isExitNotChangeMapMode;
    }

    public boolean isNotCalcWhenOnValue() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "isNotCalcWhenOnValue --> isNotCalcWhenOnValue = " + isNotCalcWhenOnValue);
            LogUtil.printCallStatck();
        }
        return isNotCalcWhenOnValue;
    }

    public void setNotCalcWhenOnValue(boolean notCalcWhenOnValue) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "setNotCalcWhenOnValue --> last notCalcWhenOnValue = "
                            + this.isNotCalcWhenOnValue + ", cur notCalcWhenOnValue = "
                            + notCalcWhenOnValue);
            LogUtil.printCallStatck();
        }

        isNotCalcWhenOnValue = notCalcWhenOnValue;
    }

    public boolean isGoToCarPlateSettingPage() {
        return isGoToCarPlateSettingPage;
    }

    public boolean isGoToCarPlateChangePage() {
        return isGoToCarPlateChangePage;
    }

    public void setGoToCarPlateSettingPage(boolean goToCarPlateSettingPage) {
        isGoToCarPlateSettingPage = goToCarPlateSettingPage;
    }

    public void recordGoToCarPlateChangePageState(boolean goToCarPlateChangePage) {
        isGoToCarPlateChangePage = goToCarPlateChangePage;
    }

    public void recordLimitState(boolean isLimit) {
        lastLimitState = isLimit;
    }

    public boolean getLaseLimitState() {
        return lastLimitState;
    }

    public LoadParams getLoadParams() {
        return mLoadParams;
    }

    public void setLoadParams(final LoadParams loadParams) {
        this.mLoadParams = loadParams;
    }

    public RouteResultLogicModel getLogicModel() {
        return mLogicModel;
    }

    public RouteResultViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * reset() only restores bottomHeight and delegates to the two models. The instance flags,
     * mLoadParams and the other static sizes keep their current values.
     */
    public void reset() {
        // TAB_MARGIN_BOTTOM is 0, so this sets bottomHeight back to the double-tab height, using
        // MULTI_TAB_HEIGHT as last computed.
        bottomHeight = MULTI_TAB_HEIGHT + TAB_MARGIN_BOTTOM;
        if (mLogicModel != null) {
            mLogicModel.reset();
        }
        if (mViewModel != null) {
            mViewModel.reset();
        }
    }

    public boolean isNewEnergy() {
        return isNewEnergy;
    }

    public void recordIsNewEnergy(boolean newEnergy) {
        isNewEnergy = newEnergy;
    }

    public void recordUserClickRefreshBtn(boolean isUserClickedRefreshBtn) {
        this.isUserClickedRefreshBtn = isUserClickedRefreshBtn;
    }

    public boolean isUserClickRefreshBtn() {
        return this.isUserClickedRefreshBtn;
    }

    /**
     * 计算路线相关参数
     *
     * @param context
     */
    public static void initRouteResultViewParams(Context context) {

        //单双TAB模式下view本身大小(根据设计图)
        int shadowHeight = TOP_SHADOW_PX + BOTTOM_SHADOW_PX + BOTTOM_SHADOW_PX;
        // Example: if the 144dp resource gives P pixels, then MULTI_TAB_HEIGHT = px2dip(P + 11 +
        // 30). The 11 covers the tab height, and 30 is shadowHeight. SINGLE_TAB_HEIGHT follows the
        // same pattern with the 121dp resource.
        MULTI_TAB_HEIGHT = ScreenUtil.getInstance().px2dip(JarUtils.getResources()
                .getDimensionPixelOffset(R.dimen.navi_dimens_144dp) + 11 + shadowHeight);
        SINGLE_TAB_HEIGHT = ScreenUtil.getInstance().px2dip(JarUtils.getResources()
                .getDimensionPixelOffset(R.dimen.navi_dimens_121dp) + 11 + shadowHeight);

        // This must run before bottomHeight is computed below, so that the sum uses 0.
        TAB_MARGIN_BOTTOM = 0;

        // BUTTON_MARGIN and NEARBY_SEARCH_FILTER_MARGING_TAB are derived the same way: the
        // resource pixel offset converted by px2dip.
        BUTTON_MARGIN = ScreenUtil.getInstance().px2dip(
                JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_6dp));
        NEARBY_SEARCH_FILTER_MARGING_TAB = ScreenUtil.getInstance().px2dip(
                JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_104dp));

        //距离顶部高度
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Below Lollipop the status bar height is not added, so topHeight stays a flat 136.
            topHeight = 136;
        } else {
            // From Lollipop on, the status bar height in pixels is converted by px2dip before 136
            // is added.
            int statusBarHeight = ScreenUtil.getInstance().getStatusBarHeightFullScreen(context);
            topHeight = ScreenUtil.getInstance().px2dip(statusBarHeight) + 136;
        }

        //距离底部高度(这里默认view是双tab类型)
        bottomHeight = MULTI_TAB_HEIGHT + TAB_MARGIN_BOTTOM;

        //地图padding(根据view的具体尺寸来计算)
        padding = ScreenUtil.getInstance().px2dip(
                JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_56dp));
        // Each padding value is read from its own dimension resource and converted by px2dip,
        // overwriting the literal default.
        paddingBottom = ScreenUtil.getInstance().px2dip(
                JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_13dp));
        paddingToolTop = ScreenUtil.getInstance().px2dip(
                JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_7dp));
        paddingLeft = ScreenUtil.getInstance().px2dip(
                JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_53dp));
        paddingRight = ScreenUtil.getInstance().px2dip(
                JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_50dp));
    }
}
