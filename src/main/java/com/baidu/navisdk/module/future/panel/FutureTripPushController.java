/*
 * Decides, when the panel closes, whether to ask the route planner for a push reminder.
 * setFirstSelectDate records the opening date, setCurrentSelectDate records each later choice with
 * the time it was made, and onDestroy logs a statistic and pushes only when the user-select flag
 * is set, the final date differs from the first and at least four whole seconds passed since the
 * last choice.
 */
package com.baidu.navisdk.module.future.panel;

import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.statistic.userop.UserOPController;

import java.util.Date;

/**
 * 控制出行时间切换之后的push控制
 */
public class FutureTripPushController {
    private static final String TAG = "FutureTripPushController";
    //切换到当前页面的系统时间
    private long mTimeOnSelectDate;
    //页面是否是用户手动切换的
    private boolean mIsUserSelectDate;
    private Date mFirstSelectDate;
    private Date mCurrentSelectDate;

    public FutureTripPushController() {
    }

    public void setFirstSelectDate(Date date) {
        this.mFirstSelectDate = date;
    }

    public void setCurrentSelectDate(Date date) {
        // Compares the first date with the previously stored current date, before it is replaced;
        // the timer restarts on every call.
        if (DayProvider.compare(mFirstSelectDate, mCurrentSelectDate) != 0 && null != date) {
            mIsUserSelectDate = true;
        }
        this.mTimeOnSelectDate = System.currentTimeMillis();
        this.mCurrentSelectDate = date;
    }

    private void push() {
        BNRoutePlaner.getInstance().addPushRemind();
    }

    public void onDestroy() {
        if (LogUtil.LOGGABLE) LogUtil.e(TAG, "onDestroy:" + toString());
        // Whole seconds since the last choice minus 3: 5.9 s gives 2 and continues, 3.9 s gives 0
        // and stops.
        long diff = ((System.currentTimeMillis() - mTimeOnSelectDate) / 1000) - 3;
        if (diff > 0) {
            if (mIsUserSelectDate) {
                if (DayProvider.compare(mFirstSelectDate, mCurrentSelectDate) == 0) {
                    return;
                }
                if (null == mCurrentSelectDate) {
                    return;
                }
                UserOPController.getInstance().add("t.1.4", "" + DayProvider.getTimeStampStr(mCurrentSelectDate), null, null);
                push();
            }
        }
    }

    @Override
    public String toString() {
        return "FutureTripPushController{" +
                "mTimeOnSelectDate=" + mTimeOnSelectDate +
                ", mIsUserSelectDate=" + mIsUserSelectDate +
                ", mFirstSelectDate=" + mFirstSelectDate +
                ", mCurrentSelectDate=" + mCurrentSelectDate +
                '}';
    }
}
