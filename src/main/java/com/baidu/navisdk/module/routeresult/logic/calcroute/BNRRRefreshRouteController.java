/*
 * Schedules one delayed check on the main thread after a cloud-configured number of seconds; if
 * the check passes, it marks the page refreshed and asks CalcRouteController to recalculate from
 * an exact GPS fix. The check runs a fixed chain of vetoes, each returning its own negative code.
 * The last veto compares the location recorded at first route calculation with the current one,
 * for both distance and accuracy, using cloud thresholds. Collaborators are injected through
 * chained setters. recordFirstCalRouteLocData should run before startTimer fires, and release
 * cancels the pending check.
 */
package com.baidu.navisdk.module.routeresult.logic.calcroute;

import android.support.annotation.NonNull;

import com.baidu.mapframework.location.LocationManager;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.model.modelfactory.NaviDataEngine;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.module.cloudconfig.CloudlConfigDataModel;
import com.baidu.navisdk.module.routeresult.framework.utils.RouteResultUtils;
import com.baidu.navisdk.module.routeresult.logic.LogicContext;
import com.baidu.navisdk.module.routeresult.logic.RouteResultLogicModel;
import com.baidu.navisdk.module.routeresult.logic.calcroute.model.CalcRouteState;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.StringUtils;
import com.baidu.navisdk.util.worker.BNWorkerCenter;
import com.baidu.navisdk.util.worker.BNWorkerConfig;
import com.baidu.navisdk.util.worker.BNWorkerNormalTask;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 定时检查定位变化，条件全部满足时以当前定位点为起点重新算路：
 * 1.定位分为GPS/Wifi/基站三种;
 * 2.当前定位点与首次算路定位点距离大于云控配置距离;
 * 3.两次定位的类型组合及精度满足云控配置.
 */
public class BNRRRefreshRouteController {

    private static final String TAG = "BNRRRefreshRouteController";
    /**
     * Set true only by the task when the check passes, or through setRefreshed; this class never
     * clears it on its own.
     */
    private boolean mHasRefreshed;
    private LogicContext mLogicContext;
    private CalcRouteController mCalcRouteController;
    private RouteResultLogicModel mPageLogicModel;
    /**
     * Every veto in judge returns a negative code, so any value other than PASS means no refresh.
     */
    private static final int PASS = 0;
    /**
     * These two constants tell apart the first-calc reading and the current reading when
     * classifying location types.
     */
    private static final int FROM_ENTER = 0;
    private static final int FROM_CUR = 1;

    /**
     * With SOURCE retention this annotation exists only in source, grouping the int constants;
     * nothing reads it at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface LocationType{
        int GPS = 1;
        int STATION = 2;
        int WIFI = 3;
    }

    /**
     * The task does not resubmit itself, so each startTimer call leads to at most one check.
     */
    private BNWorkerNormalTask<String, String> mRefreshRouteOnLocParamChange =
            new BNWorkerNormalTask<String, String>("mRecalOnLocParamChange", null) {

        @Override
        protected String execute() {

            int judgeRet = judge();
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "judge ret:" + judgeRet);
            }
            if (PASS == judgeRet) {
                // The flag is set before recalculating, so isRefreshed already reports true while
                // the new route is being computed.
                mHasRefreshed = true;
                refreshRoute();
            }
            return null;
        }
    };

    public boolean isRefreshed() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "isRefreshed:" + mHasRefreshed);
        }
        return mHasRefreshed;
    }

    public void setRefreshed(boolean hasRefreshed) {
        this.mHasRefreshed = hasRefreshed;
    }

    public BNRRRefreshRouteController setLogicContext(LogicContext logicContext) {
        this.mLogicContext = logicContext;
        return this;
    }

    public BNRRRefreshRouteController setCalcRouteController(CalcRouteController controller) {
        this.mCalcRouteController = controller;
        return this;
    }

    public BNRRRefreshRouteController setPageLogicModel(RouteResultLogicModel model) {
        this.mPageLogicModel = model;
        return this;
    }

    private void refreshRoute() {
        // With no controller, nothing is recalculated, even though the refreshed flag was already
        // set.
        if (mCalcRouteController != null) {
            mCalcRouteController.refreshRouteByExactGps();
        }
    }

    /**
     * Order matters here. isCalIng dereferences the controller without a null check, and is safe
     * only because isCalSuccess has already required a non-null controller. The location
     * comparison runs last, after the cheap state checks. For example, a user refresh click
     * returns -11 even if every other condition would pass.
     */
    private int judge() {
        if (isUserClickedRefreshBtn()) {
            return -11;
        }

        if (RouteResultUtils.isInternational()) {
            return -1;
        }

        if (isGuLangYu()) {
            return -2;
        }

        if (!isCalSuccess()) {
            return -3;
        }

        if (isOfflineCal()) {
            return -5;
        }

        if (isCalIng()) {
            return -6;
        }

        if (isYawing()) {
            return -7;
        }

        if (isFutureTrip()) {
            return -8;
        }

        if (!isStartNodeMyLocation()) {
            return -9;
        }

        if (isCollectionCal()) {
            return -10;
        }

        if (!isDataValid()) {
            return -4;
        }

        return PASS;
    }

    private boolean isUserClickedRefreshBtn() {
        return mLogicContext != null && mLogicContext.isUserClickRefreshBtn();
    }

    private boolean isStartNodeMyLocation() {
        RoutePlanModel model = (RoutePlanModel) NaviDataEngine.getInstance().getModel(
                "RoutePlanModel");
        // The start node counts as the user's location when its name is exactly "我的位置" or
        // getFrom() returns 3. A null model or null start node gives false, and judge then returns
        // -9.
        return model != null && model.getStartNode() != null
                && ("我的位置".equals(model.getStartNode().getName()) || model.getStartNode().getFrom() ==
                3);
    }

    private boolean isYawing() {
        return false;
    }

    private boolean isFutureTrip() {
        return BNRoutePlaner.getInstance().isFutureTripCal();
    }

    private boolean isOfflineCal() {
        return BNRoutePlaner.getInstance().isOfflineRoutePlan();
    }

    private boolean isCalIng() {
        return mCalcRouteController.getCalcRouteState() == CalcRouteState.CALC_ROUTE_LOADING;
    }

    private boolean isCollectionCal() {
        // This is true after preference type 1 or after setInternationalNoNav(true) on the page
        // model, and it vetoes the refresh with -10.
        return mPageLogicModel != null && mPageLogicModel.isDrawRouteByMap();
    }

    private boolean isDataValid() {
        // If no first location was recorded, or a null one was recorded, the data is invalid and
        // judge returns -4.
        if (null == mLogicContext || mLogicContext.getFirstCalRouteLocData() == null) {
            return false;
        }
        LocationManager.LocData locDataEnter = mLogicContext.getFirstCalRouteLocData();
        // The current location is fetched fresh on each check; a null result also yields -4.
        LocationManager.LocData locDataCur = LocationManager.getInstance()
                .getCurLocation(null);
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "isDataValid,locDataCur:" + locData2String(locDataCur));
        }
        if (locDataCur == null) {
            return false;
        }
        // Because && short-circuits, accuracy is compared only when the distance test passes.
        return isDistanceValid(locDataEnter, locDataCur) && isAccuracyValid(locDataEnter,
                locDataCur);
    }

    private boolean isDistanceValid(LocationManager.LocData locDataEnter,
                                    LocationManager.LocData locDataCur) {
        if (locDataEnter == null || locDataCur == null) {
            return false;
        }
        double dis = StringUtils.lineDistance(locDataEnter.latitude, locDataEnter.longitude,
                locDataCur.latitude, locDataCur.longitude);
        // The config is read again here, and if it is missing the check fails, even though
        // startTimer required it when scheduling.
        if (CloudlConfigDataModel.getInstance().mBNRRLocationRefreshConfig == null) {
            return false;
        }
        double standardDis = CloudlConfigDataModel.getInstance()
                .mBNRRLocationRefreshConfig.getDistance();
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "isDistanceValid,dis:" + dis + ",standardDis:" + standardDis);
        }
        // The comparison is strict: with a configured distance of 100, a move of exactly 100 fails
        // and 101 passes.
        return dis > standardDis;
    }

    /**
     * @param locData      定位数据
     * @param locationFrom {@link #FROM_ENTER} 或 {@link #FROM_CUR}
     * @return 定位类型，见 {@link LocationType}
     */
    private int getLocationType(@NonNull LocationManager.LocData locData, int locationFrom) {
        return getLocationType(locData);
    }

    private int getLocationTypeDebug(int locationFrom) {
        final String key;

        if (locationFrom == FROM_ENTER) {
            key = "rr_loc_mode_enter";
        } else {
            key = "rr_loc_mode_cur";
        }
        int locationType = -1;
        final int type = BNSettingManager.getInt(key, -1);
        switch (type) {
            case 1:
                locationType = LocationType.GPS;
                break;

                case 2:
                locationType = LocationType.STATION;
                break;

                case 3:
                locationType = LocationType.WIFI;
                break;

                default:

        }

        return locationType;
    }

    private int getLocationType(@NonNull LocationManager.LocData locData) {

        int locationType = -1;
        // A type of 61 maps to GPS; otherwise a networkLocType of "cl" maps to STATION. Anything
        // else, including a null networkLocType, is treated as WIFI.
        if (61 == locData.type) {
            locationType = LocationType.GPS;
        } else if ("cl".equals(locData.networkLocType)) {
            locationType = LocationType.STATION;
        } else {
            locationType = LocationType.WIFI;
        }
        return locationType;
    }

    private boolean isAccuracyValid(LocationManager.LocData locDataEnter,
                                    LocationManager.LocData locDataCur) {

        int ret = isAccuracyValidInner(locDataEnter, locDataCur);
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "isAccuracyValid,ret:" + ret);
        }
        // Only the positive case codes 1–4 pass, and the negative codes -1 and -2 fail.
        return ret > 0;
    }

    /**
     * @param locDataEnter 首次算路时的定位数据
     * @param locDataCur   当前定位数据
     * @return ret >0 is pass
     */
    private int isAccuracyValidInner(LocationManager.LocData locDataEnter,
                                     LocationManager.LocData locDataCur) {

        if (CloudlConfigDataModel.getInstance().mBNRRLocationRefreshConfig == null) {
            return -1;
        }

        if (null == locDataCur || null == locDataEnter) {
            return -2;
        }

        int enterLocType = getLocationType(locDataEnter, FROM_ENTER);
        int curLocType = getLocationType(locDataCur, FROM_CUR);
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "isAccuracyValidInner,enterLocType:" + enterLocType + ",curLocType:" +
                    curLocType);
        }
        // 情况一：Gps -> Gps
        if (enterLocType == LocationType.GPS && curLocType == LocationType.GPS) {

            if (locDataEnter.accuracy
                    > CloudlConfigDataModel.getInstance().mBNRRLocationRefreshConfig.getGps2gps_0()
                    && locDataCur.accuracy < CloudlConfigDataModel.getInstance().mBNRRLocationRefreshConfig.getGps2gps_1()) {
                return 1;
            }

        } else if (enterLocType == LocationType.WIFI && curLocType == LocationType.GPS) {
            // 情况二：Wifi -> Gps
            if (locDataEnter.accuracy
                    > CloudlConfigDataModel.getInstance().mBNRRLocationRefreshConfig.getWifi2gps_0() && locDataCur.accuracy < CloudlConfigDataModel.getInstance().mBNRRLocationRefreshConfig.getWifi2gps_1()) {
                return 2;
            }
        } else if (enterLocType == LocationType.STATION && curLocType == LocationType.GPS) {
            // 情况三：基站 -> Gps
            if (locDataEnter.accuracy
                    > CloudlConfigDataModel.getInstance().mBNRRLocationRefreshConfig.getStation2gps_0() && locDataCur.accuracy < CloudlConfigDataModel.getInstance().mBNRRLocationRefreshConfig.getStation2gps_1()) {
                return 3;
            }
        } else if (enterLocType == LocationType.STATION && curLocType == LocationType.WIFI) {
            // 情况四：基站 ->Wifi
            if (locDataEnter.accuracy
                    > CloudlConfigDataModel.getInstance().mBNRRLocationRefreshConfig.getStation2wifi_0() && locDataCur.accuracy < CloudlConfigDataModel.getInstance().mBNRRLocationRefreshConfig.getStation2wifi_1()) {
                return 4;
            }
        }

        // This is reached by type pairs not listed above, such as GPS→WIFI or any →STATION, and by
        // a listed pair that misses its thresholds.
        return -2;
    }

    private boolean isCalSuccess() {
        // Only the success state lets the chain continue; a null controller or any other state
        // gives -3.
        return mCalcRouteController != null &&
                mCalcRouteController.getCalcRouteState() == CalcRouteState.CALC_ROUTE_SUCCESS;
    }

    private boolean isGuLangYu() {
        // A last calculation error code of 530 or 531 vetoes the refresh with -2.
        return mCalcRouteController != null &&
                (mCalcRouteController.getCalcErrorCode() == 530 ||
                mCalcRouteController.getCalcErrorCode() == 531);
    }

    public void startTimer() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "startTimer,BNRRLocationRefreshConfig:" + CloudlConfigDataModel.getInstance().mBNRRLocationRefreshConfig);
        }
        // All three conditions must hold; otherwise nothing is scheduled and this page never
        // refreshes by location. The delay is the configured time times 1000 ms, so 30 gives 30000
        // ms.
        if (CloudlConfigDataModel.getInstance().mBNRRLocationRefreshConfig != null
                && CloudlConfigDataModel.getInstance().mBNRRLocationRefreshConfig.getTime() > 0
                && CloudlConfigDataModel.getInstance().mBNRRLocationRefreshConfig.getDistance() > 0) {
            BNWorkerCenter.getInstance().submitMainThreadTaskDelay(mRefreshRouteOnLocParamChange,
                    new BNWorkerConfig(100, 0),
                    CloudlConfigDataModel.getInstance().mBNRRLocationRefreshConfig.getTime() * 1000);
        }
    }

    /**
     * This stores whatever the current location is, even null, and a null value later makes the
     * check fail with -4. Without a LogicContext nothing is recorded.
     */
    public void recordFirstCalRouteLocData() {
        if (mLogicContext == null) {
            return;
        }
        LocationManager.LocData locData = LocationManager.getInstance().getCurLocation(null);
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "recordFirstCalRouteLocData,curLocation:" + locData2String(locData));
        }
        mLogicContext.setFirstCalRouteLocData(locData);
    }

    private String locData2String(LocationManager.LocData locData) {
        // This produces log text only, and returns "null" for a null input so logging never
        // throws.
        String strData = "null";
        if (locData != null) {
            StringBuilder sb = new StringBuilder("locData2String{");
            sb.append("type=").append(locData.type);
            sb.append(", networkLocType=").append(locData.networkLocType);
            sb.append(", latitude=").append(locData.latitude);
            sb.append(", longitude=").append(locData.longitude);
            sb.append(", accuracy=").append(locData.accuracy);
            sb.append("}");
            strData = sb.toString();
        }
        return strData;
    }

    public void release() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "release");
        }
        // Cancels a pending check if one exists, but does not reset mHasRefreshed.
        BNWorkerCenter.getInstance().cancelTask(mRefreshRouteOnLocParamChange, true);
    }
}
