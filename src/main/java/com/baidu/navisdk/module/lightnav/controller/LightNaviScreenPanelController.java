/*
 * Runs the light-navigation screen panel, which is built only when the control center's page type
 * is 0. It creates the screen view once and places child controllers for UGC reporting, route
 * preference and nearby search on it. Back presses go to those children in a fixed priority order,
 * and page state 1 folds them all. A handler drives two delayed messages: one hides the first-run
 * user guide after 10 seconds, and the other asks the bottom panel controller every 30 seconds for
 * route info, refreshes the arrival text and re-posts itself. A layout listener records the
 * panel's size and sends message type 21 whenever it changes.
 */
package com.baidu.navisdk.module.lightnav.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.module.lightnav.contract.LightNaviScreenPanelContract;
import com.baidu.navisdk.module.lightnav.model.LightNaviToolBoxCommand;
import com.baidu.navisdk.module.lightnav.model.RouteTabInfo;
import com.baidu.navisdk.module.lightnav.msg.ILightNaviMessenger;
import com.baidu.navisdk.module.lightnav.msg.LightNaviMsgRX;
import com.baidu.navisdk.module.lightnav.msg.LightNaviMsgTX;
import com.baidu.navisdk.module.lightnav.utils.LightNaviCalculateUtils;
import com.baidu.navisdk.module.lightnav.view.LightNaviScreenView;
import com.baidu.navisdk.module.ugc.UgcExternalImpl;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.ScreenUtil;

public class LightNaviScreenPanelController extends LightNaviBaseController
        implements LightNaviScreenPanelContract.ScreenPresenter {

    public final static String TAG = LightNaviScreenPanelController.class.getSimpleName();
    /**
     * Message id for the arrival-time refresh; handleMsg re-posts it after every run, so one post
     * starts an endless cycle.
     */
    private final int CAL_ARRIVE_TIME = 10010;
    /**
     * Delay between arrival-time refreshes in milliseconds, 30 seconds.
     */
    private final int TIMER_TO_CAL_ARRIVE_TIME = 30000;
    /**
     * Message id for the user-guide auto-hide; it is separate from CAL_ARRIVE_TIME so either can
     * be removed without cancelling the other.
     */
    private final int HIDE_USER_GUIDE_MSG = 1;
    /**
     * How long the user guide stays visible before it hides itself, in milliseconds (10 seconds).
     */
    private final int USER_GUIDE_PERSIST = 10000;
    /**
     * Stays null unless the page type was 0 at init, which is why every use is null-checked.
     */
    private LightNaviScreenPanelContract.ScreenPanelView mLightNaviScreenView;

    private LightNaviUGCController mLightNaviUGCController;
    private LightNaviRoutePreferPanelController mLightNaviRoutePreferController;
    private LightNaviNearbySearchPanelViewController mLightNaviNearbySearchPanelViewHolder;
    private View.OnLayoutChangeListener mLayoutSizeChangeListener;
    
    /**
     * Shorter and longer side of the last accepted layout; the layout listener compares against
     * them to skip callbacks that did not change the size.
     */
    private int mScreenWidth;
    private int mScreenHeight;

    public LightNaviScreenPanelController(Context context, ILightNaviMessenger messenger) {
        super(context, messenger);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public View getView() {
        // Returns null for any other page type, so children built from getView() get a null root
        // and layout listener registration is skipped.
        if (LightNaviControlCenter.getInstance().getPageType() == 0 &&
                null != mLightNaviScreenView) {
            return mLightNaviScreenView.getView();
        }
        return null;
    }

    @Override
    public void init(final Context context) {
        // The view is created at most once; a repeated init keeps the existing view but replaces
        // every child controller.
        if (LightNaviControlCenter.getInstance().getPageType() == 0 && null == mLightNaviScreenView) {
            mLightNaviScreenView = new LightNaviScreenView(mContext, this);

        }
        // The UGC and nearby-search controllers are created whatever the page type, with whatever
        // getView returns, including null.
        mLightNaviUGCController = new LightNaviUGCController(context, getView());
        if (null != mLightNaviScreenView) {
            // The route-prefer controller exists only when there is a screen view, so every caller
            // null-checks it.
            mLightNaviRoutePreferController = new LightNaviRoutePreferPanelController(context, mLightNaviScreenView.getPreferPanelFullScreenView(), mLightNaviScreenView.getPreferPanelContainer());
        }
        mLightNaviNearbySearchPanelViewHolder = new LightNaviNearbySearchPanelViewController(context, getView());
        initUserGuideView();
        // The listener must be built before registration, because registerLayoutChangeListener
        // adds mLayoutSizeChangeListener and that field is null until initLayoutChangeListener
        // runs.
        initLayoutChangeListener();
        registerLayoutChangeListener();
        // Posts the first CAL_ARRIVE_TIME; handleMsg keeps the cycle going from then on.
        initiativeRequestWillArriveTime();
    }

    public void onReportBtnClick() {
        // Must only be called between init and release, because mLightNaviUGCController is null
        // outside that window.
        mLightNaviUGCController.onReportBtnClick();
    }

    public void showRouteSortSelectionMenusView() {
        if (null != mLightNaviRoutePreferController) {
            mLightNaviRoutePreferController.showRouteSortSelectionMenusView();
        }
    }

    /**
     * Offers the press to each layer in turn, and the first layer that handles it ends the search
     * with true; false means nothing was open and the caller handles back itself.
     */
    @Override
    public boolean onBackPressed() {
        // 1.ugc report
        if (null != mLightNaviUGCController && mLightNaviUGCController.dismissReportView()) {
            return true;
        }
        // 2.dismiss select prefer
        if (null != mLightNaviRoutePreferController && mLightNaviRoutePreferController.dismiss()) {
            return true;
        }
        // 3.fold tool box panel
        if (null != mLightNaviScreenView && mLightNaviScreenView.isToolBoxSpread()) {
            // Folding also notifies the control center, through foldToolBoxPanel.
            foldToolBoxPanel();
            return true;
        }
        // 4.ugc detail backpress
        if (null != mLightNaviUGCController && mLightNaviUGCController.onUgcDetailBackPress()) {
            return true;
        }

        // 5 dismiss nearby search panel
        if (null != mLightNaviNearbySearchPanelViewHolder && mLightNaviNearbySearchPanelViewHolder.dismiss()) {
            return true;
        }

        // 6 user guide
        if (null != mLightNaviScreenView && mLightNaviScreenView.isUserGuideViewShowing()) {
            showUserGuide(false);
            return true;
        }
        return false;
    }

    @Override
    public void onToProNavClick() {
        LightNaviControlCenter.getInstance().goToNavi(false);
    }

    public void updateWillArrive(String willArrive) {
        // Null and empty text both become "", so the view gets a non-null string and the arrival
        // text is cleared.
        if (TextUtils.isEmpty(willArrive)) {
            willArrive = "";
        }
        if (null != mLightNaviScreenView) {
            mLightNaviScreenView.updateWillArriveInfo(willArrive);
        }
    }

    /**
     * Relies on isActivityResult having run first for this request code, because that call records
     * whether the report menu or the detail view gets the result.
     */
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (mLightNaviUGCController != null) {
            mLightNaviUGCController.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Besides answering, this updates the UGC controller's routing flag that onActivityResult uses
     * next.
     */
    public boolean isActivityResult(int requestcode) {
        return mLightNaviUGCController != null && mLightNaviUGCController.isActivityResult(requestcode);
    }

    public void showBottomPanel(boolean isShown) {
        if (null != mLightNaviScreenView) {
            mLightNaviScreenView.showBottomPanel(isShown);
        }
    }

    private void foldView(){
        foldView(0);
    }

    /**
     * 折叠View
     * @param mode 为1时不关闭ugc上报与详情页
     */
    private void foldView(int mode){
        // Negative modes count as 0; only mode 1 keeps the UGC report and detail open, and all
        // other modes behave the same.
        if (mode < 0) {
            mode = 0;
        }
        // Outside mode 1, the report menu is dismissed only if it is not on its detail page.
        if (null != mLightNaviUGCController && (!mLightNaviUGCController.isShowUgcReportDetailPage()) && 1 != mode) {
            mLightNaviUGCController.dismissReportView();
        }
        if (null != mLightNaviRoutePreferController) {
            // The route preference panel is destroyed and the toolbox and nearby search are folded
            // in every mode.
            mLightNaviRoutePreferController.onDestroy();
        }

        foldToolBoxPanel();

        // The UGC detail view is destroyed only while UgcExternalImpl reports no user operation in
        // progress.
        if (null != mLightNaviUGCController && (!UgcExternalImpl.isUserOperating()) && 1 != mode) {
            mLightNaviUGCController.onUgcDetailDestroy();
        }

        if (null != mLightNaviNearbySearchPanelViewHolder) {
            mLightNaviNearbySearchPanelViewHolder.dismiss();
        }
    }

    public void foldToolBoxPanel() {
        if (null != mLightNaviScreenView) {
            mLightNaviScreenView.foldToolBoxPanel();
        }
        // The control center is told even when there is no screen view.
        LightNaviControlCenter.getInstance().onFoldToolBoxPanel();
    }

    public void unfoldToolBoxPanel() {
        if (null != mLightNaviScreenView) {
            mLightNaviScreenView.spreadToolBoxPanel();
        }
    }

    public void showUgcDetails(String oid, boolean show, Bundle data) {
        if (mLightNaviUGCController != null) {
            // When show is false the UGC controller only shows a feedback toast and opens no view.
            mLightNaviUGCController.showUgcDetailsView(oid, show, data);
        } else {
            if (LogUtil.LOGGABLE) {
                LogUtil.e("LightNaviUGCController", "showUgcDetails mLightNaviUGCController == null");
            }
        }
    }

    public void showShareBg(boolean show) {
        if (null != mLightNaviScreenView) {
            mLightNaviScreenView.showShareBg(show);
        }
    }

    public void showNearbySearchPanel(boolean show) {
        if (null != mLightNaviNearbySearchPanelViewHolder) {
            if (show) {
                mLightNaviNearbySearchPanelViewHolder.showNearbySearchPanel();
            } else {
                mLightNaviNearbySearchPanelViewHolder.hideNearbySearchPanel();
            }
        }
    }

    @Override
    public void release() {
        super.release();
        if (null != mLightNaviNearbySearchPanelViewHolder) {
            mLightNaviNearbySearchPanelViewHolder.release();
            mLightNaviNearbySearchPanelViewHolder = null;
        }
        // This must run before mLightNaviScreenView is cleared, because getView returns null
        // afterwards and the listener would never be removed.
        unRegisterLayoutChangeListener();
        if (null != mLightNaviScreenView) {
            mLightNaviScreenView.release();
            mLightNaviScreenView = null;
        }
        if (mLightNaviUGCController != null) {
            // Any open report menu and detail view are closed before the UGC controller is
            // dropped.
            mLightNaviUGCController.dismissReportView();
            mLightNaviUGCController.onUgcDetailDestroy();
            mLightNaviUGCController = null;
        }
    }

    @Override
    public void changePageState(int state) {
        if (LogUtil.LOGGABLE) {
            // Only writes an empty log line; the state changes are handled in the two-argument
            // overload.
            LogUtil.e(TAG,"");
        }
    }

    @Override
    public void changePageState(int state, Object data) {
        super.changePageState(state, data);
        changePageState(state);
        // For state 1, data must be a non-null Integer holding the fold mode, because it is cast
        // and then unboxed into foldView(int).
        if(1 == state){
            Integer integer = (Integer) data;
            foldView(integer);
        }
    }

    @Override
    public void onPause() {
        if (mLightNaviUGCController != null) {
            mLightNaviUGCController.onPause();
        }
    }

    public boolean onToolBoxItemClick(LightNaviToolBoxCommand cmd) {
        if (null != mLightNaviScreenView) {
            // Returns false when there is no screen view, meaning the click was not consumed.
            return mLightNaviScreenView.onToolboxClick(cmd);
        }
        return false;
    }
    private void initUserGuideView() {
        // The guide appears only while the stored flag is unset; showUserGuide(true) sets it, so
        // the guide is shown once.
        boolean lightUserGuideState = BNSettingManager.getLightUserGuideState();
        if (!lightUserGuideState) {
            showUserGuide(true);
        }

    }

    /**
     * 新手指引
     * @param isShown 是否展示新手指引
     */
    private void showUserGuide(boolean isShown) {
        if (null != mLightNaviScreenView) {
            if (null == mLightNaviScreenView.getUserGuideView()) {
                // Does nothing if the layout has no user-guide view, and the stored flag stays
                // unset.
                return;
            }
            if (isShown) {
                // The flag is saved before showing, so even a guide closed at once is not shown
                // again on the next init.
                BNSettingManager.setLightUserGuideState(true);
                mLightNaviScreenView.getUserGuideView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showUserGuide(false);
                    }
                });
                mLightNaviScreenView.getUserGuideView().setVisibility(View.VISIBLE);
                if (null != mHandler) {
                    // handleMsg hides the guide through HIDE_USER_GUIDE_MSG after
                    // USER_GUIDE_PERSIST (10 seconds) unless a tap or back press hides it first.
                    mHandler.sendEmptyMessageDelayed(HIDE_USER_GUIDE_MSG, USER_GUIDE_PERSIST);
                }
            } else {
                mLightNaviScreenView.getUserGuideView().setVisibility(View.GONE);
                if (null != mHandler) {
                    // Only the pending auto-hide is cleared, so a queued CAL_ARRIVE_TIME keeps the
                    // arrival-time cycle running.
                    mHandler.removeMessages(HIDE_USER_GUIDE_MSG);
                }
            }
        }
    }

    /**
     * When the XD panel appears, the user guide is hidden and everything is folded in mode 0,
     * which may also close the UGC report and detail views.
     */
    public void onXDPanelShow() {
        if (null != mLightNaviScreenView &&
                mLightNaviScreenView.isUserGuideViewShowing()) {
            showUserGuide(false);
        }
        foldView();
    }

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            case HIDE_USER_GUIDE_MSG: {
                showUserGuide(false);
                break;
            }
            case CAL_ARRIVE_TIME: {
                try {
                    if (null != mMessenger) {
                        // Synchronous request of type 22 to the bottom panel controller; its reply
                        // should carry a RouteTabInfo as the first argument.
                        LightNaviMsgRX lightNaviMsgRX = mMessenger.sendMsgSync(new LightNaviMsgTX()
                                .setMsgType(22)
                                .setTarget("LightNaviBottomPanelController"));
                        if (null != lightNaviMsgRX) {
                            final Object[] args = lightNaviMsgRX.getArgs();
                            if (null != args && args.length > 0
                                    && null != args[0]
                                    && args[0] instanceof RouteTabInfo) {
                                final RouteTabInfo routeTabInfo = (RouteTabInfo) args[0];
                                // Converts the route's remaining time into arrival text; an empty
                                // result leaves the old text on screen instead of clearing it.
                                final String willArrive = LightNaviCalculateUtils.calculateNaviRemainTimeString(routeTabInfo.getCurrentRouteRemainingTime());
                                if (LogUtil.LOGGABLE) {
                                    LogUtil.e(TAG, "handleMsg,routeTabInfo:" + routeTabInfo.getCurrentRouteRemainingTime() + ",willArrive:" + willArrive);
                                }
                                if (!TextUtils.isEmpty(willArrive)) {
                                    updateWillArrive(willArrive);
                                }
                            } else {
                                LogUtil.e(TAG, "lightNaviMsgRX args is invalid");
                            }
                        } else {
                            LogUtil.e(TAG, "lightNaviMsgRX is null");
                        }
                    }
                } catch (Exception e) {
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e(TAG, "CAL_ARRIVE_TIME e:" + e);
                    }
                }
                // Re-posting after success or failure alike is what makes the refresh repeat every
                // 30 seconds.
                initiativeRequestWillArriveTime();
                break;
            }
            default:
                break;
        }
    }

    private void initiativeRequestWillArriveTime() {
        if (null != mHandler) {
            mHandler.sendEmptyMessageDelayed(CAL_ARRIVE_TIME, TIMER_TO_CAL_ARRIVE_TIME);
        }
    }


    @Override
    public void handle(LightNaviMsgTX msgTx) {
        super.handle(msgTx);
    }

    @Override
    public LightNaviMsgRX handleSync(LightNaviMsgTX msgTx) {
        return super.handleSync(msgTx);
    }

    public boolean isUgcReportVisibility() {
        return mLightNaviUGCController != null && mLightNaviUGCController.isUgcReportVisibility();
    }

    private void registerLayoutChangeListener() {
        View screenPanelView = getView();
        if (null != screenPanelView) {
            screenPanelView.addOnLayoutChangeListener(mLayoutSizeChangeListener);
        }
    }

    private void unRegisterLayoutChangeListener() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "unRegisterLayoutChangeListener");
        }
        View screenPanelView = getView();
        if (null != screenPanelView) {
            screenPanelView.removeOnLayoutChangeListener(mLayoutSizeChangeListener);
        }
    }

    private void initLayoutChangeListener() {
        mLayoutSizeChangeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Width and height are reduced to a shorter and a longer side so rotations compare
                // equal; for example, 1080x2160 and then 2160x1080 both give min 1080 and max
                // 2160, and the second callback returns early.
                final int width = right - left;
                final int height = bottom - top;
                final int max = Math.max(width, height);
                final int min = Math.min(width, height);
                final View screenPanelView = getView();
                if (null == screenPanelView) {
                    return;
                }
                // Zero-size layouts are ignored and leave the stored size untouched.
                if ((min == 0 || max == 0) || (min == mScreenWidth && max == mScreenHeight)) {
                    return;
                }

                mScreenHeight = max;
                mScreenWidth = min;
                // 底部虚拟按键
                final int naviBarHeight = ScreenUtil.getInstance().getAbsoluteHeight() - max;
                // 是否设置底部有navibar的高度
                ScreenUtil.getInstance().setNavibarShown(naviBarHeight > 0);
                // The message is posted to run after the current layout pass, and type 21 is sent
                // with no target and flagged for the main thread.
                screenPanelView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != mMessenger) {
                            mMessenger.sendMsg(new LightNaviMsgTX()
                                    .setMainThread(true)
                                    .setMsgType(21));
                        }
                    }
                });
            }
        };
    }
}
