/*
 * Keeps, in one shared instance, the along-route data for a long-distance drive and derives from
 * it the subsets a map layer shows at the current map scale. Full per-route lists of cities, road
 * segments, service areas, meteor and pavement meteor entries sit in SparseArrays keyed by route
 * index. The update methods divide each route's mTotalDistance by the NavMapScale units and thin
 * those lists into the matching mLevel* arrays. Getters, tap lookups by Point and tip builders
 * then read the arrays at mIndex, the selected route. isLongDistance gates every recompute, and
 * clearAllData or onFirstPieceArrive empties all arrays.
 */
package com.baidu.navisdk.module.routeresult.logic.longdistance;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.baidu.baidunavis.map.NavMapScale;
import com.baidu.baidunavis.map.NavOverlayItem;
import com.baidu.navisdk.model.datastruct.MeteorInfo;
import com.baidu.navisdk.module.longdistance.LongDistanceController;
import com.baidu.navisdk.module.longdistance.MeteorUtils;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.nplatform.comapi.basestruct.Point;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class LongDistanceNaviModel {
    public static final String TAG = "LongDistanceNaviModel";

    /**
     * Map level the level lists were last built for. updateOnlyDataByLevelChange compares it with
     * NavMapScale's level to skip work, and the meteor thinning passes it to MeteorUtils.
     */
    public int mLevel = DEFAULT_LEVEL;

    /**
     * Route length expressed in map units, that is mTotalDistance[i] / units, set before each
     * route's thinning calls because they read it to size their output. Example: 130000 / 1000
     * gives 130, and 130 / PASS_CITY (1.3) rounds to a showSize of 100 cities.
     */
    public double mCurrentLevelLength = 0;
    public static final String NO_CITY_TIPS = "沿途没有大中型城市";
    public static final String NO_ROADS_TIPS = "沿途没有高速";
    public static final String NO_SERVICE_TIPS = "沿途没有服务区";

    /**
     * Sizes mTotalDistance and isRequestedWeathers, so route indexes must stay below 5;
     * getLongRouteTips checks mIndex against it before reading mTotalDistance.
     */
    public static final int MAX_ROUTE_NUMBER = 5;
    /**
     * Marks that no segment has been seen yet in the thinning loops; getSegmentByType never
     * returns it for a non-negative distance.
     */
    private static final int DEFAULT_SEGMENT = -1;
    /**
     * Total length of each route by route index, in the same unit that getLongRouteTips treats as
     * metres (it divides by 1000 and appends 公里).
     */
    public int []mTotalDistance = new int[MAX_ROUTE_NUMBER];

    /**
     * Replaced by a fresh all-false array in clearAllData.
     */
    public boolean[] isRequestedWeathers = new boolean[MAX_ROUTE_NUMBER];

    public static final String SNIPPY_SERVICE = "service";

    public static final String LONG_DIS_REFRESH = "距您上次算路信息已发生变化，请刷新后重新获取路线";
    public static final String LONG_DIS_REGET = "数据信息获取失败，刷新路线后重新点击获取";

    public static final int LONG_DIS_REFRSH_TYPE = 1;
    public static final int LONG_DIS_REGET_TYPE = 2;

    /**
     * Initial value of mLevel before any level-based recompute records the real map level.
     */
    public static final int DEFAULT_LEVEL = 4;

    /**
     * Codes for which layer was tapped, matching the meaning noted for mPassType; UNKONWN (0) is
     * also the reset value used by clearState and onFirstPieceArrive.
     */
    public static final class PassTypes {
        public static final int PASS_CITY = 1;
        public static final int PASS_ROUTE = 2;
        public static final int PASS_SERVICE = 3;
        public static final int PASS_WEATHER = 4;
        public static final int UNKONWN = 0;
    }

    public static final int DELAY_SECOND = 10000;
    // 长距离和天气两条数据
    public static final int MSG_END_COUNT = 2;
    /**
     * 当前路线条数
     */
    public int mRouteNumber = 1;
    /**
     * 气泡 上面的文字
     */
    public String mBrightTitle = "";
    /**
     * 当前选择的路线
     */
    public int mIndex = 0;

    /**
     * isLongDistance gates every update method and both readiness checks; the two received flags
     * are set elsewhere and cleared by clearAllData.
     */
    public boolean isSelected = false;
    public boolean isLongDistance = false;
    public long initialTime = 0;
    public boolean isLongDisDataReceived = false;
    public boolean isMeteorDataReceived = false;

    public boolean isNeedFetchWeather = true;

    // 定位显示的起点和终点的item
    public int mItemIndex = 0;

    /**
     * Required by canShowAfterArrive in addition to readiness; onFirstPieceArrive clears it.
     */
    public boolean canRefershLayer = false;
    public boolean isFirstClick = true;

    /**
     * Reset to 0 by onFirstPieceArrive together with mPassType.
     */
    public int mCachedPassType = 0;

    // 标记是哪个图层点击 0 不是图层点击 1 沿途城市 2 沿途道路 3 沿途服务区 4 沿途天气
    public int mPassType = 0;

    /**
     * Private so the only instance is the one held by HOLDER and returned by getInstance.
     */
    private LongDistanceNaviModel() {
    }

    /*
     * 或者到达目的地之后的图层数据
     */
    public boolean canShowAfterArrive() {
        // All three must hold; isDataReady checks isLongDistance again through getInstance, which
        // is this same object.
        boolean ret = isLongDistance && isDataReady() && canRefershLayer;
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "canShowAfterArrive --> ret = " + ret);
        }
        return ret;
    }

    /*
     * 或者到达目的地之后的图层数据
     */
    public boolean canShowMeteorAfterArrive() {
        // Unlike canShowAfterArrive this does not need canRefershLayer, and meteor readiness may
        // fall back to isDataReady.
        boolean ret = isLongDistance && isMeteorDataReady();
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "canShowMeteorAfterArrive --> ret = " + ret);
        }
        return ret;
    }

    public boolean canLongDistanceShow(){
        return isLongDistance;
    }
    // 行程所有城市id
    public Bundle getCityIdAndEtaString() {
        // Merges the full city lists of every stored route, keeping the first entry per city code
        // in route-key order. Example: route 0 with codes 131, 289 and route 1 with 289, 340 give
        // cityId "131|289|340" and the arrival times in the same order.
        if (mPassCityArr != null && mPassCityArr.size() > 0) {
            Bundle bundle = new Bundle();
            StringBuilder cityId = new StringBuilder();
            StringBuilder cityEta = new StringBuilder();
            ArrayList<CarPassCityInfo> tempCopyList = new ArrayList<CarPassCityInfo>();
            for (int i = 0; i < mPassCityArr.size(); i++) {
                ArrayList<CarPassCityInfo> cityList = mPassCityArr.get(i);
                if (cityList != null && cityList.size() > 0) {
                    for (CarPassCityInfo info : cityList) {
                        // Null entries are never added, so later reads of tempCopyList see only
                        // non-null items.
                        if (info != null && !containPassCity(
                                info.mCityCode, tempCopyList)) {
                            tempCopyList.add(info);
                        }
                    }
                }
            }

            // Joins with "|" between items and none after the last; a single city gives just its
            // code.
            if (tempCopyList.size() > 0) {
                if (tempCopyList.size() == 1) {
                    cityId.append(tempCopyList.get(0).mCityCode);
                    cityEta.append(tempCopyList.get(0).mArriveTime);
                } else {
                    for (int i = 0; i < tempCopyList.size() - 1; i++) {
                        CarPassCityInfo info = tempCopyList.get(i);
                        if (info != null) {
                            cityId.append(info.mCityCode).append("|");
                            cityEta.append(info.mArriveTime).append("|");
                        }
                    }
                    CarPassCityInfo info = tempCopyList.get(tempCopyList
                            .size() - 1);
                    if (info != null) {
                        cityId.append(info.mCityCode);
                        cityEta.append(info.mArriveTime);
                    }
                }
            }

            LogUtil.e(TAG, "getCityIdString " + cityId.toString());
            LogUtil.e(TAG, "getCityEtaString " + cityEta.toString());
            bundle.putString("cityId", cityId.toString());
            bundle.putString("cityEta", cityEta.toString());
            return bundle;
        }
        // Null only when no route data exists at all; if every list is empty the Bundle still
        // comes back, holding empty strings.
        return null;
    }

    // 行程所有城市id
    public Bundle getCityIdAndEtaString(int index) {
        // Single-route form. A missing key makes get return null, which yields empty strings. A
        // null entry is skipped, but the separator depends on position only, so a null last entry
        // leaves the strings ending in "|".
        if (mPassCityArr != null && mPassCityArr.size() > 0) {
            Bundle bundle = new Bundle();
            StringBuilder cityId = new StringBuilder();
            StringBuilder cityEta = new StringBuilder();
            ArrayList<CarPassCityInfo> cityList = mPassCityArr.get(index);
            if (cityList != null && !cityList.isEmpty()) {
                for (int j = 0; j < cityList.size(); j++) {
                    if (cityList.get(j) != null) {
                        cityId.append(cityList.get(j).mCityCode);
                        cityEta.append(cityList.get(j).mArriveTime);
                        if(j != (cityList.size() -1)){
                            cityId.append("|");
                            cityEta.append("|");
                        }
                    }
                }
            }

            bundle.putString("cityId", cityId.toString());
            bundle.putString("cityEta", cityEta.toString());
            return bundle;
        }
        return null;
    }

    // 获取天气大图数据
    public CarPassCityInfo getBigWeatherViewData(Point point) {
        // The emptiness test uses the full city list of the selected route. With a point the
        // answer comes from the thinned weather list by approximate match; without one it is the
        // worst alarm weather over the full list.
        ArrayList<CarPassCityInfo> cityList = mPassCityArr.get(mIndex);
        if (cityList == null || cityList.size() == 0) {
            return null;
        }
        CarPassCityInfo carPassCityInfo = null;
        if (point != null) {
            carPassCityInfo = getPassWeatherInfoByPoint(point);
        } else {
            carPassCityInfo = getWorstWeatherData(cityList);
        }
        return carPassCityInfo;
    }

    /**
     * Linear scan by city code, so the merge in getCityIdAndEtaString grows quadratically with the
     * number of cities.
     */
    private boolean containPassCity(int cityId,
                                    ArrayList<CarPassCityInfo> copyList) {
        for (CarPassCityInfo info : copyList) {
            if (info.mCityCode == cityId) {
                return true;
            }
        }
        return false;
    }

    // 根据item点获取point
    public Point getPointFromItem(NavOverlayItem item) {
        if (item == null) {
            return null;
        }
        String title = item.getTitle();
        return getPointFromTitle(title);
    }

    /**
     * Expects exactly two comma-separated numbers and builds the Point with them swapped. Example:
     * "12.5,34.0" gives new Point(34.0, 12.5). An empty title, a title such as "1,2,3" or a parse
     * error all give null.
     */
    public Point getPointFromTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            return null;
        }
        String[] strPoint = title.split(",");
        if (strPoint.length == 2) {
            try {
                double dx = Double.parseDouble(strPoint[0]);
                double dy = Double.parseDouble(strPoint[1]);
                Point point = new Point(dy, dx);
                return point;
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    // 获取某点的天气信息
    private CarPassCityInfo getPassWeatherInfoByPoint(Point point) {
        ArrayList<CarPassCityInfo> cityList = mLevelWeatherList.get(mIndex);
        if (point == null || cityList == null || cityList.size() == 0) {
            return null;
        }
        for (int i = 0; i < cityList.size(); i++) {
            if (cityList.get(i) != null && cityList.get(i).mPoint != null) {
                if (cityList.get(i) != null
                        && cityList.get(i).mPoint.approximate(point)) {
                    return cityList.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Public entry that runs the worst-weather search over the full city list of the selected
     * route.
     */
    public CarPassCityInfo getWorstWeatherData() {
        ArrayList<CarPassCityInfo> cityList = mPassCityArr.get(mIndex);
        if (cityList == null || cityList.size() == 0) {
            return null;
        }
        return getWorstWeatherData(cityList);
    }

    /**
     * Picks the alarmed city whose climate passes MeteorUtils.isShouldShowThisWeather and has the
     * lowest priority number, keeping the earliest on ties. Example: 大雨 (3000) before 暴雨 (1000)
     * yields the 暴雨 city. Unlisted climates get Integer.MAX_VALUE and, since the comparison is
     * strict, can never be picked.
     */
    private CarPassCityInfo getWorstWeatherData(ArrayList<CarPassCityInfo> cityList) {
        int index = -1;
        if(cityList ==null || cityList.size() == 0){
            return null;
        }
        int tempPriority = Integer.MAX_VALUE;
        for (int i = 0; i < cityList.size(); i++) {
            CarPassCityInfo carPassCityInfo = cityList.get(i);
            if(carPassCityInfo==null){
                continue;
            }
            if (carPassCityInfo.isAlarm && MeteorUtils.isShouldShowThisWeather(carPassCityInfo.mClimate)) {
                int priority = getWorstWeatherPriority(carPassCityInfo.mClimate);
                if (priority < tempPriority) {
                    tempPriority = priority;
                    index = i;
                }
            }
        }
        // index stays -1 when no entry qualified, which gives null.
        if (index < 0 || index >= cityList.size()) {
            return null;
        }

        CarPassCityInfo carPassCityInfo = cityList.get(index);
        return carPassCityInfo;
    }

    /**
     * Fixed ranking of seven climate strings from 1000 to 7000; a smaller number means worse
     * weather. Any other string, null included, maps to Integer.MAX_VALUE.
     */
    public int getWorstWeatherPriority(String weather) {
        if (TextUtils.equals("暴雨", weather)) {
            return 1000;
        }
        if (TextUtils.equals("大雪", weather)) {
            return 2000;
        }
        if (TextUtils.equals("大雨", weather)) {
            return 3000;
        }
        if (TextUtils.equals("雷阵雨", weather)) {
            return 4000;
        }
        if (TextUtils.equals("冰雹", weather)) {
            return 5000;
        }
        if (TextUtils.equals("雨夹雪", weather)) {
            return 6000;
        }
        if (TextUtils.equals("雾", weather)) {
            return 7000;
        }
        return Integer.MAX_VALUE;
    }

    // 根据point判断是否是图层上的城市
    public CarPassCityInfo getPassCityInfoByPoint(Point point) {
        // Looks only in the thinned city list of the selected route and uses approximate matching,
        // so near-miss taps still hit; an mIndex past the stored count gives null.
        if (point == null
                || (mLevelCityList == null || mLevelCityList.size() < 0)
                || (mIndex >= mLevelCityList.size())) {
            return null;
        }
        ArrayList<CarPassCityInfo> carPassCityInfos = mLevelCityList
                .get(mIndex);
        if (carPassCityInfos == null || carPassCityInfos.size() <= 0) {
            return null;
        }
        for (CarPassCityInfo carPassCityInfo : carPassCityInfos) {
            if (carPassCityInfo != null) {
                if (point.approximate(carPassCityInfo.mPoint)) {
                    return carPassCityInfo;
                }
            }
        }
        return null;
    }

    // 根据point判断是道路上的结点
    public CarPassRouteInfo getPassRouteInfoByPoint(Point point) {
        if (point == null
                || (mLevelRouteList == null || mLevelRouteList.size() < 0)
                || (mIndex >= mLevelRouteList.size())) {
            return null;
        }
        ArrayList<CarPassRouteInfo> carPassRouteInfos = mLevelRouteList
                .get(mIndex);
        if (carPassRouteInfos == null || carPassRouteInfos.size() <= 0) {
            return null;
        }
        for (CarPassRouteInfo carPassRouteInfo : carPassRouteInfos) {
            if (carPassRouteInfo != null) {
                if (point.equals(carPassRouteInfo.mPoint)) {
                    return carPassRouteInfo;
                }
            }
        }
        return null;
    }

    /**
     * Exact equals match against the thinned service areas of the selected route.
     */
    public CarPassServiceInfo getServiceInfoByPoint(Point point) {
        if (point == null
                || (mLevelServiceList == null || mLevelServiceList.size() < 0)
                || (mIndex >= mLevelServiceList.size())) {
            return null;
        }
        ArrayList<CarPassServiceInfo> gtravalposinfos = mLevelServiceList
                .get(mIndex);
        if (gtravalposinfos == null || gtravalposinfos.size() <= 0) {
            return null;
        }
        for (CarPassServiceInfo arrivalTimeInfo : gtravalposinfos) {
            if (arrivalTimeInfo != null) {
                if (point.equals(arrivalTimeInfo.mPoint)) {
                    return arrivalTimeInfo;
                }
            }
        }
        return null;
    }

    /**
     * 数据是否加载成功
     */
    public boolean isDataReady() {
        // Reads isLongDistance through getInstance, which returns this same singleton.
        return isLongDisDataReceived
                && LongDistanceNaviModel.getInstance().isLongDistance;
    }

    /**
     * When the new meteor data source is off, meteor readiness is the same as long-distance
     * readiness.
     */
    public boolean isMeteorDataReady() {
        if (!MeteorUtils.isUseNewMeteorData()) {
            return isDataReady();
        }
        return isMeteorDataReceived
                && LongDistanceNaviModel.getInstance().isLongDistance;
    }

    // 设置天气数据的获取
    public void updateWeatherData(LongDistanceController.WeatherData data) {

        // Applies a weather response, keyed by city code, to both the full and thinned city lists
        // of every route. The thinned lists mostly hold clones made by clonePassCityInfo, so
        // updating only the full list would leave the layer showing old weather. data itself must
        // be non-null because weatherMap is read straight away.
        if (mPassCityArr == null || mPassCityArr.size() <= 0) {
            return;
        }
        SparseArray<LongDistanceController.CityWeather> weatherList = data.weatherMap;
        if (weatherList == null || weatherList.size() <= 0) {
            return;
        }
        // Walks routes 0..mRouteNumber-1; a route with no stored list just yields null from get
        // and is skipped.
        for (int i = 0; i < mRouteNumber; i++) {
            ArrayList<CarPassCityInfo> cityList = mPassCityArr.get(i);
            if (cityList != null && cityList.size() > 0) {

                for (CarPassCityInfo carPassCityInfo : cityList) {
                    if (carPassCityInfo != null) {
                        LongDistanceController.CityWeather cityWeather = weatherList
                                .get(carPassCityInfo.mCityCode);
                        if (cityWeather != null) {
                            carPassCityInfo.isAlarm = cityWeather.alarm;
                            carPassCityInfo.mClimate = cityWeather.weather;
                            carPassCityInfo.mTemperature = cityWeather.temperature;
                            carPassCityInfo.mIconUrl = cityWeather.iconUrl;
                            carPassCityInfo.hasUpdateWeather = true;
                        }
                    }
                }

                // Thinned entries are updated in the same pass; the shared last city object is
                // simply written twice with the same values.
                if (mLevelCityList != null && i < mLevelCityList.size()) {
                    ArrayList<CarPassCityInfo> temprList = mLevelCityList
                            .get(i);
                    if (temprList != null) {
                        for (CarPassCityInfo carPassCityInfo : temprList) {
                            if (carPassCityInfo != null) {
                                LongDistanceController.CityWeather cityWeather = weatherList
                                        .get(carPassCityInfo.mCityCode);
                                if (cityWeather != null) {
                                    carPassCityInfo.isAlarm = cityWeather.alarm;
                                    carPassCityInfo.mClimate = cityWeather.weather;
                                    carPassCityInfo.mTemperature = cityWeather.temperature;
                                    carPassCityInfo.mIconUrl = cityWeather.iconUrl;
                                    carPassCityInfo.hasUpdateWeather = true;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 天气数据是否已经加载成功
     */
    public boolean isWeatherDataAvailable() {
        // True as soon as any city on the selected route has a climate that MeteorUtils says
        // should be shown; no data, an empty list or no showable climate all give false.
        if (mPassCityArr != null && mPassCityArr.size() > 0) {
            ArrayList<CarPassCityInfo> cityList = mPassCityArr
                    .get(mIndex);
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "isWeatherDataAvailable --> cityList = "
                        + cityList);
            }
            if (cityList != null && cityList.size() > 0) {
                boolean ret = false;
                for (CarPassCityInfo city : cityList) {
                    if (city != null) {
                        if (MeteorUtils.isShouldShowThisWeather(city.mClimate)) {
                            ret = true;
                            break;
                        }
                    }
                }
                return ret;
            }
            return false;
        } else {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG,
                        "isWeatherDataAvailable --> mPassCityArr is empty!!!");
            }
            return false;
        }
    }

    /**
     * Returns the single instance created when HOLDER is first loaded.
     */
    public static LongDistanceNaviModel getInstance() {
        return HOLDER.mInstance;
    }

    /**
     * 清除选择的状态
     */
    public void clearState() {
        // Only clears selection state; all stored route data stays.
        isSelected = false;
        mIndex = 0;
        mPassType = 0;
    }

    /**
     * 清楚保存的数据
     */
    public void quitFromNaviAction(boolean success) {
        // Success keeps everything; failure also drops the long-distance flag so every update
        // method returns early until it is set again.
        if (!success) {
            isLongDistance = false;
            clearAllData();
        }
    }

    // 退出导航时 保存的沿途城市信息 交通信息 天气信息 都需要在退出和
    public void clearAllData() {
        // Empties every per-route SparseArray and the received flags, but leaves mIndex,
        // mRouteNumber, mTotalDistance and mLevel unchanged.
        if (mPassCityArr != null) {
            mPassCityArr.clear();
        }
        if (mPassServiceArr != null) {
            mPassServiceArr.clear();
        }
        if (mPassRouteArr != null) {
            mPassRouteArr.clear();
        }
        if (mPassMeteorArr != null) {
            mPassMeteorArr.clear();
        }
        if (mPassPavementMeteorArr != null) {
            mPassPavementMeteorArr.clear();
        }
        if (mLevelCityList != null) {
            mLevelCityList.clear();
        }
        if (mLevelWeatherList != null) {
            mLevelWeatherList.clear();
        }

        if (mLevelRouteList != null) {
            mLevelRouteList.clear();
        }
        if (mLevelServiceList != null) {
            mLevelServiceList.clear();
        }

        if (mLevelMeteorArr != null) {
            mLevelMeteorArr.clear();
        }
        if (mLevelPavementMeteorArr != null) {
            mLevelPavementMeteorArr.clear();
        }
        isRequestedWeathers = new boolean[MAX_ROUTE_NUMBER];
        isLongDisDataReceived = false;
        isMeteorDataReceived = false;
    }

    /**
     * Full lists per route index as received; the mLevel* arrays below hold their thinned forms
     * for the current scale and are rebuilt from these.
     */
    public SparseArray<ArrayList<CarPassCityInfo>> mPassCityArr = new SparseArray<>();
    public SparseArray<ArrayList<CarPassRouteInfo>> mPassRouteArr = new SparseArray<>();
    public SparseArray<ArrayList<CarPassServiceInfo>> mPassServiceArr = new SparseArray<>();
    public SparseArray<ArrayList<CarPassCityInfo>> mLevelWeatherList = new SparseArray<>();
    public SparseArray<ArrayList<CarPassCityInfo>> mLevelCityList = new SparseArray<>();
    public SparseArray<ArrayList<CarPassRouteInfo>> mLevelRouteList = new SparseArray<>();
    public SparseArray<ArrayList<CarPassServiceInfo>> mLevelServiceList = new SparseArray<>();

    /**
     * Meteor and pavement meteor data follow the same full/thinned split, thinned through
     * MeteorUtils.
     */
    public SparseArray<ArrayList<MeteorInfo>> mPassMeteorArr = new SparseArray<>();
    public SparseArray<ArrayList<MeteorInfo>> mLevelMeteorArr = new SparseArray<>();

    public SparseArray<ArrayList<MeteorInfo>> mPassPavementMeteorArr = new SparseArray<>();
    public SparseArray<ArrayList<MeteorInfo>> mLevelPavementMeteorArr = new SparseArray<>();

    /**
     * 处理路线计算失败的情况
     */
    public void handleRouteFail() {
        // Hides the layer first, then performs the same full reset as onFirstPieceArrive.
        NavLongDistanceController.getInstance().hideLongDistanceLayer();
        onFirstPieceArrive();
    }

    /**
     * 到达第一个路书点
     */
    public void onFirstPieceArrive() {
        // Resets every interaction flag, switches long-distance mode off and clears all data;
        // mIndex is set through getInstance, which is this same object.
        isFirstClick = true;
        mPassType = 0;
        canRefershLayer = false;
        mCachedPassType = 0;
        mBrightTitle = "";
        isLongDistance = false;
        LongDistanceNaviModel.getInstance().mIndex = (0);
        clearAllData();
    }

    /**
     * 切换到外部路书后清除之前请求的数据
     */
    public void resetDataByOuterPlan() {
        // Same full reset as onFirstPieceArrive.
        onFirstPieceArrive();
    }

    /**
     * 根据算路计算图层的数据
     */
    public void updateDataByRP() {

        // Rebuilds thinned cities, roads and services for every route. The three arrays are
        // cleared before the units check, so zero units leaves them empty; mLevel is not updated
        // here.
        if (!isLongDistance) {
            return;
        }
        mLevelCityList.clear();
        mLevelRouteList.clear();
        mLevelServiceList.clear();

        double units = NavMapScale.getInstance().getUnits();
        // Zero units would make each route length infinite, so the rebuild stops instead.
        if (units == 0) {
            return;
        }
        LogUtil.e(TAG, "updateDataByRP units is " + units);
        for (int i = 0; i < mRouteNumber; i++) {
            // Must be set before the three calls below, which read it to size their results.
            mCurrentLevelLength = mTotalDistance[i] / units;
            LogUtil.e(TAG, "mCurrentLevelLength is " + mCurrentLevelLength);
            updatePassCityByLevel(i);
            updatePassRouteByLevel(i);
            updatePassServiceByLevel(i);
        }
    }

    /**
     * 根据算路计算图层的数据
     */
    public void updateMeteorDataByRP() {
        // Rebuilds only the meteor arrays. mCurrentLevelLength is not recomputed here, so
        // MeteorUtils receives the value left by the last city/road/service pass; run
        // updateDataByRP first for a matching value.
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "updateMeteorDataByRP --> mRouteNumber = " + mRouteNumber);
        }
        if (!isLongDistance) {
            return;
        }
        mLevelMeteorArr.clear();
        mLevelPavementMeteorArr.clear();

        double units = NavMapScale.getInstance().getUnits();
        if (units == 0) {
            return;
        }
        LogUtil.e(TAG, "updateMeteorDataByRP units is " + units);
        for (int i = 0; i < mRouteNumber; i++) {
            updatePassMeteorByLevel(i);
            updatePavementMeteorByLevel(i);
        }
    }

    /**
     * 按照级别变化列表 不请求之前的数据
     */
    public void updateOnlyDataByLevelChange() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "updateOnlyDataByLevelChange --> mRouteNumber = " + mRouteNumber);
        }
        if (!isLongDistance) {
            return;
        }
        int currentLevel = NavMapScale.getInstance().getLevel();
        // Skips all work when the map level equals the level the lists were last built for.
        if (currentLevel == getInstance().mLevel) {
            return;
        }
        mLevelCityList.clear();
        mLevelRouteList.clear();
        mLevelServiceList.clear();

        double units = NavMapScale.getInstance().getUnits();
        if (units == 0) {
            return;
        }

        LogUtil.e(TAG, "updateDataByRP units is " + units);
        for (int i = 0; i < mRouteNumber; i++) {
            mCurrentLevelLength = mTotalDistance[i] / units;
            LogUtil.e(TAG, "mCurrentLevelLength is " + mCurrentLevelLength);
            updatePassCityByLevel(i);
            updatePassRouteByLevel(i);
            updatePassServiceByLevel(i);

            // The meteor thinning sees the previous mLevel, because the new level is stored only
            // after the loop.
            updatePassMeteorByLevel(i);
            updatePavementMeteorByLevel(i);
        }
        getInstance().mLevel = NavMapScale.getInstance().getLevel();
    }

    /**
     * 根据地图图层变化更新各自的数据
     */
    public void updateDataByLevel(Context context) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "updateDataByLevel --> mRouteNumber = " + mRouteNumber);
        }
        if (!isLongDistance) {
            return;
        }

        // Unlike updateOnlyDataByLevelChange this always rebuilds, with no level comparison, then
        // records the level and redraws the layer.
        double units = NavMapScale.getInstance().getUnits();
        if (units == 0) {
            return;
        }

        LogUtil.e(TAG, "updateDataByLevel units " + NavMapScale.getInstance().getUnits());
        mLevelCityList.clear();
        mLevelRouteList.clear();
        mLevelServiceList.clear();
        for (int i = 0; i < mRouteNumber; i++) {
            mCurrentLevelLength = mTotalDistance[i] / units;
            LogUtil.e(TAG, "mCurrentLevelLength " + mCurrentLevelLength);
            updatePassCityByLevel(i);
            updatePassRouteByLevel(i);
            updatePassServiceByLevel(i);

            updatePassMeteorByLevel(i);
            updatePavementMeteorByLevel(i);
        }
        getInstance().mLevel = NavMapScale.getInstance().getLevel();
        NavLongDistanceController.getInstance().showLongDistanceLayer(context,
                null);
    }

    /**
     * Raw comparator ordering CarPassRouteInfo by mIndex ascending; it keeps the compared items in
     * fields, and updatePassRouteByLevel creates a new instance for each sort.
     */
    private static class OrderComparator implements Comparator {

        CarPassRouteInfo tempInfo1;
        CarPassRouteInfo tempInfo2;
        int ret = 0;

        @Override
        public int compare(Object lhs, Object rhs) {
            tempInfo1 = (CarPassRouteInfo) lhs;
            tempInfo2 = (CarPassRouteInfo) rhs;
            if (tempInfo1.mIndex < tempInfo2.mIndex) {
                return -1;
            }
            if (tempInfo1.mIndex > tempInfo2.mIndex) {
                return 1;
            }
            return 0;
        }

    }

    /**
     * 根据比例尺获取路线上显示的城市点
     */
    private void updatePassCityByLevel(int routeIndex) {
        // Thins one route's cities. After the first entry is dropped, cities are grouped into
        // segments of PASS_CITY * units distance, and the lowest-rank city of a segment is emitted
        // when the next segment starts, up to showSize of them. The last entry is always appended.
        // Example with units 1000: A(500, rank 2), B(900, rank 1), C(1500, rank 3), D(3000, rank
        // 1) give B, then C (segment 1 against D's segment 2), then D.
        int showSize = (int) Math
                .rint(mCurrentLevelLength / EarthLevelConst.PASS_CITY);
        LogUtil.e(TAG, "updatePassCityByLevel showsize is " + showSize);
        ArrayList<CarPassCityInfo> cityList = new ArrayList<>();
        ArrayList<CarPassCityInfo> weatherList = new ArrayList<>();
        ArrayList<CarPassCityInfo> totalList = mPassCityArr.get(routeIndex);
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "updatePassCityByLevel --> routeIndex = "
                    + routeIndex + ", totalList = " + totalList);
            LogUtil.e(TAG,
                    "updatePassCityByLevel showSize is " + showSize + ","
                            + (totalList == null ? 0 : totalList.size()));
        }
        if (totalList != null && totalList.size() > 0) {
            // Works on a copy so dropping the first entry leaves mPassCityArr intact.
            ArrayList<CarPassCityInfo> copyList = new ArrayList<>(totalList);
            int copySize = copyList.size();
            if (copySize > 0) {
                copyList.remove(0);
                copySize = copySize - 1;
            }
            CarPassCityInfo tempInfo = null;
            int tempSegment = DEFAULT_SEGMENT;
            int numberCount = 0;
            PassCityHolder holder = new PassCityHolder();
            // Stops one before the last copied entry, which is appended separately below.
            for (int i = 0; i < (copySize - 1) && copySize >= 1; i++) {
                tempInfo = copyList.get(i);
                if (tempInfo != null) {
                    int segment = getSegmentByType(tempInfo.mDistance,
                            EarthLevelConst.PASS_CITY);
                    LogUtil.e(TAG, "updatePassCityByLevel segment is "
                            + segment);

                    // Inside one segment a city replaces the held best only with a smaller rank;
                    // holder.rank starts at 99, so a rank of 99 or more is never taken.
                    if (tempSegment == segment || i == 0) {
                        LogUtil.e(TAG, "updatePassCityByLevel info is "
                                + tempInfo.rank + "," + holder.rank);
                        if (tempInfo.rank < holder.rank) {
                            updatePassCityHolder(tempInfo, i, holder, segment);
                        }
                    } else {
                        // On a segment change the held best is emitted as a clone and the holder
                        // restarts from the current city whatever its rank.
                        if (tempSegment != DEFAULT_SEGMENT || i == copySize - 2) {
                            CarPassCityInfo cloneInfo = new CarPassCityInfo();
                            clonePassCityInfo(copyList.get(holder.index),
                                    cloneInfo);
                            cityList.add(cloneInfo);
                            weatherList.add(cloneInfo);
                            updatePassCityHolder(tempInfo, i, holder, segment);
                            numberCount++;
                        }
                    }
                    tempSegment = segment;
                    LogUtil.e(TAG, "updatePassCityByLevel tempSegment is "
                            + tempSegment);
                    if (numberCount >= showSize) {
                        break;
                    }
                }
            }

            CarPassCityInfo lastInfo = null;
            // lastInfo exists only when the copy holds at least two entries.
            if (copyList.size() > (copySize - 1) && (copySize - 1) > 0) {
                lastInfo = copyList.get(copySize - 1);
            }
            // A best still held at the loop's end is added only when it is the entry just before
            // the last one and lies in a different segment from it; any other held best is not
            // emitted.
            if (holder.index == copySize - 2 && lastInfo != null) {
                CarPassCityInfo cloneInfo = new CarPassCityInfo();
                clonePassCityInfo(copyList.get(holder.index), cloneInfo);
                int lastSegment = getSegmentByType(cloneInfo.mDistance,
                        EarthLevelConst.PASS_CITY);
                int nearLastSegment = getSegmentByType(lastInfo.mDistance,
                        EarthLevelConst.PASS_CITY);
                if (!cityList.contains(cloneInfo)
                        && lastSegment != nearLastSegment) {
                    cityList.add(cloneInfo);
                    weatherList.add(cloneInfo);
                }
            }
            if (lastInfo != null) {
                // The last entry is added as the stored object itself, not a clone, so
                // updateWeatherData reaches it through both lists.
                cityList.add(lastInfo);
                weatherList.add(lastInfo);
            }
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "updatePassCityByLevel --> routeIndex = "
                        + routeIndex + ", showCityList = " + cityList);
                LogUtil.e(TAG, "updatePassCityByLevel --> routeIndex = "
                        + routeIndex + ", showWeatherList = " + weatherList);
            }
            // cityList and weatherList hold the same objects, so a change to an entry in one shows
            // in the other. append with an existing key replaces that key's value.
            mLevelCityList.append(routeIndex, cityList);
            // 天气图层和城市一致
            mLevelWeatherList.append(routeIndex, weatherList);
        } else {
            mLevelCityList.append(routeIndex, cityList);
            // 天气图层和城市一致
            mLevelWeatherList.append(routeIndex, weatherList);
        }
    }

    /**
     * Converts a distance to a segment number by dividing by type * units and truncating. Example:
     * 3000 / (1.3 * 1000) = 2.3 gives 2; zero units gives segment 0.
     */
    private int getSegmentByType(long dis, double type) {
        NavMapScale mpa = NavMapScale.getInstance();
        double units = type * mpa.getUnits();
        double segment = 0;
        if (units != 0) {
            segment = dis / units;
        }
        return (int) segment;
    }

    /**
     * Copies every field so thinned entries do not share state with the full list; the point is
     * rebuilt from getIntX/getIntY instead of shared.
     */
    private void clonePassCityInfo(CarPassCityInfo in, CarPassCityInfo out) {
        out.rank = in.rank;
        out.mCityCode = in.mCityCode;
        out.mDistance = in.mDistance;
        out.mClimate = in.mClimate;
        out.mCityName = in.mCityName;
        out.mArriveTime = in.mArriveTime;
        out.mTemperature = in.mTemperature;
        out.isAlarm = in.isAlarm;
        out.mIconUrl = in.mIconUrl;
        out.hasUpdateWeather = in.hasUpdateWeather;
        if (in.mPoint != null) {
            out.mPoint = new Point(in.mPoint.getIntX(), in.mPoint.getIntY());
        }
    }

    /**
     * Records the current city as the best of its segment, with its rank and its index in the
     * copied list.
     */
    private void updatePassCityHolder(CarPassCityInfo tempInfo, int i,
                                      PassCityHolder holder, int segment) {
        holder.segment = segment;
        holder.rank = tempInfo.rank;
        holder.index = i;
    }

    /**
     * Scratch state for one thinning pass: the held city's segment, rank and index; rank 99 works
     * as the start value for the rank comparison.
     */
    public class PassCityHolder {
        int segment = 0;
        int rank = 99;
        int index;
    }

    /**
     * Holder idiom: the JVM creates the instance once, when getInstance first touches this class.
     */
    private static final class HOLDER {
        private static final LongDistanceNaviModel mInstance = new LongDistanceNaviModel();
    }

    /**
     * 设置当前比例尺下的气象数据
     */
    private void updatePassMeteorByLevel(int routeIndex) {
        // Routes without meteor data are skipped, so their thinned entry keeps any earlier value;
        // put replaces an existing key.
        if (routeIndex < 0 || routeIndex >= mPassMeteorArr.size()) {
            return;
        }
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "updatePassMeteorByLevel --> routeIndex = " + routeIndex);
        }
        ArrayList<MeteorInfo> list = MeteorUtils.updateDataByLevel(mPassMeteorArr.get(routeIndex), mLevel,
                mCurrentLevelLength);
        mLevelMeteorArr.put(routeIndex, list);
    }

    /**
     * 设置当前比例尺下的ugc数据
     */
    private void updatePavementMeteorByLevel(int routeIndex) {
        // Same guard and replacement rule as updatePassMeteorByLevel, applied to pavement data.
        if (routeIndex < 0 || routeIndex >= mPassPavementMeteorArr.size()) {
            return;
        }
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "updatePavementMeteorByLevel --> routeIndex = " + routeIndex);
        }
        ArrayList<MeteorInfo> list = MeteorUtils.updatePavementDataByLevel(mPassPavementMeteorArr.get(routeIndex),
                mLevel, mCurrentLevelLength);
        mLevelPavementMeteorArr.put(routeIndex, list);
    }

    private void updatePassRouteByLevel(int routeIndex) {
        // Keeps the first showSize non-null road entries in list order, as clones, then sorts them
        // by mIndex. rint rounds halves to even: length 7 gives 3.5, so 4 entries; length 5 gives
        // 2.5, so 2. The count is checked after each add, so at least one entry is kept even when
        // showSize is 0.
        int showSize = (int) Math
                .rint(mCurrentLevelLength / EarthLevelConst.PASS_ROUTE);
        ArrayList<CarPassRouteInfo> showList = new ArrayList<>();
        ArrayList<CarPassRouteInfo> totalList = mPassRouteArr.get(routeIndex);
        int count = 0;
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "updatePassRouteByLevel --> routeIndex = "
                    + routeIndex + ", totalList = " + totalList);
            LogUtil.e(TAG,
                    "updatePassRouteByLevel count is " + showSize + ","
                            + (totalList == null ? 0 : totalList.size()));
        }
        if (totalList != null && totalList.size() > 0) {
            for (int j = 0; j < totalList.size(); j++) {
                if (totalList.get(j) != null) {
                    CarPassRouteInfo cloneInfo = new CarPassRouteInfo();
                    clonePassRouteInfo(totalList.get(j), cloneInfo);
                    showList.add(cloneInfo);
                    count++;
                    if (count >= showSize) {
                        break;
                    }
                }
            }
            Collections.sort(showList, new OrderComparator());
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "updatePassRouteByLevel --> routeIndex = "
                        + routeIndex + ", showList = " + showList);
            }
            mLevelRouteList.append(routeIndex, showList);
        } else {
            mLevelRouteList.append(routeIndex, showList);
        }

    }

    private void clonePassRouteInfo(CarPassRouteInfo in, CarPassRouteInfo out) {
        // Null on either side leaves out unchanged; the point is copied into a new Point.
        if (in == null || out == null) {
            return;
        }
        out.mRoadName = in.mRoadName;
        out.mRouteLength = in.mRouteLength;
        if (in.mPoint != null) {
            out.mPoint = new Point(in.mPoint.getIntX(), in.mPoint.getIntY());
        }
        out.mLane = in.mLane;
        out.mSpeed = in.mSpeed;
        out.isHighWay = in.isHighWay;
        out.mIndex = in.mIndex;
    }

    // 根据单位比例尺和总距离获取路线上将要显示的服务区
    private void updatePassServiceByLevel(int routeIndex) {
        // Takes the first service area of each new segment, with segments PASS_SERVICE * units
        // wide, and stops after showSize of them. Example with units 1000: services at 200, 800,
        // 1400 and 2700 fall in segments 0, 0, 1 and 2, so 200, 1400 and 2700 are kept.
        int showSize = (int) Math
                .rint(mCurrentLevelLength / EarthLevelConst.PASS_SERVICE);
        ArrayList<CarPassServiceInfo> showList = new ArrayList<>();
        ArrayList<CarPassServiceInfo> totalList = mPassServiceArr
                .get(routeIndex);
        int numberCount = 0;
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "updatePassServiceByLevel --> routeIndex = "
                    + routeIndex + ", totalList = " + totalList);
            LogUtil.e(TAG,
                    "updatePassServiceByLevel count is " + showSize + ","
                            + (totalList == null ? 0 : totalList.size()));
        }
        // No data still stores an empty list so the getters return an empty list rather than null
        // for this route.
        if (totalList == null || totalList.size() <= 0) {
            mLevelServiceList.append(routeIndex, showList);
            return;
        }
        int tempSegment = DEFAULT_SEGMENT;
        double segmentUnits = NavMapScale.getInstance().getUnits()
                * EarthLevelConst.PASS_SERVICE;

        for (int i = 0; i < totalList.size(); i++) {
            CarPassServiceInfo tempInfo = totalList.get(i);
            if (tempInfo != null) {
                int segment = getSegmentByType(tempInfo.mDistance,
                        EarthLevelConst.PASS_SERVICE);
                LogUtil.e(TAG, "updatePassServiceByLevel tempSegment is "
                        + segment + "," + tempSegment);
                if (segment != tempSegment) {
                    tempSegment = segment;
                    double units = NavMapScale.getInstance().getUnits()
                            * EarthLevelConst.PASS_SERVICE;
                    if (units != 0) {
                        // 磨平之后的整段的起点
                        int segmentSite = (int) (tempInfo.mDistance / units);
                        if (tempInfo.mDistance - units * segmentSite
                                < segmentUnits) {
                            numberCount++;
                            CarPassServiceInfo cloneInfo = new CarPassServiceInfo();
                            cloneServiceInfo(tempInfo, cloneInfo);
                            showList.add(cloneInfo);
                        }
                        // Checked only after a new segment is handled; with showSize 0 one service
                        // is still added.
                        if (numberCount >= showSize) {
                            break;
                        }
                    }

                }
            }
        }
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "updatePassServiceByLevel --> routeIndex = "
                    + routeIndex + ", showList = " + showList);
        }
        mLevelServiceList.append(routeIndex, showList);
    }

    // 判断当前路线是否有服务区
    public boolean isRouteHasService() {
        // size() > mIndex treats route keys as contiguous from 0; these three checks read the full
        // lists, not the thinned ones.
        if (mPassServiceArr != null && mPassServiceArr.size() > mIndex) {
            ArrayList<CarPassServiceInfo> list = mPassServiceArr.get(mIndex);
            if (list != null && list.size() > 0) {
                return true;
            }
        }
        return false;
    }

    public boolean isRouteHasPassRoad() {
        if (mPassRouteArr != null && mPassRouteArr.size() > mIndex) {
            ArrayList<CarPassRouteInfo> list = mPassRouteArr.get(mIndex);
            if (list != null && list.size() > 0) {
                return true;
            }
        }
        return false;
    }

    public boolean isRouteHasCity() {
        if (mPassCityArr != null && mPassCityArr.size() > mIndex) {
            ArrayList<CarPassCityInfo> list = mPassCityArr.get(mIndex);
            if (list != null && list.size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies name, distance, arrival time and a new Point; null on either side does nothing.
     */
    private void cloneServiceInfo(CarPassServiceInfo in, CarPassServiceInfo out) {
        if (in == null || out == null) {
            return;
        }
        out.mServiceName = in.mServiceName;
        out.mDistance = in.mDistance;
        out.mArriveTime = in.mArriveTime;
        if (in.mPoint != null) {
            out.mPoint = new Point(in.mPoint.getIntX(), in.mPoint.getIntY());
        }
    }

    /**
     * Divisors used both for the number of items shown (length / divisor) and for segment width
     * (divisor * units); a larger value shows fewer, more widely spaced items.
     */
    public static class EarthLevelConst {
        public static final double PASS_CITY = 1.3;
        public static final double PASS_SERVICE = 1.3;
        public static final double PASS_ROUTE = 2;
    }

    /**
     * 获取当前比例尺的城市
     */
    public ArrayList<CarPassCityInfo> getPassCityShowList() {
        // Each getter returns null when mIndex is not below the stored count, and relies on route
        // keys being contiguous from 0.
        if (mIndex < mLevelCityList.size()) {
            return mLevelCityList.get(mIndex);
        }
        return null;
    }

    public ArrayList<CarPassCityInfo> getPassCityWeatherList() {
        if (mIndex < mLevelWeatherList.size()) {
            return mLevelWeatherList.get(mIndex);
        }
        return null;
    }

    /**
     * 获取当前比例尺的交通信息
     */
    public ArrayList<CarPassRouteInfo> getPassRouteShowList() {
        if (mIndex < mLevelRouteList.size()) {
            return mLevelRouteList.get(mIndex);
        }
        return null;
    }

    /**
     * 获取当前比例尺的气象数据
     */
    public ArrayList<MeteorInfo> getPassMeteorList() {
        if (mIndex < mLevelMeteorArr.size()) {
            return mLevelMeteorArr.get(mIndex);
        }
        return null;
    }

    /**
     * 获取当前比例尺的ugc数据
     */
    public ArrayList<MeteorInfo> getPassPavementMeteorList() {
        if (mIndex < mLevelPavementMeteorArr.size()) {
            return mLevelPavementMeteorArr.get(mIndex);
        }
        return null;
    }

    /**
     * 获取当前比例尺的服务区信息
     */
    public ArrayList<CarPassServiceInfo> getPassServiceShowList() {
        if (mIndex < mLevelServiceList.size()) {
            return mLevelServiceList.get(mIndex);
        }
        return null;
    }

    /**
     * 根据point判断region list中是否有该点的气象信息
     *
     * @param point point
     */
    public MeteorInfo getMeteorByPoint(Point point) {
        // Searches the full meteor list of the selected route by approximate point match; the list
        // at mIndex and each entry's locationInfo must be non-null.
        if (point == null) {
            return null;
        }
        if (mIndex < mPassMeteorArr.size()) {
            ArrayList<MeteorInfo> meteorInfoList = mPassMeteorArr.get(mIndex);
            for (MeteorInfo meteorInfo : meteorInfoList) {
                if (point.approximate(meteorInfo.locationInfo.point)) {
                    return meteorInfo;
                }
            }
        }
        return null;
    }

    /**
     * 长距离 简报tips
     */
    public String getLongDisServiceTips() {
        // Counts service areas in the full list. Example: 3 gives "沿途经过3个服务区，请合理安排休息"; no services
        // gives null.
        if ((mPassServiceArr != null && mPassServiceArr.size() > 0)
                && mIndex < mPassServiceArr.size()) {
            ArrayList<CarPassServiceInfo> serviceList = mPassServiceArr
                    .get(mIndex);
            if (serviceList != null && serviceList.size() > 0) {
                StringBuffer sb = new StringBuffer("沿途经过");
                sb.append(serviceList.size()).append("个服务区，请合理安排休息");
                return sb.toString();
            } else {
                return null;
            }
        }
        return null;
    }

    public String getLongRouteTips() {
        if ((mPassRouteArr != null && mPassRouteArr.size() > 0)
                && mIndex < mPassRouteArr.size()) {
            ArrayList<CarPassRouteInfo> routeList = mPassRouteArr.get(mIndex);
            if (routeList != null && routeList.size() > 0) {
                // Sums highway lengths; the non-highway length is the route total minus that sum,
                // and each part is reported only from 1000 up, in whole kilometres rounded down.
                // Example: total 250500, highway 180700 gives "途经高速路段180公里，非高速路段69公里".
                int highwayLength = 0;
                int ordinaryLength = 0;
                for (CarPassRouteInfo carPassRouteInfo : routeList) {
                    if (carPassRouteInfo != null) {
                        if (carPassRouteInfo.isHighWay) {
                            highwayLength = highwayLength
                                    + carPassRouteInfo.mRouteLength;
                        }
                    }
                }
                if (mIndex < MAX_ROUTE_NUMBER) {
                    ordinaryLength = mTotalDistance[mIndex] - highwayLength;
                }

                // The empty branch means the tip continues only when at least one part reaches
                // 1000; otherwise null.
                if (highwayLength >= 1000 || ordinaryLength >= 1000) {

                } else {
                    return null;
                }
                StringBuffer sb = new StringBuffer("途经");

                if (highwayLength >= 1000) {
                    sb.append("高速路段" + highwayLength / 1000 + "公里");
                    if (ordinaryLength >= 1000) {
                        sb.append("，");
                    }
                }
                if (ordinaryLength >= 1000) {
                    sb.append("非高速路段" + ordinaryLength / 1000 + "公里");
                }

                return sb.toString();
            } else {
                return null;
            }
        }
        return null;
    }

    public String getWeatherTips() {
        // Builds the tip from the worst alarmed city of the full list. Example: city X with 大雨
        // gives "途经X时有大雨，请小心驾驶"; no qualifying city gives null.
        if ((mPassCityArr != null && mPassCityArr.size() > 0)
                && mIndex < mPassCityArr.size()) {
            ArrayList<CarPassCityInfo> weatherList = mPassCityArr.get(mIndex);
            if (weatherList != null && weatherList.size() > 0) {

                CarPassCityInfo info = getWorstWeatherData(weatherList);
                if (info == null) {
                    return null;
                }
                if (!MeteorUtils.isShouldShowThisWeather(info.mClimate)) {
                    return null;
                }
                StringBuffer sb = new StringBuffer("途经");
                sb.append(info.mCityName).append("时有").append(info.mClimate)
                        .append("，请小心驾驶");
                return sb.toString();
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * 传输重大气象事件给算路
     */
    public MeteorInfo getSeriousMeteor() {
        // A non-empty meteor list for the selected route is required even when a serious pavement
        // entry exists.
        if (mPassMeteorArr == null || mPassMeteorArr.size() == 0
                || mIndex >= mPassMeteorArr.size()) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG,
                        "getSeriousMeteor --> mPassMeteorArr is empty, return null!!!");
            }
            return null;
        }

        ArrayList<MeteorInfo> meteorList = mPassMeteorArr.get(mIndex);
        if (meteorList == null || meteorList.size() <= 0) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG,
                        "getSeriousMeteor --> meteorList is empty, return null!!!");
            }
            return null;
        }

        // A serious pavement entry takes precedence over every weather entry; the first such entry
        // is returned.
        if (mPassPavementMeteorArr != null && mPassPavementMeteorArr.size() > 0 && mPassPavementMeteorArr
                .size() > mIndex) {
            ArrayList<MeteorInfo> pavementMeteorList = mPassPavementMeteorArr
                    .get(mIndex);
            for (MeteorInfo meteorInfo : pavementMeteorList) {
                if (meteorInfo != null && meteorInfo
                        .isSeriousPavementUgc()) {
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e(TAG,
                                "getSeriousMeteor --> info = " + meteorInfo);
                    }
                    return meteorInfo;
                }
            }
        }

        for (int i = 0; i < meteorList.size(); i++) {
            MeteorInfo info = meteorList.get(i);
            // Skips null entries and the first entry when its type is 0; the first remaining entry
            // whose climate MeteorUtils rates as worst is returned.
            if (info == null
                    || (i == 0 && info.type == 0)) {
                continue;
            }
            if (MeteorUtils.isWorstWeather(info.weatherInfo.climate)) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "getSeriousMeteor --> info = " + info);
                }
                return info;
            }
        }
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG,
                    "getSeriousMeteor --> no serious meteor, return null!!!");
        }
        return null;
    }

    public void updatePassDataByRouteIndex(int index) {
    }
}
