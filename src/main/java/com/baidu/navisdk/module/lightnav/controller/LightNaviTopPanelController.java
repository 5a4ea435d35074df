/*
 * Drives the top panel of light navigation: it builds the top view, decides which tip occupies it
 * (welcome panel, default title, faster-route, congestion-avoid, simple turn guidance, over-speed,
 * restriction and yellow tips), and hides timed tips through delayed main-thread worker tasks. The
 * show methods first ask a priority controller whether their numeric type may display and then
 * record that type. The hide methods check the recorded type before resetting it, so a hide for
 * one type leaves a tip of a different type in place. Most hides then fall back to
 * onGuidePanlIdle, which restores the default title. init must run before any other instance
 * method, since it creates the view, the tasks and both helper controllers.
 */
package com.baidu.navisdk.module.lightnav.controller;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.jni.nativeif.JNIGuidanceControl;
import com.baidu.navisdk.module.lightnav.contract.LightNaviTopPanelContract;
import com.baidu.navisdk.module.lightnav.model.QuickRouteGuideMode;
import com.baidu.navisdk.module.lightnav.model.RouteGuideMode;
import com.baidu.navisdk.module.lightnav.msg.ILightNaviMessenger;
import com.baidu.navisdk.module.lightnav.msg.LightNaviMsgRX;
import com.baidu.navisdk.module.lightnav.msg.LightNaviMsgTX;
import com.baidu.navisdk.module.lightnav.utils.LightNaviCalculateUtils;
import com.baidu.navisdk.module.lightnav.utils.LightNaviGuideIconUtils;
import com.baidu.navisdk.module.lightnav.view.LightNaviTopView;
import com.baidu.navisdk.ui.util.UIUtils;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.worker.BNWorkerCenter;
import com.baidu.navisdk.util.worker.BNWorkerConfig;
import com.baidu.navisdk.util.worker.BNWorkerNormalTask;

/**
 * Acts as the presenter for the top view and as the YlwControlCallback through which the
 * yellow-tip controller can reach this panel.
 */
public class LightNaviTopPanelController extends LightNaviBaseController
        implements LightNaviTopPanelContract.TopPresenter,
        LightNaviYellowTipController.YlwControlCallback {

    public static final String TAG = "LightNaviTopPanelController";

    /**
     * Delays in milliseconds after which the cancel tasks hide the faster-route and
     * congestion-avoid tips.
     */
    public static final int FAST_ROUTE_PERSIST_TIME = 5 * 1000;
    public static final int AVOID_GUIDE_PERSIST_TIME = 5 * 1000;

    /**
     * Delay in milliseconds before mCancelShowLimitInfoTask hides the restriction tip.
     */
    public static final int LIMIT_PERSIST_TIME = 20 * 1000;

    /**
     * The first is the wait before the default title returns after a simple-guide hide; the second
     * is how long the welcome panel stays after init.
     */
    private static final int TITLE_SHOW_DEFAULT_TIME = 1 * 1000;
    private static final int TITLE_PERSIST_TIME = 10 * 1000;

    private LightNaviTopPanelContract.TopPanelView mLightNaviTopView;
    private LightNaviYellowTipController mLightNaviYawController;

    /**
     * 避开拥堵添加的Model
     */
    private QuickRouteGuideMode mAvoidJamRouteGuideMode;

    /**
     * Mode of the restriction tip currently shown; mCancelShowLimitInfoTask reads it when it
     * fires.
     */
    private QuickRouteGuideMode mLimitRouteGuideMode;

    /**
     * Last simple-guide data, created lazily and reused across updates; returned by
     * getCurRouteGuideMode.
     */
    private RouteGuideMode mCurRouteGuideMode;

    /**
     * Arbitrates the panel by numeric type as used here: -100 default title, 100 for faster-route,
     * simple-guide, over-speed and congestion tips, 50 for restriction and -50 for yellow tips.
     */
    private LightNaviGuideInfoPriorityController mLightNaviGuideInfoPriorityController;

    /**
     * Delayed tasks created once in init and reused for every submission; release cancels all
     * five.
     */
    private BNWorkerNormalTask mCancelQuickGuideTask;
    private BNWorkerNormalTask mCancelWelcomeTitleTask;
    private BNWorkerNormalTask mShowDefaultTitleTask;
    private BNWorkerNormalTask mCancelAvoidJamGuideTask;
    private BNWorkerNormalTask mCancelShowLimitInfoTask;

    /**
     * Mode of the faster-route tip currently shown; mCancelQuickGuideTask reads it when it fires.
     */
    private QuickRouteGuideMode mQuickRouteGuideMode;


    public LightNaviTopPanelController(Context context) {
        super(context);
    }


    public LightNaviTopPanelController(Context context, ILightNaviMessenger messenger) {
        super(context, messenger);
    }


    /**
     * 更新小字号
     *
     * @param mFuzzyTV
     */
    public static void adjustFuzzyTVSize(final TextView mFuzzyTV,
                                         final String text) {
        // Starts shrinking from 19 dip.
        adjustFuzzyTVSize(mFuzzyTV, text, 19);
    }

    /**
     * 更新小字号
     *
     * @param mFuzzyTV TextView
     * @param content  String
     * @param orignalSize int
     */
    public static void adjustFuzzyTVSize(final TextView mFuzzyTV,
                                         final String content, final int orignalSize) {

        // Empty text leaves the size unchanged and registers no listener.
        if (TextUtils.isEmpty(content)) {
            return;
        }

        // Width available for text: the view width minus compound and plain padding on both sides.
        int contentWidth = mFuzzyTV.getWidth() - mFuzzyTV.getCompoundPaddingLeft()
                - mFuzzyTV.getCompoundPaddingRight() - mFuzzyTV.getPaddingLeft()
                - mFuzzyTV.getPaddingRight();

        if (contentWidth <= 0) {
            // not laid out yet, retry once the layout pass has run
            ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int contentWidth = mFuzzyTV.getWidth();
                    adjustFuzzyTVSize(mFuzzyTV, content, orignalSize, contentWidth);
                    // Removing itself means the resize runs only for the first layout pass after
                    // registration.
                    mFuzzyTV.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                }
            };
            mFuzzyTV.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        } else {
            adjustFuzzyTVSize(mFuzzyTV, content, orignalSize, contentWidth);
        }
    }


    /**
     * 字体缩放的具体实现
     *
     * @param mFuzzyTV     TextView
     * @param content      String
     * @param orignalSize  int
     * @param contentWidth int
     */
    public static void adjustFuzzyTVSize(TextView mFuzzyTV, String content, int orignalSize,
                                         int contentWidth) {
        // Starting from the requested size undoes an earlier shrink before measuring again.
        mFuzzyTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, orignalSize);
        boolean isFullDisplay = UIUtils.isTextFullDisplay(mFuzzyTV, contentWidth,
                content, 1);
        // Each pass applies the current size, checks whether the text fits on one line, then
        // decrements; it stops at size 0 if nothing fits. Example: from 19, if the text first fits
        // at 17, sizes 19, 19, 18 and 17 are applied and 17 stays.
        while (!isFullDisplay && orignalSize > 0) {
            mFuzzyTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, orignalSize);
            isFullDisplay = UIUtils.isTextFullDisplay(mFuzzyTV, contentWidth,
                    content, 1);
            orignalSize--;
        }
    }


    @Override
    public void back() {
        // Exit is delegated to the control center rather than handled here.
        LightNaviControlCenter.getInstance().onExitBtnClick();
    }

    @Override
    public void init(Context context) {
        super.init(context);
        mLightNaviTopView = new LightNaviTopView(mContext);
        // The view gets this controller as presenter so it can call TopPresenter methods such as
        // back.
        mLightNaviTopView.setPresenter(this);

        // Each cancel task reads its mode from the stored field when it runs, not the value
        // captured in its label.
        mCancelAvoidJamGuideTask = new BNWorkerNormalTask<QuickRouteGuideMode, String>("mCancelAvoidJamGuideTask-" + mAvoidJamRouteGuideMode, null) {
            @Override
            protected String execute() {
                LogUtil.e(TAG, "mCancelAvoidJamGuideTask execute");
                onAvoidJamTipHide(mAvoidJamRouteGuideMode);
                return null;
            }
        };

        mCancelQuickGuideTask = new BNWorkerNormalTask<QuickRouteGuideMode, String>("mCancelQuickGuideTask-" + mQuickRouteGuideMode, null) {
            @Override
            protected String execute() {
                LogUtil.e(TAG, "mCancelQuickGuideTask execute");
                onQuickGuideHide(mQuickRouteGuideMode);
                return null;
            }
        };
        // Ends the welcome panel and hands the panel to the idle path, which shows the default
        // title if priority allows.
        mCancelWelcomeTitleTask = new BNWorkerNormalTask<String, String>("mCancelWelcomeTitleTask-" + getClass().getSimpleName(), null) {
            @Override
            protected String execute() {
                LogUtil.e(TAG, "mCancelWelcomeTitleTask execute");
                if (mLightNaviTopView != null) {
                    mLightNaviTopView.showWelComePanel(false);
                }
                onGuidePanlIdle();
                return null;
            }
        };

        mShowDefaultTitleTask = new BNWorkerNormalTask<String, String>("mShowDefaultTitleTask-" + getClass().getSimpleName(), null) {
            @Override
            protected String execute() {
                LogUtil.e(TAG, "mShowDefaultTitleTask execute");
                // Shows the default title only if type -100 is admitted, then records it.
                if (mLightNaviGuideInfoPriorityController.canShow(-100)) {
                    mLightNaviGuideInfoPriorityController.update(-100);
                    if (mLightNaviTopView != null) {
                        mLightNaviTopView.showDefaultTitlePanel(true);
                    }
                }
                return null;
            }
        };

        mCancelShowLimitInfoTask = new BNWorkerNormalTask<QuickRouteGuideMode, String>("mCancelShowLimitInfoTask-" + mLimitRouteGuideMode, null) {
            @Override
            protected String execute() {
                LogUtil.e(TAG, "mCancelShowLimitInfoTask execute");
                onLimitInfoHide(mLimitRouteGuideMode);
                return null;
            }
        };
        // The welcome panel is hidden TITLE_PERSIST_TIME (10 s) after init unless showing another
        // tip cancels this task first.
        BNWorkerConfig defaultConfig = new BNWorkerConfig(9, 0);
        BNWorkerCenter.getInstance().submitMainThreadTaskDelay(mCancelWelcomeTitleTask, defaultConfig, TITLE_PERSIST_TIME);

        mLightNaviYawController = new LightNaviYellowTipController(context);
        // Gives the yellow-tip controller a reference to this instance, which implements its
        // YlwControlCallback.
        mLightNaviYawController.setLightNaviTopPanelController(this);
        // Created last; the delayed tasks only touch it when they run, after init has returned.
        mLightNaviGuideInfoPriorityController = new LightNaviGuideInfoPriorityController();
    }


    @Override
    public void changePageState(int pageTypeDest) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "");
        }
    }

    @Override
    public View getView() {
        View view = null;
        // Only page type 0 exposes the top view; any other page type gets null.
        int type = LightNaviControlCenter.getInstance().getPageType();
        if (type == 0) {
            view = mLightNaviTopView.getView();
        }
        return view;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void handle(LightNaviMsgTX msg) {
        super.handle(msg);
    }

    @Override
    public LightNaviMsgRX handleSync(LightNaviMsgTX msg) {
        return super.handleSync(msg);
    }

    @Override
    public void release() {
        super.release();
        // Pending timers are cancelled before the view is released below, so none of them runs
        // against it afterwards.
        BNWorkerCenter.getInstance().cancelTask(mCancelQuickGuideTask, true);
        BNWorkerCenter.getInstance().cancelTask(mCancelWelcomeTitleTask, true);
        BNWorkerCenter.getInstance().cancelTask(mCancelAvoidJamGuideTask, true);
        BNWorkerCenter.getInstance().cancelTask(mCancelShowLimitInfoTask, true);
        BNWorkerCenter.getInstance().cancelTask(mShowDefaultTitleTask, true);
        mCancelQuickGuideTask = null;
        mCancelWelcomeTitleTask = null;
        mCancelAvoidJamGuideTask = null;
        mCancelShowLimitInfoTask = null;

        if (mLightNaviTopView != null) {
            mLightNaviTopView.release();
            mLightNaviTopView = null;
        }

        if (mLightNaviGuideInfoPriorityController != null) {
            mLightNaviGuideInfoPriorityController.release();
        }

        if (mLightNaviYawController != null) {
            mLightNaviYawController.release();
        }

    }


    /**
     * Fallback after a tip ends: restores the default title if type -100 is admitted, otherwise
     * the panel stays with whatever holds it.
     */
    public void onGuidePanlIdle() {
        LogUtil.e(TAG, "onGuidePanlIdle");


        if (!mLightNaviGuideInfoPriorityController.canShow(-100)) {
            return;
        }
        mLightNaviGuideInfoPriorityController.update(-100);
        mLightNaviTopView.showDefaultTitlePanel(true);
    }


    /********************************快速换路相关代码**********************************/
    public void onQuickGuideHide(QuickRouteGuideMode mQuickGuideMode) {
        LogUtil.e(TAG, "onQuickGuideHide");
        // Acts only while a type-100 tip is recorded.
        if (mLightNaviGuideInfoPriorityController.getCurType() != 100) {
            return;
        }
        // Tells the guidance engine the route-choice prompt is hidden before the type is cleared.
        setShowRouteChooseOnPanelVisibleChange(false, mQuickGuideMode);

        mLightNaviGuideInfoPriorityController.reset();

        LightNaviControlCenter.getInstance().onQuickGuideHide();
    }

    /**
     * Shows the faster-route tip and returns true, or false when type 100 is refused, content is
     * empty or the view is gone; the tip hides itself FAST_ROUTE_PERSIST_TIME later.
     */
    public boolean updateQuickRouteGuide(QuickRouteGuideMode mQuickGuideMode) {
        if (!mLightNaviGuideInfoPriorityController.canShow(100)) {
            return false;
        }
        if (TextUtils.isEmpty(mQuickGuideMode.getContent())) {
            LogUtil.e(TAG, "updateQuickRouteGuide content empty");
            return false;
        }
        if (mLightNaviTopView == null) {
            LogUtil.e(TAG, "updateQuickRouteGuide error view is null");
            return false;
        }
        LogUtil.e(TAG, "updateQuickRouteGuide");
        setShowRouteChooseOnPanelVisibleChange(true, mQuickGuideMode);

        mLightNaviTopView.showFasterRoutePanel(true);
        mLightNaviGuideInfoPriorityController.update(100);
        mLightNaviYawController.hideYlw(true);
        mLightNaviTopView.updateFasterRouteInfo(mQuickGuideMode.getContent());

        // Stored before the timer starts because mCancelQuickGuideTask reads this field when it
        // fires.
        mQuickRouteGuideMode = mQuickGuideMode;
        // Cancelling first restarts the 5 s timer when a new faster route replaces one already
        // shown.
        BNWorkerCenter.getInstance().cancelTask(mCancelQuickGuideTask, true);
        BNWorkerConfig defaultConfig = new BNWorkerConfig(9, 0);
        BNWorkerCenter.getInstance().submitMainThreadTaskDelay(mCancelQuickGuideTask, defaultConfig, FAST_ROUTE_PERSIST_TIME);

        // Passing 100 cancels the welcome timer but keeps the faster-route timer just submitted.
        cancleOtherTasksOnShowPanel(100);

        return true;
    }


    /********************************简单诱导信息相关代码**********************************/

    public void onSimpleGuideHide() {
        LogUtil.e(TAG, "onSimpleGuideHide");
        if (mLightNaviGuideInfoPriorityController.getCurType() != 100) {
            return;
        }
        // Clearing type 100 here lets the delayed default-title task pass its own canShow(-100)
        // check.
        mLightNaviGuideInfoPriorityController.reset();

        BNWorkerConfig defaultConfig = new BNWorkerConfig(9, 0);
        // The default title returns after one second unless a new simple guide cancels
        // mShowDefaultTitleTask first.
        BNWorkerCenter.getInstance().submitMainThreadTaskDelay(mShowDefaultTitleTask, defaultConfig, TITLE_SHOW_DEFAULT_TIME);

    }

    /**
     * Shows turn guidance; msg.arg1 is passed as a second argument to both the priority check and
     * the update, and msg.obj is expected to be a Bundle. Returns true even when the bundle is
     * null, after only logging.
     */
    public boolean onUpdateSimpleGuide(Message msg, boolean isYawingTtsWhenTopHide) {
        LogUtil.e(TAG, "onUpdateSimpleGuide");
        // A true isYawingTtsWhenTopHide rejects the update before any state changes.
        if (isYawingTtsWhenTopHide) {
            LogUtil.e(TAG, "onUpdateSimpleGuide yawing");
            return false;
        }
        if (!mLightNaviGuideInfoPriorityController.canShow(100, msg.arg1)) {
            LogUtil.e(TAG, "onUpdateSimpleGuide can not show");
            return false;
        }
        if (mLightNaviTopView == null) {
            LogUtil.e(TAG, "onUpdateSimpleGuide error view is null");
            return false;
        }
        LogUtil.e(TAG, "onUpdateSimpleGuide will update now ");
        // A non-Bundle obj would throw ClassCastException here.
        Bundle bundle = (Bundle) msg.obj;
        if (bundle != null) {
            String nextRoadName = bundle.getString("road_name");
            if (nextRoadName == null || TextUtils.isEmpty(nextRoadName)) {
                LogUtil.e(TAG, "onUpdateSimpleGuide nextRoadName empty");
                return false;
            }
            String turnPng = bundle.getString("icon_name");
            int nextRoadDis = bundle.getInt("remain_dist");
            int isStright = bundle.getInt("straightIcon");
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "onUpdateSimpleGuide turnPng=" + turnPng);
                LogUtil.e(TAG, "onUpdateSimpleGuide" + "nextRoadDis=" + nextRoadDis);
                LogUtil.e(TAG, "onUpdateSimpleGuide isStright=" + isStright);
                LogUtil.e(TAG, "onUpdateSimpleGuide msg.arg1 = " + msg.arg1);
            }
            // Overwritten field by field on each update, so getCurRouteGuideMode returns the
            // latest guide.
            if (mCurRouteGuideMode == null) {
                mCurRouteGuideMode = new RouteGuideMode();
            }

            mCurRouteGuideMode.setNextRoadName(nextRoadName);
            mCurRouteGuideMode.setTurnPng(turnPng);
            mCurRouteGuideMode.setIsStright(isStright);
            mCurRouteGuideMode.setNextRoadDis(nextRoadDis);

            mLightNaviTopView.showCommonPanel(true);
            mLightNaviGuideInfoPriorityController.update(100, msg.arg1);
            mLightNaviYawController.hideYlw(true);
            // Cancels a pending default-title restore so it cannot replace this guide.
            BNWorkerCenter.getInstance().cancelTask(mShowDefaultTitleTask, true);
            cancleOtherTasksOnShowPanel(100);
            String distance = "";
            Drawable turnDrawable = null;
            String info = "";

            // Distances under 10 read "现在" (now); otherwise the formatted distance gets the suffix
            // "后" (after). Example: 5 gives "现在", while 500 goes through
            // calculateTotalRemainDistString.
            if (nextRoadDis < 10) {
                distance = "现在";
            } else {
                String nextRoadDisString = LightNaviCalculateUtils.calculateTotalRemainDistString(nextRoadDis);
                distance = nextRoadDisString + "后";
            }
            if (turnPng != null && turnPng.length() > 0) {
                int turnPngId = LightNaviGuideIconUtils.getResIdByIconName(turnPng);
                // A non-positive id means the icon name is not mapped, so the drawable stays null.
                if (turnPngId > 0) {
                    turnDrawable = JarUtils.getResources().getDrawable(turnPngId);
                }
            }
            // The destination icon selects the "到达" (arrive) prefix and any other icon selects
            // "进入" (enter); with no icon name the info stays empty.
            if (!TextUtils.isEmpty(nextRoadName) && !TextUtils.isEmpty(turnPng)) {
                if(turnPng.equals("turn_dest.png")){
                    //目的地
                    info = "到达" + nextRoadName + " ";
                }else{
                    info = "进入" + nextRoadName + " ";
                }

            }
            mLightNaviTopView.updateCommonInfo(distance, turnDrawable, info);

        } else {
            LogUtil.e(TAG, "onUpdateSimpleGuide data null");
        }
        return true;
    }

    /********************************超速相关代码**********************************/

    public void onOverSpeedHide() {
        LogUtil.e(TAG, "onOverSpeedHide ");
        if (mLightNaviGuideInfoPriorityController.getCurType() != 100) {
            return;
        }
        // Clears type 100 without restoring the default title.
        mLightNaviGuideInfoPriorityController.reset();
    }

    /**
     * Shows the over-speed tip only when isGoOverSpeed is true and msg is non-null; every other
     * call hides the over-speed panel and returns false.
     */
    public boolean onUpdateSpeed(boolean isGoOverSpeed, Message msg) {
        if (!mLightNaviGuideInfoPriorityController.canShow(100)) {
            return false;
        }
        if (mLightNaviTopView == null) {
            LogUtil.e(TAG, "onUpdateSpeed error view is null");
            return false;
        }
        if (msg != null && isGoOverSpeed) {
            LogUtil.e(TAG, "onUpdateSpeed show");
            int speed = BNLightNaviManager.getInstance().getCurCarSpeed();
            // Integer division truncates: an arg2 of 60500 gives a limit of 60.
            int speedLimit = msg.arg2 / 1000;
            LogUtil.e(TAG, "onUpdateSpeed speed=" + speed + ",speedLimit=" + speedLimit);
            // Formats the current speed and the limit into the tip text; the flag passed to
            // updateOverSpeedInfo is true only when speed exceeds the limit, e.g. 65 against 60.
            String overSpeedTips = JarUtils.getResources().getString(R.string.nsdk_light_navi_over_speed_tip, speed, speedLimit);
            if (TextUtils.isEmpty(overSpeedTips)) {
                mLightNaviTopView.showOverSpeedPanel(false);
                LogUtil.e(TAG, "onUpdateSpeed hide ");
                return false;
            }
            // Called with 100, so the welcome timer is cancelled while any faster-route timer
            // keeps running.
            cancleOtherTasksOnShowPanel(100);
            mLightNaviTopView.showOverSpeedPanel(true);
            mLightNaviGuideInfoPriorityController.update(100);
            mLightNaviYawController.hideYlw(true);
            mLightNaviTopView.updateOverSpeedInfo(overSpeedTips, speed > speedLimit);
            return true;
        } else {
            mLightNaviTopView.showOverSpeedPanel(false);
            LogUtil.e(TAG, "onUpdateSpeed hide ");
            return false;
        }
    }

    /********************************拥堵提示相关代码**********************************/
    private void onAvoidJamTipHide(QuickRouteGuideMode mQuickGuideMode) {
        // Timer path for the congestion tip: clears type 100, restores the idle title, then
        // notifies the control center.
        LogUtil.e(TAG, "onAvoidJamTipHide");
        if (mLightNaviGuideInfoPriorityController.getCurType() != 100) {
            return;
        }
        setShowRouteChooseOnPanelVisibleChange(false, mQuickGuideMode);
        mLightNaviGuideInfoPriorityController.reset();
        onGuidePanlIdle();
        LightNaviControlCenter.getInstance().onAvoidJamGuideHide();
    }


    /**
     * Reports the route-choice prompt state with the mode's push type and update source to the
     * guidance engine; a null mode skips the call.
     */
    private void setShowRouteChooseOnPanelVisibleChange(boolean isShow, QuickRouteGuideMode quickRouteGuideMode) {
        if (quickRouteGuideMode == null) {
            LogUtil.e(TAG, "setShowRouteChoose mode null");
            return;
        }
        // 1 = panel shown, 2 = panel hidden
        int isShowing = isShow ? 1 : 2;
        try {
            // Exceptions from the getters or the native call are caught and only logged, so
            // showing or hiding a panel carries on.
            int type = quickRouteGuideMode.getNewRoutePushType();
            int markOrigin = quickRouteGuideMode.getUpdateRouteSourceType();
            JNIGuidanceControl.getInstance().setShowRouteChoose(isShowing, type, markOrigin);
        } catch (Exception e) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "setShowRouteChoose error = " + e);
            }
        }
    }


    /**
     * Fills a fresh Bundle from the route guider and shows the congestion tip when
     * strAvoidJamRouteInfo is non-empty, hiding it AVOID_GUIDE_PERSIST_TIME later.
     */
    public boolean onAvoidJamHasRoute() {
        if (!mLightNaviGuideInfoPriorityController.canShow(100)) {
            return false;
        }
        Bundle bundle = new Bundle();
        BNRouteGuider.getInstance().getRouteInfoInUniform(17, bundle);
        LogUtil.e(TAG, "onAvoidJamHasRoute");
        if (bundle == null) {
            return false;
        }
        // Parsed before the content check, but stored into mAvoidJamRouteGuideMode only once
        // content is present.
        QuickRouteGuideMode mQuickGuideMode = QuickRouteGuideMode.prease(bundle);

        String content = "";
        if (bundle.containsKey("strAvoidJamRouteInfo")) {
            content = bundle.getString("strAvoidJamRouteInfo");
        }
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onAvoidJamHasRoute mContent = " + content);
            if (TextUtils.isEmpty(content)) {
                content = "test info";
            }
        }
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        // Stored for mCancelAvoidJamGuideTask, which reads it when its timer fires.
        mAvoidJamRouteGuideMode = mQuickGuideMode;
        mLightNaviYawController.hideYlw(true);
        mLightNaviGuideInfoPriorityController.update(100);
        mLightNaviTopView.updateJamInfo(content);
        mLightNaviTopView.showJamPanel(true);

        setShowRouteChooseOnPanelVisibleChange(true, mQuickGuideMode);

        // Cancelling first restarts the 5 s timer when a new congestion tip arrives.
        BNWorkerCenter.getInstance().cancelTask(mCancelAvoidJamGuideTask, true);
        BNWorkerConfig defaultConfig = new BNWorkerConfig(9, 0);
        BNWorkerCenter.getInstance().submitMainThreadTaskDelay(mCancelAvoidJamGuideTask, defaultConfig, AVOID_GUIDE_PERSIST_TIME);

        return true;
    }

    /********************************限行提示相关代码**********************************/
    public boolean onUpdateLimitInfo(Bundle bundle) {
        // Restriction tips use type 50.
        if (!mLightNaviGuideInfoPriorityController.canShow(50)) {
            return false;
        }
        if (bundle == null) {
            return false;
        }
        // Missing keys leave both strings empty, and an empty limitInfo returns false before any
        // state changes.
        String interveneId = "";
        String limitInfo = "";
        if (bundle.containsKey("interveneId")) {
            interveneId = bundle.getString("interveneId", "");
        }
        if(bundle.containsKey("limitInfo")){
            limitInfo = bundle.getString("limitInfo", "");
        }
        if(LogUtil.LOGGABLE){
            LogUtil.e(TAG, "onUpdateLimitInfo，interveneId:"+interveneId+" ,limitInfo:"+limitInfo);
        }
        if(TextUtils.isEmpty(limitInfo)){
            return false;
        }

        QuickRouteGuideMode mQuickGuideMode = QuickRouteGuideMode.prease(bundle);
        mLimitRouteGuideMode = mQuickGuideMode;
        mLightNaviYawController.hideYlw(true);
        mLightNaviGuideInfoPriorityController.update(50);
        mLightNaviTopView.updateLimitInfo(limitInfo);
        mLightNaviTopView.showLimitPanel(true);

        setShowRouteChooseOnPanelVisibleChange(true, mQuickGuideMode);

        BNWorkerConfig defaultConfig = new BNWorkerConfig(9, 0);
        // Hides the tip LIMIT_PERSIST_TIME (20 s) later through onLimitInfoHide.
        BNWorkerCenter.getInstance().submitMainThreadTaskDelay(mCancelShowLimitInfoTask, defaultConfig, LIMIT_PERSIST_TIME);

        return true;
    }



    private void onLimitInfoHide(QuickRouteGuideMode mQuickGuideMode) {
        LogUtil.e(TAG, "onLimitInfoHide");
        // Only a recorded type 50 is cleared, so a type-100 tip shown since then is left in place.
        if (mLightNaviGuideInfoPriorityController.getCurType() != 50) {
            return;
        }
        setShowRouteChooseOnPanelVisibleChange(false, mQuickGuideMode);
        mLightNaviGuideInfoPriorityController.reset();
        onGuidePanlIdle();

        LightNaviControlCenter.getInstance().onLimitGuideHide();
    }

    /********************************小黄条逻辑相关代码**********************************/
    public void updateYlwOnRoadConditionUpdate() {
        // Yellow-tip requests are gated by canShowYlw with their own tip kind: 1 for
        // road-condition updates here, 2 for GPS below.
        if (!mLightNaviGuideInfoPriorityController.canShowYlw(1)) {
            return;
        }
        LogUtil.e(TAG, "updateYlwOnRoadConditionUpdate ");
        mLightNaviYawController.updateYlwOnRoadConditionUpdate();
    }

    /**
     * GPS小黄条
     *
     * @param newWeak
     */
    public void showGpsYlwMsg(boolean newWeak, boolean isSetting) {
        if (!mLightNaviGuideInfoPriorityController.canShowYlw(2)) {
            return;
        }
        LogUtil.e(TAG, "showGpsYlwMsg ");
        // Only isSetting is forwarded; newWeak is not used.
        mLightNaviYawController.showGpsYlwMsg(isSetting);
    }

    public void showYlwMsg(int dismissTipShowingType, String deviation, int ruleId, int type) {
        if (!mLightNaviGuideInfoPriorityController.canShowYlw(
                dismissTipShowingType)) {
            return;
        }
        LogUtil.e(TAG, "showYlwMsg ");
        mLightNaviYawController.showYlwMsg(dismissTipShowingType, deviation, ruleId, type);
    }

    public void hideGuideText(int type) {
        // Hides a yellow tip only while type -50 holds the panel.
        if (mLightNaviGuideInfoPriorityController.getCurType() != -50) {
            return;
        }
        mLightNaviYawController.hideYlw(type);
    }

    /**
     * Type -200 keeps the welcome timer and type 100 keeps the faster-route timer; any other type
     * cancels both.
     */
    private void cancleOtherTasksOnShowPanel(int type) {
        if (type != -200) {
            BNWorkerCenter.getInstance().cancelTask(mCancelWelcomeTitleTask, true);
        }
        if (type != 100) {
            BNWorkerCenter.getInstance().cancelTask(mCancelQuickGuideTask, true);
        }
    }

    @Override
    public void updateYlwInfo(Spanned spanned, String slash) {
        // Passes yellow-tip text straight to the view without a null check, so it must not be
        // called after release.
        mLightNaviTopView.updateYlwInfo(spanned, slash);
    }

    @Override
    public void onYellowTipVisibleChange(int ylwType, boolean show, boolean disByHiger) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onYellowTipVisibleChange show = " + show + ", disByHigher = "
                    + disByHiger);
        }
        if (mLightNaviTopView == null) {
            LogUtil.e(TAG, "onYellowTipVisibleChange error view is null");
            return;
        }
        // Showing records type -50 with the yellow-tip kind. Hiding always hides the yellow panel;
        // only when a higher tip did not displace it does it also clear priority and return to the
        // default title, so a displacing tip keeps its own recorded type.
        if (show) {
            mLightNaviGuideInfoPriorityController.update(-50, ylwType);
            mLightNaviTopView.showYlwPanel(true);
        } else {
            if (!disByHiger) {
                mLightNaviTopView.showYlwPanel(false);
                mLightNaviGuideInfoPriorityController.reset();
                onGuidePanlIdle();

            } else {
                mLightNaviTopView.showYlwPanel(false);
            }
        }

    }

    /********************************其他代码**********************************/

    public void resetGuidePanel() {
        if (mLightNaviTopView == null) {
            LogUtil.e(TAG, "resetGuidePanel error view is null");
            return;
        }
        // Reset followed by update(-100) forces the default title whatever held the panel, hiding
        // any yellow tip on the way.
        mLightNaviGuideInfoPriorityController.reset();
        mLightNaviYawController.hideYlw(true);
        mLightNaviGuideInfoPriorityController.update(-100);
        mLightNaviTopView.showDefaultTitlePanel(true);
    }

    public RouteGuideMode getCurRouteGuideMode() {
        return mCurRouteGuideMode;
    }

    /**
     * Yaw and route-calculation start and end all return the panel to the default title after the
     * base class handles them.
     */
    @Override
    public void onYawIng() {
        super.onYawIng();
        resetGuidePanel();
    }

    @Override
    public void onCalIng() {
        super.onCalIng();
        resetGuidePanel();
    }

    @Override
    public void onYawEnd(boolean needShowAnim) {
        super.onYawEnd(needShowAnim);
        resetGuidePanel();
    }

    @Override
    public void onCalEnd(boolean hasExpTime) {
        super.onCalEnd(hasExpTime);
        resetGuidePanel();
    }
}
