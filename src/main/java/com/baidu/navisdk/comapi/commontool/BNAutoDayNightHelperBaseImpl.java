/*
 * Shared base for day/night helpers that turns a day or night boolean into a style code and posts
 * the notification to the main thread. The boolean comes either straight from the subclass's
 * getDayNightModeImpl (switchDayNightMode) or from getDayNightModeFinal, which follows the
 * navigation day/night setting and starts or stops the subclass timer to match. Subclasses supply
 * the timer and the mode calculation.
 */
package com.baidu.navisdk.comapi.commontool;

import com.baidu.navisdk.comapi.base.BNObserver;
import com.baidu.navisdk.comapi.base.BNSubject;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.naviresult.BNNaviResultController;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.util.worker.BNWorkerCenter;
import com.baidu.navisdk.util.worker.BNWorkerConfig;
import com.baidu.navisdk.util.worker.BNWorkerNormalTask;

/**
 * 判断当前是白天还是晚上的基类
 */
public abstract class BNAutoDayNightHelperBaseImpl extends BNSubject {

    public abstract void clear();

    public abstract void startDayNightTimer();

    public abstract void stopDayNightTimer();

    public abstract boolean isTimerStart();

    /**
     * Notifies with the calculated mode as it is, while updateDayNightMode goes through the
     * setting instead.
     */
    public void switchDayNightMode() {
        notifyDayNightObservers(getDayNightModeImpl());
    }

    public void updateDayNightMode() {
        notifyDayNightObservers(getDayNightModeFinal());
    }

    /**
     * 定时器未开启的情况下，使用
     */
    public boolean getDayNightMode() {
        return getDayNightModeImpl();
    } 

    /**
     * 根据设置项决定日夜模式，并按需开启或关闭定时器
     */
    @Deprecated
    public boolean getDayNightModeFinal() { 
        // Setting 2 or 4 forces day and 3 or 5 forces night, stopping any running timer. Setting 1
        // makes sure the timer runs and returns the calculated mode. Any other value returns day
        // and leaves the timer untouched. Example: setting 3 with a running timer stops it and
        // returns false.
        int settingValue = BNSettingManager.getNaviDayAndNightMode();
        switch (settingValue) {
            case 4:
            case 2:
                if (isTimerStart()) {
                    stopDayNightTimer();
                }
                return true;
            case 5:
            case 3:
                if (isTimerStart()) {
                    stopDayNightTimer();
                }
                return false;
            case 1:
                if (!isTimerStart()) {
                    startDayNightTimer();
                }
                return getDayNightMode();
            default:
                break;
        }
        return true;
    }

    /**
     * Uses the same mapping as notifyDayNightObservers(boolean). Day gives 4 once navigation has
     * begun and 2 otherwise, night gives 5 or 3, and a showing navigation result page turns either
     * into 2. Example: night mode during navigation gives 5, but gives 2 once the result page
     * shows.
     */
    protected int getDayNightStyle(boolean changedMode) {
        int style = 0;
        if (changedMode) {
            style = BNavigator.getInstance().isNaviBegin()? 4
                    : 2;
            if (BNNaviResultController.getInstance().isNaviResultShowing()) {
                style = 2;
            }
        } else {
            style = BNavigator.getInstance().isNaviBegin()? 5
                    : 3;
            if (BNNaviResultController.getInstance().isNaviResultShowing()) {
                style = 2;
            }
        }
        return style;
    }

    /**
     * dayNight通知需要投递到主线程处理
     */
    protected void notifyDayNightObservers(final int observerMode, final int changedMode, final Object changedObject) {
        // The lock only covers submitting the task; notifyObservers later runs on the main thread
        // with the captured arguments, so observers are not called on the caller's thread, such as
        // the timer thread.
        synchronized (this) {
            String token = "notifyDayNightObservers-".concat(getClass().getSimpleName());
            BNWorkerCenter.getInstance().submitMainThreadTask(new BNWorkerNormalTask<String, String>(token, null) {

                @Override
                protected String execute() {
                    BNAutoDayNightHelperBaseImpl.this.notifyObservers(observerMode, changedMode, changedObject);
                    return null;
                }
            }, new BNWorkerConfig(100, 0));
        }
    }

    /**
     * 根据日夜模式计算样式并通知观察者
     * @param dayNightMode
     */
    protected void notifyDayNightObservers(boolean dayNightMode) {
        int style;
        if (dayNightMode) {
            style = BNavigator.getInstance().isNaviBegin()? 4
                    : 2;
            if (BNNaviResultController.getInstance().isNaviResultShowing()) {
                style = 2;
            }
        } else {
            style = BNavigator.getInstance().isNaviBegin()? 5
                    : 3;
            if (BNNaviResultController.getInstance().isNaviResultShowing()) {
                style = 2;
            }
        }
        notifyDayNightObservers(1, style, null);
    }


    /**
     * 定义子类实现
     */
    protected abstract boolean getDayNightModeImpl();
    /**
     * Appends each observer of impl not already held here, keeping order, then replaces the single
     * observer with impl's, even when that one is null.
     */
    protected void inheritObserves(BNAutoDayNightHelperBaseImpl impl) {
        if (impl != null) {
            for (BNObserver observer : impl.mObservers) {
                if (!this.mObservers.contains(observer)) {
                    this.mObservers.add(observer);
                }
            }
            this.mObserver = impl.mObserver;
        }
    }
}
