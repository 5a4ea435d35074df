/*
 * Keeps the last set plate number and car type in the BaiduMap shared preferences, with in-memory
 * copies so that most reads skip storage. From these it decides whether the car counts as new
 * energy. handlePlateChange uses a stored smart state and whether an account string is empty to
 * choose between two paths: copying account-driven settings into the route and navigation
 * preferences, or clearing the locally kept plate. The cached fields are shared by every caller
 * through the single eagerly created instance.
 */
package com.baidu.baidumaps.route.util;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.baidunavis.control.NaviLogger;
import com.baidu.baidunavis.util.NavLog;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.module.routepreference.BNPreferenceControllerV2;
import com.baidu.platform.comapi.JNIInitializer;

import java.util.regex.Pattern;

public class PlateUtil {

    private static final String TAG = "PlateUtil";
    /**
     * Two characters of anything, then either a D, d, F or f followed by five characters, or five
     * characters ending in one of those letters. For example, AB12345F matches and AB123456 does
     * not.
     */
    private static final String PLATE_REGEX = "(^.{2})(([DdFf].{5})|.{5}[DdFf])";
    private static String lastPlateKey = "last_plate";
    private static String lastTypeKey = "last_type";

    private static final String PLATE_SMART_ON_OFF_KEY = "plate_smart_on_off";
    /**
     * A smartState of 0 means the state has not yet been read from storage, and a missing stored
     * value reads as STATE_ON.
     */
    private static final int STATE_ON = 1;
    private static final int STATE_OFF = 2;

    private static PlateUtil instance = new PlateUtil();

    private PlateUtil() {
    }

    public static PlateUtil getInstance() {
        return instance;
    }

    public String getPlateFromLocal(Context ct) {
        return getCarNum();
    }

    private String cachedPlate = null;
    private Boolean carPlateSynced = null;
    private String lastPlate = null;

    private int lastType = 0;

    private int smartState = 0;

    private int readSmartState() {
        return JNIInitializer.getCachedContext().getSharedPreferences("BaiduMap", Context.MODE_PRIVATE).getInt(PLATE_SMART_ON_OFF_KEY, 1);
    }

    private void saveSmartState(Context context, int value) {
        context.getSharedPreferences("BaiduMap", Context.MODE_PRIVATE).edit().putInt(PLATE_SMART_ON_OFF_KEY, value).apply();
        this.smartState = value;
    }

    /**
     * Car type 1 alone gives true. Otherwise only an 8-character last plate is tested against
     * PLATE_REGEX, so an empty plate or a plate of any other length gives false.
     */
    public boolean isNewEnergyCar() {
        boolean isEnergy = false;
        try {
            if (this.getCarType() == 1) {
                isEnergy = true;
            } else {
                String plate = this.getCarNum();
                if (!TextUtils.isEmpty(plate) && plate.length() == 8) {
                    isEnergy = Pattern.matches(PLATE_REGEX, plate);
                }
            }
        } catch (Exception e) {
            NaviLogger.e(TAG, "isEnergy Exception e: " + e.getMessage());
        } finally {
            NaviLogger.e(TAG, "isEnergy : " + isEnergy);
            // 在 finally 中返回，任何异常都不会向外抛出
            return isEnergy;
        }
    }

    //上次设置车牌号
    private String readLastPlate() {
        // Storage is read only on first use; after that, setPlate keeps this copy current. The
        // value is an empty string when nothing was saved.
        if (lastPlate == null) {
            lastPlate = JNIInitializer.getCachedContext().getSharedPreferences("BaiduMap", Context.MODE_PRIVATE).getString(lastPlateKey, "");
        }
        return lastPlate;
    }

    private int readLastType() {
        // Unlike readLastPlate, this rereads storage on every call and refreshes lastType, the
        // value that setType compares against.
        lastType = JNIInitializer.getCachedContext().getSharedPreferences("BaiduMap", Context.MODE_PRIVATE).getInt(lastTypeKey, 0);
        return lastType;
    }

    private void setPlate(String plate) {
        // Skips the write when the plate equals the cached copy; TextUtils.equals treats two nulls
        // as equal.
        if (TextUtils.equals(plate, lastPlate)) return;
        lastPlate = plate;
        JNIInitializer.getCachedContext().getSharedPreferences("BaiduMap", Context.MODE_PRIVATE).edit().putString(lastPlateKey, plate).apply();
    }

    private void setType(int type) {
        // The comparison uses the in-memory lastType, which starts at 0 and changes only through
        // readLastType or setType. A write of 0 made before either has run is therefore skipped.
        if (type == lastType)return;
        lastType = type;
        JNIInitializer.getCachedContext().getSharedPreferences("BaiduMap", Context.MODE_PRIVATE).edit().putInt(lastTypeKey, type).apply();
    }

    private String readPlateFromLocal(Context ct) {
        if (cachedPlate == null) {
            cachedPlate = BNSettingManager.getPlateFromLocal(ct);
        }
        return cachedPlate;
    }

    private void clearPlate(Context ct) {
        ct.getSharedPreferences("BaiduMap", Context.MODE_PRIVATE).edit().remove("car_plate_num").apply();
        // Set to an empty string rather than null, so readPlateFromLocal keeps returning empty
        // instead of asking BNSettingManager again.
        cachedPlate = "";
    }

    private boolean isPlateSynced(Context ct) {
        if (carPlateSynced == null) {
            carPlateSynced = ct.getSharedPreferences("BaiduMap", Context.MODE_PRIVATE).getBoolean("car_plate_sync_s", false);
        }
        return carPlateSynced;
    }

    private void markPlateSynced(Context ct) {
        ct.getSharedPreferences("BaiduMap", Context.MODE_PRIVATE).edit().putBoolean("car_plate_sync_s", true).apply();
        carPlateSynced = true;
    }

    /**
     * 获取最后设置的车牌号，并不是当前车牌
     */
    public String getCarNum() {
        String carNum = PlateUtil.getInstance().readLastPlate();
        NavLog.e("PlateUtil", "getCarNum last: " + carNum);
        return carNum;
    }


    /**
     * 获取最后设置的车型，并不是当前车型
     */
    public int getCarType() {
        int carType = PlateUtil.getInstance().readLastType();
        NavLog.e("PlateUtil", "getCarType last: " + carType);
        return carType;
    }

    //设置车牌
    private void handlePlateChange(String account) {
        // The stored state is read only once; after that, saveSmartState keeps the field current.
        // Any value other than STATE_ON or STATE_OFF leads to no action.
        if (smartState == 0) {
            smartState = readSmartState();
        }
        Context ct = JNIInitializer.getCachedContext();
        if (smartState == STATE_ON) {
            syncPlateFromAccount(ct, account);
        } else if (smartState == STATE_OFF) {
            resetPlateSmart(ct, account);
        }
    }

    //同步车牌
    private void syncPlateFromAccount(Context ct, String account) {
        String curPlate = PlateUtil.getInstance().readPlateFromLocal(ct);
        // Empty account: if the plate was marked synced, clear any local plate and switch the car
        // limit off if it is on. Without that mark nothing changes.
        if (TextUtils.isEmpty(account)) {
            if (PlateUtil.getInstance().isPlateSynced(ct)) {
                if (!TextUtils.isEmpty(curPlate)) {
                    PlateUtil.getInstance().clearPlate(ct);
                }
                if (BNPreferenceControllerV2.getInstance().isCarLimitOpen()) {
                    BNPreferenceControllerV2.getInstance().setCarLimitOpen(false);
                }
            }
        } else {
            // A non-empty account with no local plate turns on use of the owner's plate and the
            // car limit. It then moves to STATE_OFF, so later calls go to resetPlateSmart.
            if (TextUtils.isEmpty(curPlate)) {
                RoutePreferences.getInstance().setCarRouteUseCarOwnerPlate(true);
                BNPreferenceControllerV2.getInstance().setCarLimitOpen(true);
                saveSmartState(ct, STATE_OFF);
            }
        }
    }

    //重置本地车牌维护状态
    private void resetPlateSmart(Context ct, String account) {
        // Only an empty account does anything here: it returns the state to STATE_ON, sets
        // preference value 32 to false and clears the local plate.
        if (TextUtils.isEmpty(account)) {
            saveSmartState(ct, STATE_ON);
            BNPreferenceControllerV2.getInstance().updatePreferValue(32, false);
            PlateUtil.getInstance().clearPlate(ct);
        }
    }
}
