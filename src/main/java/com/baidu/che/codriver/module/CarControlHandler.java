/*
 * Turns car-control voice directives into calls on a system control tool that is looked up once
 * from CdSystemManager and then cached. handleDirective checks for a directive and a tool, reads
 * the header name, casts the payload to CarControlOrderModule.CarPayload and hands it to the
 * private helper for that name. Each helper rewrites payload words such as MAIN, COPILOT or OPEN
 * into lowercase feature names and positions, then calls openFeature, closeFeature or
 * operateFeature. Once a directive reaches the dispatch, the handler subscribes itself to the
 * default EventBus. The next TTSFinishEvent closes the conversation and unsubscribes it, so the
 * subscription lasts for one spoken reply at a time.
 */
package com.baidu.che.codriver.module;

import android.text.TextUtils;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.module.swan.event.TTSFinishEvent;
import com.baidu.che.codriver.sdk.manager.CdSystemManager;
import com.baidu.che.codriver.vr.module.CarControlOrderModule;
import com.baidu.duer.dcs.util.message.Directive;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarControlHandler implements IDirectiveHandler{
    private static final String TAG = "CarControlHandler";
    /**
     * Cached after the first lookup that succeeds; while the manager returns null it stays null
     * and is looked up again on every directive.
     */
    private CdSystemManager.SystemControlTool mSystemControlTool;
    public static final String START = "START";
    public static final String STOP = "STOP";
    /**
     * OPEN and CLOSE are the action values that handleACPower switches on.
     */
    public static final String OPEN = "OPEN";
    public static final String CLOSE = "CLOSE";

    @Override
    public void handleDirective(Directive directive) {
        if (directive == null) {
            return;
        }
        // The lazy lookup means a tool registered after this handler is created is still found on
        // a later directive.
        if (mSystemControlTool == null) {
            mSystemControlTool = CdSystemManager.getInstance().getSystemTool();
        }
        // With no tool nothing can be sent, so the directive is dropped and the handler does not
        // register for the TTS event.
        if (mSystemControlTool == null) {
            LogUtil2.error(TAG, "当前车控 mSystemControlTool 未注册");
            return;
        }
        LogUtil2.debug("CarControlOrder", directive.toString());
        String orderName = directive.header.getName();
        // The cast assumes every directive routed here carries a CarPayload; helpers that take the
        // whole directive read the same payload again.
        CarControlOrderModule.CarPayload carPayload = (CarControlOrderModule.CarPayload) directive.payload;
        // A name not listed here, and SetAirCleaner, sends no command but still leads to the
        // EventBus registration below.
        switch (orderName) {
            case "SetAirConditionerPower":
                handleACPower(directive);
                break;
            case "SetWindow":
                handleWindow(directive);
                break;
            case "SetAirConditionerTemperature":
                setACTemperature(carPayload.airConditionerTemperature, carPayload.target);
                break;
            case "AdjustAirConditionerTemperature":
                adjustACTemperature(carPayload.action, carPayload.airConditionerTemperature, carPayload.target);
                break;
            case "SetAirConditionerMode":
                setAcMode(carPayload.target, carPayload.mode, carPayload.action);
                break;
            case "SetSunRoof":
                setSunRoof(carPayload.action, carPayload.window);
                break;
            case "SetSunBlind":
                setSunBlindRoof(carPayload.action);
                break;
            case "SetAirConditionerAirVolume":
                setConditionerAirVolume(carPayload.target, carPayload.airConditionerAirVolume);
                break;
            case "AdjustAirConditionerAirVolume":
                adjustAirConditionerAirVolume(carPayload.target, carPayload.airConditionerAirVolume, carPayload.option);
                break;
            case "AdjustSeatTemperatureLevel":
                adjustSeatHeatWind(carPayload.target, carPayload.action, carPayload.mode, carPayload.level);
                break;
            case "SetSeat":
                setSeatHeatWind(carPayload);
                break;
            case "SetRearViewMirrorHeating":
                setMirrorHeating(carPayload.target, carPayload.action);
                break;
            case "SetRearViewMirror":
                setMirror(carPayload.target, carPayload.action);
                break;
            case "SetRearViewMirrorPosition":
                // Mirror memory uses no payload field; only the feature name is sent.
                mSystemControlTool.openFeature("rearview_mirror_memory", "", "", "");
                break;
            case "SetTrunk":
                setTrunk(carPayload.action);
                break;
            case "SetCamera":
                setCamera(carPayload);
                break;
            case "SetAirCleaner":
                break;
            case "SetAirConditionAirDirection":
                setWindMode(carPayload.action, carPayload.direction);
                break;
            case "SetLight":
                setLight(carPayload.target, carPayload.action, carPayload.brightness, carPayload.color, carPayload.option);
                break;
            case "SetWiper":
                setWiper(carPayload.target, carPayload.action);
                break;
            case "SetCarMode":
                setCarMode(carPayload);
                break;
            case "SetCarCamera360":
                setCarCamera360(carPayload);
                break;
            case "SetSteeringWheelHeating":
                setSteerWheelHeating(carPayload.action);
                break;
            case "AdjustSeatPosition":
                adjustSeatPosition(carPayload.target, carPayload.direction, carPayload.level);
                break;
            case "SetSeatPositionMemory":
                setSeatPositionMemory(carPayload);
                break;
            case "SetSunShading":
                setSkylightBlindRoof(carPayload.action);
                break;
            case "SetDemist":
                setDemist(directive);
                break;
            case "SetDoorLock":
                setDoorLock(carPayload.target, carPayload.action);
                break;
            case "SetAirConditionerLock":
                setAirConditionerLock(carPayload.target, carPayload.action);
                break;
            case "SetAirFunction":
                setAirFunction(carPayload);
                break;
            default:
                break;
        }
        // The guard exists because EventBus rejects a second registration of the same subscriber,
        // which would happen if two directives arrive before a TTS finish.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Runs on the main thread and at most once per registration: after it closes the conversation
     * the handler unregisters, so later TTS finishes are ignored until another directive registers
     * it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTTSFinish(TTSFinishEvent event) {
        PresenterManager.getInstance().getConversationPresenter().closeConversation(4);
        EventBus.getDefault().unregister(this);
    }

    private void handleACPower(Directive directive) {
        CarControlOrderModule.CarPayload carPayload = (CarControlOrderModule.CarPayload) directive.getPayload();
        String status = carPayload.action;
        // Any action other than OPEN or CLOSE sends nothing. The target is only lowercased, not
        // mapped through airTempTarget, so MAIN is sent as main rather than left_front.
        switch (status) {
            case OPEN:
                LogUtil2.debug("CarControlOrder", "open AC " );
                mSystemControlTool.openFeature("air_conditioner", "", "", carPayload.target.toLowerCase());
                break;
            case CLOSE:
                LogUtil2.debug("CarControlOrder", "close AC " );
                mSystemControlTool.closeFeature("air_conditioner", "", "", carPayload.target.toLowerCase());
                break;

        }

    }

    private void handleWindow(Directive directive) {
        CarControlOrderModule.CarPayload carPayload = (CarControlOrderModule.CarPayload) directive.getPayload();
        String degree = carPayload.window;
        String pos = carPayload.target;
        // DEFAULT is rewritten to all here, so openWindow and closeWindow blank the position only
        // when the target arrives as another casing of default, such as Default.
        if ("DEFAULT".equals(pos)) {
            pos = "all";
        }
        String status = carPayload.action;
        switch (status) {
            case "OPEN":
                LogUtil2.debug("CarControlOrder", "open window " + pos);
                openWindow(pos, degree);
                break;
            case "CLOSE":
                LogUtil2.debug("CarControlOrder", "close window " + pos);
                closeWindow(pos, degree);
                break;
        }

    }

    /**
     * The lowercased position is sent as both the second and fourth argument; for example
     * LEFT_FRONT goes out as left_front in both places.
     */
    private void openWindow(String pos, String degree) {
        if (TextUtils.isEmpty(pos)) {
            return;
        }
        pos = pos.toLowerCase();
        if ("default".equals(pos)) {
            pos = "";
        }
        mSystemControlTool.openFeature("vehicle_window", pos, "", pos);
    }

    /**
     * Same mapping as openWindow, but it calls closeFeature.
     */
    private void closeWindow(String pos, String degree) {
        if (TextUtils.isEmpty(pos)) {
            return;
        }
        pos = pos.toLowerCase();
        if ("default".equals(pos)) {
            pos = "";
        }
        mSystemControlTool.closeFeature("vehicle_window", pos, "", pos);
    }

    /**
     * MAX and MIN are passed with the matching mode word; any other value, numeric or not, is sent
     * as a SPECIFIC temperature. The value itself is forwarded unchanged in all three cases.
     */
    private void setACTemperature(String temp, String position) {
        String tempPosition = airTempTarget(position);
        if ("MAX".equals(temp)) {
            mSystemControlTool.operateFeature("temp", temp, "MAX", tempPosition);
        } else if ("MIN".equals(temp)) {
            mSystemControlTool.operateFeature("temp", temp, "MIN", tempPosition);
        } else {
            mSystemControlTool.operateFeature("temp", temp, "SPECIFIC", tempPosition);
        }

    }

    /**
     * DEFAULT, ALL and DOUBLE become an empty position, MAIN becomes left_front and COPILOT
     * right_front, and BACK and FRONT are lowercased. Any other target comes back unchanged, so
     * SECOND_ROW stays SECOND_ROW.
     */
    private String airTempTarget(String position) {
        switch (position) {
            case "DEFAULT":
            case "ALL":
            case "DOUBLE":
                position = "";
                break;
            case "MAIN":
                position = "left_front";
                break;
            case "COPILOT":
                position = "right_front";
                break;
            case "BACK":
                position = "back";
                break;
            case "FRONT":
                position = "front";
                break;
        }
        return position;
    }

    /**
     * An empty step defaults to 1. The value is checked for min and max before the action is
     * looked at, so those two win over any direction; for example action DOWN with value 2 sends
     * REDUCE by 2, and center sends middle with INCREASE whatever the value is.
     */
    private void adjustACTemperature(String action, String value, String position) {
        String pos = airTempTarget(position);
        if (TextUtils.isEmpty(value)) {
            value = "1";
        }
        // These comparisons are lowercase, unlike setACTemperature, so an uppercase MAX falls
        // through to the direction checks and is sent as a step.
        if ("min".equals(value)) {
            mSystemControlTool.operateFeature("temp", "min", "MIN", pos);
        } else if ("max".equals(value)) {
            mSystemControlTool.operateFeature("temp", "max", "MAX", pos);
        } else if ("down".equals(action.toLowerCase())) {
            mSystemControlTool.operateFeature("temp", value, "REDUCE", pos);
        } else if ("up".equals(action.toLowerCase())) {
            mSystemControlTool.operateFeature("temp", value, "INCREASE", pos);
        } else if ("center".equals(action.toLowerCase())) {
            mSystemControlTool.operateFeature("temp", "middle", "INCREASE", pos);
        }

    }

    private void setAcMode(String target, String mode, String action) {
        // isAir: true sends the mode as its own feature, false sends it through "air_conditioner"
        boolean isAir = true;
        String modeName = "";
        // Modes reach the tool in three ways. Heat, cool and unknown modes go through
        // air_conditioner with the name repeated as the position. Named functions such as air_auto
        // are opened or closed as their own feature. Airflow directions go through the mode
        // feature and return early.
        switch (mode) {
            case "HOT_WIND":
            case "HOT":
                isAir = false;
                modeName = "heat";
                break;
            case "COOL_WIND":
            case "COOL":
                isAir = false;
                modeName = "air_fast_cool";
                break;
            case "AUTO":
                modeName = "air_auto";
                break;
            case "OUT_LOOP":
                modeName = "external_recycle";
                break;
            case "IN_LOOP":
                modeName = "internal_recycle";
                break;
            case "AUTO_DEFROST":
                modeName = mode.toLowerCase();
                break;
            case "TEMPERATURE_SYSTEM":
                modeName = "climate";
                break;
            case "SYNC":
                modeName = "air_sync";
                break;
            case "CLEAN":
                modeName = "air_clean";
                break;
            case "AIR_FAST_COOL":
                modeName = "air_fast_cool";
                break;

            case "ECON":
                modeName = "air_econ";
                break;
            case "MAX_DEFROST":
                modeName = "max_defrost";
                break;
            // Airflow directions are lowercased and sent under the mode feature, so FACE_FEET
            // becomes face_feet; the early return skips the isAir dispatch below.
            case "DUAL_ZONE":
            case "FEET_DEFROST":
            case "CHEST_FEET":
            case "DEFROST":
            case "FACE_DEFROST":
            case "CHEST_DEFROST":
            case "CHEST":
            case "FACE_CHEST":
            case "FACE":
            case "FACE_FEET":
            case "FEET":
                modeName = mode.toLowerCase();
                if ("CLOSE".equals(action)) {
                    mSystemControlTool.closeFeature("mode", modeName, "", "");
                } else if ("OPEN".equals(action)) {
                    mSystemControlTool.openFeature("mode", modeName, "", "");
                }
                return;
            // Steps to the next wind direction whatever the action is.
            case "WIND_NEXT":
                mSystemControlTool.openFeature("wind_direction", "next", "", "");
                return;
            // An unlisted mode leaves modeName empty, so the air_conditioner branch below sends
            // the power switch with no mode, e.g. OPEN opens air_conditioner with empty option and
            // position.
            default:
                isAir = false;
                break;

        }
        // In either branch, any action other than OPEN or CLOSE sends nothing.
        if (isAir) {
            if ("CLOSE".equals(action)) {
                mSystemControlTool.closeFeature(modeName, "", "", "");
            } else if ("OPEN".equals(action)) {
                mSystemControlTool.openFeature(modeName, "", "", "");
            }
        } else {
            if ("CLOSE".equals(action)) {
                mSystemControlTool.closeFeature("air_conditioner", modeName, "", modeName);
            } else if ("OPEN".equals(action)) {
                mSystemControlTool.openFeature("air_conditioner", modeName, "", modeName);
            }
        }


    }

    /**
     * window is read as a fraction and sent as a whole percentage. For example "0.5" becomes "50",
     * exactly "0" or "1" is sent empty, and the int cast drops any fraction. A value that does not parse,
     * including null, is caught and passed on unchanged.
     */
    private void setSunRoof(String action, String window) {
        boolean isIntValue = true;
        int numberValue = 0;
        try {
            float numberValueFloat = (Float.parseFloat(window) * 100);
            numberValue = (int) numberValueFloat;
        } catch (Exception e) {
            isIntValue = false;
            e.printStackTrace();
        }

        // The check is on the original string, so only exact 0 and 1 are blanked; 0.0 and 1.00
        // parse to 0 and 100 and are sent as those numbers.
        if (isIntValue && ("0".equals(window) || "1".equals(window))) {
            window = "";
        } else if (isIntValue) {
            window = "" + numberValue;
        }
        String windowForDuer = window;

        // TILT_UP ignores the percentage. window and windowForDuer hold the same string, so the
        // skylight calls send it twice.
        switch (action) {
            case "TILT_UP":
                mSystemControlTool.openFeature("ventilate", "", "", "");
                break;
            case "OPEN":
                mSystemControlTool.openFeature("skylight", window, "", windowForDuer);
                break;
            case "CLOSE":
                mSystemControlTool.closeFeature("skylight", window, "", windowForDuer);
                break;

        }

    }

    /**
     * Only OPEN and CLOSE send a command; any other action does nothing.
     */
    private void setSunBlindRoof(String action) {
        switch (action) {
            case "OPEN":
                mSystemControlTool.openFeature("sun_blind", "", "", "");
                break;
            case "CLOSE":
                mSystemControlTool.closeFeature("sun_blind", "", "", "");
            default:
                break;

        }

    }

    /**
     * Unlike setSunBlindRoof, the blind is addressed through the skylight feature, with blind as
     * both the option and the position.
     */
    private void setSkylightBlindRoof(String action) {

        switch (action) {
            case "OPEN":
                mSystemControlTool.openFeature("skylight", "blind", "", "blind");
                break;
            case "CLOSE":
                mSystemControlTool.closeFeature("skylight", "blind", "", "blind");
            default:
                break;

        }

    }

    /**
     * OPEN and CLOSE switch heating or ventilation for the mapped seat. Any other action adjusts
     * the level, but only when option is non-empty. mode is compared without regard to case, and a
     * mode other than heat or ventilate sends nothing on open or close.
     */
    private void setSeatHeatWind(CarControlOrderModule.CarPayload carPayload) {
        String position = carPayload.target;
        String action = carPayload.action;
        String mode = carPayload.mode;
        String option = carPayload.option;
        String level = carPayload.temperatureLevel;
        position = airTempTarget(position);
        if (isOpen(action)) {
            if ("heat".equals(mode.toLowerCase())) {
                mSystemControlTool.openFeature("heat", "", "", position);
            } else if ("ventilate".equals(mode.toLowerCase())) {
                mSystemControlTool.openFeature("seat_vent", "", "", position);
            }
        } else if ("CLOSE".equals(action)) {
            if ("heat".equals(mode.toLowerCase())) {
                mSystemControlTool.closeFeature("heat", "", "", position);
            } else if ("ventilate".equals(mode.toLowerCase())) {
                mSystemControlTool.closeFeature("seat_vent", "", "", position);

            }
        } else if (!TextUtils.isEmpty(option)) {
            if ("DOWN".equals(option)) {
                option = "REDUCE";
            } else if ("UP".equals(option)) {
                option = "INCREASE";
            }
            String modeOrder = mode;
            if ("ventilate".equals(mode.toLowerCase())) {
                modeOrder = "seat_vent";
            }
            modeOrder = modeOrder.toLowerCase();
            mSystemControlTool.operateFeature(modeOrder, level, option, position);
        }

    }

    /**
     * Any action other than OPEN closes. The level is sent as both the second and third argument,
     * and the position comes from airTempTarget.
     */
    private void adjustSeatHeatWind(String target, String action, String mode, String level) {
        target = airTempTarget(target);
        if (isOpen(action)) {
            if ("heat".equals(mode.toLowerCase())) {
                mSystemControlTool.openFeature("heat", level, level, target);
            } else if ("ventilate".equals(mode.toLowerCase())) {
                mSystemControlTool.openFeature("seat_vent", level, level, target);
            }
        } else {
            if ("heat".equals(mode.toLowerCase())) {
                mSystemControlTool.closeFeature("heat", level, level, target);
            } else if ("ventilate".equals(mode.toLowerCase())) {
                mSystemControlTool.closeFeature("seat_vent", level, level, target);

            }
        }

    }

    /**
     * Any action other than OPEN, null included, calls closeFeature.
     */
    private void setMirror(String target, String action) {
        if (isOpen(action)) {
            mSystemControlTool.openFeature("rearview_mirror", "", "", "");
        } else {
            mSystemControlTool.closeFeature("rearview_mirror", "", "", "");
        }

    }

    /**
     * Mirror heating goes out as the heat_glass feature, with the same OPEN-or-else rule as
     * setMirror.
     */
    private void setMirrorHeating(String target, String action) {
        if (isOpen(action)) {
            mSystemControlTool.openFeature("heat_glass", "", "", "");
        } else {
            mSystemControlTool.closeFeature("heat_glass", "", "", "");
        }

    }

    /**
     * big and small jump to high and low with no position, up and down step by value for the
     * mapped position, and normal sends normal; option is lowercased, so its case does not matter.
     * For example option UP, an empty value and target MAIN give wind_flow, 1, INCREASE,
     * left_front.
     */
    private void adjustAirConditionerAirVolume(String target, String value, String option) {
        String volumeTarget = airTempTarget(target).toLowerCase();
        if (TextUtils.isEmpty(value)) {
            value = "1";
        }
        if ("big".equals(option.toLowerCase())) {
            mSystemControlTool.operateFeature("wind_flow", "high", "INCREASE", "");
        } else if ("small".equals(option.toLowerCase())) {
            mSystemControlTool.operateFeature("wind_flow", "low", "REDUCE", "");
        } else if ("up".equals(option.toLowerCase())) {
            mSystemControlTool.operateFeature("wind_flow", value, "INCREASE", volumeTarget);
        } else if ("down".equals(option.toLowerCase())) {
            mSystemControlTool.operateFeature("wind_flow", value, "REDUCE", volumeTarget);
        } else if ("normal".equals(option.toLowerCase())) {
            mSystemControlTool.operateFeature("wind_flow", "normal", "", "");
        }

    }

    /**
     * Every airflow set is sent with an empty position whatever the target. MAX and MIN go with
     * the matching mode word, and anything else is SPECIFIC.
     */
    private void setConditionerAirVolume(String target, String value) {
        airTempTarget(target);
        if ("MAX".equals(value)) {
            mSystemControlTool.operateFeature("wind_flow", value, "MAX", "");
        } else if ("MIN".equals(value)) {
            mSystemControlTool.operateFeature("wind_flow", value, "MIN", "");
        } else {
            mSystemControlTool.operateFeature("wind_flow", value, "SPECIFIC", "");
        }

    }

    /**
     * Exact, case-sensitive match, so null or a lowercase open gives false.
     */
    private boolean isOpen(String action) {
        if ("OPEN".equals(action)) {
            return true;
        }
        return false;
    }

    /**
     * Same exact match for LOCK; setAirConditionerLock treats every other value, null included, as
     * unlock.
     */
    private boolean isLock(String action) {
        if ("LOCK".equals(action)) {
            return true;
        }
        return false;
    }

    /**
     * HEAD, CHEST and FOOT become face, chest and feet; any other direction is passed unchanged,
     * so FACE is sent as FACE. Any action other than OPEN closes.
     */
    public void setWindMode(String action, String mode) {

        switch (mode) {
            case "HEAD":
                mode = "face";
                break;
            case "CHEST":
                mode = "chest";
                break;
            case "FOOT":
                mode = "feet";
                break;
        }

        if (isOpen(action)) {
            mSystemControlTool.openFeature("mode", mode, "", "");
        } else {
            mSystemControlTool.closeFeature("mode", mode, "", "");
        }
    }

    /**
     * Any action other than OPEN turns the steering wheel heating off.
     */
    private void setSteerWheelHeating(String action) {
        if (isOpen(action)) {
            mSystemControlTool.openFeature("steering_wheel_heating", "", "", "");
        } else {
            mSystemControlTool.closeFeature("steering_wheel_heating", "", "", "");
        }
    }

    /**
     * direction is lowercased when present and the level passes through unchanged; for example
     * target MAIN, direction FORWARD and level 2 give vehicle_seat, 2, forward, left_front.
     */
    private void adjustSeatPosition(String target, String direction, String value) {

        target = convertSeatTargetToPosition(target);
        if (!TextUtils.isEmpty(direction)) {
            direction = direction.toLowerCase();
        }
        mSystemControlTool.operateFeature("vehicle_seat", value, direction, target);
    }

    /**
     * The seat version of airTempTarget: ALL and DOUBLE are not blanked here, and the seat rows
     * map to vehicle_seat_second and vehicle_seat_third; any other target passes through.
     */
    private String convertSeatTargetToPosition(String target) {
        switch (target) {
            case "DEFAULT":
                target = "";
                break;
            case "MAIN":
                target = "left_front";
                break;
            case "COPILOT":
                target = "right_front";
                break;
            case "SECOND_ROW":
                target = "vehicle_seat_second";
                break;
            case "THIRD_ROW":
                target = "vehicle_seat_third";
                break;
        }
        return target;
    }

    /**
     * The parameters arrive shifted, with operateName holding the payload action and action
     * holding the payload option. In order of precedence: a level or a SET, UP or DOWN option
     * adjusts brightness, otherwise a color sets the light type, otherwise the action switches the
     * light.
     */
    private void setLight(String target, String operateName, String level, String lightType, String action) {
        if (TextUtils.isEmpty(operateName)) {
            return;
        }
        // equals is called on target, so target must be non-null here.
        if (target.equals("TAIL_LIGHT")) {
            target = "taillight";
        }
        if ("DEFAULT".equals(target)) {
            target = "vehicle_light";
        }
        if (!TextUtils.isEmpty(level) || "SET".equals(action) || "UP".equals(action) || "DOWN".equals(action)){
            // A missing level with SET, UP or DOWN defaults to 2, so option UP alone sends 2 with
            // up for the lowercased target.
            if (TextUtils.isEmpty(level)) {
                level = "2";
            }
            // An empty option is sent as null rather than as an empty string.
            if (!TextUtils.isEmpty(action)) {
                action = action.toLowerCase();
            } else {
                action = null;
            }

            mSystemControlTool.operateFeature(target.toLowerCase(), level, action, null);
        } else if (!TextUtils.isEmpty(lightType)){
            // The color goes into all three value arguments.
            mSystemControlTool.operateFeature(target.toLowerCase(), lightType, lightType, lightType);
        } else {
            if (isOpen(operateName)) {
                mSystemControlTool.openFeature(target.toLowerCase(), "", "", "");
            } else {
                mSystemControlTool.closeFeature(target.toLowerCase(), "", "", "");
            }
        }

    }

    /**
     * Builds the feature name from the position and the option type. all gives just the type, and
     * any other position is joined to it with an underscore: target FRONT with option DEFROST
     * gives front_defrost, and ALL with DEMIST gives demist. An unlisted option is used
     * lowercased, and an unlisted position is kept as it is.
     */
    private void setDemist(Directive directive) {
        CarControlOrderModule.CarPayload payload = (CarControlOrderModule.CarPayload) directive.payload;
        String pos = payload.target;
        String type = payload.option.toLowerCase();
        String option = payload.option;
        switch (pos) {
            case "ALL":
                pos = "all";
                break;
            case "FRONT":
                pos = "front";
                break;
            case "BACK":
                pos = "back";
                break;
        }
        switch (option) {
            case "DEFOGING":
                type = "defogging";
                break;
            case "DEFROST":
                type = "defrost";
                break;
            case "DEMIST":
                type = "demist";
                break;
        }
        String orderName = pos;
        if ("all".equals(pos)) {
            orderName = "";
        } else {
            orderName += "_";
        }

        orderName += type.toLowerCase();

        // The payload level is passed as the second argument; any action other than OPEN or CLOSE
        // sends nothing.
        if (payload.action.equals("OPEN")) {
            mSystemControlTool.openFeature(orderName, payload.level, "", "");
        } else if (payload.action.equals("CLOSE")) {
            mSystemControlTool.closeFeature(orderName, payload.level, "", "");
        }

    }

    /**
     * LOCK calls closeFeature and UNLOCK calls openFeature on vehicle_door; any other action sends
     * nothing.
     */
    private void setDoorLock(String target, String action) {
        if ("LOCK".equals(action)) {
            mSystemControlTool.closeFeature("vehicle_door", "", "", "");
        } else if ("UNLOCK".equals(action)) {
            mSystemControlTool.openFeature("vehicle_door", "", "", "");
        }
    }

    /**
     * The trunk is addressed as vehicle_box, and any action other than OPEN or CLOSE is ignored.
     */
    private void setTrunk(String action) {
        if ("OPEN".equals(action)) {
            mSystemControlTool.openFeature("vehicle_box", "", "", "");
        } else if ("CLOSE".equals(action)) {
            mSystemControlTool.closeFeature("vehicle_box", "", "", "");
        }
    }

    private void setWiper(String target, String action) {
        if (isOpen(action)) {
            mSystemControlTool.openFeature("wiper", "", "", "");
        } else {
            mSystemControlTool.closeFeature("wiper", "", "", "");
        }
    }

    /**
     * LOCK opens the ac_lock feature and anything else closes it, the reverse of the door mapping;
     * the lowercased target is the position.
     */
    private void setAirConditionerLock(String target, String action) {
        if (isLock(action)) {
            mSystemControlTool.openFeature("ac_lock", "", "", target.toLowerCase());
        } else {
            mSystemControlTool.closeFeature("ac_lock", "", "", target.toLowerCase());
        }
    }

    /**
     * The payload function string is used directly as the feature name, with no mapping.
     */
    private void setAirFunction(CarControlOrderModule.CarPayload payload) {
        mSystemControlTool.openFeature(payload.function, "", "", "");
    }

    /**
     * Only SAVE acts: memorySet goes in as the option, and the target goes through
     * convertSeatTargetToPosition.
     */
    private void setSeatPositionMemory(CarControlOrderModule.CarPayload payload) {
        if ("SAVE".equals(payload.action)) {
            mSystemControlTool.openFeature("vehicle_seat", payload.memorySet, "",
                    convertSeatTargetToPosition(payload.target));
        }
    }

    /**
     * First maps target and action to a feature and option, then dispatches on action alone. OPEN
     * and CLOSE open or close, START and LOOK open, and anything else, STOP included, calls
     * operateFeature with only the feature. For example DEFAULT with STOP gives operateFeature
     * camera_watch with empty values.
     */
    private void setCamera(CarControlOrderModule.CarPayload payload) {
        String feature = "";
        String option = "";
        String direction = payload.direction;
        String action = payload.action;

        switch (payload.target) {
            case "BLIND_AREA":
                feature = "blind_camera";
                // Only RIGHT sets an option; any other direction leaves it empty.
                if ("RIGHT".equals(direction)) {
                    option = "right";
                }
                break;
            case "REVERSING":
                feature = "backup_camera";
                break;
            case "DEFAULT":
            case "INSIDE":
                if ("START".equals(action) || "STOP".equals(action)) {
                    feature = "camera_watch";
                    option = "inside";
                } else if ("OPEN".equals(action) || "CLOSE".equals(action)) {
                    feature = "camera_watch";
                    option = "inside";
                } else if ("LOOK".equals(action)) {
                    feature = "camera_watch";
                    option = "inside";
                }
                break;
            // OUTSIDE with OPEN or CLOSE maps to take_picture rather than camera_watch, and any
            // other action leaves the feature empty.
            case "OUTSIDE":
                if ("START".equals(action) || "STOP".equals(action)) {
                    feature = "camera_watch";
                    option = "outside";
                } else if ("OPEN".equals(action) || "CLOSE".equals(action)) {
                    feature = "take_picture";
                    option = "outside";
                }
                break;
        }
        if (isOpen(payload.action)) {
            mSystemControlTool.openFeature(feature, option, "", "");
        } else if ("CLOSE".equals(payload.action)) {
            mSystemControlTool.closeFeature(feature, option, "", "");
        } else if ("START".equals(payload.action) || "LOOK".equals(payload.action)) {
            mSystemControlTool.openFeature(feature, option, "", "");
        } else {
            mSystemControlTool.operateFeature(feature, "", "", "");
        }
    }

    private void setCarMode(CarControlOrderModule.CarPayload payload) {
    }

    private void setCarCamera360(CarControlOrderModule.CarPayload payload) {
    }

}
