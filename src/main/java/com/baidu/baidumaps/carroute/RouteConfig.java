/*
 * Stores route-search preferences as typed key/value pairs in a store named route_config, reached
 * through one lazily created instance. Most methods are plain get/put pairs on one key with a
 * fixed default. A few derive values: the goto and path vehicle types fall back to the last
 * searched type, and the route sort preference uses the navigation module's calc_preference,
 * falling back to a converted legacy value only when that is 0. Saving the car strategy also
 * updates the avoid-charge flag held in CarResultCache.
 */
package com.baidu.baidumaps.carroute;

import com.baidu.baidumaps.carresult.CarResultCache;
import com.baidu.baidunavis.NavController;
import com.baidu.baidunavis.control.NavLogHelper;
import com.baidu.galdera.core.AppContext;
import com.baidu.navisdk.util.common.PreferenceHelper;
import com.baidu.platform.comapi.MapSdk;
import com.baidu.platform.comapi.map.config.Preferences;

public class RouteConfig {
    /**
     * The same key backs getLastVehicleType (default 0) and getDefaultSearchVehicleType (default
     * 1), so the two differ only while nothing is stored.
     */
    public static final String LAST_VEHICLE_TYPE_KEY = "route_search_last_vehicle_type";
    public static final String GOTO_VEHICLE_TYPE_KEY = "route_goto_vehicle_type";
    public static final String PATH_VEHICLE_TYPE_KEY = "route_path_vehicle_type";


    /**
     * Legacy car strategy key; getRouteSortPrefer reads it only when the navigation store's
     * calc_preference is 0.
     */
    public static final String LAST_STRATEGY_CAR_KEY = "route_search_last_strategy_car";
    public static final String STRATEGY_BUS_KEY = "route_search_strategy_bus";
    public static final String RESEARCH_TIP_SHOW_NUM_KEY = "route_search_research_tip_show_num";
    public static final String DRIVE_AVOID_CHARGE_KEY = "route_search_drive_avoid_charge";
    public static final String DRIVE_NOT_MOTORWAY_KEY = "route_search_drive_not_motorway";
    public static final String BUSLINE_REMIND_SYNC_KEY = "busline_remind_sync_state";
    public static final String REALTIMEBUS_FIRST_SUBSCRIBE_KEY = "realtimebus_first_subscribe";
    public static final String REALTIMEBUS_FIRST_SUBSCRIBE_SUCCESS_KEY = "realtimebus_first_subscribe_success";
    public static final String REALTIME_BUS_DOWN_PROMOT_KEY = "realtime_bus_down_promot";
    public static final String CAR_ROUTE_USE_CAROWNER_PLATE_KEY = "car_route_use_carowner_plate";
    public static final String UBER_SUPPORT_CITY_KEY = "uber_support_city";
    public static final String RENT_CAR_TAB_NAME_KEY = "rent_car_tab_name";
    public static final String COMMON_ADDR_STATUS_KEY = "commom_addr_status";
    public static final String RENT_CAR_TAB_ENABLE_KEY = "rent_car_tab_enable";
    public static final String TAXI_TAB_ENABLE_KEY = "taxi_tab_enable";
    public static final String EXPRESS_TAB_ENABLE_KEY = "express_tab_enable";
    public static final String USE_CAR_ENABLE_KEY = "use_car_enable";
    public static final String COMMON_ADDRESS_LAYER_SHOW_KEY = "common_address_layer_show";
    public static final String DIG_COMMON_ADDRESS_SHOW_KEY = "dig_common_address_show";

    /**
     * isRouteConfigEnabled returns this constant as is; no stored value affects it.
     */
    public final static boolean DEFAULT_ENABLED = true;

    private final Preferences preferences;

    public static RouteConfig getInstance() {
        return RouteConfigHolder.INSTANCE;
    }

    /**
     * Holder idiom: the JVM creates INSTANCE on first access to this class, and class
     * initialization is thread-safe, so getInstance needs no locking.
     */
    private static class RouteConfigHolder {
        final static RouteConfig INSTANCE = new RouteConfig();
    }

    private RouteConfig() {
        // Runs once during holder initialization, so the application context must be available
        // before the first getInstance call.
        preferences = Preferences.build(MapSdk.getAppContext(), "route_config");
    }

    /**
     * 获取上次点击的查询类型
     *
     * @return
     */
    public int getLastVehicleType() {
        return preferences.getInt(LAST_VEHICLE_TYPE_KEY, 0);
    }

    /**
     * 设置跳转导航的路线类型
     *
     * @param type
     */
    public void setGotoVehicleType(int type) {
        preferences.putInt(GOTO_VEHICLE_TYPE_KEY, type);
    }

    /**
     * An explicitly stored value is returned unchanged. When the value is unset (-1), the last
     * searched type is used instead, but values of 10 or more become 0: a last type of 12 gives 0
     * and a last type of 3 gives 3. Nothing is written back.
     */
    public int getGotoVehicleType() {
        int prefer = preferences.getInt(GOTO_VEHICLE_TYPE_KEY, -1);
        if (prefer == -1) {
            prefer = getLastVehicleType();
            if (prefer >= 10) {
                return 0;
            }
        }
        return prefer;
    }
    /**
     * 设置路径详情的路线类型
     *
     * @param type
     */
    public void setPathVehicleType(int type) {
        preferences.putInt(PATH_VEHICLE_TYPE_KEY, type);
    }
    /**
     * When the value is unset (-1), this copies the last searched type and stores it. Later calls
     * therefore return that snapshot even after the last type changes.
     */
    public int getPathVehicleType() {
        int prefer = preferences.getInt(PATH_VEHICLE_TYPE_KEY, -1);
        if(prefer == -1){
            prefer = getLastVehicleType();
            setPathVehicleType(prefer);
        }
        return prefer;
    }

    /**
     * 获取详情页需要显示的默认tab
     *
     * @return
     */
    public int getDefaultSearchVehicleType() {
        return preferences.getInt(LAST_VEHICLE_TYPE_KEY, 1);
    }

    /**
     * 设置上次点击的查询类型
     *
     * @param type
     */
    public void setLastVehicleType(int type) {
        preferences.putInt(LAST_VEHICLE_TYPE_KEY, type);
    }

    /**
     * 重新搜索弹窗展示次数
     *
     * @param count
     */
    public void setResearchTipShowNum(int count) {
        preferences.putInt(RESEARCH_TIP_SHOW_NUM_KEY, count);
    }

    /**
     * 获取重新搜索弹窗展示次数
     */
    public int getResearchTipShowNum() {
        return preferences.getInt(RESEARCH_TIP_SHOW_NUM_KEY, 0);
    }

    /**
     * 设置是否收费偏好来自详情页
     *
     * @param value
     */
    public void setDriveAvoidCharge(Boolean value) {
        preferences.putBoolean(DRIVE_AVOID_CHARGE_KEY, value);
    }

    /**
     * 获取是否收费偏好来自详情页
     */
    public boolean isDriveAvoidCharge() {
        return preferences.getBoolean(DRIVE_AVOID_CHARGE_KEY, false);
    }

    /**
     * 设置是否高速偏好来自详情页
     *
     * @param value
     */
    public void setDriveNotMotorway(Boolean value) {
        preferences.putBoolean(DRIVE_NOT_MOTORWAY_KEY, value);
    }

    /**
     * 获取是否高速偏好来自详情页
     *
     */
    public boolean isDriveNotMotorway() {
        return preferences.getBoolean(DRIVE_NOT_MOTORWAY_KEY, false);
    }

    /**
     * 路况条弹窗
     *
     *
     */
    public boolean isRoadConditionDialog () {
        // These three road-condition flags use literal keys rather than constants, and each
        // defaults to false until it is set.
        return preferences.getBoolean("road_condition_dialog", false);
    }

    public void setRoadConditionDialog (boolean value) {
        preferences.putBoolean("road_condition_dialog", value);
    }

    public boolean isRoadConditionLandingGuide() {
        return preferences.getBoolean("road_condition_landing_guide", false);
    }

    public void setRoadConditionLandingGuide(boolean value) {
        preferences.putBoolean("road_condition_landing_guide", value);
    }

    public void setRoadConditionTip(boolean value) {
        preferences.putBoolean("road_condition_tip", value);
    }

    public boolean isRoadConditionTip() {
        return preferences.getBoolean("road_condition_tip", false);
    }


    /**
     * 查询结果详情页unitsearch_v2.htm， 是否已经同步设置到提醒中心, 提醒中心已经设置为上车提醒下车提醒，其中一种
     *
     * @param enable 是否已经同步设置到提醒中心
     */
    public void setBuslineRemindSync(boolean enable) {
        preferences.putBoolean(BUSLINE_REMIND_SYNC_KEY, enable);
    }

    /**
     * 查询结果详情页unitsearch_v2.htm， 是否已经同步设置到提醒中心, 提醒中心已经设置为上车提醒下车提醒，其中一种
     *
     * @return
     */
    public boolean isBuslineRemindSync() {
        return preferences.getBoolean(BUSLINE_REMIND_SYNC_KEY, false);
    }
    
    /**
     * 读取路线排序偏好
     *
     * @return
     */
    public int getRouteSortPrefer() {
        // calc_preference lives in the navigation module's store, not in route_config. A nonzero
        // value wins; 0 means unset, so the legacy LAST_STRATEGY_CAR_KEY value is passed through
        // convertStrategy instead.
        int mCarPre = PreferenceHelper.getInstance(AppContext.getInstance()).getInt(
                "calc_preference", 0);

        if (mCarPre == 0) {
            if (preferences == null) {
                return 0;
            }
            int oldPre = preferences.getInt(
                    LAST_STRATEGY_CAR_KEY, 0);
            mCarPre = NavController.getInstance().convertStrategy(oldPre);
        }

        return mCarPre;
    }

    /**
     * 保存路线排序偏好
     *
     * @param var
     */
    public void setLastStrategyCar(int var) {
        // 偏好设置, 普通存储
        preferences.putInt(LAST_STRATEGY_CAR_KEY, var);

        NavLogHelper.logSafely("", "routesort setLastRouteSearchMCarPrefer " + var);

        // Bit 0x20 of the strategy marks avoid-charge: a var of 0x21 (33) sets the flag true, and
        // a var of 0x01 sets it false. The flag is kept only in memory on the shared cache.
        CarResultCache.getInstance().avoidChargeFlag = (var & 0x20) != 0;

    }

    //实时公交首次订阅代码位由可取消变做不可取消
    public void clearRealtimeBusFirstSubscribe() {
        // The first-subscribe flag defaults to true. This is the only method in this class that
        // writes it, and it always writes false, so once cleared the flag stays false.
        preferences.putBoolean(REALTIMEBUS_FIRST_SUBSCRIBE_KEY, false);
    }

    //获取实时公交首次订阅代码位
    public boolean isRealtimeBusFirstSubscribe() {
        return preferences.getBoolean(REALTIMEBUS_FIRST_SUBSCRIBE_KEY, true);
    }

    //设置实时公交首次订阅状态
    public void setRealtimeBusFirstSubscribeSuccess(boolean enable) {
        preferences.putBoolean(REALTIMEBUS_FIRST_SUBSCRIBE_SUCCESS_KEY, enable);
    }

    //获取实时公交首次订阅状态
    public boolean isRealtimeBusFirstSubscribeSuccess() {
        return preferences.getBoolean(REALTIMEBUS_FIRST_SUBSCRIBE_SUCCESS_KEY, false);
    }

    //实时公交首次下车提醒顺势营销代码位由可取消变做不可取消
    public void clearRealtimeBusDownPromot() {
        // Works like clearRealtimeBusFirstSubscribe: the flag is true until cleared and is never
        // set back to true in this class.
        preferences.putBoolean(REALTIME_BUS_DOWN_PROMOT_KEY, false);
    }

    //获取实时公交首次下车提醒顺势营销
    public boolean isRealtimeBusDownPromot() {
        return preferences.getBoolean(REALTIME_BUS_DOWN_PROMOT_KEY, true);
    }

    /**
     * 是否自动更新车牌到算路
     *
     * @return
     */
    public boolean isCarRouteUseCarownerPlate() {
        // Defaults to true, so plate use is on until false is stored. PlateUtil sets it back to
        // true when a plate is added while no local plate is stored.
        return preferences.getBoolean(CAR_ROUTE_USE_CAROWNER_PLATE_KEY, true);
    }

    /**
     * 设置自动更新车牌到算路
     *
     * @param plate
     */
    public void setCarRouteUseCarownerPlate(boolean plate) {
        preferences.putBoolean(CAR_ROUTE_USE_CAROWNER_PLATE_KEY, plate);
    }

    public int getUberSupportCity() {
        // Returns -1 until a city code has been stored.
        return preferences.getInt(UBER_SUPPORT_CITY_KEY, -1);
    }
    public void setUberSupportCity(int cityCode) {
        preferences.putInt(UBER_SUPPORT_CITY_KEY, cityCode);
    }
    public String getRentCarTabName() {
        // Falls back to a fixed Chinese label when no name has been stored.
        return preferences.getString(RENT_CAR_TAB_NAME_KEY, "快车");
    }
    public void setRentCarTabName(String name) {
        preferences.putString(RENT_CAR_TAB_NAME_KEY, name);
    }
    public boolean isCommonAddrStatus() {
        return preferences.getBoolean(COMMON_ADDR_STATUS_KEY, false);
    }
    public boolean setCommonAddrStatus(boolean status) {
        // Unlike the other setters, this one returns the store's result for the put.
        return preferences.putBoolean(COMMON_ADDR_STATUS_KEY, status);
    }
    public void setRentCarTabEnable(int enable) {
        // The tab-enable values are ints that default to 0 when unset; this class attaches no
        // meaning to any other value.
        preferences.putInt(RENT_CAR_TAB_ENABLE_KEY, enable);
    }
    public int getRentCarTabEnable() {
        return preferences.getInt(RENT_CAR_TAB_ENABLE_KEY, 0);
    }

    public void setTaxiTabEnable(int enable) {
        preferences.putInt(TAXI_TAB_ENABLE_KEY, enable);
    }
    public int getTaxiTabEnable() {
        return preferences.getInt(TAXI_TAB_ENABLE_KEY, 0);
    }

    public void setExpressTabEnable(int enable) {
        preferences.putInt(EXPRESS_TAB_ENABLE_KEY, enable);
    }
    public int getExpressTabEnable() {
        return preferences.getInt(EXPRESS_TAB_ENABLE_KEY, 0);
    }
    public void setUseCarEnable(int enable) {
        preferences.putInt(USE_CAR_ENABLE_KEY, enable);
    }
    public int getUseCarEnable() {
        return preferences.getInt(USE_CAR_ENABLE_KEY, 0);
    }

    /**
     * 常用地址业务位是否显示气泡
     * @return
     */
    public boolean isCommonAddressLayerShow () {
        // Defaults to true, so the bubble shows until false is stored; the dig notification flag
        // below uses the same default.
        return preferences.getBoolean(COMMON_ADDRESS_LAYER_SHOW_KEY, true);
    }

    public void setCommonAddressLayerShow (boolean value) {
        preferences.putBoolean(COMMON_ADDRESS_LAYER_SHOW_KEY, value);
    }

    /**
     * 常用地址业务位是否展示通知弹窗
     * @return
     */
    public boolean isDigCommonAddressShow () {
        return preferences.getBoolean(DIG_COMMON_ADDRESS_SHOW_KEY, true);
    }

    public void setDigCommonAddressShow (boolean value) {
        preferences.putBoolean(DIG_COMMON_ADDRESS_SHOW_KEY, value);
    }

    public boolean isRouteConfigEnabled() {
        return DEFAULT_ENABLED;
    }
}
