/*
 * Holds the process-wide list of cars bound for violation lookup and writes a chosen car's details
 * into local settings and the navigation engine. Callers fill the list with setBindModels, patch
 * single entries with updateModel and read it through getBindModels, which never returns null.
 * saveModel persists one car and then routes its plate through setCarPlate. reset empties the list
 * and blanks the stored plate sid and the navigation plate.
 */
package com.baidu.che.codriver.violation;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.galdera.core.AppContext;
import com.baidu.carlife.util.PreferenceHelper2;
import com.baidu.carlife.core.Logger;
import com.baidu.che.codriver.util.SettingsStore;
import com.baidu.che.codriver.violation.model.CarViolationBindModel;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.setting.BNSettingManager;

import java.util.ArrayList;
import java.util.Calendar;

public class CarViolationManager {
    /**
     * Keys for SettingsStore entries, also used to read each car object in the server reply parsed
     * by ViolationBindRequest.
     */
    public static final String PLATE_KEY = "plate";
    public static final String MOTOR_KEY = "motor";
    public static final String FRAME_KEY = "frame";
    public static final String BRAND_KEY = "brand";
    public static final String BRAND_MODEL_KEY = "brand_model";
    public static final String CITY_NAME_KEY = "city_name";
    public static final String CITY_ID_KEY = "city_id";
    public static final String SID_KEY = "sid";
    public static final String ID_KEY = "id";
    public static final String CAR_ICON_KEY = "car_icon";
    public static final String YEAR_KEY = "year";
    public static final String LOCAL_CAR_EXIST_KEY = "local_car_exist";
    public static final String LOCAL_CAR_PLATE_KEY = "local_car_plate";
    public static final String CAR_AMOUNT_KEY = "car_amount";

    /**
     * Shared by every caller through the singleton; it can become null via setBindModels, which
     * getBindModels and clearBindModels allow for.
     */
    ArrayList<CarViolationBindModel> bindModels = new ArrayList<>() ;

    private CarViolationManager() {
    }

    /**
     * 获取单例.
     *
     * @return a singleton
     */
    public static CarViolationManager getInstance() {
        // The holder class is only loaded on the first call, so the instance is created lazily.
        return InstanceHolder.INSTANCE;
    }

    public void setBindModels(ArrayList<CarViolationBindModel> bindModels) {
        // The list is kept by reference, not copied, so a later clearBindModels empties the
        // caller's list as well.
        this.bindModels = bindModels;
    }

    public void clearBindModels() {
        if (bindModels != null) {
            bindModels.clear();
        }
    }

    public void updateModel(CarViolationBindModel model) {
        if (bindModels != null && model != null) {
            for (CarViolationBindModel data: bindModels) {
                // A nonzero id identifies the car; with id 0, which optInt gives when the server
                // omits it, the sid strings are compared instead. Only the first match is changed,
                // and it keeps its own id and yearData.
                if (model.id != 0 ? data.id == model.id : TextUtils.equals(data.sid, model.sid)) {
                    data.motor = model.motor;
                    data.frame = model.frame;
                    data.brand = model.brand;
                    data.brandModel = model.brandModel;
                    data.carDefault = model.carDefault;
                    data.carIcon = model.carIcon;
                    data.cityId = model.cityId;
                    data.cityName = model.cityName;
                    data.plate = model.plate;
                    data.sid = model.sid;
                    break;
                }
            }
        }
    }

    /** The bound car the user made the default one (carDefault == 1), or null when none is. */
    public CarViolationBindModel getDefultCar() {
        for (CarViolationBindModel car : getBindModels()) {
            // If several cars carry the flag, the first in list order wins.
            if (car.carDefault == 1) {
                return car;
            }
        }
        return null;
    }

    public ArrayList<CarViolationBindModel> getBindModels() {
        if (bindModels == null) {
            bindModels = new ArrayList<>();
        }
        return bindModels;
    }

    /** At least one car is bound for the violation lookup. */
    public boolean hasBindCars() {
        ArrayList<CarViolationBindModel> cars = getBindModels();
        return cars != null && !cars.isEmpty();
    }

    public void saveModel(CarViolationBindModel model) {
        Context context = AppContext.getInstance().getApplicationContext();
        // Each field has a single key, so only the most recently saved car is held locally;
        // yearData is written only when non-empty, leaving an earlier year in place otherwise.
        SettingsStore.setInt(context, CITY_ID_KEY, model.cityId);
        SettingsStore.setString(context, CITY_NAME_KEY, model.cityName);
        SettingsStore.setString(context, BRAND_MODEL_KEY, model.brandModel);
        SettingsStore.setString(context, BRAND_KEY, model.brand);
        SettingsStore.setString(context, FRAME_KEY, model.frame);
        SettingsStore.setString(context, MOTOR_KEY, model.motor);
        SettingsStore.setString(context, PLATE_KEY, model.plate);
        SettingsStore.setString(context, SID_KEY, model.sid);
        SettingsStore.setInt(context, ID_KEY, model.id);
        SettingsStore.setString(context, CAR_ICON_KEY, model.carIcon);
        if (!TextUtils.isEmpty(model.yearData)) {
            SettingsStore.setString(context, YEAR_KEY, model.yearData);
        }
        setCarPlate(model.plate);
    }

    /**
     * 保存车牌号码.
     *
     * @param plate 车牌号码
     */
    public void setCarPlate(String plate) {
        Context context = AppContext.getInstance().getApplicationContext();
        // The plate goes to three places: the navigation settings, the route planner's preferred
        // car number and the app's own settings.
        BNSettingManager.setCarPlateToLocal(context, plate);
        BNRoutePlaner.getInstance().setCalcPrefCarNo(plate);
        SettingsStore.setString(context, PLATE_KEY, plate);
    }

    /**
     * 判断今天是否是本月第一个周六.
     *
     * @return boolean
     */
    public boolean isLimitDay() {
        Calendar cal = Calendar.getInstance();
        // Field 5 is Calendar.DAY_OF_MONTH and field 7 is Calendar.DAY_OF_WEEK, where Sunday is 1
        // and Saturday is 7.
        int mDay = cal.get(5);
        cal.set(5, 1); // 设置为第一天
        // After subtracting one, Sunday is 0 and Saturday 6, so 7 minus it is the date of the
        // first Saturday: if the 1st is a Monday, dayOfWeek is 1 and satDay is 6; if the 1st is a
        // Saturday, satDay is 1.
        int dayOfWeek = cal.get(7) - 1;
        int satDay = 7 - dayOfWeek;
        Logger.d("Calendar","mDay:" + mDay + ";satDay=" + satDay);
        return mDay == satDay;
    }

    /**
     * 重置用户数据.
     *
     * 1.清空本地缓存的绑定车辆信息
     * 2.清空车牌 sid
     * 3.去除导航的车牌号
     */
    public void reset() {
        clearBindModels();
        PreferenceHelper2.getInstance().putString("car_plate_sid", "");
        BNSettingManager.setCarPlateToLocal(AppContext.getInstance().getApplicationContext(), "");
    }

    private static class InstanceHolder {
        private static CarViolationManager INSTANCE = new CarViolationManager();
    }
}
