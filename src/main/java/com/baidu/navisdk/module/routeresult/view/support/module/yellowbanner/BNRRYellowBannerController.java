/*
 * Runs the yellow notice banners on the route result page. There are two forms: a single banner
 * inside a container owned by the page, and an on-demand multi-banner list for one route, shown
 * over a shadow mask. initData takes the shared data manager from the view context and builds a
 * RouteCarYBannerControl that does the actual work. Most public methods forward to that control
 * after a null check, so they do nothing before initData runs. The control reports back through
 * the YBannerViewChange adapter, which turns its calls into view-context actions such as route
 * searches, destination changes and page jumps. While the multi view is open the auto light-nav
 * countdown is paused, and the instance listens for voice progress events from construction until
 * release.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.yellowbanner;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapframework.widget.PageScrollStatus;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.framework.message.BNEventCenter;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.module.page.BNPageManager;
import com.baidu.navisdk.module.routepreference.BNPreferenceControllerV2;
import com.baidu.navisdk.module.routeresult.framework.apirequest.ApiResult;
import com.baidu.navisdk.module.routeresult.logic.searchparam.BNRRRouteSearchParam;
import com.baidu.navisdk.module.routeresult.logic.support.utils.CarsUtils;
import com.baidu.navisdk.module.routeresult.model.eventbusbean.BNVoiceProgressBean;
import com.baidu.navisdk.module.routeresult.view.ViewContext;
import com.baidu.navisdk.module.routeresult.view.support.config.BNRRModule;
import com.baidu.navisdk.module.routeresult.view.support.config.SubModule;
import com.baidu.navisdk.module.routeresult.view.support.config.apiconfig.ViewApi;
import com.baidu.navisdk.module.routeresult.view.support.module.BNRRAbsModuleController;
import com.baidu.navisdk.module.routeresult.view.support.module.moduleparams.BaseModuleParams;
import com.baidu.navisdk.module.routeresult.view.support.module.moduleparams.ScreenModuleParams;
import com.baidu.navisdk.module.routeresult.view.support.state.PageState;
import com.baidu.navisdk.module.routeresult.view.support.state.PageType;
import com.baidu.navisdk.module.yellowtips.controller.RouteCarYBannerControl;
import com.baidu.navisdk.module.yellowtips.interfaces.RouteCarYBannerInterface;
import com.baidu.navisdk.module.yellowtips.interfaces.RouteCarYBannerListener;
import com.baidu.navisdk.module.yellowtips.model.RouteCarYBannerDataManager;
import com.baidu.navisdk.module.yellowtips.model.RouteCarYBannerModel;
import com.baidu.navisdk.module.yellowtips.model.RouteYBannerMultiParams;
import com.baidu.navisdk.module.yellowtips.view.RouteCarYBannerMultiView;
import com.baidu.navisdk.util.common.LogUtil;

import java.util.ArrayList;

/**
 * 重构线路结果页 —— 黄条Module控制器
 */
public class BNRRYellowBannerController extends BNRRAbsModuleController implements BNEventCenter.BNOnEvent {
    /**
     * Created in initData and null until then; the null guards in the public methods test this
     * field.
     */
    private RouteCarYBannerControl mRouteCarYBannerControl;
    /**
     * Shared instance taken from the view context; the same object is handed to the control and to
     * the click-listener factory in initListener.
     */
    private RouteCarYBannerDataManager mRouteCarYBannerDataManager;
    private BaseModuleParams mSingleModuleParams;//单显黄条布局参数
    /**
     * Filled only by showMultiYellowBanner, so setMaskViewVisibility does nothing until the multi
     * list has been requested once.
     */
    private ScreenModuleParams mMultiModuleParams;//多显黄条布局参数
    private ViewGroup mSingleYellowBannerContainer;//黄条外层容器
    /**
     * Replaced by a new view on each successful showMultiYellowBanner; the hide, dismiss,
     * back-press and voice paths act only on the latest one.
     */
    private RouteCarYBannerMultiView mRouteCarYBannerMultiView;//黄条多显View
    private View mShadowView;//黄条多显遮罩View
    private RouteCarYBannerControl.RouteYBannerClickListener mClickListener;//黄条多显收起概览页时，点击某条黄条的监听
    private RouteCarYBannerInterface.YBannerViewChange mYBannerViewChange;//黄条视图变化回调
    private View.OnClickListener mShadowClickListener;//黄条多显收起概览页时，点击遮罩层收起黄条多显的监听

    /**
     * Registration happens here rather than in initData, so onEvent can fire early; that is
     * harmless because it only acts on the multi view, which stays null until a show.
     */
    public BNRRYellowBannerController(ViewContext viewContext, BNRRModule parent) {
        super(viewContext, parent);
        //注册人声播报状态改变事件
        BNEventCenter.getInstance().register(this, BNVoiceProgressBean.class);
    }

    /**
     * Order matters: the control must exist before initListener asks it for the click listener,
     * and before the single view reads its main view. The module and data arguments are not used.
     */
    @Override
    public void initData(SubModule module, Object data) {
        mSingleModuleParams = getParams(SubModule.SUB_SINGLE_YELLOW_BANNER);
        //1.初始化数据管理类模块
        mRouteCarYBannerDataManager = mViewContext.getRouteCarYBannerDataManager();
        //2.初始化控制类模块
        mRouteCarYBannerControl = new RouteCarYBannerControl(mViewContext.getActivity(),mViewContext.getRouteCarYBannerDataManager());
        //3.初始化监听器模块
        initListener();
        // Must follow initListener, which is where the adapter is assigned; swapping the two lines
        // would register null.
        mRouteCarYBannerControl.registerYBannerViewChange(mYBannerViewChange);
        //4.初始化单显黄条页面
        initSingleYBannerView();
    }

    /**
     * 初始化页面黄条等相关布局
     */
    private void initSingleYBannerView(){
        mSingleModuleParams = getParams(SubModule.SUB_SINGLE_YELLOW_BANNER);
        // The container comes from the page layout and is used without a null check here and in
        // the show methods.
        mSingleYellowBannerContainer = mSingleModuleParams.containerView;
        View mainView = mRouteCarYBannerControl.getMainView();
        mSingleYellowBannerContainer.setVisibility(View.VISIBLE);
        // A view can have only one parent, so it is detached before being added; removeAllViews
        // clears every child of that old parent, not just the banner.
        if(mainView != null && mainView.getParent() != null){
            ((ViewGroup) mainView.getParent()).removeAllViews();
        }
        if(mainView != null){
            mSingleYellowBannerContainer.removeAllViews();
            // Width fills the container and height follows the banner content.
            mSingleYellowBannerContainer.addView(mainView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 初始化黄条相关监听
     */
    private void initListener() {
        // Built only once and reused across repeated initListener calls, so the mask always
        // receives the same instance.
        if (mShadowClickListener == null) {
            mShadowClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideMultiYellowBanner();
                }
            };
        }
        // Recreated on every call, so the click listener fetched at the end of this method always
        // wraps the newest adapter.
        mYBannerViewChange = new RouteCarYBannerInterface.YBannerViewChange() {
            @Override
            public boolean isViewAllStatus() {
                // Reports true while the page is in base map mode; false when the view context is
                // gone.
                return mViewContext != null && mViewContext.isInBaseMapMode();
            }

            @Override
            public void jumpToEtaTab() {
                if (mViewContext != null) {
                    mViewContext.updateScrollStatus(PageScrollStatus.TOP,false);
                }
            }

            @Override
            public void changeDest(@NonNull RoutePlanNode dest, @Nullable Bundle bundle) {
                if (mViewContext != null) {
                    mViewContext.changeDest(dest, 36, bundle);
                }
            }

            @Override
            public void changePrefer() {
                if (mViewContext != null) {
                    mViewContext.searchRoute(24);
                }
            }

            @Override
            public boolean isShowVehicleLimitYellowTips() {
                // Qualified with the outer class on purpose: the anonymous class declares a method
                // of the same name, and an unqualified call would recurse into itself.
                boolean ret = BNRRYellowBannerController.this.isShowVehicleLimitYellowTips();
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "isVehicleLimitExplored --> ret = " + ret);
                }

                return ret;
            }

            @Override
            public void recordGoToCarPlateSettingPageState(boolean isGoTo) {
                if (mViewContext != null) {
                    mViewContext.recordGoToCarPlateSettingPageState(isGoTo);
                    // The new-energy flag is recorded only when heading to the plate setting page,
                    // not when leaving it.
                    if (isGoTo) {
                        mViewContext.recordIsNewEnergy();
                    }
                }
            }

            @Override
            public void refreshRoute() {
                if (mViewContext != null) {
                    mViewContext.refreshRoute();
                }
            }

            @Override
            public void jumpToFavoritePage() {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "jumpToFavoritePage --> mViewContext = " + mViewContext);
                }
                if (mViewContext != null) {
                    BNPageManager.getInstance().jumpTo(12,
                            null, mViewContext.getActivity());
                }
            }

            @Override
            public void permitReCalRoute(String permitInfoId) {
                if (mViewContext != null) {
                    // Resets the preference to the single-preference value and adds the permit id
                    // under "permit_info_id" before searching. Extra data is created when absent,
                    // so the putString never lands on null.
                    BNRRRouteSearchParam searchParam = mViewContext.getSearchParam();
                    searchParam.setPrefer(BNPreferenceControllerV2.getInstance().getSinglePreferValue());
                    Bundle extraData = searchParam.getExtraData();
                    if (null == extraData) {
                        extraData = new Bundle();
                        searchParam.setExtraData(extraData);
                    }
                    extraData.putString("permit_info_id", permitInfoId);
                    mViewContext.searchRoute(searchParam);
                }
            }

            @Override
            public void informCarBoxClosed() {

            }

        };
        // Depends on both the adapter and the data manager being set, so it must stay the last
        // step of initListener.
        mClickListener = mRouteCarYBannerControl.getRouteYBannerClickListener(mYBannerViewChange, mRouteCarYBannerDataManager);
    }

    /**
     * Adds nothing beyond the parent implementation.
     */
    @Override
    public void initNormalView(SubModule baseModule) {
        super.initNormalView(baseModule);
    }

    /**
     * 显示多显黄条
     * @param routeIndex
     */
    public void showMultiYellowBanner(int routeIndex){
        // The cast holds only if the multi-banner sub-module is configured with
        // ScreenModuleParams; otherwise it throws ClassCastException.
        mMultiModuleParams = (ScreenModuleParams) getParams(SubModule.SUB_MULTI_YELLOW_BANNER);
        mShadowView = mMultiModuleParams.shadowView;
        //获取该路线所有的黄条数据
        ArrayList<RouteCarYBannerModel> routeCarYBannerModels = mRouteCarYBannerControl.getAllYellowBannerInOnRoute(routeIndex);
        if (LogUtil.LOGGABLE){
            LogUtil.e(TAG, "showMultiYellowBanner --> routeIndex = " + routeIndex + ", mViewContext = " + mViewContext);
            LogUtil.printList(TAG, "showMultiYellowBanner", "routeCarYBannerModels", routeCarYBannerModels);
        }

        // With no banners for the route it returns before the mask is shown or the timer paused,
        // so there is nothing to undo.
        if (routeCarYBannerModels == null || routeCarYBannerModels.isEmpty()) {
            return;
        }

        //2.显示遮罩
        setMaskViewVisibility(true);

        //3.显示黄条
        RouteYBannerMultiParams multiParams = new RouteYBannerMultiParams();
        multiParams.setContainerView(mMultiModuleParams.containerView);
        multiParams.setRouteCarYBannerModelList(routeCarYBannerModels);
        // Taps on a banner in the list go to the listener built from the adapter, which routes
        // them back into the page.
        multiParams.setOnOutClickListener(mClickListener);
        mRouteCarYBannerMultiView = new RouteCarYBannerMultiView(mViewContext.getActivity(), multiParams);
        mRouteCarYBannerMultiView.show(true);

        // 多显黄条展示期间暂停自动进入极光导航的倒计时
        if (mViewContext != null) {
            // Paired with the resume calls in hideMultiYellowBanner and dismissMultiYellowBanner.
            mViewContext.pauseAutoEnterLightNavTimer();
        }
    }
    /**
     * 获取某条路线的黄条数量
     * @param routeIndex
     */
    public int getYellowBannerCountInOneRoute(int routeIndex){
        // Returns -1 before initData, which callers can tell apart from a real count of zero.
        if (mRouteCarYBannerControl != null){
            int count = mRouteCarYBannerControl.getYellowBannerCountInOneRoute(routeIndex);
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "getAllYellowBannerInOnRoute --> yellow banner count in "
                        + routeIndex + " route is " + count);
            }
            return count;
        }
        return -1;
    }

    /**
     * 获取某条路线是否是限行并且输入过车牌
     * @param routeIndex
     */
    public boolean isVehicleLimitWithCarPlate(int routeIndex){
        // Answers false until the control exists.
        if (mRouteCarYBannerControl != null){
            return mRouteCarYBannerControl.isVehicleLimitWithCarPlate(routeIndex);
        }
        return false;
    }

    public void hideMultiYellowBanner(){
        // The isShowing check keeps a repeated call from toggling the mask or resuming the timer a
        // second time.
        if(mRouteCarYBannerMultiView != null && mRouteCarYBannerMultiView.isShowing()){
            setMaskViewVisibility(false);
            mRouteCarYBannerMultiView.hide(true);
            if (mViewContext != null) {
                mViewContext.resumeAutoEnterLightNavTimer();
            }
        }
    }

    public void dismissMultiYellowBanner(){
        // Unlike hide, there is no isShowing check, so the timer is resumed even if the view was
        // already hidden. The view reference is kept afterwards.
        if(mRouteCarYBannerMultiView != null){
            setMaskViewVisibility(false);
            mRouteCarYBannerMultiView.dismiss(false);
            if (mViewContext != null) {
                mViewContext.resumeAutoEnterLightNavTimer();
            }
        }
    }

    public void showSingleYellowBanner(int curRouteIndex){
        if(mRouteCarYBannerControl != null){
            //显示单显黄条
            mSingleYellowBannerContainer.setVisibility(View.VISIBLE);
            showSingleYellowBannerInner(curRouteIndex);
            // Requests layout again because the inner step may have changed the banner content.
            mSingleYellowBannerContainer.requestLayout();
        }

    }

    /**
     * Chooses one banner by priority, first match wins. Returning from navigation hides all
     * banners. Otherwise route tips starting with the tested prefix pass through as type 1,
     * offline priority with offline mode gives type 16, and a network problem gives type 2. Only
     * when none apply are type 2 entries cleared and the route's normal banners shown. The special
     * cases use the view context's current index, while the normal path uses the argument.
     */
    private void showSingleYellowBannerInner(int curRouteIndex){
        if (mRouteCarYBannerControl == null || mViewContext == null) {
            return;
        }
        if(mViewContext.isBackFromNav()){
            forceDismissYBannerView();
            return;
        }
        //以“未找到”开头的算路提示直接透传
        String tips = CarsUtils.routeNetTip();
        // trim() lets tips with leading spaces still match. For example, " 未找到…" is passed
        // through, while an empty or null tip falls to the next check.
        if (!TextUtils.isEmpty(tips) && tips.trim().startsWith("未找到")) {
            // 直接透传tips
            mRouteCarYBannerControl.handleYBannerDataFromHalfway(
                    1, tips, mViewContext.getCurRouteIndex());
            return;
        }
        //离线优先且当前为离线算路时，显示离线算路黄条
        if (CarsUtils.isOffLineNetMode() && BNSettingManager.getPrefRoutPlanMode() == 2) {
            String nOfflineMode_txt = "\u60a8\u5df2\u8bbe\u7f6e\u79bb\u7ebf\u4f18\u5148\uff0c\u5f53\u524d\u79bb\u7ebf\u7b97\u8def\uff0c\u65e0\u6cd5\u5c55\u793a\u5b9e\u65f6\u8def\u51b5";
            mRouteCarYBannerControl.handleYBannerDataFromHalfway(
                    16, nOfflineMode_txt, mViewContext.getCurRouteIndex());
            return;
        }
        if (BNMapProxy.shouldShowNetworkBanner()) {
            // 直接显示网络异常
            String txt = "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e";
            mRouteCarYBannerControl.handleYBannerDataFromHalfway(
                    2, txt, mViewContext.getCurRouteIndex());
            return;
        }
        // Type 2 is the type used for the network text above, so clearing it here removes a stale
        // network banner once that check passes.
        mRouteCarYBannerControl.removeAllYBannerDataByGlobal(2);
        mRouteCarYBannerControl.showRouteCarYBanner(curRouteIndex);
    }

    /**
     * 非黄条请求显示黄条
     *
     * @param yBannerType 黄条的类型
     * @param content     黄条显示的内容
     */
    public void handleYBannerDataFromHalfway(int yBannerType, String content) {
        // The guard does not cover the container, which initData must already have set.
        if (mRouteCarYBannerControl == null || mViewContext == null) {
            return;
        }
        mSingleYellowBannerContainer.setVisibility(View.VISIBLE);
        mRouteCarYBannerControl.handleYBannerDataFromHalfway(yBannerType, content,mViewContext.getCurRouteIndex());
        mSingleYellowBannerContainer.requestLayout();
    }

    /**
     * 算路过程的黄条
     * @param yBannerType  黄条的类型
     * @param content      黄条显示的内容
     * @param delayTime
     * @param distance
     * @param carYBannerListener   点击黄条的按钮回调事件
     */
    public boolean handleYBannerDataFromUgc(int yBannerType, String content, int delayTime,
                                                      String distance ,RouteCarYBannerListener carYBannerListener) {
        // Returns the control's own answer, or false before initData.
        if (mRouteCarYBannerControl != null) {
            mSingleYellowBannerContainer.setVisibility(View.VISIBLE);
            return mRouteCarYBannerControl.handleYBannerDataFromUgc(yBannerType, content, delayTime, distance, carYBannerListener);
        }else{
            return false;
        }
    }

    /**
     * 根据type类型移除队列中缓存的Model数据
     * @param yBannerType
     */
    public void removeAllYBannerDataByGlobal(int yBannerType){
        if(mRouteCarYBannerControl != null){
            mRouteCarYBannerControl.removeAllYBannerDataByGlobal(yBannerType);
        }
    }

    /**
     * 隐藏页面显示的黄条
     */
    public void hideSingleYellowBanner() {
        if (mRouteCarYBannerControl != null) {
            // Passes false to the control's dismiss; what happens to the queued data is decided
            // there.
            mRouteCarYBannerControl.dismissCurTips(false);
        }
    }

    /**
     * @param yBannerType 黄条类型
     * @param hasReported 是否曝光
     */
    public void informYBannerShow(int yBannerType, boolean hasReported) {
        if (mRouteCarYBannerControl != null) {
            mRouteCarYBannerControl.informYBannerShow(yBannerType, hasReported);
        }
    }

    /**
     * 强制隐藏黄条页面
     */
    public void forceDismissYBannerView(){
        if(mRouteCarYBannerControl != null){
            mRouteCarYBannerControl.forceDismissYBannerView();
        }
    }

    /**
     * 设置遮罩层显示隐藏
     * @param isVisisble
     */
    private void setMaskViewVisibility(boolean isVisisble){
        // Before the first showMultiYellowBanner the params are null, so hide and dismiss leave
        // the mask untouched.
        if (mMultiModuleParams == null || mMultiModuleParams.shadowView == null){
            return;
        }
        mMultiModuleParams.shadowView.setVisibility(isVisisble ? View.VISIBLE : View.GONE);
        // The click listener is removed when hiding, so a gone mask keeps no handler.
        mMultiModuleParams.shadowView.setOnClickListener(isVisisble?mShadowClickListener:null);
    }


    public int getCurShowingYBannerType(){
        if(mRouteCarYBannerControl != null){
            return mRouteCarYBannerControl.getCurShowingYBannerType();
        }
        // Returns -1 when the control has not been created.
        return -1;
    }

    public void dismissCurTipsWithNoAnim(boolean isClear){
        if(mRouteCarYBannerControl != null){
            mRouteCarYBannerControl.dismissCurTipsWithNoAnim(isClear);
        }
    }
    /**
     * 是否显示限行黄条
     */
    public boolean isShowVehicleLimitYellowTips() {
        // Queries the page through the view API and accepts only a non-empty results array whose
        // first element is a Boolean. For example, results {TRUE} returns true, results {"x"}
        // returns false, and a null result returns false. mViewContext is not null-checked here.
        ApiResult apiResult = mViewContext.requestApiWithCallback(new ViewApi(131109));
        if (apiResult != null && apiResult.results != null && apiResult.results.length != 0
                && apiResult.results[0] instanceof Boolean){
            return (boolean) apiResult.results[0];
        }
        return false;
    }

    public void resetAllTimesCounts(){
        if(mRouteCarYBannerControl != null){
            mRouteCarYBannerControl.resetAllTimesCounts();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Consumes the back press only while the multi view is showing; otherwise the page handles
        // it.
        if(mRouteCarYBannerMultiView != null && mRouteCarYBannerMultiView.isShowing()){
            hideMultiYellowBanner();
            return true;
        }
        return false;
    }

    @Override
    public void enterState(PageType pageType, PageState state) {
        // Only LOADING is handled, resetting the control's banner state when a new load starts;
        // other states and the page type are ignored.
        switch(state){
            case LOADING:
                if(mRouteCarYBannerControl != null){
                    mRouteCarYBannerControl.reset();
                }
                break;
        }
    }

    /**
     * 接受事件回调并处理
     *
     * @param event 事件对象
     */
    @Override
    public void onEvent(Object event) {
        if (event instanceof BNVoiceProgressBean){
            BNVoiceProgressBean progressBean = (BNVoiceProgressBean)event;
            // Only the START status closes the list; other voice statuses leave it open.
            if (progressBean.status == BNVoiceProgressBean.Status.START
                    && mRouteCarYBannerMultiView != null && mRouteCarYBannerMultiView.isShowing()){
                hideMultiYellowBanner();
            }
        }
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public void release() {
        if(mRouteCarYBannerControl != null){
            // The control is destroyed but the field is kept, so later calls still pass the null
            // guards.
            mRouteCarYBannerControl.destroy();
        }
        if(mRouteCarYBannerMultiView != null){
            // Dismisses the list without resuming the light-nav timer, unlike
            // dismissMultiYellowBanner.
            mRouteCarYBannerMultiView.dismiss(false);
        }
        //移除事件监听
        BNEventCenter.getInstance().unregister(this);
    }
}
