/*
 * Keeps the current plate and vehicle type in the shared preferences file, with in-memory copies
 * so repeated reads can skip the disk, and decides from them whether the car counts as a
 * new-energy vehicle. Reads go through getCarNumber and getCarType; the plate is cached after its
 * first read, while the type is re-read on every call. A second path handles a plate change
 * through a two-state smart switch kept in the same file. In MODE_ON it adjusts the navigation
 * car-limit preference, in MODE_OFF it only handles deletion, and each path can move the switch to
 * the other state.
 */
package com.baidu.baidumaps.carroute;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.baidunavis.control.NavLogHelper;
import com.baidu.baidunavis.util.NavLog;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.module.routepreference.BNPreferenceControllerV2;
import com.baidu.platform.comapi.MapSdk;

import java.util.regex.Pattern;

/**
 * 用于处理车牌相关逻辑<br/>
 *
 */
public class PlateUtil {
    private static final String TAG = "PlateUtil";

    /**
     * Created eagerly when the class loads, so getInstance never returns null and all callers
     * share the cached fields below.
     */
    private static PlateUtil instance = new PlateUtil();

    private PlateUtil() {

    }

    public static PlateUtil getInstance() {
        return instance;
    }

    /**
     * Plate read from the navigation settings store; null means it has not been loaded yet.
     */
    private String plateCache = null;
    private static String lastPlateKey = "last_plate";
    private static String lastTypeKey = "last_type";
    /**
     * Boxed so that null can mean not yet read; after the first read or markPlateSynced it holds
     * the stored flag.
     */
    private Boolean carPlateSynced = null;
    private String lastPlate = null;
    /**
     * Holds the last type read or saved. saveLastType compares against it, so while it is still 0,
     * saving 0 writes nothing.
     */
    private int lastType = 0;

    /**
     * The context argument is not used; the plate comes from the last_plate preference through
     * getCarNumber.
     */
    public String getPlateNumber(Context context) {
        return getCarNumber();
    }

    private String getLastPlate() {
        // Loaded only once and cached after that; it is the empty string when nothing was stored.
        if (lastPlate == null) {
            lastPlate = MapSdk.getAppContext()
                    .getSharedPreferences("BaiduMap", Context.MODE_PRIVATE)
                    .getString(lastPlateKey, "");
        }
        return lastPlate;
    }

    private int getLastType() {
        // Unlike the plate, the type is re-read from preferences on every call, and the field is
        // refreshed to match.
        lastType = MapSdk.getAppContext()
                .getSharedPreferences("BaiduMap", Context.MODE_PRIVATE)
                .getInt(lastTypeKey, 0);
        return lastType;
    }

    private void saveLastPlate(String plate) {
        // TextUtils.equals treats two nulls as equal, so passing null before any read skips the
        // write. A changed value updates the cache first and is then persisted asynchronously by
        // apply.
        if(TextUtils.equals(plate, lastPlate)) {
            return;
        }
        this.lastPlate = plate;
        MapSdk.getAppContext()
                .getSharedPreferences("BaiduMap", Context.MODE_PRIVATE)
                .edit()
                .putString(lastPlateKey, plate)
                .apply();
    }

    private void saveLastType(int type) {
        if(type == lastType) {
            return;
        }
        this.lastType = type;
        MapSdk.getAppContext()
                .getSharedPreferences("BaiduMap", Context.MODE_PRIVATE)
                .edit()
                .putInt(lastTypeKey, type)
                .apply();
    }

    private String loadPlate(Context context) {
        if (plateCache == null) {
            plateCache = BNSettingManager.getPlateFromLocal(context);
        }
        return plateCache;
    }

    private void clearPlate(Context context) {
        context.getSharedPreferences("BaiduMap", Context.MODE_PRIVATE)
                .edit()
                .remove("car_plate_num")
                .apply();
        // Set to the empty string rather than null, so later loadPlate calls report no plate
        // without reading the settings store again.
        plateCache = "";
    }

    private boolean isPlateSynced(Context context) {
        if (carPlateSynced == null) {
            carPlateSynced = context.getSharedPreferences("BaiduMap", Context.MODE_PRIVATE)
                    .getBoolean("car_plate_sync_s", false);
        }
        return carPlateSynced;
    }

    private void markPlateSynced(Context context) {
        context.getSharedPreferences("BaiduMap", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("car_plate_sync_s", true)
                .apply();
        // Caching true here lets isPlateSynced answer without another preferences read.
        this.carPlateSynced = true;
    }

    /**
     * 获取当前车牌
     *
     * @return
     */
    public String getCarNumber() {
        String carNum = PlateUtil.getInstance().getLastPlate();
        NavLog.log(TAG, "getCarNum last: " + carNum);
        return carNum;
    }

    public int getCarType() {
        int type = PlateUtil.getInstance().getLastType();
        NavLog.log(TAG, "getCarType last: " + type);
        return type;
    }

    /**
     * 车牌变化时调用
     */
    private void onPlateChanged(String plate) {
        // 0 marks the switch as not yet loaded; loadSmartSwitch falls back to MODE_ON when the key
        // is absent.
        if (smartSwitchState == 0) {
            smartSwitchState = loadSmartSwitch();
        }
        Context context = MapSdk.getAppContext();
        // Any state other than MODE_ON or MODE_OFF leaves everything unchanged.
        if (smartSwitchState == MODE_ON) {
            //1.管控开关处理
            updateCarLimit(context, plate);
        } else if (smartSwitchState == MODE_OFF) {
            //2.自动开关处理
            updateSmartSwitch(context, plate);
        }
    }

    /**
     * There are three cases. An empty plate clears the local copy and turns the car-limit
     * preference off, but only once the plate has been marked synced. A new plate with no local
     * plate turns plate use and the car-limit preference on and moves the switch to MODE_OFF. A
     * new plate while a local plate exists changes nothing.
     */
    private void updateCarLimit(Context context, String plate) {
        String oldPlate = PlateUtil.getInstance().loadPlate(context);
        // 删除车牌
        if (TextUtils.isEmpty(plate)) {
            if (PlateUtil.getInstance().isPlateSynced(context)) {
                // 本地删除
                if (!TextUtils.isEmpty(oldPlate)) {
                    PlateUtil.getInstance().clearPlate(context);
                }
                if (BNPreferenceControllerV2.getInstance().isCarLimitOpen()) {
                    //关闭管控偏好。
                    BNPreferenceControllerV2.getInstance().setCarLimitOpen(false);
                }
            }
            // 添加车牌
        } else if (TextUtils.isEmpty(oldPlate)) {
            //没有本地缓存车牌时，将同步开关的状态改为开启
            RouteConfig.getInstance().setCarRouteUseCarownerPlate(true);
            //更换过车牌时，将偏好开关状态置为开。
            BNPreferenceControllerV2.getInstance().setCarLimitOpen(true);
            //更换了车牌，变更智能开关的状态
            saveSmartSwitch(context, MODE_OFF);
        }
    }

    /**
     * Only deletion matters here. An empty plate moves the switch back to MODE_ON and clears the
     * local plate, so the next plate that is added goes through updateCarLimit again; a non-empty
     * plate does nothing.
     */
    private void updateSmartSwitch(Context context, String plate) {
        //删除车牌时候是置flag，切换到智能优先。
        if (TextUtils.isEmpty(plate)) {
            saveSmartSwitch(context, MODE_ON);
            //删除车牌，管控下线
            BNPreferenceControllerV2.getInstance().updatePreferValue(32, false);
            //删除车牌
            PlateUtil.getInstance().clearPlate(context);
        }
    }

    private int loadSmartSwitch() {
        Context context = MapSdk.getAppContext();
        SharedPreferences sp = context.getSharedPreferences("BaiduMap", Context.MODE_PRIVATE);
        return sp.getInt(plateSmartOnOffKey, MODE_ON);
    }

    private void saveSmartSwitch(final Context context, int state) {
        context.getSharedPreferences("BaiduMap", Context.MODE_PRIVATE)
                .edit()
                .putInt(plateSmartOnOffKey, state)
                .apply();
        // Keeps the in-memory state in step with what was written, so onPlateChanged does not
        // reload it.
        smartSwitchState = state;
    }

    private int smartSwitchState = 0;
    private static final String plateSmartOnOffKey = "plate_smart_on_off";
    private static final int MODE_ON = 1;
    private static final int MODE_OFF = 2;

    /**
     * The pattern is two leading characters, then either D or F in either case followed by five
     * characters, or five characters followed by D or F. Pattern.matches needs the whole string to
     * match.
     */
    private static final String PLATE_PATTERN = "(^.{2})(([DdFf].{5})|.{5}[DdFf])";
    /**
     * Type 1 counts as new-energy outright. Otherwise only an 8-character plate that matches
     * PLATE_PATTERN counts: XYD12345 matches through the first branch and XY12345F through the
     * second, while a 7-character plate is never tested. An exception is logged and the result
     * stays false.
     */
    public boolean isEnergyCar() {
        boolean isEnergy = false;
        try {
            int carType = getCarType();
            if (carType == 1) {
                isEnergy = true;
            } else {
                String carPlateNum = getCarNumber();
                if (!TextUtils.isEmpty(carPlateNum) && carPlateNum.length() == 8) {
                    isEnergy = Pattern.matches(PLATE_PATTERN, carPlateNum);
                }
            }
        } catch (Exception e) {
            NavLogHelper.logSafely(TAG, "isEnergy Exception e: " + e.getMessage());
        } finally {
            // Runs on both the normal path and the exception path, so every call logs the value it
            // returns.
            NavLogHelper.logSafely(TAG, "isEnergy : " + isEnergy);
        }
        return isEnergy;
    }
}
