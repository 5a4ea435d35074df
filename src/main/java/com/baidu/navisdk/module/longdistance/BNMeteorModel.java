/*
 * Holds the weather and road-condition data for every route alternative and hands a clone of it to
 * one registered listener. getAllMeteorsFromEngine turns engine bundles into a MeteorsAllRoute: a
 * meteor list for each route plus one city map keyed by cityId. Weather is fetched asynchronously
 * through LongDistanceController and written into the WeatherInfo objects of that city map.
 * updateWeather then attaches the weather to each meteor entry, turning some city entries into
 * road-condition entries and dropping the entries that do not fit. The shared state is the current
 * route data, the listener and the fingerprint of the last weather request, and reset clears all
 * of it.
 */
package com.baidu.navisdk.module.longdistance;

import android.os.Bundle;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.SparseArray;

import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.model.datastruct.MeteorInfo;
import com.baidu.navisdk.model.datastruct.MeteorInfo.LocationInfo;
import com.baidu.navisdk.model.datastruct.MeteorInfo.PavementUgcInfo;
import com.baidu.navisdk.model.datastruct.MeteorInfo.WeatherInfo;
import com.baidu.navisdk.model.datastruct.MeteorsAllRoute;
import com.baidu.navisdk.model.datastruct.MeteorsSingleRoute;
import com.baidu.navisdk.util.common.CoordinateTransformUtil;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comapi.basestruct.Point;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class BNMeteorModel {
    private static final String TAG = "BNMeteorModel";

    /**
     * Current merged data, where null means no data. Listeners get a clone of it, not this
     * instance.
     */
    private MeteorsAllRoute mMeteorsAllRoute;
    /**
     * Starts as a placeholder that only logs, so notifyDataChanged has something to call before
     * anyone registers. reset puts the placeholder back.
     */
    private IMeteorDataChangeListener mMeteorDataChangeListener = new NullMeteorDataChangeListener();

    /**
     * Start time of the latest updateData call, used only to log how long the update took.
     */
    private long startUpdateDtaTime;

    /**
     * Fingerprint of the last weather request (time, joined city ids, joined ETAs).
     * isRefreshedWeather uses it to suppress a repeat within 30 seconds.
     */
    private long lastRequestWeatherTime;
    private String lastRequestIdStr;
    private String lastRequestEtaStr;

    /**
     * 清空全程数据并通知更新
     */
    public synchronized void updateData() {
        // The start time is recorded before clearing, so the cost logs in the update methods
        // measure from this call.
        startUpdateDtaTime = System.currentTimeMillis();
        mMeteorsAllRoute = null;
        notifyDataChanged();
    }

    /**
     * Returns false when no refresh is needed or the joined city id string is empty, and the
     * caller then has no asynchronous update pending. Returns true when a fetch is started, and
     * also when the request is suppressed as a duplicate; in that case no fetch runs and the data
     * is not updated.
     */
    private boolean isRefreshedWeather(final MeteorsAllRoute meteorsAllRoute) {
        boolean isNeedRefreshWeather = isNeedRefreshWeather(meteorsAllRoute, mMeteorsAllRoute);
        if (!isNeedRefreshWeather) {
            return false;
        }

        // meteorsAllRoute is non-null here, because isNeedRefreshWeather returns false for a null
        // route.
        Bundle bundle = createCityIdAndEtaString(meteorsAllRoute.getCityMap());

        String cityIdStr = bundle.getString("cityId");
        String cityEtaStr = bundle.getString("cityEta");

        if (!TextUtils.isEmpty(cityIdStr)) {
            long currTime = System.currentTimeMillis();
            long gapTime = currTime - lastRequestWeatherTime;
            boolean isIdEquals = TextUtils.equals(lastRequestIdStr, cityIdStr);
            boolean isEtaEquals = TextUtils.equals(lastRequestEtaStr, cityEtaStr);

            // The fingerprint is overwritten before the duplicate test, so the gap is measured
            // from the previous call, not from the last real fetch. Example with the same ids and
            // ETAs: calls at 0 s, 20 s and 40 s are each 20 s apart, so both later calls are
            // suppressed.
            lastRequestWeatherTime = currTime;
            lastRequestIdStr = cityIdStr;
            lastRequestEtaStr = cityEtaStr;

            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "isRefreshedWeather --> gapTime = " + gapTime +
                        ", isIdEquals = " + isIdEquals + ", isEtaEquals = " + isEtaEquals);
            }

            // 30 * 1000 ms is 30 seconds. A request is dropped only when all three conditions
            // hold, so a changed id or ETA string always fetches.
            if (gapTime < 30 * 1000 && isIdEquals && isEtaEquals) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "isRefreshedWeather --> duplicate request weather!!!");
                }
                return true;
            }
            // The callback runs later and works on the route object captured here. It merges that
            // route with whatever mMeteorsAllRoute holds at that moment.
            LongDistanceController.getInstance().fetchWeather(cityIdStr, cityEtaStr, new LongDistanceController.FetchWeatherCallback() {
                @Override
                public void onGetData(LongDistanceController.WeatherData weatherData) {
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e(TAG, "onGetData --> weatherData = " + weatherData);
                    }
                    // Weather counts as refreshed only when errno is 0 and the map has entries. A
                    // failed call, a null result or an empty map all keep the weather already
                    // held.
                    if (weatherData != null && weatherData.errno == 0) {
                        if (weatherData.weatherMap == null || weatherData.weatherMap.size() == 0) {
                            //天气数据为空,天气没有刷新
                            updateWithoutRefreshWeather(meteorsAllRoute);
                        } else {
                            //天气数据刷新成功，返回去更新天气
                            updateWithRefreshWeather(meteorsAllRoute, weatherData);
                        }
                    } else {
                        //拉天气失败 or 返回值异常 天气没有刷新
                        updateWithoutRefreshWeather(meteorsAllRoute);
                    }
                }
            });

            return true;
        }
        return false;
    }

    /**
     * 在未刷新天气的情况下更新数据
     *
     * @param mMeteorsAllRoute 来自引擎的新线路
     */
    private void updateWithoutRefreshWeather(MeteorsAllRoute mMeteorsAllRoute) {
        // With no new route the held data is cleared and the listener is notified with null.
        if (mMeteorsAllRoute == null) {
            //新线路为空，设置总数据为空，返回
            this.mMeteorsAllRoute = null;
            notifyDataChanged();
            return;
        }
        //把总数据的天气更新时间赋为旧线路天气更新的时间，没有旧线路赋为0
        mMeteorsAllRoute.setLatestWeatherUpdateTime(
                this.mMeteorsAllRoute == null ? 0 : this.mMeteorsAllRoute.getLatestWeatherUpdateTime());

        // The engine builds its city map from fresh WeatherInfo objects. updateWeather removes
        // every meteor whose city has an empty climate, so the weather has to come from a map that
        // an earlier fetch has filled.
        boolean isCityMapEmpty = mMeteorsAllRoute.getCityMap() == null || mMeteorsAllRoute.getCityMap().size() == 0;

        // When data is held, its city map, which carries the fetched weather, is used and is also
        // moved onto a new route that has cities. A new route with an empty map keeps that empty
        // map but is still filled from the old one.
        if (this.mMeteorsAllRoute != null) {
            if (!isCityMapEmpty) {//新线路cityMap不为空时，替换为旧线路的cityMap
                mMeteorsAllRoute.setCityMap(this.mMeteorsAllRoute.getCityMap());
            }
            //旧线路不为空，用旧线路cityMap更新天气
            updateWeather(mMeteorsAllRoute, this.mMeteorsAllRoute.getCityMap());
        } else {
            //旧线路为空，用新线路的cityMap更新天气
            updateWeather(mMeteorsAllRoute, mMeteorsAllRoute.getCityMap());

        }
        //赋值给总路线
        this.mMeteorsAllRoute = mMeteorsAllRoute;

        //通知数据更新
        notifyDataChanged();
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "updateData --> is not refresh weather, costTime = " + (System.currentTimeMillis() - startUpdateDtaTime));
            LogUtil.e(TAG, "updateData --> is not refresh weather, mMeteorsAllRoute = " + this.mMeteorsAllRoute);
        }
    }

    /**
     * 在刷新天气的情况下更新数据
     *
     * @param mMeteorsAllRoute 来自引擎的新线路
     */
    private void updateWithRefreshWeather(MeteorsAllRoute mMeteorsAllRoute, LongDistanceController.WeatherData weatherData) {
        // Weather is written in place into the WeatherInfo objects of the new route's city map. A
        // null route leaves state unchanged and sends no notification.
        if (mMeteorsAllRoute == null) {
            return;
        }

        // Each city's weather is looked up in the fetched map by the city map key (the cityId).
        // Cities with no entry keep their current WeatherInfo.
        SparseArray<Pair<LocationInfo, WeatherInfo>> cityMap = mMeteorsAllRoute.getCityMap();

        //天气填充进CityMap
        for (int i = 0, len = cityMap.size(); i < len; i++) {
            Pair<LocationInfo, WeatherInfo> pair = cityMap.valueAt(i);
            // Pairs without location or weather holders are skipped, because there is nothing to
            // write into.
            if (pair == null || pair.first == null || pair.second == null) {
                continue;
            }
            /**
             * LongDistanceController.CityWeather：
             * {@link LongDistanceController.CityWeather#weather}
             * {@link LongDistanceController.CityWeather#iconUrl}
             * {@link LongDistanceController.CityWeather#temperature}
             */
            LongDistanceController.CityWeather cityWeather = weatherData.weatherMap.get(cityMap.keyAt(i));
            if (cityWeather != null) {
                /**
                 * WeatherInfo：cityMap的key是cityId，value是pair
                 *      pair.first：{@link LocationInfo}
                 *      pair.second：{@link WeatherInfo}
                 *
                 * WeatherInfo：
                 * {@link WeatherInfo#climate}
                 * {@link WeatherInfo#temperature}
                 * {@link WeatherInfo#iconUrl}
                 */
                pair.second.climate = cityWeather.weather;
                pair.second.iconUrl = cityWeather.iconUrl;
                pair.second.temperature = cityWeather.temperature;
            }
        }


        // Equality comes from MeteorsAllRoute.equals. When it holds, the held object is kept and
        // takes the new city map and timestamp; otherwise the new object replaces it.
        if (mMeteorsAllRoute.equals(this.mMeteorsAllRoute)) {
            //相同路线 则用新的天气更新旧线路，并赋值给总路线
            updateWeather(this.mMeteorsAllRoute, mMeteorsAllRoute.getCityMap());
            this.mMeteorsAllRoute.setCityMap(mMeteorsAllRoute.getCityMap());
            this.mMeteorsAllRoute.setLatestWeatherUpdateTime(System.currentTimeMillis());
        } else {
            //不同路线，用TA的天气更新自己
            updateWeather(mMeteorsAllRoute, mMeteorsAllRoute.getCityMap());
            mMeteorsAllRoute.setLatestWeatherUpdateTime(System.currentTimeMillis());//更新天气更新时间
            this.mMeteorsAllRoute = mMeteorsAllRoute;//赋值给总路线
        }
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "updateData --> is refreshed weather, costTime = " + (System.currentTimeMillis() - startUpdateDtaTime));
            LogUtil.e(TAG, "updateData --> is refreshed weather, mMeteorsAllRoute = " + this.mMeteorsAllRoute);
        }
        //通知数据更新
        notifyDataChanged();
    }

    /**
     * The listener is null only after registerDataChangeListener(null). The constructor and reset
     * install the placeholder instead.
     */
    private void notifyDataChanged() {
        if (mMeteorDataChangeListener != null) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "notifyDataChanged --> mMeteorsAllRoute = " + mMeteorsAllRoute);
            }
            mMeteorDataChangeListener.onDataChanged(mMeteorsAllRoute == null ? null : mMeteorsAllRoute.clone());
        }
    }

    /**
     * 天气信息填充到路线，并整合去掉非法路况
     */
    private void updateWeather(final MeteorsAllRoute meteorsAllRoute,
                               final SparseArray<Pair<LocationInfo, WeatherInfo>> cityMap) {
        // Changes meteorsAllRoute in place. Meteor entries are filled with weather, given a new
        // priority, converted or removed, and the lists keep their identity.
        if (meteorsAllRoute == null) {
            return;
        }

        ArrayList<MeteorsSingleRoute> meteorsSingleRouteList = meteorsAllRoute.getMeteorsSingleRouteList();
        if (meteorsSingleRouteList == null) {
            return;
        }

        // With no city weather at all, the route list is replaced by an empty list, so no route or
        // meteor survives.
        if (cityMap == null || cityMap.size() == 0) {//城市中的气象数据为空，清空引用
            meteorsAllRoute.setMeteorsSingleRouteList(new ArrayList<MeteorsSingleRoute>());
            return;
        }

        for (MeteorsSingleRoute singleRoute : meteorsSingleRouteList) {//遍历每一个单线路
            if (singleRoute == null) {
                continue;
            }
            ArrayList<MeteorInfo> allMeteorList = singleRoute.getAllMeteorList();
            if (allMeteorList == null) {
                continue;
            }

            // An explicit iterator is used so that entries can be removed while the list is being
            // traversed.
            Iterator<MeteorInfo> iterator = allMeteorList.iterator();
            while (iterator.hasNext()) {
                MeteorInfo meteorInfo = iterator.next();
                if (meteorInfo == null) {
                    iterator.remove();
                    continue;
                }
                // An entry is kept only if its cityId has a pair whose climate is not empty;
                // anything else is removed.
                Pair<LocationInfo, WeatherInfo> pair = cityMap.get(meteorInfo.locationInfo.cityId);
                if (pair == null || pair.second == null || TextUtils.isEmpty(pair.second.climate)) {
                    iterator.remove();//把对象从集合中移除
                    continue;
                }

                // This assigns the WeatherInfo instance held by the city map, so a later fill of
                // that map reaches this entry too.
                meteorInfo.weatherInfo = cityMap.get(meteorInfo.locationInfo.cityId).second;

                //天气很坏且非严重路况的，设置优先级为低
                if (meteorInfo.weatherInfo != null
                        && MeteorUtils.isWorstWeather(meteorInfo.weatherInfo.climate)
                        && !meteorInfo.isSeriousPavementUgc()) {
                    // The worst weather on a non-serious entry lowers its priority to -1. Serious
                    // road entries were given -2 when parsed from the engine.
                    meteorInfo.locationInfo.priority = -1;
                }

                // The flag is cleared first and set again only if the entry is converted in this
                // pass. An entry converted earlier already has type 1, so it is not converted
                // again and its flag stays false.
                meteorInfo.isCityToPavement = false;
                // Conversion turns a type-0 city entry into a type-1 road entry. Its pavement
                // fields come from the template for the climate, and its road name from the city
                // road name.
                if (isConventCityToUgcMeteor(meteorInfo)) {
                    PavementUgcInfo pavementUgcInfo = MeteorUtils.getPavementInfo(meteorInfo.weatherInfo.climate);
                    // A null template skips the mismatch check below, so the entry is kept
                    // unconverted.
                    if (pavementUgcInfo == null) {
                        continue;
                    }
                    meteorInfo.type = 1;
                    meteorInfo.isCityToPavement = true;
                    meteorInfo.pavementUgcInfo.severityType = pavementUgcInfo.severityType;
                    meteorInfo.pavementUgcInfo.roadName = meteorInfo.locationInfo.cityRoadName;
                    meteorInfo.pavementUgcInfo.visDescription = pavementUgcInfo.visDescription;
                    meteorInfo.pavementUgcInfo.description = pavementUgcInfo.description;
                    meteorInfo.pavementUgcInfo.id = pavementUgcInfo.id;
                    meteorInfo.pavementUgcInfo.eventType = pavementUgcInfo.eventType;
                }
                // Converted and engine-provided road entries alike are checked against the
                // climate.
                boolean isMismatchPavement = MeteorUtils.isMismatchPavement(
                        meteorInfo.weatherInfo.climate,
                        meteorInfo.pavementUgcInfo.description,
                        meteorInfo.pavementUgcInfo.visDescription);
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "updateWeather --> isMismatchPavement = " + isMismatchPavement);
                }
                if (isMismatchPavement) {//天气和路况不匹配，干掉
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e(TAG, "updateWeather --> weather and pavement is not match, remove this meteorInfo: " + meteorInfo);
                    }
                    iterator.remove();
                    continue;
                }
            }
            // The list was edited in place; it is set again on the route.
            singleRoute.setAllMeteorList(allMeteorList);
        }
    }

    /**
     * 城市信息转成城市道路情况
     *
     * @return true：是城市转成城市道路情况，反之false
     */
    private boolean isConventCityToUgcMeteor(final MeteorInfo meteorInfo) {
        // True only for a type-0 entry that has a city road name and a climate with a pavement
        // template. Null entries, locations or weather give false.
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "isConventCityToUgcMeteor --> meteorInfo = " + meteorInfo);
        }
        if (meteorInfo == null || meteorInfo.locationInfo == null || meteorInfo.weatherInfo == null) {
            return false;
        }
        return meteorInfo.type == 0
                && !TextUtils.isEmpty(meteorInfo.locationInfo.cityRoadName)
                && MeteorUtils.getPavementInfo(meteorInfo.weatherInfo.climate) != null;
    }

    /**
     * 创建 请求天气需要到 参数
     *
     * @param cityMap cityId做key的SparseArray
     * @return bundle,有两个key：cityId（城市id，用|链接），cityEta（到达城市的时间，用|链接）
     */
    private Bundle createCityIdAndEtaString(final SparseArray<Pair<LocationInfo, WeatherInfo>> cityMap) {
        // Joins the pairs in city map order. Example: keys 131 and 289 with arrive times 3600 and
        // 7200 give cityId "131|289" and cityEta "3600|7200". Pairs without LocationInfo add no
        // value, and the joined names are built only for logging.
        Bundle bundle = new Bundle();
        StringBuilder builderId = new StringBuilder();
        StringBuilder builderEta = new StringBuilder();
        StringBuilder builderName = new StringBuilder();

        for (int i = 0; i < cityMap.size(); i++) {
            Pair<LocationInfo, WeatherInfo> pair = cityMap.valueAt(i);
            if (pair.first == null) {
                continue;
            }
            if (i != 0) {
                builderId.append("|");
                builderEta.append("|");
                if (LogUtil.LOGGABLE) {
                    builderName.append("|");
                }
            }
            if (LogUtil.LOGGABLE) {
                builderName.append(pair.first.cityName);
            }
            builderId.append(pair.first.cityId);
            builderEta.append(pair.first.arriveTime);
        }
        bundle.putString("cityId", builderId.toString());
        bundle.putString("cityEta", builderEta.toString());
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "createCityIdAndEtaString --> cityName = " + builderName);
            LogUtil.e(TAG, "createCityIdAndEtaString --> cityId = " + builderId);
            LogUtil.e(TAG, "createCityIdAndEtaString --> cityEta = " + builderEta);
        }
        return bundle;
    }

    /**
     * 注册数据变化监听
     *
     * @param onMeteorDataChangeListener 回调
     */
    public void registerDataChangeListener(IMeteorDataChangeListener onMeteorDataChangeListener) {
        // Replaces any earlier listener. A new listener gets the current data at once if data is
        // held, and null disables notifications.
        this.mMeteorDataChangeListener = onMeteorDataChangeListener;
        if (mMeteorDataChangeListener != null && mMeteorsAllRoute != null) {
            notifyDataChanged();//注册监听即发送一次刷新
        }
    }

    /**
     * Returns a new empty map on every call.
     */
    private HashMap<String, ArrayList<MeteorInfo>> getAllCityMeteors() {
        return new HashMap<String, ArrayList<MeteorInfo>>();
    }

    /**
     * 返回所有的天气路况信息，注意：天气信息需要异步获取
     */
    private MeteorsAllRoute getAllMeteorsFromEngine() {
        // Reads the engine data synchronously. The city map it returns holds only blank
        // WeatherInfo, because weather is fetched separately.
        long startTime = System.currentTimeMillis();

        List<Bundle> routeBundleList = BNRouteGuider.getInstance().getCityPavementUgc();
        if (LogUtil.LOGGABLE) {
            LogUtil.printList(TAG, "getAllMeteorsFromEngine", "routeBundleList", routeBundleList);
        }
        if (routeBundleList == null || routeBundleList.isEmpty()) {
            return null;
        }

        MeteorsAllRoute meteorsAllRoute = new MeteorsAllRoute();
        ArrayList<MeteorsSingleRoute> meteorsSingleRouteList = new ArrayList<>();
        SparseArray<Pair<LocationInfo, WeatherInfo>> cityMap = new SparseArray<>();
        for (Bundle routeBundle : routeBundleList) {
            MeteorsSingleRoute singelRoute = new MeteorsSingleRoute();

            String mrsl = routeBundle.getString("mrsl", "");
            int routeLen = routeBundle.getInt("routeLen", 0);
            // A route without a city array is skipped entirely and does not appear in the route
            // list.
            Bundle[] cityArray = (Bundle[]) routeBundle.getParcelableArray("city_array");
            if (cityArray == null) {
                continue;
            }

            // The set is created anew for each route, so a city without road entries adds at most
            // one entry per route, matched by name.
            HashSet<String> cityNameSet = new HashSet<>();
            ArrayList<MeteorInfo> meteorsList = new ArrayList<>();
            for (Bundle cityBundle : cityArray) {
                Bundle cityInfoBundle = cityBundle.getBundle("city_info");
                if (cityInfoBundle == null) {
                    continue;
                }
                String cityName = cityInfoBundle.getString("cityName");
                String cityRoadName = cityInfoBundle.getString("roadName");
                int cityId = cityInfoBundle.getInt("cityId");
                int cityPriority = cityInfoBundle.getInt("priority");
                // Coordinates are scaled by 100000 and truncated, e.g. 116.40739 gives 11640739.
                // GeoPoint keeps the scaled values, and Point takes the MC coordinates that
                // LLE62MC converts from them.
                int cityPointX = (int) (cityInfoBundle.getDouble("pointX") * 100000);
                int cityPointY = (int) (cityInfoBundle.getDouble("pointY") * 100000);
                GeoPoint cityGeoPoint = new GeoPoint(cityPointX, cityPointY);
                Bundle mcCoord = CoordinateTransformUtil.LLE62MC(cityPointX, cityPointY);
                Point point = new Point(mcCoord.getInt("MCx"), mcCoord.getInt("MCy"));
                int cityType = cityInfoBundle.getInt("source");
                int cityAddDist = cityInfoBundle.getInt("cityAddDist");
                int cityEta = cityInfoBundle.getInt("cityEta");

                LocationInfo locationInfo = new LocationInfo();
                locationInfo.cityName = cityName;
                locationInfo.cityRoadName = cityRoadName;
                locationInfo.cityId = cityId;
                locationInfo.priority = cityPriority;
                locationInfo.geoPoint = cityGeoPoint;
                locationInfo.point = point;
                locationInfo.arriveTime = cityEta;
                //把城市添加进map集合，key:cityId;value:locationInfo;weatherInfo
                cityMap.put(cityId, new Pair<>(locationInfo, new WeatherInfo()));
                Bundle[] ugcArray = (Bundle[]) cityBundle.getParcelableArray("ugc_array");
                // Every city is in the city map, but only cities without road entries add a
                // city-type meteor. Cities with road entries add only those road entries.
                if (ugcArray == null || ugcArray.length == 0) {
                    if (cityNameSet.contains(cityName)) {//经过cityName筛选后的集合中,继续遍历
                        continue;
                    }
                    MeteorInfo cityNoUgcInfo = new MeteorInfo();
                    cityNoUgcInfo.type = cityType;
                    cityNoUgcInfo.locationInfo = locationInfo;

                    cityNoUgcInfo.distanceInfo.distance = cityAddDist;
                    cityNoUgcInfo.distanceInfo.remainDist = cityAddDist;
                    meteorsList.add(cityNoUgcInfo);

                    cityNameSet.add(cityName);//把当前对象添加到集合中
                    continue;
                }
                for (Bundle ugcBundle : ugcArray) {
                    MeteorInfo ugcMeteorInfo = new MeteorInfo();
                    String description = ugcBundle.getString("description");
                    String visDescription = ugcBundle.getString("visDesc");
                    int addDist = ugcBundle.getInt("pavementAddDist");
                    int locX = (int) (ugcBundle.getDouble("pointX") * 100000);
                    int locY = (int) (ugcBundle.getDouble("pointY") * 100000);
                    GeoPoint geoPoint = new GeoPoint(locX, locY);
                    Bundle coord = CoordinateTransformUtil.LLE62MC(locX, locY);
                    Point pt = new Point(coord.getInt("MCx"), coord.getInt("MCy"));
                    int ugcType = ugcBundle.getInt("source");
                    int severityType = ugcBundle.getInt("severityType");
                    int eventType = ugcBundle.getInt("roadEventType");
                    String roadName = ugcBundle.getString("roadName");
                    int id = ugcBundle.getInt("id");
                    int pavementEta = ugcBundle.getInt("pavementEta");

                    ugcMeteorInfo.type = ugcType;
                    ugcMeteorInfo.pavementUgcInfo.id = id;
                    ugcMeteorInfo.pavementUgcInfo.description = description;
                    ugcMeteorInfo.pavementUgcInfo.visDescription = visDescription;
                    ugcMeteorInfo.pavementUgcInfo.roadName = roadName;
                    ugcMeteorInfo.pavementUgcInfo.severityType = severityType;
                    ugcMeteorInfo.pavementUgcInfo.eventType = eventType;

                    ugcMeteorInfo.locationInfo.cityName = cityName;
                    ugcMeteorInfo.locationInfo.cityId = cityId;
                    // A serious road entry gets priority -2; any other takes the city's priority.
                    ugcMeteorInfo.locationInfo.priority = ugcMeteorInfo.isSeriousPavementUgc()
                            ? -2 : cityPriority;//如果是严重路况，则置为高优先级
                    ugcMeteorInfo.locationInfo.geoPoint = geoPoint;
                    ugcMeteorInfo.locationInfo.point = pt;
                    ugcMeteorInfo.locationInfo.arriveTime = pavementEta;

                    // Distance and remaining distance both start at the engine's accumulated
                    // distance.
                    ugcMeteorInfo.distanceInfo.distance = addDist;
                    ugcMeteorInfo.distanceInfo.remainDist = addDist;

                    meteorsList.add(ugcMeteorInfo);
                }
            }
            // Routes are added in engine order.
            singelRoute.setRouteMrsl(mrsl);
            singelRoute.setRouteLen(routeLen);
            singelRoute.setAllMeteorList(meteorsList);

            meteorsSingleRouteList.add(singelRoute);
        }
        meteorsAllRoute.setMeteorsSingleRouteList(meteorsSingleRouteList);
        meteorsAllRoute.setCityMap(cityMap);
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "getAllMeteorsFromEngine --> get data from engine, costTime = " + (System.currentTimeMillis() - startTime));
        }
        return meteorsAllRoute;
    }

    /**
     * 判断是否需要去拉取全程天气
     */
    private boolean isNeedRefreshWeather(MeteorsAllRoute after, MeteorsAllRoute before) {
        // A null new route needs no refresh, and a missing held route always needs one. Otherwise
        // MeteorsAllRoute decides.
        if (after == null) {
            return false;
        }
        if (before == null) {
            return true;
        }
        return after.isNeedRefreshWeather(before);
    }

    /**
     * Clears all state without notifying the old listener, which is replaced by the placeholder.
     * Clearing the fingerprint means the next weather request cannot count as a duplicate.
     */
    public void reset() {
        mMeteorsAllRoute = null;
        mMeteorDataChangeListener = new NullMeteorDataChangeListener();
        startUpdateDtaTime = 0;
        lastRequestWeatherTime = 0;
        lastRequestIdStr = null;
        lastRequestEtaStr = null;
    }

    /**
     * Placeholder listener that only logs and reports isNull as true.
     */
    private class NullMeteorDataChangeListener implements IMeteorDataChangeListener {

        @Override
        public void onDataChanged(MeteorsAllRoute meteorsAllRoute) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "NullMeteorDataChangeListener.onDataChanged --> meteorsAllRoute = " + meteorsAllRoute);
            }
        }

        @Override
        public boolean isNull() {
            return true;
        }
    }
}
