/*
 * Default day/night helper that calls it day when now falls between today's sunrise and sunset for
 * the last known location, or for fixed coordinates when no usable location exists. A
 * single-thread scheduled timer, started and stopped by the base class as the setting requires,
 * reruns switchDayNightMode to push fresh notifications. The timer methods share the instance
 * lock, while the mode calculation takes no lock.
 */
package com.baidu.navisdk.comapi.commontool;

import com.baidu.navisdk.comapi.commontool.sunrisedown.BNSunRiseDownTimeHelper;
import com.baidu.navisdk.model.GeoLocateModel;
import com.baidu.navisdk.ui.routeguide.subview.util.RightHandResourcesProvider;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.Calendar;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 日夜变化辅助类，负责判断当前是日间还是晚上
 */
public class BNAutoDayNightHelperDefaultImpl extends BNAutoDayNightHelperBaseImpl {

    // 定时器用来判断日夜
    private ScheduledExecutorService mTimerService = null;

    @Override
    public synchronized void clear() {
        stopDayNightTimer();
    }

    /**
     * The first run is immediate, then one run every 600 seconds counted from the end of the
     * previous run. A second call while the timer runs does nothing.
     */
    @Override
    public synchronized void startDayNightTimer() {
        // 定时器没有开启的话，开启它
        if (mTimerService == null) {
            mTimerService = Executors.newSingleThreadScheduledExecutor();
            mTimerService.scheduleWithFixedDelay(new Runnable() {

                @Override
                public void run() {
                    LogUtil.e("TIMER", "Timer task get time to set navi mode");
                    switchDayNightMode();
                }
            }, 0L, 6 * 100L, TimeUnit.SECONDS);
        }
    }

    @Override
    public synchronized void stopDayNightTimer() {
        // shutdown blocks new runs but lets a run in progress finish. Clearing the field makes
        // isTimerStart report false and lets a later start create a fresh executor.
        if (mTimerService != null) {
            mTimerService.shutdown();
            mTimerService = null;
        }
    }

    @Override
    public synchronized boolean isTimerStart() {
        return mTimerService != null;
    }

    @Override
    protected boolean getDayNightModeImpl() {
        BNSunRiseDownTimeHelper.SunRiseDownHM tm = BNSunRiseDownTimeHelper.getIntanse().calulatetm(39.920, 116.460);

        GeoPoint gp = GeoLocateModel.getInstance().getLastGeoPoint();
        // With the international type, any known point is used and the helper's time zone is
        // updated from the result. Otherwise the point is used only when both coordinates are
        // positive.
        if (RightHandResourcesProvider.getEnNaviType() == 1) { // 是否国际化
            if (gp != null) {
                tm = BNSunRiseDownTimeHelper.getIntanse().calulatetm(gp.getLatitudeE6() / 100000.0,
                        gp.getLongitudeE6() / 100000.0);
                BNSunRiseDownTimeHelper.getIntanse().updateInternationalTimeZone(tm);
            }
        } else {
            if (gp != null && gp.getLatitudeE6() > 0 && gp.getLongitudeE6() > 0) {
                tm = BNSunRiseDownTimeHelper.getIntanse().calulatetm(gp.getLatitudeE6() / 100000.0,
                        gp.getLongitudeE6() / 100000.0);
            }
        }

        long curTimeMills = System.currentTimeMillis();
        // Both calendars keep today's date and the current seconds, changing only hour and minute.
        // Example: rise 6:00, set 18:30 and now 12:00 gives true, while now 5:00 or 19:00 gives
        // false.
        Calendar calDown = Calendar.getInstance();
        calDown.set(Calendar.HOUR_OF_DAY, tm.getDownHour());
        calDown.set(Calendar.MINUTE, tm.getDownMin());
        long downTimeMillis = calDown.getTimeInMillis();

        Calendar calRise = Calendar.getInstance();
        calRise.set(Calendar.HOUR_OF_DAY, tm.getRiseHour());
        calRise.set(Calendar.MINUTE, tm.getRiseMin());
        long riseTimeMillis = calRise.getTimeInMillis();

        return (curTimeMills > riseTimeMillis && curTimeMills < downTimeMillis);
    }
}
