/*
 * Binds the car to the current route and runs a three-stage countdown that can automatically
 * request light navigation. startBindRoute starts binding through BNRoutePlaner and then calls
 * startTimer, which runs the foreground stage and then the idle stages. The cloud idle stage runs
 * only when the configured idle time is positive; the fixed 5-second local stage comes last, and
 * its finish tries to enter light navigation. Three reach flags record which stage has finished,
 * and pause, resume and reset act only on the first unfinished stage. Pauses made by the view set
 * sticky flags that only a view resume, startBindRoute or cancelBindRoute clears. After every
 * stage is reached, each location update re-checks distance, speed and online state before light
 * navigation is requested on the main thread.
 */
package com.baidu.navisdk.module.routeresult.logic.driving;

import android.text.TextUtils;

import com.baidu.mapframework.common.config.GlobalConfig;
import com.baidu.mapframework.location.LocationChangeListener;
import com.baidu.mapframework.location.LocationManager;
import com.baidu.mapframework.statistics.ControlLogStatistics;
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.model.modelfactory.NaviDataEngine;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.module.routeresult.logic.LogicContext;
import com.baidu.navisdk.module.routeresult.logic.RouteResultLogicModel;
import com.baidu.navisdk.module.routeresult.logic.calcroute.model.CalcRouteResultModel;
import com.baidu.navisdk.module.routeresult.logic.support.apiconfig.LogicApi;
import com.baidu.navisdk.module.routeresult.logic.support.utils.CarsUtils;
import com.baidu.navisdk.ui.util.BNCountDownTimer;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.logic.BNFusedLocationManager;
import com.baidu.navisdk.util.worker.BNWorkerCenter;
import com.baidu.navisdk.util.worker.BNWorkerConfig;
import com.baidu.navisdk.util.worker.BNWorkerNormalTask;

/**
 * Implements LocationChangeListener so that startTimer can register it. The listener is removed by
 * cancelTimer and by an entry attempt that passes all checks.
 */
public class DrivingController implements LocationChangeListener, IDrivingApi {
    private static final String TAG = "DrivingController";
    private LogicContext mLogicContext;
    private CalcRouteResultModel mCalcRouteResultModel;
    private RouteResultLogicModel mPageLogicModel;
    private DrivingModel mDrivingModel;

    /**
     * All three timers are created together in startTimer and are never set back to null.
     * cancelTimer only cancels them and keeps the objects.
     */
    private BNCountDownTimer foregroundCheckTimer;//前台倒计时检查
    private BNCountDownTimer noTouchCloudCheckerTimer;//云端配置的无操作倒计时的检查
    private BNCountDownTimer noTouchLocalCheckerTimer;//本地配置的无操作倒计时的检查

    /**
     * The reach flags only advance in order: cloud is set after foreground, or at the same time
     * when the idle time is not positive, and local is set only after cloud. cancelTimer resets
     * all three to false.
     */
    private boolean isReachForegroundTime = false;//是否达到前台倒计时时间
    private boolean isReachCloudNoTouchTime = false;//是否达到云端配置的无操作倒计时
    private boolean isReachLocalNoTouchTime = false;//是否达到本地配置的无操作倒计时，达到后才会
    //发起自动算路操作
    //是否已经开始自动进入轻导航的定时器，满足自动进入条件时才会开启
    private boolean isStartedAutoEnterLightNavTimer;
    /**
     * Set only by pauseTimer(true). While this flag or isPausedBindRouteByView is set, resumeTimer
     * and resetNoTouchTimer leave the timers stopped. Cleared by resumeTimer(true), startBindRoute
     * and cancelBindRoute.
     */
    private boolean isPausedAutoEnterLightNavByView;
    /**
     * Taken once in the constructor. startTimer reads the foreground and idle durations from it
     * each time it builds new timers.
     */
    private DrivingModeParams mDrivingModeParams;
    /**
     * Set by pauseBindRoute(true) and cleared by resumeBindRoute(true), startBindRoute and
     * cancelBindRoute. It blocks both resumeBindRoute and every timer resume or reset.
     */
    private boolean isPausedBindRouteByView;
    /**
     * Duration of the local idle stage in milliseconds. It is fixed, unlike the foreground and
     * cloud durations, which come from the params.
     */
    private static final long NO_TOUCH_TIME = 5 * 1000;
    private static final boolean isShowDebugToast = false;

    /**
     * Dereferences model and its DrivingModel immediately, so both must be non-null when this is
     * constructed.
     */
    public DrivingController(final LogicContext logicContext, final RouteResultLogicModel model) {
        mLogicContext = logicContext;
        mCalcRouteResultModel = model.getCalcRouteResultModel();
        mPageLogicModel = model;
        mDrivingModel = mPageLogicModel.getDrivingModel();
        this.mDrivingModeParams = mDrivingModel.getDrivingModeParams();
    }

    public void init() {
    }

    /**
     * Duration is getForegroundTime() seconds times 1000; for example, 30 gives 30000 ms. onFinish
     * reads the other two timer fields at finish time, so startTimer must assign them before this
     * timer starts.
     */
    private BNCountDownTimer getForegroundTimer() {
        return new BNCountDownTimer(mDrivingModeParams.getForegroundTime() * 1000) {
            @Override
            public void onTick(final long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e("DrivingController", "startForegroundTimer --> 已达成前台倒计时判断!");
                    String toastMsg = "测试toast: 已达成自动进入雷达前台倒计时判断，开始";
                    if(mDrivingModeParams.getIdelTime() == 0){
                        toastMsg += "本地配置的无操作倒计时！";
                    }else{
                        toastMsg += "云端配置的无操作倒计时！";
                    }
                    TipTool.onCreateToastDialog(mLogicContext.getApplicationContext(), toastMsg);
                }
                // The flag is set before the next stage starts, so pause, resume and reset from
                // now on act on the idle stages instead of this one.
                isReachForegroundTime = true;
                // 配置0代表走本地配置逻辑
                if (mDrivingModeParams == null || mDrivingModeParams.getIdelTime() <= 0) {
                    isReachCloudNoTouchTime = true;
                    // Cancelling first stops any earlier run of the same timer object before it is
                    // started again.
                    noTouchLocalCheckerTimer.cancel();
                    noTouchLocalCheckerTimer.start();
                } else {
                    noTouchCloudCheckerTimer.cancel();
                    noTouchCloudCheckerTimer.start();
                }
            }
        };
    }

    /**
     * Duration is getIdelTime() seconds times 1000; for example, 20 gives 20000 ms. The timer is
     * only started once the foreground stage has finished with a positive idle time.
     */
    private BNCountDownTimer getCloudCheckNoTouchTimer() {
        return new BNCountDownTimer(mDrivingModeParams.getIdelTime() * 1000) {
            @Override
            public void onTick(final long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e("DrivingController", "noTouchCloudCheckerTimer --> 已达成云端配置的无操作倒计时判断!");
                    if (mDrivingModeParams.getIdelTime() != 0) {
                        TipTool.onCreateToastDialog(mLogicContext.getApplicationContext(), "测试toast: 已达成自动进入雷达云端配置的无操作倒计时判断，开始自动进入雷达本地配置的无操作倒计时");
                    }
                }
                // Marks the cloud stage done and hands over to the local stage, the same way the
                // foreground timer does when idle time is not positive.
                isReachCloudNoTouchTime = true;
                noTouchLocalCheckerTimer.cancel();
                noTouchLocalCheckerTimer.start();
            }
        };
    }

    /**
     * The only timer whose finish tries to enter light navigation.
     */
    private BNCountDownTimer getLocalCheckNoTouchTimer() {
        return new BNCountDownTimer(NO_TOUCH_TIME) {
            @Override
            public void onTick(final long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e("DrivingController", "noTouchLocalCheckerTimer --> 已达成本地配置的无操作倒计时判断!");
                    TipTool.onCreateToastDialog(mLogicContext.getApplicationContext(), "测试toast: 已达成自动进入雷达本地配置的无操作倒计时判断，开始自动进入雷达");
                }
                // Must be set before calRouteToEntryLightNav runs, because that method returns
                // early unless all three reach flags are true.
                isReachLocalNoTouchTime = true;
                calRouteToEntryLightNav();
            }
        };
    }

    /**
     * cancelTimer runs first and resets every flag. If the eligibility check then fails, the
     * controller is left fully stopped with isStartedAutoEnterLightNavTimer false.
     */
    private void startTimer() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "startTimer!!!");
        }
        cancelTimer();
        //启动倒计时之前需要检查是否满足前提条件
        if (!isCouldStartAutoEnterLightNav()) {
            return;
        }
        // Lets onLocationChange retry entry after the last stage, for when the first attempt is
        // refused by distance or speed.
        LocationManager.getInstance().addLocationChangeLister(this);
        // The local and cloud timers are built before the foreground timer starts, because the
        // finish callbacks of the earlier stages start them through these fields.
        noTouchLocalCheckerTimer = getLocalCheckNoTouchTimer();
        noTouchCloudCheckerTimer = getCloudCheckNoTouchTimer();
        foregroundCheckTimer = getForegroundTimer();
        foregroundCheckTimer.start();
        isStartedAutoEnterLightNavTimer = true;
    }

    @Override
    public void resumeTimer() {
        // Passes false, so this path never clears a view-made pause.
        resumeTimer(false);
    }

    @Override
    public void resumeTimer(boolean resumeByView) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "resumeTimer --> resumeByView = " + resumeByView
                    + ", isPausedBindRouteByView = " + isPausedBindRouteByView
                    + ", isPausedAutoEnterLightNavByView = " + isPausedAutoEnterLightNavByView
                    + ", isStartedAutoEnterLightNavTimer = " + isStartedAutoEnterLightNavTimer);
        }
        // Only a view-originated resume may clear the view-pause flag.
        if (resumeByView) {
            isPausedAutoEnterLightNavByView = false;
        }
        // Either view-made pause blocks the resume, so a non-view caller cannot override a pause
        // the view requested.
        if (isPausedBindRouteByView || isPausedAutoEnterLightNavByView) {
            return;
        }
        // Nothing to resume if startTimer failed its check or cancelTimer has run since.
        if (!isStartedAutoEnterLightNavTimer) {
            return;
        }
        if (foregroundCheckTimer != null && noTouchCloudCheckerTimer != null && noTouchLocalCheckerTimer != null) {
            if (!isReachForegroundTime) {
                foregroundCheckTimer.start();
                // Later stages are cancelled so they cannot run alongside the stage being
                // restarted.
                noTouchCloudCheckerTimer.cancel();
                noTouchLocalCheckerTimer.cancel();
            } else if (!isReachCloudNoTouchTime) {
                noTouchCloudCheckerTimer.start();
                noTouchLocalCheckerTimer.cancel();
            } else if (!isReachLocalNoTouchTime) {
                noTouchLocalCheckerTimer.start();
            }
        } else {
            startTimer();
        }
    }

    @Override
    public void pauseTimer() {
        pauseTimer(false);
    }

    @Override
    public void pauseTimer(boolean pauseByView) {
        if (pauseByView) {
            isPausedAutoEnterLightNavByView = true;
        }
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "pauseTimer --> isPausedBindRouteByView = "
                    + isPausedBindRouteByView
                    + ", pauseByView = " + pauseByView);
        }
        if (!isStartedAutoEnterLightNavTimer) {
            return;
        }
        if (foregroundCheckTimer != null && noTouchCloudCheckerTimer != null && noTouchLocalCheckerTimer != null) {
            if (!isReachForegroundTime) {
                foregroundCheckTimer.pause();
            } else if (!isReachCloudNoTouchTime) {
                noTouchCloudCheckerTimer.pause();
            } else if (!isReachLocalNoTouchTime) {
                noTouchLocalCheckerTimer.pause();
            }
        }
    }

    /**
     * Resets every stage flag, so the next startTimer begins again from the foreground stage. The
     * location listener is also removed here, which ends entry retries.
     */
    private void cancelTimer() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "cancelTimer!!!");
        }
        LocationManager.getInstance().removeLocationChangeLister(this);
        if (foregroundCheckTimer != null) {
            foregroundCheckTimer.cancel();
        }
        if (noTouchLocalCheckerTimer != null) {
            noTouchLocalCheckerTimer.cancel();
        }
        if (noTouchCloudCheckerTimer != null) {
            noTouchCloudCheckerTimer.cancel();
        }
        isReachForegroundTime = false;
        isReachCloudNoTouchTime = false;
        isReachLocalNoTouchTime = false;
        isStartedAutoEnterLightNavTimer = false;
    }

    @Override
    public void tryToEnterDrivingMode() {
        //满足绑路条件时标记需要绑路并重新选路
        if (isCouldStartBindRoute()) {
            mDrivingModel.setNeedBindRoute(true);
            selectRoute(mLogicContext.getCurRouteIndex());
        }
    }

    /**
     * 刷新无操作倒计时
     */
    @Override
    public void resetNoTouchTimer() {
        // Cancels the timer of the running idle stage and starts it again, so each call counts as
        // user activity. Until the foreground stage is reached, calls have no effect.
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "resetNoTouchTimer --> isReachForegroundTime = " + isReachForegroundTime
                    + "\n        isReachCloudNoTouchTime = " + isReachCloudNoTouchTime
                    + "\n        isReachLocalNoTouchTime = " + isReachLocalNoTouchTime
                    + "\n        isPausedBindRouteByView = " + isPausedBindRouteByView
                    + "\n        isPausedAutoEnterLightNavByView = " + isPausedAutoEnterLightNavByView);
        }
        if (!isReachForegroundTime) {
            return;
        }
        // The cloud stage is handled while it is unfinished; the local timer is restarted only
        // after cloud is reached. If a view pause is set, the timer stays cancelled until
        // resumeTimer runs.
        if (!isReachCloudNoTouchTime && noTouchCloudCheckerTimer != null) {
            noTouchCloudCheckerTimer.cancel();
            if (isPausedBindRouteByView || isPausedAutoEnterLightNavByView) {
                return;
            }
            noTouchCloudCheckerTimer.start();
        } else if (!isReachLocalNoTouchTime && noTouchLocalCheckerTimer != null) {
            noTouchLocalCheckerTimer.cancel();
            if (isPausedBindRouteByView || isPausedAutoEnterLightNavByView) {
                return;
            }
            noTouchLocalCheckerTimer.start();
        }
    }

    /**
     * Queues the deferred refresh before selecting, then returns whatever
     * BNRoutePlaner.selectRoute reports for index.
     */
    public boolean selectRoute(int index) {
        LogUtil.e(TAG, "selectRoute --> routeIndex = " + index);
        sendRouteRefreshMessage();
        return BNRoutePlaner.getInstance().selectRoute(index);
    }

    private void sendRouteRefreshMessage() {
        // Acts only when a yaw was recorded while the app was in the background. The flag is
        // cleared first so the refresh is sent once, then message 67 is dispatched to the
        // planner's current session on the main thread 1000 ms later.
        if (mCalcRouteResultModel != null && mCalcRouteResultModel.isYawWhenAppBackground()) {
            //后台时发生过偏航，延时主动触发一次刷新
            mCalcRouteResultModel.setYawWhenAppBackground(false);
            BNWorkerCenter.getInstance().submitMainThreadTaskDelay(new BNWorkerNormalTask<String, String>("Driver.selectRoute", null) {
                @Override
                protected String execute() {
                    BNRoutePlaner.getInstance().dispatchMessage(BNRoutePlaner.getInstance().getProcessingSession(), 67, 0);
                    return null;
                }
            }, new BNWorkerConfig(100, 0), 1000);

        }
    }

    @Override
    public void startBindRoute() {
        // The start name must equal "我的位置" exactly. Any other value, including null, returns
        // without touching flags, binding or timers.
        String startName = CarsUtils.getCarStartName(CarsUtils.getCars());
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "startBindRoute --> isInDrivingMode = " + mDrivingModel.isInDrivingMode() + ", startName = " + startName);
        }
        if (!TextUtils.equals(startName, "我的位置")) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "startBindRoute --> 强制不绑路");
            }
            return;
        }
        //强制恢复
        isPausedBindRouteByView = false;
        isPausedAutoEnterLightNavByView = false;
        startDrivingCar();
        startTimer();

    }

    @Override
    public void resumeBindRoute() {
        // Passes false, so a binding paused by the view stays paused.
        resumeBindRoute(false);
    }

    @Override
    public void resumeBindRoute(boolean resumeByView) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "resumeBindRoute --> isStartedAutoEnterLightNavTimer = "
                    + isStartedAutoEnterLightNavTimer + ", resumeByView = " + resumeByView
                    + ", isPausedBindRouteByView = " + isPausedBindRouteByView);
        }
        if (resumeByView) {
            isPausedBindRouteByView = false;
        }
        if (isPausedBindRouteByView) {
            return;
        }
        // startDrivingCar returns at once when driving mode is already on, so repeated resumes do
        // not start binding twice.
        if (isCouldResumeBindRoute()) {
            startDrivingCar();
        }
        // Checked after binding because eligibility requires driving mode to be active.
        if (!isCouldStartAutoEnterLightNav()) {
            return;
        }
        resumeTimer(resumeByView);
    }

    @Override
    public void pauseBindRoute() {
        pauseBindRoute(false);
    }

    @Override
    public void pauseBindRoute(boolean pausedByView) {
        if (pausedByView) {
            isPausedBindRouteByView = true;
        }
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "pauseBindRoute --> isStartedAutoEnterLightNavTimer = "
                    + isStartedAutoEnterLightNavTimer + ", pausedByView = " + pausedByView);
        }
        stopDrivingCar();
        pauseTimer(pausedByView);
    }

    @Override
    public void cancelBindRoute() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "cancelBindRoute --> isInDrivingMode= " + mDrivingModel.isInDrivingMode());
        }
        isPausedBindRouteByView = false;
        isPausedAutoEnterLightNavByView = false;
        stopDrivingCar();
        cancelTimer();
    }

    /////////////////////////////////////////////     自动算路相关   //////////////////////////////////////////////////////
    private boolean checkWhiteCity() {
        // Null params fail the check. An empty city list allows every city.
        if (mDrivingModeParams == null) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "checkWhiteCity --> mDrivingModeParams is null!!!");
            }
            return false;
        }
        if (mDrivingModeParams.getCityList().isEmpty()) {
            return true;
        }
        // The last located city code is compared as a decimal string with each list entry; for
        // example, code 123 matches "123" but not "0123". A code of 0 or less never matches.
        int cityCode = GlobalConfig.getInstance().getLastLocationCityCode();

        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "checkWhiteCity --> cityCode = " + cityCode + ", cityList = " + mDrivingModeParams.getCityList());
        }
        if (cityCode > 0) {
            for (int i = 0; i < mDrivingModeParams.getCityList().size(); i++) {
                if (String.valueOf(cityCode).equals(mDrivingModeParams.getCityList().get(i))) {
                    return true;
                }
            }
        }
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "checkWhiteCity --> isSupportCity is " + false);
        }
        return false;
    }

    /**
     * Nothing happens when getCars() returns null. This is the final gate. It needs all three
     * stages reached, the navi page not yet entered, the distance moved from the car's start point
     * and the current speed both strictly above the configured values, and a route that is not
     * offline.
     */
    private void calRouteToEntryLightNav() {
        if (CarsUtils.getCars() != null) {
            final double distance = CarsUtils.getMovingDistance(CarsUtils.getCarStartPoint(CarsUtils.getCars()));
            LocationManager.LocData locData = LocationManager.getInstance().getCurLocation(null);
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "calRouteToEntryLightNav --> isReachForegroundTime = " + isReachForegroundTime
                        + "\n       isReachCloudNoTouchTime = " + isReachCloudNoTouchTime
                        + "\n       isReachLocalNoTouchTime = " + isReachLocalNoTouchTime
                        + "\n       intoDrivingMode = " + mDrivingModel.isAlreadyIntoNaviPage()
                        + "\n       distance = " + distance
                        + "\n       speed = " + locData.speed
                        + "\n       isOfflineRoutePlan = " + BNRoutePlaner.getInstance().isOfflineRoutePlan());
            }
            // The comparisons are strict. For example, with a distance threshold of 50 and exactly
            // 50 moved, the method returns and waits for the next location update, because the
            // listener is still registered.
            if (!isReachForegroundTime
                    || !isReachCloudNoTouchTime
                    || !isReachLocalNoTouchTime
                    || mDrivingModel.isAlreadyIntoNaviPage()
                    || distance <= mDrivingModel.getDrivingModeParams().getDistance()
                    || locData.speed <= mDrivingModel.getDrivingModeParams().getSpeed()
                    || BNRoutePlaner.getInstance().isOfflineRoutePlan()) {
                return;
            } else {
                // Driving mode is disabled and the listener removed before the task is posted, so
                // later location updates cannot trigger repeat requests. The timers are not
                // cancelled, and the reach flags stay true.
                mDrivingModel.setDrivingModeEnable(false);
                LocationManager.getInstance().removeLocationChangeLister(this);
                BNWorkerCenter.getInstance().submitMainThreadTask(new BNWorkerNormalTask<String, String>("calRouteToEntryLightNav", null) {
                    @Override
                    protected String execute() {
                        if (LogUtil.LOGGABLE) {
                            LogUtil.e("BNWorkerCenter", "entryLightNavi --> entry Driving Mode");
                        }
                        // Records the statistic, then requests LogicApi(1) from the logic context
                        // on the main thread.
                        ControlLogStatistics.getInstance().addLog("CarRouteDMapPG.lightNaviAutoStart");
                        mLogicContext.requestApi(new LogicApi(1));
                        return null;
                    }
                }, new BNWorkerConfig(1, 0));
            }
        }
    }

    /**
     * 开始绑路行为
     */
    private void startDrivingCar() {
        LogUtil.e(TAG, "startDrivingCar --> isStartDriving : " + mDrivingModel.isInDrivingMode());
        // Idempotent: returns when already in driving mode. setLocateMode(1) is applied on the
        // guider before the planner is asked to start binding.
        if (isInDrivingMode()) {
            LogUtil.e(TAG, "is in driving mode!!!");
            return;
        }
        BNRouteGuider.getInstance().setLocateMode(1);
        // The model is marked as in driving mode only when the planner reports success. A failed
        // start leaves it false, which also makes isCouldStartAutoEnterLightNav fail.
        if (BNRoutePlaner.getInstance().startDrivingCar()) {
            mDrivingModel.setInDrivingMode(true);
            LogUtil.e(TAG, "startDrivingCar --> 成功 ");
        } else {
            LogUtil.e(TAG, "startDrivingCar --> 失败 ");
        }
    }

    /**
     * 停止绑路行为
     */
    private void stopDrivingCar() {
        LogUtil.e(TAG, "stopDrivingCar --> isStartDriving : " + mDrivingModel.isInDrivingMode());
        // Mirrors startDrivingCar. The model flag is cleared only when the planner reports
        // success, so a failed stop leaves the model in driving mode.
        if (!isInDrivingMode()) {
            return;
        }
        if (BNRoutePlaner.getInstance().stopDrivingCar()) {
            LogUtil.e(TAG, "stopDrivingCar --> 成功 ");
            mDrivingModel.setInDrivingMode(false);
        } else {
            LogUtil.e(TAG, "stopDrivingCar --> 失败 ");
        }
    }

    /**
     * 定位变化时，若各倒计时均已达成且尚未进入过导航页，尝试自动进入轻导航
     */
    @Override
    public void onLocationChange(final LocationManager.LocData locData) {
        // Cheap pre-check on the flags only; the move and speed checks happen in
        // calRouteToEntryLightNav.
        if (!isReachForegroundTime
                || !isReachCloudNoTouchTime
                || !isReachLocalNoTouchTime
                || mDrivingModel.isAlreadyIntoNaviPage()) {
            return;
        }
        LogUtil.e("mDrivingModel", "locationChange for entryDrivingMode");
        // calRouteToEntryLightNav re-checks these flags and reads the current location itself, so
        // the locData passed in here is not used for the speed check.
        calRouteToEntryLightNav();
    }

    @Override
    public CoordType onGetCoordType() {
        // Asks the location manager for BD09 coordinates in the updates it delivers.
        return CoordType.CoordType_BD09;
    }

    ////////////////////////////////////// 对外提供的一些方法  //////////////////////////////////////////////////
    public void setAlreadyIntoNaviPage(boolean has) {
        if (mDrivingModel != null) {
            mDrivingModel.setAlreadyIntoNaviPage(has);
        }
    }

    public void setInDrivingMode(boolean isDrivingMode) {
        if (mDrivingModel != null) {
            mDrivingModel.setInDrivingMode(isDrivingMode);
        }
    }

    private boolean isInChina() {
        RoutePlanModel routePlanModel = (RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel");
        // A missing RoutePlanModel is treated as type 0, so it counts as domestic.
        int navType = routePlanModel != null ? routePlanModel.getEnNaviType() : 0;
        boolean isDomestic = navType == 0;
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "isInChina --> isInChina = " + isDomestic);
        }
        return isDomestic;
    }

    private boolean isSettingOpen() {
        boolean isSettingOpen = BNSettingManager.getAutoEnterLightNavi();
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "isSettingOpen --> isSettingOpen = " + isSettingOpen);
        }
        return isSettingOpen;
    }

    /**
     * Returns false when there is no DrivingModel.
     */
    private boolean isInDrivingMode() {
        boolean isDrivingMode = false;
        if (mDrivingModel != null) {
            isDrivingMode = mDrivingModel.isInDrivingMode();
        }
        return isDrivingMode;
    }

    public void setArriveDest(boolean arrivedDest) {
        if (mDrivingModel != null) {
            mDrivingModel.setArriveDest(arrivedDest);
        }
    }

    /**
     * 轻导航到达终点或者从专业导航返回时为false
     */
    private boolean isBackFromNavAndBindRoute() {
        // Arrival counts only when returning from light navigation; otherwise arrival is ignored
        // and only isBackFromNav matters. For example, back from light nav with arrival gives
        // false. Not from light nav but back from nav gives false. Neither gives true. A null page
        // model also yields true.
        boolean isFinish = true;
        boolean isArriveDest = false;
        boolean isBackFromNav = false;
        if (mDrivingModel != null) {
            isArriveDest = mDrivingModel.isArriveDest();
        }
        if (mPageLogicModel != null) {
            boolean isBackFromLightNav = mPageLogicModel.isBackFromLightNav();
            if (!isBackFromLightNav) {
                isBackFromNav = mPageLogicModel.isBackFromNav();
                isArriveDest = false;
            }
        } else {
            isArriveDest = false;
        }
        if (isArriveDest || isBackFromNav) {
            isFinish = false;
        }
        return isFinish;
    }

    /**
     * 判断是否可以开始绑路
     */
    private boolean isCouldStartBindRoute() {
        //是否使用基线图层绘制路线
        boolean isDrawRouteByMap = (mPageLogicModel != null) && mPageLogicModel.isDrawRouteByMap();
        //是否是未来出行算路
        boolean isFutureTripCalc = BNRoutePlaner.getInstance().isFutureTripCal();
        // All nine conditions are evaluated up front, not short-circuited, so the debug output can
        // report each one. Arrival is also checked directly, so it blocks even when not returning
        // from light navigation.
        boolean isCarsNotNull = CarsUtils.getCars() != null;
        boolean isGpsEnabled = BNFusedLocationManager.getInstance().isGpsEnabled(this.mLogicContext.getApplicationContext());
        boolean isArriveDest = mDrivingModel != null && mDrivingModel.isArriveDest();
        boolean isNavBegin = BNMapProxy.isNaviBegin();
        boolean isCarsEnable = mDrivingModeParams != null && mDrivingModeParams.isEnable();//云端配置开启雷达
        boolean isStartNameMyLocation = TextUtils.equals(CarsUtils.getCarStartName(CarsUtils.getCars()), "我的位置");

        boolean isBackFromNavAndBindRoute = isBackFromNavAndBindRoute();

        boolean isCouldStartBindRoute = !isDrawRouteByMap
                && !isFutureTripCalc
                && isCarsNotNull
                && isGpsEnabled
                && !isArriveDest
                && !isNavBegin
                && isCarsEnable
                && isStartNameMyLocation
                && isBackFromNavAndBindRoute;

        // The toast and the failure-reason text are built only when logging is enabled; the
        // returned value does not depend on them.
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "isCouldStartBindRoute --> isCouldStartBindRoute = " + isCouldStartBindRoute
                    + "\n        isDrawRouteByMap = " + isDrawRouteByMap
                    + "\n        isFutureTripCalc = " + isFutureTripCalc
                    + "\n        isCarsNotNull = " + isCarsNotNull
                    + "\n        isGpsEnabled = " + isGpsEnabled
                    + "\n        isArriveDest = " + isArriveDest
                    + "\n        isNavBegin = " + isNavBegin
                    + "\n        isCloudEnable = " + isCarsEnable
                    + "\n        isStartNameMyLocation = " + isStartNameMyLocation
                    + "\n        isBackFromNavAndBindRoute = " + isBackFromNavAndBindRoute
            );
            if (isCouldStartBindRoute) {
                TipTool.onCreateToastDialog(mLogicContext.getApplicationContext(), "测试toast: 可以进行绑路!!!");
                LogUtil.e(TAG, "isCouldStartBindRoute --> 可以进行绑路!!!");
            } else {
                String errorReason = "测试toast: 绑路失败，可能是:\n" +
                        (isDrawRouteByMap ? "使用基线图层绘制路线\n" : "") +
                        (isFutureTripCalc ? "未来出行算路\n" : "") +
                        (isCarsNotNull ? "" : "解析完cars数据为空\n") +
                        (isGpsEnabled ? "" : "定位不可用\n") +
                        (isArriveDest ? "已到达终点\n" : "") +
                        (isNavBegin ? "导航(路线雷达、模拟导航、专业导航)已经开始\n" : "") +
                        (isCarsEnable ? "" : "云端配置不可用\n") +
                        (isStartNameMyLocation ? "" : "起点不是我的位置\n") +
                        (isBackFromNavAndBindRoute ? "" : "轻导航到达终点或者从专业导航返回驾车页\n")
                        + "";
                TipTool.onCreateToastDialog(mLogicContext.getApplicationContext(), errorReason);
                LogUtil.e(TAG, "isCouldStartBindRoute --> errorReason is " + errorReason);
            }
        }
        return isCouldStartBindRoute;
    }

    /**
     * 判断能否自动进入轻导航
     */
    private boolean isCouldStartAutoEnterLightNav() {
        // Eleven conditions must all hold. isInDrivingMode means binding must already have
        // succeeded. hasAutoEnterLightNav blocks once the model reports the navi page as already
        // entered.
        boolean isCarsEnable = mDrivingModeParams != null && mDrivingModeParams.isEnable();
        boolean isCarsAutoDrivingMode = mDrivingModeParams != null && mDrivingModeParams.isAutoDrivingMode();
        boolean isCarsWhiteCity = checkWhiteCity();
        boolean isInChina = isInChina();
        boolean isInDrivingMode = isInDrivingMode();
        boolean isStartNameMyLocation = TextUtils.equals(CarsUtils.getCarStartName(CarsUtils.getCars()), "我的位置");
        boolean isSettingOpen = isSettingOpen();
        boolean hasAutoEnterLightNav = mDrivingModel != null && mDrivingModel.isAlreadyIntoNaviPage();
        boolean isCarsNotNull = CarsUtils.getCars() != null;
        boolean isOnlineRoute = CarsUtils.isOnlineRoute();
        boolean isFutureTripCalc = BNRoutePlaner.getInstance().isFutureTripCal();

        boolean isCouldStartAutoEnterLightNav = isCarsEnable
                && isCarsAutoDrivingMode
                && isCarsWhiteCity
                && isInChina
                && isInDrivingMode
                && isStartNameMyLocation
                && isSettingOpen
                && !hasAutoEnterLightNav
                && isCarsNotNull
                && isOnlineRoute
                && !isFutureTripCalc;
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "isCouldStartAutoEnterLightNav --> isCouldStartAutoEnterLightNav = " + isCouldStartAutoEnterLightNav
                    + "\n        isCloudEnable = " + isCarsEnable
                    + "\n        isCloudAutoDrivingMode = " + isCarsAutoDrivingMode
                    + "\n        isCloudWhiteCity = " + isCarsWhiteCity
                    + "\n        isFutureTripCalc = " + isFutureTripCalc
                    + "\n        isInChina = " + isInChina
                    + "\n        isInDrivingMode = " + isInDrivingMode
                    + "\n        isStartNameMyLocation = " + isStartNameMyLocation
                    + "\n        isSettingOpen = " + isSettingOpen
                    + "\n        isAlreadyEnterLightNav = " + hasAutoEnterLightNav
                    + "\n        isCarsNotNull = " + isCarsNotNull
                    + "\n        isOnlineRoute = " + isOnlineRoute);
            if (isCouldStartAutoEnterLightNav) {
                TipTool.onCreateToastDialog(mLogicContext.getApplicationContext(), "测试toast: 可以自动进入轻导航!!!");
                LogUtil.e(TAG, "isCouldStartAutoEnterLightNav --> 可以自动进入轻导航!!!");
            } else {
                String errorReason = "测试toast: 自动进入雷达失败，可能是:\n" +
                        (isCarsEnable ? "" : "云端配置不可用\n") +
                        (isCarsAutoDrivingMode ? "" : "云端配置不能自动进入\n") +
                        (isCarsWhiteCity ? "" : "云端配置所在城市不在白名单之内\n") +
                        (isFutureTripCalc ? "未来出行算路\n" : "") +
                        (isInChina ? "" : "所在城市不在国内\n") +
                        (isInDrivingMode ? "" : "绑路失败\n") +
                        (isStartNameMyLocation ? "" : "起点不是我的位置\n") +
                        (hasAutoEnterLightNav ? "本次驾车页生命周期内(只有退出到首页才算销毁)已经进入过路线雷达\n" : "") +
                        (isCarsNotNull ? "" : "解析出来cars数据为空\n") +
                        (isOnlineRoute ? "" : "不是在线算路\n")
                        + "";
                TipTool.onCreateToastDialog(mLogicContext.getApplicationContext(), errorReason);
                LogUtil.e(TAG, "isCouldStartAutoEnterLightNav --> errorReason is " + errorReason);
            }
        }
        return isCouldStartAutoEnterLightNav;
    }

    /**
     * 判断能否恢复绑路
     */
    private boolean isCouldResumeBindRoute() {
        // The same conditions as isCouldStartBindRoute, except that the GPS check is left out.
        boolean isDrawRouteByMap = (mPageLogicModel != null) && mPageLogicModel.isDrawRouteByMap();
        boolean isFutureTripCalc = BNRoutePlaner.getInstance().isFutureTripCal();
        boolean isCarsNotNull = CarsUtils.getCars() != null;
        boolean isArriveDest = mDrivingModel != null && mDrivingModel.isArriveDest();
        boolean isNavBegin = BNMapProxy.isNaviBegin();
        boolean isCarsEnable = mDrivingModeParams != null && mDrivingModeParams.isEnable();
        boolean isStartNameMyLocation = TextUtils.equals(CarsUtils.getCarStartName(CarsUtils.getCars()), "我的位置");
        boolean isBackFromNavAndBindRoute = isBackFromNavAndBindRoute();
        boolean isCouldResumeBindRoute = !isDrawRouteByMap
                && !isFutureTripCalc
                && isCarsNotNull
                && !isArriveDest
                && !isNavBegin
                && isCarsEnable
                && isStartNameMyLocation
                && isBackFromNavAndBindRoute;

        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "isCouldResumeBindRoute --> isCouldResumeBindRoute = " + isCouldResumeBindRoute
                    + "\n        isDrawRouteByMap = " + isDrawRouteByMap
                    + "\n        isFutureTripCalc = " + isFutureTripCalc
                    + "\n        isCarsNotNull = " + isCarsNotNull
                    + "\n        isArriveDest = " + isArriveDest
                    + "\n        isNavBegin = " + isNavBegin
                    + "\n        isCloudEnable = " + isCarsEnable
                    + "\n        isStartNameMyLocation = " + isStartNameMyLocation
                    + "\n        isBackFromNavAndBindRoute = " + isBackFromNavAndBindRoute
            );
            if (isCouldResumeBindRoute) {
                TipTool.onCreateToastDialog(mLogicContext.getApplicationContext(), "测试toast: 可以恢复绑路!!!");
                LogUtil.e(TAG, "isCouldResumeBindRoute --> 可以进行绑路!!!");
            } else {
                String errorReason = "测试toast: 绑路失败，可能是:\n" +
                        (isDrawRouteByMap ? "使用基线图层绘制路线\n" : "") +
                        (isFutureTripCalc ? "未来出行算路\n" : "") +
                        (isCarsNotNull ? "" : "解析完cars数据为空\n") +
                        (isArriveDest ? "已到达终点\n" : "") +
                        (isNavBegin ? "导航(路线雷达、模拟导航、专业导航)已经开始\n" : "") +
                        (isCarsEnable ? "" : "云端配置不可用\n") +
                        (isStartNameMyLocation ? "" : "起点不是我的位置\n") +
                        (isBackFromNavAndBindRoute ? "" : "轻导航到达终点或者从专业导航返回驾车页\n")
                        + "";
                TipTool.onCreateToastDialog(mLogicContext.getApplicationContext(), errorReason);
                LogUtil.e(TAG, "isCouldResumeBindRoute --> errorReason is " + errorReason);
            }
        }
        return isCouldResumeBindRoute;
    }

    /**
     * 判断能否恢复自动进入轻导航
     */
    private boolean isCouldResumeAutoEnterLightNav() {
        // Resuming auto-entry uses exactly the same conditions as starting it.
        return isCouldStartAutoEnterLightNav();
    }

}
