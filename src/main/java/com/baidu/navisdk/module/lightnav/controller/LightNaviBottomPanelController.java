/*
 * Drives the light-navigation bottom route tabs. It owns a LightNaviTabsView and feeds it
 * RouteTabInfo and a three-bit mask of hidden routes. It reacts to recalculation and yaw events by
 * asking the view whether the panel should hide or reappear. Tab clicks select a route through
 * BNRoutePlaner and notify LightNaviControlCenter, and show or hide requests for the panel also go
 * to the control center as messages. Messenger messages 7, 18, 19 and 20 mark recalculation in
 * progress, and sync message 22 returns the current RouteTabInfo.
 */
package com.baidu.navisdk.module.lightnav.controller;

import android.content.Context;
import android.os.Message;
import android.view.View;

import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.module.lightnav.contract.LightNaviBottomPanelContract;
import com.baidu.navisdk.module.lightnav.model.RouteTabInfo;
import com.baidu.navisdk.module.lightnav.msg.ILightNaviMessenger;
import com.baidu.navisdk.module.lightnav.msg.LightNaviMsgRX;
import com.baidu.navisdk.module.lightnav.msg.LightNaviMsgTX;
import com.baidu.navisdk.module.lightnav.view.LightNaviTabsView;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.statistic.userop.UserOPController;

public class LightNaviBottomPanelController extends LightNaviBaseController implements
        LightNaviBottomPanelContract.BottomPresenter {
    public static final String TAG = "LightNaviBottomPanelController";

    /**
     * Created in init, which runs from the base constructor, so this field must keep having no
     * initializer or it would be reset to null after init.
     */
    private LightNaviBottomPanelContract.BottomPanelView mLightNaviTabsView;

    /**
     * Bit 0 is the current route and bits 1 and 2 are the first two auxiliary routes; a set bit
     * means that route is hidden.
     */
    private int mRouteHideBitNum;

    private RouteTabInfo mRouteTabInfo;

    public LightNaviBottomPanelController(Context context, ILightNaviMessenger messenger) {
        super(context, messenger);
    }

    public LightNaviBottomPanelController(Context context) {
        super(context);
    }

    /**
     * Returns the tabs view only when the control center's page type is 0, otherwise null.
     */
    @Override
    public View getView() {
        if (LightNaviControlCenter.getInstance().getPageType() == 0) {
            return mLightNaviTabsView.getView();
        }
        return null;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        mLightNaviTabsView = new LightNaviTabsView(mContext, this);
    }

    /**
     * Panel height is the bottom bar height plus the single-tab height when the view shows one
     * tab, or plus the normal tab height otherwise.
     */
    public int getBottomHeightPx(){
        if(null != mLightNaviTabsView && mLightNaviTabsView.isSingleTab()){
            return JarUtils.getResources().getDimensionPixelOffset(R.dimen
                    .nsdk_light_navi_bottom_bar_height) + JarUtils.getResources().getDimensionPixelOffset(R.dimen.nsdk_light_navi_bottom_single_tab_height);
        }
        return JarUtils.getResources().getDimensionPixelOffset(R.dimen
                .nsdk_light_navi_bottom_bar_height) + JarUtils.getResources().getDimensionPixelOffset(R.dimen.nsdk_light_navi_bottom_tab_height);
    }

    @Override
    public void release() {
        super.release();
        if (mLightNaviTabsView != null) {
            mLightNaviTabsView.release();
            mLightNaviTabsView = null;
        }
    }


    public void selectRouteByMapClick(int index) {
        LogUtil.e(TAG, " selectRouteByMapClick routeIndex=" + index);
        if (mLightNaviTabsView != null) {
            mLightNaviTabsView.onRouteSelect(index);
        }
    }

    /**
     * Records user operation "4.8", selects the route in the planner, then posts a message with
     * what 6 and arg1 set to the index to the control center.
     */
    @Override
    public void onTabsClick(int index) {
        LogUtil.e(TAG, " selectRouteByTabsClick routeIndex=" + index);
        UserOPController.getInstance().add("4.8", null, null, "");
        BNRoutePlaner.getInstance().selectRoute(index);
        Message msg = Message.obtain();
        msg.what = 6;
        msg.arg1 = index;
        LightNaviControlCenter.getInstance().sendMsg(msg);
    }

    public void updateTabsVisibility(int routeHideBitNum) {
        updateTabsVisibility(routeHideBitNum, false);
    }

    /**
     * Hidden bits accumulate by OR across calls, and afterCal starts that accumulation over. A
     * zero mask returns first, so even with afterCal it leaves the stored mask and the tabs
     * unchanged.
     */
    public void updateTabsVisibility(int routeHideBitNum, boolean afterCal) {
        LogUtil.e(TAG, " updateTabsVisibility,mRouteHideBitNum=" + mRouteHideBitNum + ",routeHideBitNum =" + routeHideBitNum + ",afterCal="+ afterCal);
        if (routeHideBitNum == 0) {
            // 没有路线可以隐藏，直接返回
            return;
        }
        if (afterCal) {
            // 算路之后重新累计隐藏的路线
            mRouteHideBitNum = 0;
        }
        mRouteHideBitNum = mRouteHideBitNum | routeHideBitNum;
        if (mLightNaviTabsView != null) {
            // Example: a stored mask of 2 (first auxiliary route hidden) followed by a call with 4
            // gives 6, a count of 2, so the tabs are redrawn as one route from mRouteTabInfo. A
            // count of 0 or 1 passes the mask to the view instead.
            final int curRouteHideCount = getCurRouteHideCount(mRouteHideBitNum);
            if (curRouteHideCount == 3) {
                // 所有路线隐藏时不做处理
            } else if (curRouteHideCount == 2) {
                // 两条路线隐藏，按单条路线显示
                mLightNaviTabsView.updateRouteTabsInfo(mRouteTabInfo, 1);
            } else {
                mLightNaviTabsView.updateRouteTabsVisibility(mRouteHideBitNum);
            }

        }
    }

    /**
     * Replaces the hide mask, rather than OR-ing into it, with one rebuilt from the distances in
     * info, then redraws the tabs for info's route count. With no tabs view, only mRouteTabInfo is
     * stored.
     */
    public void updateInfo(RouteTabInfo info) {
        mRouteTabInfo = info;
        if (mLightNaviTabsView != null) {
            final int routeCount = info.getRouteCount();
            LogUtil.e(TAG,"updateInfo,routeCount = " + routeCount);
            LogUtil.e(TAG, "updateInfo mRouteHideBitNum before = " + mRouteHideBitNum);
            mRouteHideBitNum = getRouteHideBitNumAfterCal(info);
            LogUtil.e(TAG, "updateInfo mRouteHideBitNum after = " + mRouteHideBitNum);
            mLightNaviTabsView.updateRouteTabsInfo(info, routeCount);
        }
    }

    public void updateInfo(RouteTabInfo info, boolean afterCal) {
        LogUtil.e(TAG,"--updateInfo = " + afterCal + ",mRouteHideBitNum=" + mRouteHideBitNum);
        updateInfo(info);
    }

    public RouteTabInfo getRouteTabInfo(){
        return mRouteTabInfo;
    }

    /**
     * Requires the auxiliary distance array to hold at least two entries. Example: current
     * distance 500 and auxiliary {0, 1200} give 0b010 = 2.
     */
    private int getRouteHideBitNumAfterCal(RouteTabInfo info) {
        // 剩余距离不大于0的路线对应的位置为1
        int hideRouteBitNum = 0;
        int[] auxiliaryDistanceArr = info.getAuxiliaryRemainingDistanceArr();
        final int currentRouteRemainingDistance = info.getCurrentRouteRemainingDistance();
        if (currentRouteRemainingDistance <= 0) {
            hideRouteBitNum |= 0x1 << 0;
        }
        if (auxiliaryDistanceArr[0] <= 0) {
            hideRouteBitNum |= 0x1 << 1;
        }
        if (auxiliaryDistanceArr[1] <= 0) {
            hideRouteBitNum |= 0x1 << 2;
        }
        return hideRouteBitNum;
    }

    private int getRouteHideCount() {
        LogUtil.e(TAG, "getRouteHideCount mRouteHideBitNum = " + mRouteHideBitNum);
        int count = 0;
        for (int i = 0; i < 3; i++) {
            if (((mRouteHideBitNum >> i) & 0x1) == 1) {
                count++;
            }
        }
        LogUtil.e(TAG, "getRouteHideCount count = " + count);
        return count;
    }

    /**
     * Counts set bits among the lowest three only, so higher bits never change the result; for
     * example 6 gives 2.
     */
    private int getCurRouteHideCount(int curRouteHideBitNum) {
        LogUtil.e(TAG, "getCurRouteHideCount bitNum = " + curRouteHideBitNum);
        int count = 0;
        for (int i = 0; i < 3; i++) {
            if (((curRouteHideBitNum >> i) & 0x1) == 1) {
                count++;
            }
        }
        LogUtil.e(TAG, "getCurRouteHideCount count = " + count);
        return count;
    }

    /**
     * The tabs view decides whether the panel comes back; show is requested only when
     * onCalculateSuccess returns true.
     */
    private void onCalSuccess() {
        if (mLightNaviTabsView != null && mLightNaviTabsView.onCalculateSuccess()) {
            showBottomPanel(true);
        }
    }

    @Override
    @Deprecated
    public void onYawIng() {
        if (mLightNaviTabsView != null && mLightNaviTabsView.onYawing()) {
            showBottomPanel(false);
        }
    }

    /**
     * Also reached from handle for messages 7, 18, 19 and 20; the view's onCalculateIng decides
     * whether the panel hides.
     */
    @Override
    public void onCalIng() {
        super.onCalIng();
        if (mLightNaviTabsView != null && mLightNaviTabsView.onCalculateIng()) {
            showBottomPanel(false);
        }
    }

    /**
     * Calls onCalSuccess for either outcome, leaving the decision to the tabs view.
     */
    @Override
    public void onCalEnd(boolean isSuccess) {
        super.onCalEnd(isSuccess);
        onCalSuccess();
    }

    @Override
    public void onYawEnd(boolean isSuccess) {
        super.onYawEnd(isSuccess);
        if (!isSuccess) {
            onYawCalFail();
        }
    }

    /**
     * Cal type 6 is set on the control center before the view is told, so it is already in place
     * when the view's yaw-fail handling and any hide message run.
     */
    private void onYawCalFail() {
        LightNaviControlCenter.getInstance().setCalType(6);
        if (mLightNaviTabsView != null && mLightNaviTabsView.onYawFail()) {
            showBottomPanel(false);
        }
    }

    @Override
    public void onYawFailRetryClick() {
        LightNaviControlCenter.getInstance().retryCalRoute(true);
    }

    /**
     * arg1 is 0 for show and 1 for hide, posted as a message with what 10 through the control
     * center.
     */
    private void showBottomPanel(boolean show) {
        Message msg = Message.obtain();
        msg.what = 10;
        msg.arg1 = show ? 0 : 1;
        LightNaviControlCenter.getInstance().sendMsg(msg);
    }

    @Override
    void changePageState(int state) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "");
        }
    }

    /**
     * Null messages are ignored, and types other than the four listed fall through with no action.
     */
    @Override
    public void handle(LightNaviMsgTX msg) {
        super.handle(msg);
        if (msg == null) {
            return;
        }
        switch (msg.getMsgType()) {
            case 7:
            case 18:
            case 19:
            case 20:
                // 重新算路中
                onCalIng();
                return;
            default:
        }
    }

    /**
     * Only type 22 gets a reply, which wraps the current RouteTabInfo; that value is still null
     * before updateInfo is first called.
     */
    @Override
    public LightNaviMsgRX handleSync(LightNaviMsgTX msg) {
        if (msg == null) {
            return null;
        }
        switch (msg.getMsgType()) {
            case 22:
                return new LightNaviMsgRX().setArgs(getRouteTabInfo());
            default:
                return null;
        }
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
