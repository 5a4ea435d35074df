/*
 * Drives the light-navigation yellow tip banner. Callers pass messages tagged with a priority, and
 * showGuideText records that priority and hands the text and the visibility to the registered
 * YlwControlCallback. Hiding by priority takes effect only when the priority matches the one
 * currently shown, so one source cannot clear another's tip. Road-condition text comes from
 * BNRouteGuider into a bean kept across updates, so a road-condition tip that was hidden stays
 * suppressed until the condition changes or a route switch resets it. Statistics get one report
 * for each real change between shown and hidden.
 */
package com.baidu.navisdk.module.lightnav.controller;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.module.lightnav.model.YellowBarMessage;
import com.baidu.navisdk.module.lightnav.view.LightNaviBaseViewHoder;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.logic.BNSysLocationManager;
import com.baidu.navisdk.util.statistic.userop.UserOPController;

public class LightNaviYellowTipController extends LightNaviBaseViewHoder {

    /**
     * log tag
     */
    private static final String TAG = LightNaviYellowTipController.class.getSimpleName();

    /**
     * Last road-condition values shown. It is kept across updates so its hasClosed flag can
     * suppress repeats.
     */
    private ConditionMassageUpdateBean mCMUBean;

    private boolean mIsShow;

    private LightNaviLocationController mLightNaviLocationController;

    private int mRouteIndex;

    /**
     * Priority of the tip currently shown, or -1 after any hide. hideYlw(int) compares against it.
     */
    private int mCurrentPriority;

    /**
     * Receives text and visibility. After release it is null, and show or hide calls then only
     * change local state.
     */
    private YlwControlCallback mYlwControlCallback; // 控制回调

    /**
     * Last visibility reported to statistics. It is kept apart from mIsShow so repeated shows are
     * not reported twice.
     */
    private boolean isShowYellowBanner = false;
    /**
     * Set from outside when the route changes, and consumed by the next road-condition update.
     */
    private boolean isRouteSwitch = false;


    public LightNaviYellowTipController(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Built from the control center's activity, not the constructor context. It is used for
        // the GPS settings dialog and released in release().
        mLightNaviLocationController = new LightNaviLocationController(LightNaviControlCenter.getInstance().getActivity());
        mIsShow = false;
    }

    @Override
    public void release() {
        super.release();
        LogUtil.e(TAG, "release");
        mYlwControlCallback = null;
        if(mLightNaviLocationController != null) {
            mLightNaviLocationController.release();
        }
    }

    public void setLightNaviTopPanelController(YlwControlCallback controller) {
        mYlwControlCallback = controller;
    }


    public class ConditionMassageUpdateBean {
        /**
         * 引导字符串信息：
         */
        public String mGuideMsg;
        /**
         * 当前文本类型
         */
        public int mGuideType;

        public int mAddDist;

        public int mObstructionLength;

        public boolean hasClosed = false;

        /**
         * Fills the given bean, or a new one when null. hasClosed is not copied, so the target
         * keeps its own closed flag.
         */
        public ConditionMassageUpdateBean copy(ConditionMassageUpdateBean bean) {
            if (bean == null) {
                bean = new ConditionMassageUpdateBean();
            }
            bean.mGuideMsg = mGuideMsg;
            bean.mGuideType = mGuideType;
            bean.mAddDist = mAddDist;
            bean.mObstructionLength = mObstructionLength;
            return bean;

        }

    }

    public void showGuideText(YellowBarMessage msg) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "showGuideText: --> mCurrentPriority = "
                    + mCurrentPriority + ", msg.mCurrentPriority="
                    + msg.mPriority);
        }

        // Stored before dispatch, even for values other than 1 to 4, which show nothing. A later
        // hideYlw with the same value still matches.
        mCurrentPriority = msg.mPriority;
        if (msg.mPriority == 4) {
            setYellowBannerContent(null, msg.mMsgContent,
                    R.drawable.nsdk_ipo_route_guide);

        } else if (msg.mPriority == 3) {
            mRouteIndex = msg.mRouteIndex;
            // Only priority 3 keeps a route index and parses its text as HTML. The other branches
            // pass plain text with a null Spanned.
            setYellowBannerContent(Html.fromHtml(msg.mMsgContent), null,
                    R.drawable.nsdk_ipo_route_guide);
        } else if (msg.mPriority == 2) {
            setYellowBannerContent(null, msg.mMsgContent,
                    R.drawable.nsdk_ipo_route_gps_lost);
        } else if (msg.mPriority == 1) {
            setYellowBannerContent(null, msg.mMsgContent,
                    R.drawable.nsdk_ipo_route_jam);

        }
    }

    private void setYellowBannerContent(Spanned htmlText, String text,
                                        int resId) {

        LogUtil.e(TAG, "setYellowBannerContent");
        updateYlwInfo(htmlText, text);
        // Passes the priority just stored to the callback, without asking it to clear priorities.
        onVisibleChange(true, false);

        reportDataOnVisibleChange(true);
    }

    /*
     * 只删除自己想要删除的提示
     */
    public void hideYlw(int priority) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "hideYlw: --> mCurrentPriority = "
                    + mCurrentPriority + ", priority = " + priority);
        }

        // Example: with priority 1 showing, hideYlw(2) from the GPS check does nothing.
        if (priority == mCurrentPriority) {
            hideYlw(false);
        }
    }

    public void hideYlw(boolean clearPriority) {
        LogUtil.e(TAG, "hideYlw");
        // Marks the bean as closed only when a road-condition tip is being hidden, so matching
        // later updates are skipped.
        if (mCurrentPriority == 1 && mCMUBean != null) {
            mCMUBean.hasClosed = true;
        }
        // The callback receives -1 as the priority for a hide, as its interface describes.
        mCurrentPriority = -1;
        onVisibleChange(false, clearPriority);

        reportDataOnVisibleChange(false);
    }

    public boolean isShowing() {
        return mIsShow;
    }

    public void updateYlwOnRoadConditionUpdate() {
        Bundle bundle;
        // Keys missing from the bundle fall back to an empty string or 0.
        bundle = BNRouteGuider.getInstance().getRoadConditionText4LightGuide();
        ConditionMassageUpdateBean bean = new ConditionMassageUpdateBean();
        bean.mGuideMsg = bundle.containsKey("guideStr") ? bundle
                .getString("guideStr") : "";
        bean.mGuideType = bundle
                .containsKey("nRoadConditionTextType") ? bundle
                .getInt("nRoadConditionTextType") : 0;
        bean.mAddDist = bundle.containsKey("nGPAddDist") ? bundle
                .getInt("nGPAddDist") : 0;
        bean.mObstructionLength = bundle
                .containsKey("nObstructionLengthPara") ? bundle
                .getInt("nObstructionLengthPara")
                : 0;

        if (mCMUBean != null && LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "showGuideText_onIPORoadConditionUpdate txt ="
                    + mCMUBean.mGuideMsg + " type= ," + bean.mGuideType
                    + " addDis= " + mCMUBean.mAddDist + "," + bean.mAddDist
                    + " olength= " + mCMUBean.mObstructionLength + ","
                    + bean.mObstructionLength);
        }

        // A route switch clears the closed flag, so the next condition is shown even if it matches
        // the hidden one.
        if (isRouteSwitch() && mCMUBean != null) {
            // 重置开关,说明换线了.
            mCMUBean.hasClosed = false;
            setRouteSwitch(false);
        }

        if (mCMUBean != null && mCMUBean.hasClosed) {
            // Skips the update when the type is unchanged and the distance moved is under the
            // obstruction length. Example: stored addDist 500 and length 300 with new addDist 300
            // gives 200 < 300, so it is skipped. New addDist 100 gives 400, so the code goes on to
            // the text check.
            if (mCMUBean.mGuideType == bean.mGuideType
                    && (mCMUBean.mAddDist - bean.mAddDist) < mCMUBean.mObstructionLength) {
                return;
            }
            // Identical guide text also counts as the same hidden condition.
            if (bean.mGuideMsg.equals(mCMUBean.mGuideMsg)) {
                return;
            }

        }

        LogUtil.e(TAG, "wy--SLIGHT_JAM show ");
        // Copies into the stored bean, creating it on the first call, and leaves its hasClosed
        // flag as it was.
        mCMUBean = bean.copy(mCMUBean);
        YellowBarMessage msg = new YellowBarMessage();
        // Road-condition tips always use priority 1, with no route index.
        msg.mPriority = 1;
        msg.mMsgContent = mCMUBean.mGuideMsg;
        msg.mRouteIndex = -1;
        showGuideText(msg);
    }

    public boolean isRouteSwitch() {
        return isRouteSwitch;
    }

    public void setRouteSwitch(boolean isRouteSwitch) {
        this.isRouteSwitch = isRouteSwitch;
    }

    private void reportDataOnVisibleChange(boolean newVisibleState) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "reportDataOnVisibleChange isShowYellowBanner = " + isShowYellowBanner + "，newVisibleState = " + newVisibleState);
        }
        // Only transitions are reported. Two shows in a row produce one report.
        if (isShowYellowBanner == newVisibleState) {
            return;
        }
        isShowYellowBanner = newVisibleState;
        if (isShowYellowBanner) {
            // Show and hide use the same key and differ in which argument is the empty string.
            UserOPController.getInstance().add("4.k",
                    "", null, null);
        } else {
            UserOPController.getInstance().add("4.k",
                    null, "", null);
        }
    }

    public void showYlwMsg(int priority, String msgStr, int delayTime, int routeIndex) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "showMessasg priority = " + priority + " ,msg = " + msgStr + " ,delayTime = " + delayTime + " ,routeID = " + routeIndex);
        }
        // Null or empty text is ignored, and whatever tip is up stays as it is.
        if (!TextUtils.isEmpty(msgStr)) {
            YellowBarMessage msg = new YellowBarMessage();
            msg.mPriority = priority;
            msg.mMsgContent = msgStr;
            msg.mRouteIndex = routeIndex;

            showGuideText(msg);
        }
    }

    public void showGpsYlwMsg(boolean haveSignal) {
        boolean isGpsEnable = BNSysLocationManager.getInstance().isGpsEnabled();
        LogUtil.e(TAG, "showMessasg isGpsEnable = " + isGpsEnable);
        // Disabled GPS is checked before signal strength. Both GPS tips use priority 2, so either
        // replaces the other, and hideYlw(2) clears both.
        if (!BNSysLocationManager.getInstance().isGpsEnabled()) {
            showYlwMsg(2, "未开启GPS，请在设置中打开！", 0, -1);
            mLightNaviLocationController.showGPSSettingDialog();
        } else if (!haveSignal) {
            showYlwMsg(2, "GPS信号弱，位置更新可能有延迟！", 0, -1);

        } else {
            hideYlw(2);
        }
    }

    private void updateYlwInfo(Spanned htmlText, String text) {
        if (mYlwControlCallback != null) {
            mYlwControlCallback.updateYlwInfo(htmlText, text);
        }
    }

    private void onVisibleChange(boolean isNeedShow, boolean clearPriority) {
        LogUtil.e(TAG, "------onVisibleChange ");
        mIsShow = isNeedShow;
        if (mYlwControlCallback != null) {
            mYlwControlCallback.onYellowTipVisibleChange(mCurrentPriority, isNeedShow, clearPriority);
        }
    }

    /**
     * updateYlwInfo always gets exactly one non-null text: the Spanned for priority 3, the plain
     * string otherwise.
     */
    public interface YlwControlCallback {
        public void updateYlwInfo(Spanned htmlText, String text);
        //如果需要显示黄条，priority为黄条消息优先级；如果需要隐藏，则priority为-1
        public void onYellowTipVisibleChange(int priority, boolean isNeedShow,
                                             boolean clearPriority);
    }
}
