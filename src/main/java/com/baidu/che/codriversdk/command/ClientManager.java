/*
 * Routes the system.tool commands that RequestManager delivers to whichever vehicle or system
 * listener handles the requested feature. onCommand filters by command type. dispatchCommand then
 * reads the feature, value, measureType, direction and seat_position keys from a JSON object in
 * its third argument, and uses the second argument as the action (open, close, operate or switch).
 * A long if/else chain picks one of ten optional listeners and the method to call, turning strings
 * into CdSystemManager enums with the private helpers at the bottom. A listener left unset makes
 * its features report failure, and unrecognised feature names go to the app listener as app names.
 */
package com.baidu.che.codriversdk.command;

import android.text.TextUtils;

import com.baidu.che.codriversdk.LogUtil;
import com.baidu.che.codriversdk.RequestManager;
import com.baidu.che.codriversdk.manager.CdSystemManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * system.tool 消息接收类. 车控、APP相关消息处理类。<br>
 */
public class ClientManager implements RequestManager.CommandHandler {
    /**
     * Log tag for every LogUtil trace line written by this class.
     */
    public static final String TAG = "SystemCommandHandler";

    /**
     * Each listener starts null and is set only by its setter. dispatchCommand null-checks it
     * before use, so a feature whose listener is missing leaves the result false and onCommand
     * answers "0".
     */
    private CdSystemManager.HudListener hudListener;
    private CdSystemManager.CarInfoQueryListener carInfoQueryListener;
    private CdSystemManager.CarWindowListener carWindowListener;
    private CdSystemManager.CarSeatListener carSeatListener;
    private CdSystemManager.CarDoorListener carDoorListener;
    private CdSystemManager.CarLightListener carLightListener;
    private CdSystemManager.SystemSettingListener systemSettingListener;
    private CdSystemManager.AppListener appListener;
    private CdSystemManager.CarCameraListener carCameraListener;
    private CdSystemManager.ACListener acListener;

    /**
     * 设置HUD消息接口监听。
     *
     * @param hudListener 监听器
     */
    public void setHudListener(CdSystemManager.HudListener hudListener) {
        // Stores the reference as given. A later call replaces the earlier listener, and passing
        // null makes HUD commands fail again.
        this.hudListener = hudListener;
    }

    /**
     * 车辆信息查询接口监听。
     *
     * @param carInfoQueryListener 监听器
     */
    public void setCarInfoQueryListener(CdSystemManager.CarInfoQueryListener carInfoQueryListener) {
        // Only the check_tire_pressure feature uses this listener.
        this.carInfoQueryListener = carInfoQueryListener;
    }

    /**
     * 车辆窗户接口监听。
     *
     * @param carWindowListener 监听器
     */
    public void setCarWindowListener(CdSystemManager.CarWindowListener carWindowListener) {
        // Used by the vehicle_window, skylight and sun_blind features.
        this.carWindowListener = carWindowListener;
    }

    /**
     * 车辆座椅接口监听。
     *
     * @param carSeatListener 监听器
     */
    public void setCarSeatListener(CdSystemManager.CarSeatListener carSeatListener) {
        // Used by the seat heat, seat vent, seat position, lumbar support, feet support and
        // massage features.
        this.carSeatListener = carSeatListener;
    }

    /**
     * 车门接口监听。
     *
     * @param carDoorListener 监听器
     */
    public void setCarDoorListener(CdSystemManager.CarDoorListener carDoorListener) {
        // Used by the vehicle_door, vehicle_box (trunk) and rearview mirror memory features.
        this.carDoorListener = carDoorListener;
    }

    /**
     * 车灯接口监听。
     *
     * @param carLightListener 监听器
     */
    public void setCarLightListener(CdSystemManager.CarLightListener carLightListener) {
        // Used by the general vehicle_light feature and by each named light type that is mapped
        // onto CustomLightType.
        this.carLightListener = carLightListener;
    }

    /**
     * 系统设置接口监听。
     *
     * @param systemSettingListener 监听器
     */
    public void setSystemSettingListener(CdSystemManager.SystemSettingListener systemSettingListener) {
        // Used by navigation and media volume, brightness, home, return, quit, the SystemSetting
        // toggles and the Bluetooth phone commands.
        this.systemSettingListener = systemSettingListener;
    }

    /**
     * APP接口监听。
     *
     * @param appListener 监听器
     */
    public void setAppListener(CdSystemManager.AppListener appListener) {
        // Used by the app, telephone, switch_app and fullscreen_app features, and as the fallback
        // for any feature name that no other branch recognises.
        this.appListener = appListener;
    }

    /**
     * 摄像头接口监听。
     *
     * @param carCameraListener 监听器
     */
    public void setCarCameraListener(CdSystemManager.CarCameraListener carCameraListener) {
        // Used by camera close, the blind-spot cameras, the inside and outside cameras, and the
        // picture, video and watch actions.
        this.carCameraListener = carCameraListener;
    }

    /**
     * 空调接口监听。
     *
     * @param acListener 监听器
     */
    public void setACListener(CdSystemManager.ACListener acListener) {
        // Used by every air-conditioning feature, from power and temperature through recycle and
        // wind settings to the defrost, defog and warm modes.
        this.acListener = acListener;
    }

    /**
     * Entry point called by RequestManager. cmdType must be system.tool and both other arguments
     * must be non-empty; otherwise null is returned without dispatching. A dispatched command
     * answers "1" when the chosen listener call reported success and "0" otherwise.
     */
    @Override
    public String onCommand(String cmdType, String extra, String commandId) {
        LogUtil.d(TAG, "onReceiveCommand-cmdType:" + cmdType + ";param:" + extra + ";data:" + commandId);
        // Because extra is checked non-empty here, dispatchCommand never sees an empty action
        // string.
        if (!TextUtils.isEmpty(extra) && "system.tool".equals(cmdType) && !TextUtils.isEmpty(commandId)) {
            return dispatchCommand(extra, commandId) ? "1" : "0";
        }
        return null;
    }

    //功能标志
    //车门窗类
    private static final String FEATURE_VEHICLE_WINDOW = "vehicle_window";
    /**
     * Each FEATURE_* value is compared with the feature key from the command JSON, or with the raw
     * third argument when that text could not be parsed. Matching is exact and case-sensitive.
     */
    private static final String FEATURE_VEHICLE_DOOR = "vehicle_door";
    private static final String FEATURE_SKY_LIGHT = "skylight";
    private static final String FEATURE_SUN_BLIND = "sun_blind";
    private static final String FEATURE_VEHICLE_SEAT = "vehicle_seat";
    private static final String FEATURE_VEHICLE_LIGHT = "vehicle_light";
    private static final String FEATURE_HIGHT_BEAM = "high_beam";
    private static final String FEATURE_TAIL_LIGHT = "taillight";
    private static final String FEATURE_HEAD_LIGHT = "head_light";
    private static final String FEATURE_BRAKE_LIGHT = "brake_light";
    private static final String FEATURE_DAY_LIGHT = "day_light";
    private static final String FEATURE_FRONT_FOG_LIGHT = "front_fog_light";
    private static final String FEATURE_BACK_FOG_LIGHT = "back_fog_light";
    private static final String FEATURE_REARVIEW_MEMORY = "rearview_mirror_memory";
    private static final String FEATURE_BLIND_CAMERA = "blind_camera";
    private static final String FEATURE_MAX_DEFROST = "max_defrost";

    //空调相关
    private static final String FEATURE_AIR_CONDITIONER = "air_conditioner";
    /**
     * Some of these names share a branch with an alias: direction and wind_direction both change
     * wind direction, and front_warm also answers to warm.
     */
    private static final String FEATURE_TEMP = "temp";
    private static final String FEATURE_WIND_FLOW = "wind_flow";
    private static final String FEATURE_HEAT = "heat";
    private static final String FEATURE_SEAT_VENT = "seat_vent";
    private static final String FEATURE_MODE = "mode";
    private static final String FEATURE_DIRECTION = "direction";
    private static final String FEATURE_HEAT_TEMP = "heat_temp";
    private static final String FEATURE_DEFROST = "defrost";
    private static final String FEATURE_DEFOGGING = "defogging";
    private static final String FEATURE_EXTERNAL_RECYCLE = "external_recycle";
    private static final String FEATURE_INTERNAL_RECYCLE = "internal_recycle";
    private static final String FEATURE_CHANGE_RECYCLE = "change_recycle";
    private static final String FEATURE_CLIMATE = "climate";
    private static final String FEATURE_AIR_COMPRESSOR = "air_compressor";
    private static final String FEATURE_RETURN = "return";
    /**
     * Feature for the navigation volume branch, which works out its measure type the same way as
     * the volume branch.
     */
    String FEATURE_NAVIGATE_INSTRUCTION = "navigate_instruction";
    private static final String FEATURE_LEFT_TURN_LIGHT = "left_turn_signal";
    private static final String FEATURE_RIGHT_TURN_LIGHT = "right_turn_signal";
    private static final String FEATURE_MUTE = "mute";
    private static final String FEATURE_AMBIENT_LIGHT = "ambient_light";
    private static final String FEATURE_PHONE = "telephone";
    private static final String FEATURE_NETWORK = "network";
    private static final String FEATURE_NETWORK_SHARING = "network_sharing";
    private static final String FEATURE_APP = "app";
    private static final String FEATURE_DOUBLE_FLASH_LAMP = "double_flash_lamp";
    private static final String FEATURE_LIGHT = "light";
    private static final String FEATURE_VOLUME = "volume";
    private static final String FEATURE_EMERGENCY_LIGHT = "emergency_light";
    private static final String FEATURE_FOG_LIGHT = "fog_light";
    private static final String FEATURE_HOME = "home";  //回到桌面
    private static final String FEATURE_QUIT = "quit";  //退出APP

    /**
     * The names from system_setting through bluetooth_setting are upper-cased into SystemSetting
     * constants, so bluetooth_setting becomes BLUETOOTH_SETTING. A name with no matching constant
     * makes dispatchCommand return false.
     */
    private static final String FEATURE_SETTING = "system_setting";
    private static final String FEATURE_BLUETOOTH = "bluetooth";
    private static final String FEATURE_BLUETOOTH_SETTING = "bluetooth_setting";
    private static final String FEATURE_WIFI = "wifi";
    private static final String FEATURE_AUTO_PARKING = "auto_parking";
    private static final String FEATURE_AUTO_DEFROST = "auto_defrost";
    private static final String FEATURE_BACK_DEFROST = "back_defrost";
    private static final String FEATURE_FRONT_DEFROST = "front_defrost";
    private static final String FEATURE_FRONT_WARM = "front_warm";
    private static final String FEATURE_BACK_WARM = "back_warm";
    private static final String FEATURE_EMERGENCY_ASSISTANCE = "roadside_assistance";
    private static final String FEATURE_MOBILE_LINK = "mobile_link";

    /**
     * Compared with the action argument rather than the feature key; only the app feature checks
     * for it.
     */
    private static final String SWITCH = "switch";
    private static final String FEATURE_BLUETOOTH_PHONE = "bt_phone";
    private static final String FEATURE_CAMERA = "camera";//打开摄像头
    private static final String FEATURE_INSIDE_CAMERA = "inside_camera";//打开指定摄像头
    private static final String FEATURE_OUTSIDE_CAMERA = "outside_camera";//打开指定摄像头

    private static final String FEATURE_SCREEN = "screen";//屏幕
    private static final String FEATURE_VEHICLE_BOX = "vehicle_box";
    private static final String FEATURE_SWITCH_APP = "switch_app";
    private static final String FEATURE_FULLSCREEN_APP = "fullscreen_app";
    private static final String FEATURE_CHECK_TIRE_PRESSURE = "check_tire_pressure";
    private static final String FEATURE_HUD = "hud";

    //功能行为
    private static final String OPEN = "open";
    /**
     * OPEN, CLOSE and OPERATE are compared with the action argument. OPERATE marks adjustments
     * such as setting a level, a temperature or a stored position, as opposed to switching a
     * function on or off.
     */
    private static final String CLOSE = "close";
    private static final String OPERATE = "operate";

    /**
     * Measure-type words that getMeasureType2 turns into INCREASE and REDUCE.
     */
    private static final String VALUE_UP = "up";
    private static final String VALUE_DOWN = "down";

    //参数名称
    private static final String FEATURE = "feature";
    /**
     * JSON key names read by dispatchCommand. DIRECTION is a key, while FEATURE_DIRECTION above is
     * a feature value that has the same text.
     */
    private static final String MEASURE_TYPE = "measureType";
    private static final String DIRECTION = "direction";
    private static final String VALUE = "value";
    private static final String SEND_CAR_INFO = "send_car_info";
    /**
     * Key naming the seat for the seat position, lumbar, feet support and massage commands. It
     * defaults to all_seat when the key is absent from otherwise valid JSON.
     */
    private static final String SEAT_POSITION = "seat_position";

    /**
     * The first five names map one-to-one onto ACSettinsMode constants. ac_lock calls the lock
     * methods instead.
     */
    private static final String FRONT_DEFOGGING = "front_defogging";
    private static final String BACK_DEFOGGING = "back_defogging";
    private static final String MAX_COOL = "max_cool";
    private static final String AIR_FAST_COOL = "air_fast_cool";
    private static final String AIR_FAST_DEFROST = "air_fast_defrost";
    private static final String AC_LOCK = "ac_lock";

    /**
     * Like max, min and middle, this is a level word that getValue turns into an empty amount.
     */
    private static final String NORMAL = "normal";
    /**
     * These camera action names are matched against the feature key, not the action argument.
     */
    private static final String ACTION_CAMERA_WATCH = "camera_watch";
    private static final String ACTION_CAMERA_STOP = "camera_stop";
    private static final String ACTION_PHOTO_SHOOT = "photo_shoot";
    private static final String ACTION_TAKE_PICTURE = "take_picture";
    private static final String ACTION_TAKE_VIDEO = "take_video";

    private static final String FEATURE_AIR_CLEAN = "air_clean";
    private static final String FEATURE_AIR_FRESH = "fresh_air";

    private static final String FEATURE_REVERSING_LIGHT = "reversing_light";
    private static final String FEATURE_AIR_ECON = "air_econ";
    private static final String FEATURE_AIR_SYNC = "air_sync";
    private static final String FEATURE_AUTO = "air_auto";
    private static final String FEATURE_WIND_DIRECTION = "wind_direction";
    /**
     * These seat features take their seat from the seat_position key, not from value.
     */
    private static final String FEATURE_LUMBAR_SUPPORT = "lumbar_support";
    private static final String FEATURE_FEET_SUPPORT = "feet_support";
    private static final String FEATURE_SEAT_MASSAGE = "seat_massage";

    /**
     * max and half choose the window opening mode and are compared ignoring case. max, min and
     * middle also make getValue return an empty amount.
     */
    private static final String MIDDLE = "middle";
    private static final String MAX = "max";
    private static final String HALF = "half";
    private static final String MIN = "min";

    /**
     * Parses the command, picks one branch by feature and returns what that branch's listener call
     * reports. result starts false, so any feature without a listener, or any action or value that
     * fits none of the branch's cases, returns false.
     */
    private boolean dispatchCommand(String extra, String commandId) {
        JSONObject obj;
        // 解析未完成时 feature 保留原始数据
        String feature = commandId;
        String value = "";
        String measureType = "";
        String direction = "";
        String seatPosition = "";
        try {
            // The JSON comes from commandId, not from extra. feature and value are required keys:
            // if either is missing or the text is not JSON, an exception is thrown before feature
            // is overwritten. A bare name such as wifi therefore still dispatches as that feature,
            // with empty value, measureType and direction, and with an empty seatPosition that
            // getSeatPosition2 reads as ALL_SEAT.
            obj = new JSONObject(commandId.trim());
            String parsedFeature = obj.getString(FEATURE);
            value = obj.getString(VALUE);
            if (obj.has(MEASURE_TYPE)) {
                measureType = obj.getString(MEASURE_TYPE);
            }
            if (obj.has(DIRECTION)) {
                direction = obj.getString(DIRECTION);
            }
            // The all_seat default applies only when the key is absent; this line runs only after
            // both required keys were read.
            seatPosition = obj.optString(SEAT_POSITION, "all_seat");
            // Set only after every read has succeeded, so a failure on any earlier key leaves the
            // raw commandId text in feature.
            feature = parsedFeature;
        } catch (JSONException e) {
            // The exception is only printed. Dispatch continues with whatever fields were filled
            // before the failure.
            e.printStackTrace();
        }
        LogUtil.d(TAG, "dispatch() feature = " + feature
                + ", value = " + value
                + ", measureType = " + measureType
                + ", direction = " + direction);

        // This is reached with an empty feature only when the JSON feature key held an empty
        // string, since onCommand already rejected an empty commandId.
        if (TextUtils.isEmpty(feature)) {
            return false;
        }
        boolean result = false;
        // The air-conditioner checks run in a fixed order. value heat wins over any direction, and
        // direction double wins over value cool: value cool with direction double opens
        // AIR_DOUBLE. Only when no mode applies does direction pick a zone, with ALL used for an
        // empty or unlisted direction.
        if (FEATURE_AIR_CONDITIONER.equals(feature)) {
            if (null != acListener) {
                if (OPEN.equals(extra)) {
                    if (TextUtils.equals(value, "heat")) {
                        result = acListener.openACSettinsMode(CdSystemManager.ACListener.ACSettinsMode.AIR_HEAT);
                    } else if (TextUtils.equals(direction, "double")) {
                        result = acListener.openACSettinsMode(CdSystemManager.ACListener.ACSettinsMode.AIR_DOUBLE);
                    } else if (TextUtils.equals(value, "cool")) {
                        result = acListener.openACSettinsMode(CdSystemManager.ACListener.ACSettinsMode.AIR_COOL);
                    } else if (TextUtils.equals(direction, "back")) {
                        result = acListener.openAirConditioner(CdSystemManager.DirectionType.BACK);
                    } else if (TextUtils.equals(direction, "front")) {
                        result = acListener.openAirConditioner(CdSystemManager.DirectionType.FRONT);
                    } else if (TextUtils.equals(direction, "left")) {
                        result = acListener.openAirConditioner(CdSystemManager.DirectionType.LEFT);
                    } else if (TextUtils.equals(direction, "right")) {
                        result = acListener.openAirConditioner(CdSystemManager.DirectionType.RIGHT);
                    } else {
                        result = acListener.openAirConditioner(CdSystemManager.DirectionType.ALL);
                    }
                } else if (CLOSE.endsWith(extra)) {
                    // The close cases repeat the open cases in the same priority order, calling
                    // the close methods.
                    if (TextUtils.equals(value, "heat")) {
                        result = acListener.closeACSettinsMode(CdSystemManager.ACListener.ACSettinsMode.AIR_HEAT);
                    } else if (TextUtils.equals(direction, "double")) {
                        result = acListener.closeACSettinsMode(CdSystemManager.ACListener.ACSettinsMode.AIR_DOUBLE);
                    } else if (TextUtils.equals(value, "cool")) {
                        result = acListener.closeACSettinsMode(CdSystemManager.ACListener.ACSettinsMode.AIR_COOL);
                    } else if (TextUtils.equals(direction, "back")) {
                        result = acListener.closeAirConditioner(CdSystemManager.DirectionType.BACK);
                    } else if (TextUtils.equals(direction, "front")) {
                        result = acListener.closeAirConditioner(CdSystemManager.DirectionType.FRONT);
                    } else if (TextUtils.equals(direction, "left")) {
                        result = acListener.closeAirConditioner(CdSystemManager.DirectionType.LEFT);
                    } else if (TextUtils.equals(direction, "right")) {
                        result = acListener.closeAirConditioner(CdSystemManager.DirectionType.RIGHT);
                    } else {
                        result = acListener.closeAirConditioner(CdSystemManager.DirectionType.ALL);
                    }
                }
            }
        } else if (AC_LOCK.equals(feature)) {
            if (null != acListener) {
                if (OPEN.equals(extra)) {
                    acListener.openAcLock();
                } else if (CLOSE.equals(extra)) {
                    acListener.closeAcLock();
                }
            }
        } else if (FEATURE_TEMP.equals(feature)) {
            if (null != acListener) {
                // Without a measureType key, value supplies both the kind and the amount. 26 gives
                // SPECIFIC with amount 26, up gives INCREASE with amount 1, and max gives MAX with
                // an empty amount. Direction defaults to ALL.
                if (TextUtils.isEmpty(measureType)) {
                    result = acListener.setTemperature(getMeasureType2(value), getValue(value), getDirectionType2(direction, CdSystemManager.DirectionType.ALL));
                } else {
                    // With measureType present, it decides the kind and value supplies only the
                    // amount. For example, measureType up with value 2 sends INCREASE and 2.
                    result = acListener.setTemperature(getMeasureType2(measureType), getValue(value), getDirectionType2(direction, CdSystemManager.DirectionType.ALL));
                }
            }
        } else if (FEATURE_INTERNAL_RECYCLE.equals(feature)) {
            if (null != acListener) {
                if (OPEN.equals(extra)) {
                    result = acListener.openInternalRecycle();
                } else if (CLOSE.endsWith(extra)) {
                    result = acListener.closeInternalRecycle();
                }
            }
        } else if (FEATURE_EXTERNAL_RECYCLE.equals(feature)) {
            if (null != acListener) {
                if (OPEN.equals(extra)) {
                    result = acListener.openExternalRecycle();
                } else if (CLOSE.endsWith(extra)) {
                    result = acListener.closeExternalRecycle();
                }
            }
        } else if (FEATURE_CHANGE_RECYCLE.equals(feature)) {
            if (null != acListener) {
                // Called for any action; no open or close check is made here.
                result = acListener.changeRecycleMode();
            }
        } else if (FEATURE_CLIMATE.equals(feature)) {
            if (null != acListener) {
                if (OPEN.equals(extra)) {
                    result = acListener.openACSettinsMode(CdSystemManager.ACListener.ACSettinsMode.AIR_CLIMATE);
                } else if (CLOSE.endsWith(extra)) {
                    result = acListener.closeACSettinsMode(CdSystemManager.ACListener.ACSettinsMode.AIR_CLIMATE);
                }
            }
        } else if (FEATURE_WIND_FLOW.equals(feature)) {
            if (null != acListener) {
                if (TextUtils.isEmpty(measureType)) {
                    // Same kind and amount resolution as temperature. For example, value down with
                    // no measureType sends REDUCE with amount 1.
                    result = acListener.setWindFlow(getMeasureType2(value), getValue(value), getDirectionType2(direction, CdSystemManager.DirectionType.ALL));
                } else {
                    result = acListener.setWindFlow(getMeasureType2(measureType), getValue(value), getDirectionType2(direction, CdSystemManager.DirectionType.ALL));
                }
            }
        } else if (FEATURE_AIR_COMPRESSOR.equals(feature)) {
            if (null != acListener) {
                if (OPEN.equals(extra)) {
                    result = acListener.openCompressor();
                } else if (CLOSE.endsWith(extra)) {
                    result = acListener.closeCompressor();
                }
            }
        } else if (FEATURE_WIND_DIRECTION.equals(feature) || FEATURE_DIRECTION.equals(feature)) {
            if (null != acListener) {
                // The raw value is passed on unparsed, and the action is not checked.
                result = acListener.changeWindDirection(value);
            }
        } else if (FEATURE_MODE.equals(feature)) {
            if (null != acListener) {
                // MODE_FACE is the starting value, so an empty or unrecognised value still sets
                // face mode. The action argument is ignored in this branch.
                CdSystemManager.ACListener.WindMode mode = CdSystemManager.ACListener.WindMode.MODE_FACE;
                if ("defrost".equals(value)) {
                    mode = CdSystemManager.ACListener.WindMode.MODE_DEFROSTING;
                } else if ("chest".equals(value)) {
                    mode = CdSystemManager.ACListener.WindMode.MODE_CHEST;
                } else if ("face_chest".equals(value)) {
                    mode = CdSystemManager.ACListener.WindMode.MODE_FACE_AND_CHEST;
                } else if ("chest_feet".equals(value)) {
                    mode = CdSystemManager.ACListener.WindMode.MODE_CHEST_AND_FOOT;
                } else if ("chest_defrost".equals(value)) {
                    mode = CdSystemManager.ACListener.WindMode.MODE_CHEST_AND_DEFROSTING;
                } else if ("face".equals(value)) {
                    mode = CdSystemManager.ACListener.WindMode.MODE_FACE;
                } else if ("face_feet".equals(value)) {
                    mode = CdSystemManager.ACListener.WindMode.MODE_FACE_AND_FOOT;
                } else if ("face_defrost".equals(value)) {
                    mode = CdSystemManager.ACListener.WindMode.MODE_FACE_ADN_DEFROSTING;
                } else if ("feet".equals(value)) {
                    mode = CdSystemManager.ACListener.WindMode.MODE_FOOT;
                } else if ("feet_defrost".equals(value)) {
                    mode = CdSystemManager.ACListener.WindMode.MODE_FOOT_ADN_DEFROSTING;
                }
                result = acListener.setWindMode(mode);
            }
        } else if (FEATURE_BACK_WARM.equals(feature)) {
            if (null != acListener) {
                if (OPEN.equals(extra)) {
                    result = acListener.openACSettinsMode(CdSystemManager.ACListener.ACSettinsMode.BACK_GLASS_WARM);
                } else if (CLOSE.endsWith(extra)) {
                    result = acListener.closeACSettinsMode(CdSystemManager.ACListener.ACSettinsMode.BACK_GLASS_WARM);
                }
            }
        } else if (FEATURE_FRONT_WARM.equals(feature) || "warm".equals(feature)) {
            // The word warm is accepted as an alias for front_warm and selects the same front
            // glass mode.
            if (null != acListener) {
                if (OPEN.equals(extra)) {
                    result = acListener.openACSettinsMode(CdSystemManager.ACListener.ACSettinsMode.FRONT_GLASS_WARM);
                } else if (CLOSE.endsWith(extra)) {
                    result = acListener.closeACSettinsMode(CdSystemManager.ACListener.ACSettinsMode.FRONT_GLASS_WARM);
                }
            }
        } else if (FEATURE_BACK_DEFROST.equals(feature)) {
            if (null != acListener) {
                if (OPEN.equals(extra)) {
                    result = acListener.openACSettinsMode(CdSystemManager.ACListener.ACSettinsMode.BACK_DEFROST);
                } else if (CLOSE.endsWith(extra)) {
                    result = acListener.closeACSettinsMode(CdSystemManager.ACListener.ACSettinsMode.BACK_DEFROST);
                }
            }
        } else if (FEATURE_DEFROST.equals(feature)) {
            if (null != acListener) {
                if (OPEN.equals(extra)) {
                    result = acListener.openACSettinsMode(CdSystemManager.ACListener.ACSettinsMode.DEFROST);
                } else if (CLOSE.endsWith(extra)) {
                    result = acListener.closeACSettinsMode(CdSystemManager.ACListener.ACSettinsMode.DEFROST);
                }
            }
        } else if (FEATURE_FRONT_DEFROST.equals(feature)) {
            if (null != acListener) {
                if (OPEN.equals(extra)) {
                    result = acListener.openACSettinsMode(CdSystemManager.ACListener.ACSettinsMode.FRONT_DEFROST);
                } else if (CLOSE.endsWith(extra)) {
                    result = acListener.closeACSettinsMode(CdSystemManager.ACListener.ACSettinsMode.FRONT_DEFROST);
                }
            }
        } else if (FEATURE_MAX_DEFROST.equals(feature)) {
            if (null != acListener) {
                if (OPEN.equals(extra)) {
                    result = acListener.openACSettinsMode(CdSystemManager.ACListener.ACSettinsMode.MAX_DEFROST);
                } else if (CLOSE.endsWith(extra)) {
                    result = acListener.closeACSettinsMode(CdSystemManager.ACListener.ACSettinsMode.MAX_DEFROST);
                }
            }
        } else if (FEATURE_DEFOGGING.equals(feature)) {
            if (null != acListener) {
                if (OPEN.equals(extra)) {
                    result = acListener.openACSettinsMode(CdSystemManager.ACListener.ACSettinsMode.DEFOGGING);
                } else if (CLOSE.endsWith(extra)) {
                    result = acListener.closeACSettinsMode(CdSystemManager.ACListener.ACSettinsMode.DEFOGGING);
                }
            }
        } else if (FRONT_DEFOGGING.equals(feature)) {
            if (null != acListener) {
                if (OPEN.equals(extra)) {
                    result = acListener.openACSettinsMode(CdSystemManager.ACListener.ACSettinsMode.FRONT_GLASS_DEFOGGING);
                } else if (CLOSE.endsWith(extra)) {
                    result = acListener.closeACSettinsMode(CdSystemManager.ACListener.ACSettinsMode.FRONT_GLASS_DEFOGGING);
                }
            }
        } else if (BACK_DEFOGGING.equals(feature)) {
            if (null != acListener) {
                if (OPEN.equals(extra)) {
                    result = acListener.openACSettinsMode(CdSystemManager.ACListener.ACSettinsMode.BACK_GLASS_DEFOGGING);
                } else if (CLOSE.endsWith(extra)) {
                    result = acListener.closeACSettinsMode(CdSystemManager.ACListener.ACSettinsMode.BACK_GLASS_DEFOGGING);
                }
            }
        } else if (MAX_COOL.equals(feature)) {
            if (null != acListener) {
                if (OPEN.equals(extra)) {
                    result = acListener.openACSettinsMode(CdSystemManager.ACListener.ACSettinsMode.AIR_MAX_COOL);
                } else if (CLOSE.endsWith(extra)) {
                    result = acListener.closeACSettinsMode(CdSystemManager.ACListener.ACSettinsMode.AIR_MAX_COOL);
                }
            }
        } else if (AIR_FAST_COOL.equals(feature)) {
            if (null != acListener) {
                if (OPEN.equals(extra)) {
                    result = acListener.openACSettinsMode(CdSystemManager.ACListener.ACSettinsMode.AIR_FAST_COOL);
                } else if (CLOSE.endsWith(extra)) {
                    result = acListener.closeACSettinsMode(CdSystemManager.ACListener.ACSettinsMode.AIR_FAST_COOL);
                }
            }
        } else if (AIR_FAST_DEFROST.equals(feature)) {
            if (null != acListener) {
                if (OPEN.equals(extra)) {
                    result = acListener.openACSettinsMode(CdSystemManager.ACListener.ACSettinsMode.AIR_FAST_DEFROST);
                } else if (CLOSE.endsWith(extra)) {
                    result = acListener.closeACSettinsMode(CdSystemManager.ACListener.ACSettinsMode.AIR_FAST_DEFROST);
                }
            }
        } else if (FEATURE_AUTO_DEFROST.equals(feature)) {
            if (null != acListener) {
                if (OPEN.equals(extra)) {
                    result = acListener.openACSettinsMode(CdSystemManager.ACListener.ACSettinsMode.AUTO_DEFROST);
                } else if (CLOSE.endsWith(extra)) {
                    result = acListener.closeACSettinsMode(CdSystemManager.ACListener.ACSettinsMode.AUTO_DEFROST);
                }
            }
        } else if (FEATURE_AIR_SYNC.equals(feature)) {
            if (null != acListener) {
                if (OPEN.equals(extra)) {
                    result = acListener.openACSettinsMode(CdSystemManager.ACListener.ACSettinsMode.AIR_SYNC);
                } else if (CLOSE.endsWith(extra)) {
                    result = acListener.closeACSettinsMode(CdSystemManager.ACListener.ACSettinsMode.AIR_SYNC);
                }
            }
        } else if (FEATURE_AUTO.equals(feature)) {
            if (null != acListener) {
                if (OPEN.equals(extra)) {
                    result = acListener.openACSettinsMode(CdSystemManager.ACListener.ACSettinsMode.AIR_AUTO);
                } else if (CLOSE.endsWith(extra)) {
                    result = acListener.closeACSettinsMode(CdSystemManager.ACListener.ACSettinsMode.AIR_AUTO);
                }
            }
        } else if (FEATURE_AIR_CLEAN.equals(feature)) {
            if (null != acListener) {
                if (OPEN.equals(extra)) {
                    result = acListener.openACSettinsMode(CdSystemManager.ACListener.ACSettinsMode.AIR_CLEAN);
                } else if (CLOSE.endsWith(extra)) {
                    result = acListener.closeACSettinsMode(CdSystemManager.ACListener.ACSettinsMode.AIR_CLEAN);
                }
            }
        } else if (FEATURE_AIR_FRESH.equals(feature)) {
            if (null != acListener) {
                if (OPEN.equals(extra)) {
                    result = acListener.openACSettinsMode(CdSystemManager.ACListener.ACSettinsMode.AIR_FRESH);
                } else if (CLOSE.endsWith(extra)) {
                    result = acListener.closeACSettinsMode(CdSystemManager.ACListener.ACSettinsMode.AIR_FRESH);
                }
            }
        } else if (FEATURE_AIR_ECON.equals(feature)) {
            if (null != acListener) {
                if (OPEN.equals(extra)) {
                    result = acListener.openACSettinsMode(CdSystemManager.ACListener.ACSettinsMode.AIR_ECON);
                } else if (CLOSE.endsWith(extra)) {
                    result = acListener.closeACSettinsMode(CdSystemManager.ACListener.ACSettinsMode.AIR_ECON);
                }
            }
        } else if (FEATURE_VEHICLE_WINDOW.equals(feature)) {
            if (null != carWindowListener) {
                if (OPEN.equals(extra)) {
                    // measureType is compared ignoring case, so MAX, max and Max all select
                    // MODE_MAX. Any other measureType, or none, opens with MODE_DEFAULT. direction
                    // picks the window, falling back to ALL when it is empty or not a
                    // DirectionType name.
                    if (!TextUtils.isEmpty(measureType) && TextUtils.equals(measureType.toUpperCase(), MAX.toUpperCase())) {
                        result = carWindowListener.openWindow(getDirectionType2(direction, CdSystemManager.DirectionType.ALL), CdSystemManager.CarWindowListener.WindowOpenMode.MODE_MAX);
                    } else if (!TextUtils.isEmpty(measureType) && TextUtils.equals(measureType.toUpperCase(), HALF.toUpperCase())) {
                        result = carWindowListener.openWindow(getDirectionType2(direction, CdSystemManager.DirectionType.ALL), CdSystemManager.CarWindowListener.WindowOpenMode.MODE_HALF);
                    } else {
                        result = carWindowListener.openWindow(getDirectionType2(direction, CdSystemManager.DirectionType.ALL), CdSystemManager.CarWindowListener.WindowOpenMode.MODE_DEFAULT);
                    }
                } else if (CLOSE.endsWith(extra)) {
                    // Closing ignores measureType and uses the same direction fallback.
                    result = carWindowListener.closeWindow(getDirectionType2(direction, CdSystemManager.DirectionType.ALL));
                }
            }
        } else if (FEATURE_SKY_LIGHT.equals(feature)) {
            if (null != carWindowListener) {
                // direction selects the sky-light sub-function: angle tilts it, blind drives the
                // board, and slight steps it open or closed. Any other direction is read as an
                // opening percentage.
                if ("angle".equals(direction)) {
                    if (OPEN.equals(extra)) {
                        result = carWindowListener.openSkyWindowAngle();
                    } else if (CLOSE.equals(extra)) {
                        result = carWindowListener.closeSkyWindowAngle();
                    }
                } else if ("blind".equals(direction)) {
                    if (OPEN.equals(extra)) {
                        result = carWindowListener.openSkyBoard();
                    } else if (CLOSE.equals(extra)) {
                        result = carWindowListener.closeSkyBoard();
                    }
                } else if ("slight".equals(direction)) {
                    if (OPEN.equals(extra)) {
                        result = carWindowListener.openSkyWindowByStep(true);
                    } else if (CLOSE.equals(extra)) {
                        result = carWindowListener.openSkyWindowByStep(false);
                    }
                } else {
                    // A digits-only direction sets the percentage; otherwise 100 is used. open
                    // sends the percentage directly, and every other action sends its complement:
                    // close with direction 30 calls openSkyWindow(70), and close with no direction
                    // calls openSkyWindow(0). A digit string beyond int range makes
                    // Integer.valueOf throw out of this method.
                    int percent = 100;
                    if (!TextUtils.isEmpty(direction) && TextUtils.isDigitsOnly(
                            direction)) {
                        percent = Integer.valueOf(direction);
                    }
                    // Clamps to the range 0 to 100, so 250 becomes 100 before any complement is
                    // taken.
                    percent = Math.max(0, percent);
                    percent = Math.min(100, percent);
                    result = OPEN.equals(extra) ? carWindowListener.openSkyWindow(percent) : carWindowListener
                            .openSkyWindow(100 - percent);
                }
            }
        } else if (FEATURE_SUN_BLIND.equals(feature)) {
            if (null != carWindowListener) {
                if (OPEN.equals(extra)) {
                    result = carWindowListener.openSunBlind();
                } else if (CLOSE.endsWith(extra)) {
                    result = carWindowListener.closeSunBlind();
                }
            }
        } else if (FEATURE_HEAT.equals(feature)) {
            if (null != carSeatListener) {
                // Heat and vent take the seat from value rather than seat_position. left_front and
                // right_front are mapped to the main and deputy seat names, and an empty or
                // unknown value gives ALL_SEAT.
                CdSystemManager.CarSeatListener.SeatPosition position = getSeatPosition2(value);
                if (OPEN.equals(extra)) {
                    result = carSeatListener.openHeat(position);
                } else if (CLOSE.endsWith(extra)) {
                    result = carSeatListener.closeHeat(position);
                } else if (OPERATE.equals(extra)) {
                    // operate adjusts the seat temperature. measureType gives the kind and
                    // direction carries the amount: measureType up with direction 2 sends INCREASE
                    // and 2.
                    CdSystemManager.MeasureType type = getMeasureType2(measureType);
                    String var = getValue(direction);
                    result = carSeatListener.setSeatTemperature(type, var, position);
                }
            }
        } else if (FEATURE_SEAT_VENT.equals(feature)) {
            if (null != carSeatListener) {
                CdSystemManager.CarSeatListener.SeatPosition position = getSeatPosition2(value);
                if (OPEN.equals(extra)) {
                    result = carSeatListener.openVent(position);
                } else if (CLOSE.endsWith(extra)) {
                    result = carSeatListener.closeVent(position);
                }
            }
        } else if (FEATURE_VEHICLE_SEAT.equals(feature)) {
            if (null != carSeatListener) {
                // The seat tests run in order. close always stops movement; then an integer
                // direction is handled; then the named direction words; and last a generic
                // operate.
                CdSystemManager.CarSeatListener.SeatPosition position = getSeatPosition2(seatPosition);
                if (CLOSE.equals(extra)) {
                    result = carSeatListener.stopSeatChange();
                } else if (!TextUtils.isEmpty(direction) && isInt2(direction)) {
                    // An integer direction is a stored position number, raised to at least 1, so 0
                    // or -3 become 1. operate applies that position and open saves it. Any other
                    // action on an integer direction leaves the result false.
                    int var = Integer.valueOf(direction);
                    var = Math.max(1, var);
                    if (OPERATE.equals(extra)) {
                        result = carSeatListener.setSeatPosition(var);
                    } else if (OPEN.equals(extra)) {
                        result = carSeatListener.saveSeatPosition(var);
                    }
                } else if (!TextUtils.isEmpty(direction) && TextUtils.equals(
                        "angle_up", direction)) {
                    // The named direction words call their methods for any action except close,
                    // since the action is not checked on these paths.
                    result = carSeatListener.seatbackForward(position);
                } else if (!TextUtils.isEmpty(direction) && TextUtils.equals(
                        "angle_down", direction)) {
                    result = carSeatListener.seatbackBackward(position);
                } else if (!TextUtils.isEmpty(direction) && TextUtils.equals(
                        "boss_button", direction)) {
                    result = carSeatListener.executeBossButton();
                } else if (!TextUtils.isEmpty(direction) && TextUtils.equals(
                        "leisure", direction)) {
                    result = carSeatListener.switchToLeisureMode(position);
                } else if (OPERATE.equals(extra)) {
                    // direction names a SeatPosition movement, defaulting to FORWORD when it is
                    // empty or unknown. MAX and MIN send an empty amount, and every other kind,
                    // including EEROR, sends a step of 1.
                    CdSystemManager.MeasureType type = getMeasureType2(measureType);
                    CdSystemManager.CarSeatListener.SeatPosition var = getSeatDirection(direction);
                    if (type == CdSystemManager.MeasureType.MAX || type == CdSystemManager.MeasureType.MIN) {
                        result = carSeatListener.changeSeatPosition(type, "", var, position);
                    } else {
                        result = carSeatListener.changeSeatPosition(type, "1", var, position);
                    }
                }
            }
        } else if (FEATURE_LUMBAR_SUPPORT.equals(feature)) {
            if (null != carSeatListener) {
                // direction becomes a DirectionType, ALL when it is empty or unrecognised. The
                // action is not checked.
                CdSystemManager.DirectionType type = getDirectionType2(direction, CdSystemManager.DirectionType.ALL);
                CdSystemManager.CarSeatListener.SeatPosition position = getSeatPosition2(seatPosition);
                result = carSeatListener.changeLumbarSupportPosition(type, position);
            }
        } else if (FEATURE_FEET_SUPPORT.equals(feature)) {
            if (null != carSeatListener) {
                CdSystemManager.DirectionType type = getDirectionType2(direction, CdSystemManager.DirectionType.ALL);
                CdSystemManager.CarSeatListener.SeatPosition position = getSeatPosition2(seatPosition);
                result = carSeatListener.changeFeetSupportPosition(type, position);
            }
        } else if (FEATURE_SEAT_MASSAGE.equals(feature)) {
            if (null != carSeatListener) {
                CdSystemManager.CarSeatListener.SeatPosition position = getSeatPosition2(seatPosition);
                // Any action other than close opens massage, passing the raw direction through as
                // its argument.
                if (CLOSE.endsWith(extra)) {
                    result = carSeatListener.closeMassage(position);
                } else {
                    result = carSeatListener.openMassage(position, direction);
                }
            }
        } else if (FEATURE_VEHICLE_DOOR.equals(feature)) {
            if (null != carDoorListener) {
                if (OPEN.equals(extra)) {
                    result = carDoorListener.openDoor();
                } else if (CLOSE.endsWith(extra)) {
                    result = carDoorListener.closeDoor();
                }
            }
        } else if (FEATURE_VEHICLE_BOX.equals(feature)) {
            if (null != carDoorListener) {
                if (OPEN.equals(extra)) {
                    result = carDoorListener.openTrunk();
                } else if (CLOSE.endsWith(extra)) {
                    result = carDoorListener.closeTrunk();
                }
            }
        } else if (FEATURE_REARVIEW_MEMORY.equals(feature)) {
            // value must parse as an int, or the result stays false. open saves the mirror
            // position under that number, and operate sets the mirror to it.
            if (null != carDoorListener && isInt2(value)) {
                if (OPEN.equals(extra)) {
                    result = carDoorListener.saveRearviewPosition(Integer.valueOf(value));
                } else if (OPERATE.endsWith(extra)) {
                    result = carDoorListener.setRearviewPosition(Integer.valueOf(value));
                }
            }
        } else if (FEATURE_VEHICLE_LIGHT.equals(feature)) {
            if (null != carLightListener) {
                if (OPEN.equals(extra)) {
                    result = carLightListener.openLight();
                } else if (CLOSE.endsWith(extra)) {
                    result = carLightListener.closeLight();
                }
            }
        } else if (FEATURE_HEAD_LIGHT.equals(feature) || FEATURE_HIGHT_BEAM.equals(feature) || FEATURE_TAIL_LIGHT
                .equals(feature)
                || FEATURE_HEAD_LIGHT.equals(feature) || FEATURE_BRAKE_LIGHT.equals(feature) || FEATURE_DAY_LIGHT
                .equals(feature)
                || FEATURE_FRONT_FOG_LIGHT.equals(feature) || FEATURE_BACK_FOG_LIGHT.equals(feature)
                || FEATURE_REVERSING_LIGHT.equals(feature) || FEATURE_LEFT_TURN_LIGHT.equals(feature)
                || FEATURE_RIGHT_TURN_LIGHT.equals(feature) || FEATURE_EMERGENCY_LIGHT.equals(feature)
                || FEATURE_AMBIENT_LIGHT.equals(feature) || FEATURE_FOG_LIGHT.equals(feature)
                || FEATURE_DOUBLE_FLASH_LAMP.equals(feature)) {
            if (null != carLightListener) {
                // The feature name is upper-cased to find the light constant, so high_beam becomes
                // HIGH_BEAM. If no constant matches, the exception is logged and HEAD_LIGHT is
                // used instead.
                CdSystemManager.CarLightListener.CustomLightType type = CdSystemManager.CarLightListener.CustomLightType.HEAD_LIGHT;
                try {
                    type = CdSystemManager.CarLightListener.CustomLightType.valueOf(feature.toUpperCase());
                } catch (Exception e) {
                    LogUtil.d(TAG, "dispatch() openCustomLight, Exception = " + e.toString());
                    e.printStackTrace();
                }
                if (OPEN.equals(extra)) {
                    result = carLightListener.openCustomLight(type);
                } else if (CLOSE.endsWith(extra)) {
                    result = carLightListener.closeCustomLight(type);
                }
            }
        } else if (FEATURE_NAVIGATE_INSTRUCTION.equals(feature)) {
            if (null != systemSettingListener) {
                // operate takes the kind from measureType. For any other action, the action word
                // itself is read as the kind, so action up raises by 1 and action max sets the
                // maximum. Kinds outside the listed cases, including EEROR, leave the result
                // false.
                CdSystemManager.MeasureType type;
                if (OPERATE.equals(extra)) {
                    type = getMeasureType2(measureType);
                } else {
                    type = getMeasureType2(extra);
                }
                switch (type) {
                    case MAX:
                    case MIN:
                        result = systemSettingListener.setNaviVolume(type, "");
                        break;
                    case REDUCE:
                    case INCREASE:
                        result = systemSettingListener.setNaviVolume(type, "1");
                        break;
                    case SPECIFIC:
                        result = systemSettingListener.setNaviVolume(type, getValue(value));
                        break;
                    default:
                        break;
                }
            }
        } else if (FEATURE_VOLUME.equals(feature)) {
            if (null != systemSettingListener) {
                // Same kind resolution and amounts as navigation volume. SPECIFIC passes value
                // through getValue, so value 12 sends 12.
                CdSystemManager.MeasureType type;
                if (OPERATE.equals(extra)) {
                    type = getMeasureType2(measureType);
                } else {
                    type = getMeasureType2(extra);
                }
                switch (type) {
                    case MAX:
                    case MIN:
                        result = systemSettingListener.setVolume(type, "");
                        break;
                    case REDUCE:
                    case INCREASE:
                        result = systemSettingListener.setVolume(type, "1");
                        break;
                    case SPECIFIC:
                        result = systemSettingListener.setVolume(type, getValue(value));
                        break;
                    default:
                        break;
                }
            }
        } else if (FEATURE_LIGHT.equals(feature)) {
            if (null != systemSettingListener) {
                // Brightness reads the kind only from the action and has no SPECIFIC case. A
                // numeric action therefore falls to default and returns false.
                CdSystemManager.MeasureType type = getMeasureType2(extra);
                switch (type) {
                    case MAX:
                    case MIN:
                        result = systemSettingListener.setBrightness(type, "");
                        break;
                    case REDUCE:
                    case INCREASE:
                        result = systemSettingListener.setBrightness(type, "1");
                        break;
                    default:
                        break;
                }
            }
        } else if (FEATURE_HOME.equals(feature)) {
            // Home, return and quit ignore both the action and the value.
            if (null != systemSettingListener) {
                result = systemSettingListener.backToLuancher();
            }
        } else if (FEATURE_RETURN.equals(feature)) {
            if (null != systemSettingListener) {
                result = systemSettingListener.back();
            }
        } else if (FEATURE_QUIT.equals(feature)) {
            if (null != systemSettingListener) {
                result = systemSettingListener.quitApp();
            }
        } else if (FEATURE_BLUETOOTH.equals(feature) || FEATURE_SETTING.equals(feature)
                || FEATURE_MUTE.equals(feature) || FEATURE_WIFI.equals(feature)
                || FEATURE_SCREEN.equals(feature) || FEATURE_EMERGENCY_ASSISTANCE.equals(feature)
                || FEATURE_NETWORK.equals(feature) || FEATURE_NETWORK_SHARING.equals(feature)
                || FEATURE_MOBILE_LINK.equals(feature) || FEATURE_AUTO_PARKING.equals(feature) || FEATURE_BLUETOOTH_SETTING.equals(feature)) {

            if (null != systemSettingListener) {
                CdSystemManager.SystemSettingListener.SystemSetting setting;
                // The upper-cased feature must match a SystemSetting constant; if it does not, the
                // method returns false at once. Otherwise only open and close call the listener.
                try {
                    setting = CdSystemManager.SystemSettingListener.SystemSetting.valueOf(feature.toUpperCase());
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                if (OPEN.equals(extra)) {
                    result = systemSettingListener.openSystemSetting(setting);
                } else if (CLOSE.equals(extra)) {
                    result = systemSettingListener.closeSystemSetting(setting);
                }
            }
        } else if (FEATURE_BLUETOOTH_PHONE.equals(feature)) {
            if (null != systemSettingListener) {
                // operate deletes the device named by value and then reaches the checks below.
                // Because operate is neither open nor close there, the delete result stands. With
                // no device name, open and close toggle the BT_PHONE setting; with a name, they
                // connect or disconnect that device.
                if (OPERATE.equals(extra)) {
                    result = systemSettingListener.deleteBTDevice(value);
                }
                if (TextUtils.isEmpty(value)) {
                    if (OPEN.equals(extra)) {
                        result = systemSettingListener.openSystemSetting(CdSystemManager.SystemSettingListener.SystemSetting.BT_PHONE);
                    } else if (CLOSE.equals(extra)) {
                        result = systemSettingListener.closeSystemSetting(CdSystemManager.SystemSettingListener.SystemSetting.BT_PHONE);
                    }
                } else {
                    if (OPEN.equals(extra)) {
                        result = systemSettingListener.connectBTDevice(value);
                    } else if (CLOSE.equals(extra)) {
                        result = systemSettingListener.disconnectBTDevice(value);
                    }
                }
            }
        } else if (FEATURE_CAMERA.equals(feature) || "carmera".equals(feature)) {
            if (null != carCameraListener) {
                // camera, and its spelling variant carmera, handle only close, shutting both the
                // inside and the outside camera. The returned result comes from the outside call.
                if (CLOSE.equals(extra)) {
                    carCameraListener.closeCamera(CdSystemManager.CarCameraListener.CameraType.INSIDE);
                    result = carCameraListener.closeCamera(CdSystemManager.CarCameraListener.CameraType.OUTSIDE);
                }
            }
        } else if (FEATURE_BLIND_CAMERA.equals(feature)) {
            if (null != carCameraListener) {
                // direction right or left selects one blind-spot camera; anything else, including
                // an empty direction, uses BLIND_ALL.
                CdSystemManager.CarCameraListener.CameraType type = CdSystemManager.CarCameraListener.CameraType.BLIND_ALL;
                if (TextUtils.equals(direction, "right")) {
                    type = CdSystemManager.CarCameraListener.CameraType.BLIND_RIGHT;
                } else if (TextUtils.equals(direction, "left")) {
                    type = CdSystemManager.CarCameraListener.CameraType.BLIND_LEFT;
                }
                if (OPEN.equals(extra)) {
                    result = carCameraListener.openCamera(type);
                } else if (CLOSE.equals(extra)) {
                    result = carCameraListener.closeCamera(type);
                }
            }
        } else if (FEATURE_INSIDE_CAMERA.equals(feature)) {
            if (null != carCameraListener) {
                if (OPEN.equals(extra)) {
                    result = carCameraListener.openCamera(CdSystemManager.CarCameraListener.CameraType.INSIDE);
                }
            }
        } else if (FEATURE_OUTSIDE_CAMERA.equals(feature)) {
            if (null != carCameraListener) {
                if (OPEN.equals(extra)) {
                    result = carCameraListener.openCamera(CdSystemManager.CarCameraListener.CameraType.OUTSIDE);
                }
            }
        } else if (ACTION_TAKE_PICTURE.equals(feature) || ACTION_PHOTO_SHOOT.equals(feature)) {
            if (null != carCameraListener) {
                // An empty value or inside selects the inside camera, and outside selects the
                // outside one. Any other value leaves the result false.
                if (TextUtils.isEmpty(value) || "inside".equals(value)) {
                    result = carCameraListener
                            .takePicture(CdSystemManager.CarCameraListener.CameraType.INSIDE);
                } else if ("outside".equals(value)) {
                    result = carCameraListener.takePicture(CdSystemManager.CarCameraListener.CameraType.OUTSIDE);
                }
            }
        } else if (ACTION_TAKE_VIDEO.equals(feature)) {
            if (null != carCameraListener) {
                if (TextUtils.isEmpty(value) || "inside".equals(value)) {
                    result = carCameraListener.startTakeVideo(CdSystemManager.CarCameraListener.CameraType.INSIDE);
                } else if ("outside".equals(value)) {
                    result = carCameraListener.startTakeVideo(CdSystemManager.CarCameraListener.CameraType.OUTSIDE);
                }
            }
        } else if (ACTION_CAMERA_STOP.equals(feature)) {
            if (null != carCameraListener) {
                // Both recordings are stopped, and the result comes from the outside camera.
                carCameraListener.stopTakeVideo(CdSystemManager.CarCameraListener.CameraType.INSIDE);
                result = carCameraListener.stopTakeVideo(CdSystemManager.CarCameraListener.CameraType.OUTSIDE);
            }
        } else if (ACTION_CAMERA_WATCH.equals(feature)) {
            if (null != carCameraListener) {
                result = carCameraListener.watchVideo();
            }
        } else if (FEATURE_APP.equals(feature)) {
            if (null != appListener) {
                if (OPEN.equals(extra)) {
                    result = appListener.openApp(value);
                } else if (CLOSE.equals(extra)) {
                    result = appListener.closeApp(value);
                } else if (SWITCH.equals(extra)) {
                    result = appListener.switchApp();
                }
            }
        } else if (FEATURE_PHONE.equals(feature)) {
            if (null != appListener) {
                // Opens the app named telephone whatever the action is.
                result = appListener.openApp(FEATURE_PHONE);
            }
        } else if (FEATURE_SWITCH_APP.equals(feature)) {
            if (null != appListener) {
                result = appListener.switchApp();
            }
        } else if (FEATURE_FULLSCREEN_APP.equals(feature)) {
            if (null != appListener) {
                // Only a non-empty value, read as the app to show, is passed on. The action is not
                // checked.
                if (!TextUtils.isEmpty(value)) {
                    result = appListener.displayFullScreenApp(value);
                }
            }
        } else if (FEATURE_CHECK_TIRE_PRESSURE.equals(feature)) {
            if (null != carInfoQueryListener) {
                // Tire pressure ignores the action. direction picks the side to check, falling
                // back to ALL.
                result = carInfoQueryListener.checkTirePressure(getDirectionType2(direction, CdSystemManager.DirectionType.ALL));
            }
        } else if (FEATURE_HUD.equals(feature)) {
            if (null != hudListener) {
                // The two mode labels switch the HUD mode whatever the action is. Only other
                // values go on to the open and close checks.
                if ("简单模式".equals(value) || "详细模式".equals(value)) {
                    result = hudListener.switchHudMode(value);
                } else if (OPEN.equals(extra)) {
                    result = hudListener.openHud();
                } else if (CLOSE.equals(extra)) {
                    result = hudListener.closeHud();
                }
            }
        } else {
            // Unknown feature names are taken as app names, so feature notes with action open
            // calls openApp with notes. This branch also receives a non-JSON commandId that
            // matched no name above.
            if (null != appListener) {
                if (OPEN.equals(extra)) {
                    result = appListener.openApp(feature);
                } else if (CLOSE.equals(extra)) {
                    result = appListener.closeApp(feature);
                }
            }
        }
        return result;
    }

    /**
     * Resolves a kind in this order: up gives INCREASE, down gives REDUCE, any number gives
     * SPECIFIC, and otherwise the upper-cased enum name is looked up, so max gives MAX. Empty
     * input, or a word with no matching constant, keeps EEROR. The switch-based callers fall to
     * default on EEROR, while the temperature, wind flow and seat calls pass it on to the
     * listener.
     */
    private CdSystemManager.MeasureType getMeasureType2(String measureTypeString) {
        CdSystemManager.MeasureType type = CdSystemManager.MeasureType.EEROR;
        if ((VALUE_UP).equals(measureTypeString)) {
            type = CdSystemManager.MeasureType.INCREASE;
        } else if (VALUE_DOWN.equals(measureTypeString)) {
            type = CdSystemManager.MeasureType.REDUCE;
        } else if (isFloat(measureTypeString) || isInt2(measureTypeString)) {
            type = CdSystemManager.MeasureType.SPECIFIC;
        } else {
            try {
                if (!TextUtils.isEmpty(measureTypeString)) {
                    type = CdSystemManager.MeasureType.valueOf(measureTypeString.toUpperCase());
                }
            } catch (Exception e) {
                LogUtil.d(TAG, "getMeasureType() Exception = " + e.toString());
                e.printStackTrace();
            }
        }

        LogUtil.d(TAG, "getMeasureType() type = " + type.toString());
        return type;
    }

    /**
     * Upper-cases the text into a DirectionType, so front gives FRONT. Empty text, or a name with
     * no constant, returns defaultValue, which every caller here sets to ALL.
     */
    private CdSystemManager.DirectionType getDirectionType2(String directionTypeString, CdSystemManager
            .DirectionType defaultValue) {
        CdSystemManager.DirectionType type = defaultValue;
        try {
            if (!TextUtils.isEmpty(directionTypeString)) {
                type = CdSystemManager.DirectionType.valueOf(directionTypeString.toUpperCase());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.d(TAG, "getDirectionType() type = " + type.toString());
        return type;
    }

    /**
     * Turns a value into the amount string the listeners receive. Numbers and the words hot and
     * cold pass through unchanged; max, min, middle and normal become empty; anything else becomes
     * a step of 1. So 22.5 stays 22.5, while up, down and an empty string all become 1. The
     * argument must not be null, since equals is called on it.
     */
    private String getValue(String value) {
        boolean isNumber = isFloat(value) || isInt2(value) || value.equals("hot") || value.equals("cold");
        if (!isNumber) {
            if (value.equals(MAX) || value.equals(MIN) || value.equals(MIDDLE) || value.equals(NORMAL)) {
                value = "";
            } else {
                value = "1";
            }
        }
        LogUtil.d(TAG, "getValue() result = " + value);
        return value;
    }

    /**
     * True when Float.parseFloat accepts the text, so integers such as 26 count too. Empty or null
     * text is false without parsing. Each failed parse prints a stack trace, which happens for
     * every non-numeric word checked.
     */
    private boolean isFloat(String value) {
        boolean result = false;
        if (!TextUtils.isEmpty(value)) {
            try {
                Float.parseFloat(value);
                result = true;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        LogUtil.d(TAG, "isFloat() value = " + value + ", result = " + result);
        return result;
    }

    /**
     * True only for text that Integer.parseInt accepts, so 26.5, or a number beyond int range,
     * gives false. A leading minus sign is accepted, which is why seat position numbers are raised
     * to at least 1 afterwards.
     */
    private boolean isInt2(String value) {
        boolean result = false;
        if (!TextUtils.isEmpty(value)) {
            try {
                Integer.parseInt(value);
                result = true;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        LogUtil.d(TAG, "isInt() value = " + value + ", result = " + result);
        return result;
    }

    /**
     * Rewrites left_front and right_front to the names main_seat and deputy_seat, then upper-cases
     * the text as a SeatPosition name. Empty or unknown text gives ALL_SEAT.
     */
    private CdSystemManager.CarSeatListener.SeatPosition getSeatPosition2(String var) {
        CdSystemManager.CarSeatListener.SeatPosition position = CdSystemManager.CarSeatListener.SeatPosition.ALL_SEAT;
        if ("right_front".equals(var)) {
            var = "deputy_seat";
        } else if ("left_front".equals(var)) {
            var = "main_seat";
        }
        try {
            if (!TextUtils.isEmpty(var)) {
                position = CdSystemManager.CarSeatListener.SeatPosition.valueOf(var.toUpperCase());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.d(TAG, "getSeatPosition() var = " + var + ", position = " + position);
        return position;
    }

    /**
     * Movement directions are read from the same SeatPosition enum used for seats. Empty or
     * unknown text defaults to FORWORD.
     */
    private CdSystemManager.CarSeatListener.SeatPosition getSeatDirection(String var) {
        CdSystemManager.CarSeatListener.SeatPosition direction = CdSystemManager.CarSeatListener.SeatPosition.FORWORD;
        try {
            if (!TextUtils.isEmpty(var)) {
                direction = CdSystemManager.CarSeatListener.SeatPosition.valueOf(var.toUpperCase());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.d(TAG, "getSeatDirection: var = " + var + ", direction = " + direction);
        return direction;
    }
}
