/*
 * Persists route-search settings in a preference store named route_config, opened once when the
 * single lazily created instance is built. Typed getters and setters each use a fixed key and
 * default. Most are plain read and write pairs, but a few derive values. The vehicle-type getters
 * fall back to the last searched vehicle type. The car strategy getter first consults the
 * navigation module's calc_preference. Saving the car strategy also updates the flag on CarModel2.
 */
package com.baidu.baidumaps.route.util;

import com.baidu.baidunavis.NaviManager;
import com.baidu.baidunavis.control.NaviLogger;
import com.baidu.baidumaps.route.car.CarModel2;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.navisdk.util.common.PreferenceHelper;
import com.baidu.platform.comapi.JNIInitializer;
import com.baidu.platform.comapi.map.config.Preferences;

public class RoutePreferences {

    public static final String ROUTE_SEARCH_STRATEGY_CAR = "route_search_last_strategy_car";              //车
    public static final String ROUTE_USE_CAROWNER_PLATE = "car_route_use_carowner_plate";//车路线是否需要主动读取车主车牌号
    public static final String ROUTE_SEARCH_DRIVE_NOT_MOTORWAY = "route_search_drive_not_motorway";      //车

    public static final String BUSLINE_REMIND_SYNC_STATE = "busline_remind_sync_state";
    public static final String REALTIMEBUS_FIRST_SUBSCRIBE = "realtimebus_first_subscribe";
    public static final String REALTIMEBUS_FIRST_SUBSCRIBE_SUCCESS = "realtimebus_first_subscribe_success";
    public static final String REALTIME_BUS_DOWN_PROMOT = "realtime_bus_down_promot";
    public static final String UBER_SUPPORT_CITY = "uber_support_city";
    public static final String RENT_CAR_TAB_NAME = "rent_car_tab_name";
    public static final String COMMON_ADDR_STATUS = "commom_addr_status";
    public static final String RENT_CAR_TAB_ENABLE = "rent_car_tab_enable";
    public static final String TAXI_TAB_ENABLE = "taxi_tab_enable";
    public static final String EXPRESS_TAB_ENABLE = "express_tab_enable";
    public static final String USE_CAR_ENABLE = "use_car_enable";
    public static final String COMMON_ADDRESS_LAYER_SHOW = "common_address_layer_show";
    public static final String DIG_COMMON_ADDRESS_SHOW = "dig_common_address_show";

    /**
     * The default for the two common-address display switches, so both read as on until they are
     * set.
     */
    public static final boolean DEFAULT_ENABLED = true; //默认打开开关
    public static final String ROUTE_SEARCH_LAST_VEHICLE_TYPE = "route_search_last_vehicle_type";
    public static final String ROUTE_GOTO_VEHICLE_TYPE = "route_goto_vehicle_type";
    public static final String ROUTE_PATH_VEHICLE_TYPE = "route_path_vehicle_type";

    public static final String ROUTE_SEARCH_STRATEGY_BUS = "route_search_strategy_bus";                  //公交
    public static final String ROUTE_SEARCH_RESEARCH_TIP_SHOW_NUM = "route_search_research_tip_show_num";
    public static final String ROUTE_SEARCH_DRIVE_AVOID_CHARGE = "route_search_drive_avoid_charge";      //车

    private Preferences mPreferences;


    public static RoutePreferences getInstance() {
        return InstanceHolder.instance;
    }

    private RoutePreferences() {
        mPreferences = Preferences.build(JNIInitializer.getCachedContext(), "route_config");
    }

    /**
     * Defaults to 0 when unset, while getLastVehicleTypeOrDefault reads the same key with a
     * default of 1.
     */
    public int getLastVehicleType() {
        int type = mPreferences.getInt(ROUTE_SEARCH_LAST_VEHICLE_TYPE, 0);
        return type;
    }


    public void setGotoVehicleType(int type) {
        mPreferences.putInt(ROUTE_GOTO_VEHICLE_TYPE, type);
    }

    /**
     * A value of -1 marks an unset goto type, which then takes the last vehicle type, replaced by
     * 0 when it is 10 or more. So a last type of 12 gives 0 and a last type of 3 gives 3. Only
     * this fallback is limited: an explicitly stored 12 is returned as is.
     */
    public int getGotoVehicleType() {
        int type = mPreferences.getInt(ROUTE_GOTO_VEHICLE_TYPE, -1);
        if (type == -1) {
            type = getLastVehicleType();
            if (type >= 10) {
                return 0;
            }
        }
        return type;
    }

    public void setPathVehicleType(int type) {
        mPreferences.putInt(ROUTE_PATH_VEHICLE_TYPE, type);
    }

    /**
     * An unset path type copies the last vehicle type and stores it. Later reads return that
     * stored value even if the last vehicle type changes afterwards.
     */
    public int getPathVehicleType() {
        int defaultType = mPreferences.getInt(ROUTE_PATH_VEHICLE_TYPE, -1);
        if (defaultType == -1) {
            defaultType = getLastVehicleType();
            setPathVehicleType(defaultType);
        }
        return defaultType;
    }

    public int getLastVehicleTypeOrDefault() {
        int type = mPreferences.getInt(ROUTE_SEARCH_LAST_VEHICLE_TYPE, 1);
        return type;
    }

    public void setLastVehicleType(int type) {
        mPreferences.putInt(ROUTE_SEARCH_LAST_VEHICLE_TYPE, type);
    }

    public void setResearchTipShowNum(int number) {
        mPreferences.putInt(ROUTE_SEARCH_RESEARCH_TIP_SHOW_NUM, number);
    }

    public int getResearchTipShowNum() {
        return mPreferences.getInt(ROUTE_SEARCH_RESEARCH_TIP_SHOW_NUM, 0);
    }

    public void setDriveAvoidCharge(Boolean isAvoidCharge) {
        mPreferences.putBoolean(ROUTE_SEARCH_DRIVE_AVOID_CHARGE, isAvoidCharge);
    }

    public boolean isDriveAvoidCharge() {
        return mPreferences.getBoolean(ROUTE_SEARCH_DRIVE_AVOID_CHARGE, false);
    }

    public void setDriveNotMotorway(Boolean isNotMotorway) {
        mPreferences.putBoolean(ROUTE_SEARCH_DRIVE_NOT_MOTORWAY, isNotMotorway);
    }

    public boolean isDriveNotMotorway() {
        return mPreferences.getBoolean(ROUTE_SEARCH_DRIVE_NOT_MOTORWAY, false);
    }

    public boolean isRoadConditionDialog() {
        return mPreferences.getBoolean("road_condition_dialog", false);
    }

    public void setRoadConditionDialog(final boolean isRoadConditionDialog) {
        mPreferences.putBoolean("road_condition_dialog", isRoadConditionDialog);
    }

    public boolean isRoadConditionLandingGuide() {
        return mPreferences.getBoolean("road_condition_landing_guide", false);
    }

    public void setRoadConditionLandingGuide(final boolean isRoadConditionLandingGuide) {
        mPreferences.putBoolean("road_condition_landing_guide", isRoadConditionLandingGuide);
    }

    public void setRoadConditionTip(boolean openStatus) {
        mPreferences.putBoolean("road_condition_tip", openStatus);
    }

    public boolean isRoadConditionTip() {
        return mPreferences.getBoolean("road_condition_tip", false);
    }

    public void setBuslineRemindSyncState(boolean value) {
        mPreferences.putBoolean(BUSLINE_REMIND_SYNC_STATE, value);
    }

    public boolean isBuslineRemindSyncState() {
        return mPreferences.getBoolean(BUSLINE_REMIND_SYNC_STATE, false);
    }

    /**
     * A non-zero calc_preference from the navigation preferences is returned as is. Only when it
     * is 0 is the stored route strategy read and passed through NaviManager.mappingPreferValue,
     * and a null store then gives 0.
     */
    public int getLastRouteSearchMCarPrefer() {
        int preference = PreferenceHelper.getInstance(GaldeRaContext.getInstance()).
                getInt("calc_preference", 0);
        if (preference == 0) {
            if (mPreferences == null) {
                return 0;
            }
            int lastPerfer = mPreferences.getInt(ROUTE_SEARCH_STRATEGY_CAR, 0);
            preference = NaviManager.getInstance().mappingPreferValue(lastPerfer);
        }
        return preference;
    }

    public void setLastRouteSearchMCarPrefer(int value) {
        mPreferences.putInt(ROUTE_SEARCH_STRATEGY_CAR, value);
        NaviLogger.e("", "routesort setLastRouteSearchMCarPrefer " + value);
        // carPreferFlag mirrors bit 0x20 of the saved value: 33 (0x21) sets it true and 1 sets it
        // false. The flag is written on the shared CarModel2 instance after the store write.
        CarModel2.getInstance().carPreferFlag = (value & 0x20)
                != 0;
    }

    public void clearRealtimeBusFirstSubscribe() {
        mPreferences.putBoolean(REALTIMEBUS_FIRST_SUBSCRIBE, false);
    }

    /**
     * Defaults to true until clearRealtimeBusFirstSubscribe stores false; no method in this class
     * stores true again.
     */
    public boolean isRealtimeBusFirstSubscribe() {
        return mPreferences.getBoolean(REALTIMEBUS_FIRST_SUBSCRIBE, true);
    }

    public void setRealtimeBusFirstSubscribeSuccess(boolean isSuccess) {
        mPreferences.putBoolean(REALTIMEBUS_FIRST_SUBSCRIBE_SUCCESS, isSuccess);
    }

    public boolean isRealtimeBusFirstSubscribeSuccess() {
        return mPreferences.getBoolean(REALTIMEBUS_FIRST_SUBSCRIBE_SUCCESS, false);
    }

    public void disableRealtimeBusDownPromot() {
        mPreferences.putBoolean(REALTIME_BUS_DOWN_PROMOT, false);
    }

    /**
     * Defaults to true until disableRealtimeBusDownPromot stores false.
     */
    public boolean isRealtimeBusDownPromot() {
        return mPreferences.getBoolean(REALTIME_BUS_DOWN_PROMOT, true);
    }
    
    /**
     * Defaults to true; PlateUtil sets it to true when an account is present but no local plate is
     * kept.
     */
    public boolean getCarRouteUseCarOwnerPlate(){
        return mPreferences.getBoolean(ROUTE_USE_CAROWNER_PLATE, true);
    }

    public void setCarRouteUseCarOwnerPlate(boolean useCarPlate){
        mPreferences.putBoolean(ROUTE_USE_CAROWNER_PLATE, useCarPlate);
    }

    /**
     * Initialized by the JVM on the first getInstance call, which opens route_config using the
     * context cached in JNIInitializer at that moment.
     */
    private static class InstanceHolder {
        static final RoutePreferences instance = new RoutePreferences();
    }

    /**
     * A value of -1 means no city code has been stored.
     */
    public int getUberSupportCity() {
        return mPreferences.getInt(UBER_SUPPORT_CITY, -1);
    }

    public void setUberSupportCity(int cityCode) {
        mPreferences.putInt(UBER_SUPPORT_CITY, cityCode);
    }

    public String getRentCarTabName() {
        // Falls back to a fixed tab label when no name is stored.
        return mPreferences.getString(RENT_CAR_TAB_NAME, "快车");
    }

    public void setRentCarTabName(String name) {
        mPreferences.putString(RENT_CAR_TAB_NAME, name);
    }

    public boolean isCommonAddrStatus() {
        return mPreferences.getBoolean(COMMON_ADDR_STATUS, false);
    }

    /**
     * Unlike the other setters, this returns the result of the store write.
     */
    public boolean setCommonAddrStatus(boolean value) {
        return mPreferences.putBoolean(COMMON_ADDR_STATUS, value);
    }

    /**
     * The tab and use-car switches are stored as ints that default to 0 when unset.
     */
    public void setRentCarTabEnable(int status) {
        mPreferences.putInt(RENT_CAR_TAB_ENABLE, status);
    }

    public int getRentCarTabEnable() {
        return mPreferences.getInt(RENT_CAR_TAB_ENABLE, 0);
    }

    public void setTaxiTabEnable(int status) {
        mPreferences.putInt(TAXI_TAB_ENABLE, status);
    }

    public int getTaxiTabEnable() {
        return mPreferences.getInt(TAXI_TAB_ENABLE, 0);
    }

    public void setExpressTabEnable(int status) {
        mPreferences.putInt(EXPRESS_TAB_ENABLE, status);
    }

    public int getExpressTabEnable() {
        return mPreferences.getInt(EXPRESS_TAB_ENABLE, 0);
    }

    public void setUseCarEnable(int status) {
        mPreferences.putInt(USE_CAR_ENABLE, status);
    }

    public int getUseCarEnable() {
        return mPreferences.getInt(USE_CAR_ENABLE, 0);
    }

    public boolean isCommonAddressLayerShow() {
        return mPreferences.getBoolean(COMMON_ADDRESS_LAYER_SHOW, DEFAULT_ENABLED);
    }
    public void setCommonAddressLayerShow(boolean value) {
        mPreferences.putBoolean(COMMON_ADDRESS_LAYER_SHOW, value);
    }

    public boolean isDigCommonAddressShow() {
        return mPreferences.getBoolean(DIG_COMMON_ADDRESS_SHOW, DEFAULT_ENABLED);
    }
    public void setDigCommonAddressShow(boolean value) {
        mPreferences.putBoolean(DIG_COMMON_ADDRESS_SHOW, value);
    }

    public boolean isFeatureEnabled() {
        return true;
    }
}
