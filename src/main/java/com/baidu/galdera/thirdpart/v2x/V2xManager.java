/*
 * Starts the V2X SDK, feeds it location and navigation data, and turns its traffic-light results
 * into events for registered V2xEventListeners. initV2x runs only when a city is known, location
 * permission is granted and the manager is not yet active. It sends one V2xRequest, and the SDK's
 * replies come back through CallbackHandler, which posts each one to the main-looper handler
 * before dispatchResult routes it by operation. An INIT success sets isActive, installs
 * LocationProvider2 and NaviProvider and starts trigger upload; trigger results drive
 * LightCountDownManager, which is given mRunnable to build each event. Set the init and config
 * listeners before the calls whose results they report, and call destroy before initialising
 * again.
 */
package com.baidu.galdera.thirdpart.v2x;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.mix.MixModeChecker;
import com.baidu.galdera.scenemvp.utils.DriveStatsUtil;
import com.baidu.galdera.util.PermissionHelper;
import com.baidu.che.codriver.util.CLCoDriverUtil;
import com.baidu.iov.v2x.flashtrans.server.IV2xLocationProvider;
import com.baidu.iov.v2x.flashtrans.server.IV2xNaviProvider;
import com.baidu.iov.v2x.flashtrans.server.V2xConfig;
import com.baidu.iov.v2x.flashtrans.server.V2xRequest;
import com.baidu.iov.v2x.flashtrans.server.V2xResult;
import com.baidu.iov.v2x.flashtrans.server.V2xService;
import com.baidu.iov.v2x.flashtrans.server.model.TurnState;
import com.baidu.iov.v2x.flashtrans.server.model.CrossTurn;
import com.baidu.iov.v2x.flashtrans.server.model.LocationPoint;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * v2x sdk操作管理类
 */
public class V2xManager {
    /**
     * Scene tags as they appear in CrossTurn.scene; V2xModelHandler maps "2", "3" and "4" to
     * traffic light, green wave and red-light warning.
     */
    public static final String SCENE_TRAFFIC_LIGHT = "2";
    public static final String SCENE_GREEN_WAVE = "3";
    public static final String SCENE_RUSH_RED_LIGHT = "4";

    private static String TAG = "V2xManager";

    private static V2xManager instance = null;
    /**
     * Static, but assigned in the private constructor, so it is null until getInstance has run
     * once.
     */
    private static V2xService v2xService = null;

    /**
     * The single callback object handed to every init request; it moves SDK results onto the main
     * thread.
     */
    private CallbackHandler serviceCallback;

    /**
     * Receives each prepared event from mRunnable. Because this is a HashSet, adding the same
     * listener twice registers it once, and the call order is not fixed.
     */
    private Set<V2xEventListener> listeners;

    private V2xManager() {
        v2xService = V2xService.instance();
        serviceCallback = new CallbackHandler();
        listeners = new HashSet<V2xEventListener>(8);
    }

    private UpdateConfigListener updateConfigListener;
    public void setUpdateConfigListener(UpdateConfigListener listener) {
        this.updateConfigListener = listener;
    }

    private InitListener initListener;
    /**
     * Set this before initV2x to hear the result. It is called with false at once when a
     * precondition fails; otherwise handleInitResult calls it later on the main thread.
     */
    public void setInitListener(InitListener initListener) {
        this.initListener = initListener;
    }

    public void initV2x(Context context) {
        if (context == null) {
            LogUtil2.debug(TAG, "V2xManager initV2x context is null");
            return;
        }
        // The city info from LightCountDownManager serves as the support flag; an empty or null
        // value means no city, and init is skipped.
        boolean isV2xCitySupport = !TextUtils.isEmpty(LightCountDownManager.getInstance().getExtraInfo()); //是否有城市信息
        boolean isLocPermission = PermissionHelper.getInstance().checkPermissionsVarargs(context, com.yanzhenjie.permission.runtime.Permission.Group.LOCATION); //是否GPS授权
        LogUtil2.debug(TAG, "isActive: " + isActive + ", curCity: " + LightCountDownManager.getInstance().getExtraInfo() + ", permission: " + isLocPermission);
        // All three conditions must hold: not yet active, city known, and location permission
        // granted.
        if (!isActive && isV2xCitySupport && isLocPermission) {
            LogUtil2.debug(TAG, "start init v2x");
            V2xRequest request = V2xRequest.obtain();
            request.context(context);
            request.serviceCallback(serviceCallback);
            // NaviProvider sends the same CUID-hash plus "flashtrans" id again on every data
            // request.
            request.uuid(DriveStatsUtil.getCuidMd5() + "flashtrans");
            request.scenes(buildScenes(context));
            request.location(buildLocation());
            request.city(LightCountDownManager.getInstance().getExtraInfo());
            boolean isDebugEnable = CLCoDriverUtil.isDebug();
            LogUtil2.debug(TAG, "V2xConfig debug: " + isDebugEnable);
            V2xConfig.debug(isDebugEnable);
            // The outcome is not returned here; handleInitResult reacts once the SDK reports an
            // INIT result through serviceCallback.
            V2xService.instance().startInit(request);
        } else {
            // Failure is reported for every rejected call, including when V2X is already active.
            // Each failed condition is then logged separately, so one call can log several errors.
            if (initListener != null) {
                initListener.isSuccess(false);
            }
            if (isActive) {
                LogUtil2.error(TAG, "v2x has been activated,do not init it");
            }
            if (!isV2xCitySupport) {
                LogUtil2.error(TAG, "v2x do not get current city");
            }
            if (!isLocPermission) {
                LogUtil2.error(TAG, "v2x has not location permission");
            }
        }
    }

    /**
     * Builds the scene tags from the user's V2X settings; with both settings off the list is empty
     * and the request is still sent.
     */
    private List<String> buildScenes(Context context) {
        List<String> sceneList = new ArrayList<>();
        boolean isGreenWaveEnable = V2xSettings.INSTANCE.getTrafficEnabled();
        boolean isRushRedEnable = V2xSettings.INSTANCE.getRushRedEnabled();

        if (isGreenWaveEnable) {
            sceneList.add(V2xConfig.Scene.TRAFFIC_LIGHT_REMIND.tag());
        }

        if (isRushRedEnable) {
            sceneList.add(V2xConfig.Scene.RUSH_RED_LIGHT.tag());
        }
        LogUtil2.debug(TAG, "scenesSize = " + sceneList.size());

        return sceneList;
    }

    public V2xService getV2xService() {
        return v2xService;
    }

    /**
     * Created lazily under the class lock, so concurrent first calls build only one manager and
     * one CallbackHandler.
     */
    public static synchronized V2xManager getInstance() {
        if (instance == null) {
            instance = new V2xManager();
        }
        return instance;
    }

    public boolean isActive() {
        return isActive;
    }

    /**
     * Becomes true only after an INIT result of SUCCESS or FAILURE_NOT_SUPPORT and is cleared by
     * destroy; initV2x refuses to start while it is true.
     */
    private volatile boolean isActive = false;

    public void addListener(V2xEventListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(V2xEventListener listener) {
        listeners.remove(listener);
    }


    public void destroy() {
        LogUtil2.debug(TAG, "v2x service destroy");
        // Clearing the flag first lets a later initV2x start a fresh init.
        isActive = false;
        V2xService.destroy();
    }

    /**
     * Runs on the main thread via CallbackHandler; operations other than the three below are
     * logged and otherwise ignored.
     */
    private void dispatchResult(@NonNull V2xResult v2xResult) {
        LogUtil2.debug(TAG, "v2xResult :" + gson.toJson(v2xResult));
        switch (v2xResult.operation) {
            case INIT:
                handleInitResult(v2xResult);
                break;
            case QUERY_TRIGGERS:
                handleTriggerResult(v2xResult);
                break;
            case UPDATE_SERVICE_CONFIG:
                if (v2xResult.code == V2xResult.Code.SUCCESS) {
                    LogUtil2.debug("UPDATE_SERVICE_CONFIG", "V2X UPDATE_SERVICE_CONFIG SUCCESS");
                    if (updateConfigListener != null) {
                        updateConfigListener.isSuccess(true);
                    }
                } else {
                    LogUtil2.debug("UPDATE_SERVICE_CONFIG", "V2X UPDATE_SERVICE_CONFIG  失败");
                    if (updateConfigListener != null) {
                        updateConfigListener.isSuccess(false);
                    }
                }
                break;
        }
    }

    /**
     * Main-looper handler to which SDK callbacks are posted; it is also handed to
     * LightCountDownManager together with mRunnable.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Gson gson = new Gson();
    private void handleInitResult(V2xResult v2xResult) {
        if (CLCoDriverUtil.isDebug()) {
            LogUtil2.debug(TAG, "v2x init result: " + v2xResult.toString());
        }

        // FAILURE_NOT_SUPPORT is handled the same way as SUCCESS: the manager becomes active and
        // the providers are installed.
        if (v2xResult.code == V2xResult.Code.SUCCESS || v2xResult.code == V2xResult.Code.FAILURE_NOT_SUPPORT) {
            LogUtil2.debug(TAG, "V2X init SUCCESS");
            if (initListener != null) {
                initListener.isSuccess(true);
            }
            isActive = true;
            // New provider objects are created and registered with the SDK on each successful
            // init; the fields keep references to them.
            locationProvider = new LocationProvider2();
            naviProvider = new NaviProvider();
            V2xService.instance().setNaviProvider(naviProvider);
            V2xService.instance().setLocationProvider(locationProvider);
            // Trigger upload is not started in the Samsung mix mode reported by MixModeChecker,
            // even though init still counts as successful.
            if (!MixModeChecker.getInstance().isMix4Samsung()) {
                V2xService.instance().startUploadTriggers();
            }
        } else {
            if (initListener != null) {
                initListener.isSuccess(false);
            }
            isActive = false;
            LogUtil2.debug(TAG, "V2X init failure code: " + v2xResult.code);
        }
    }

    private void handleTriggerResult(V2xResult v2xResult) {
        if (v2xResult == null) {
            LogUtil2.debug(TAG, "V2X return null:");
            return;
        }
        String log = "receice data from v2x SDK :" + gson.toJson(v2xResult);
        LogUtil2.debug(TAG, log);
        V2xDataLogger.getInstance().write(log);
        // 处理具体result
        if (!v2xResult.message.equals("success")) {
            LogUtil2.debug(TAG, "V2X return success but has error Msg:" + v2xResult.message);
            return;
        }
        // Results with no triggered scenes are logged but change nothing.
        if (v2xResult.triggeredScenes != null && v2xResult.triggeredScenes.size() > 0) {
            if (v2xResult.crossId != crossId) {
                crossId = v2xResult.crossId;
            }

            // A running countdown is refreshed with the new result; otherwise a new one is started
            // with mHandler and mRunnable.
            if (LightCountDownManager.getInstance().isRunning()) {
                LightCountDownManager.getInstance().update(v2xResult);
            } else {
                LightCountDownManager.getInstance().start(v2xResult, mHandler, mRunnable);
            }
        }
    }

    /**
     * Used for the init request; it gives -1/-1 when the navigation engine is not ready (see
     * V2xNavUtil.getCarLocation).
     */
    public LocationPoint buildLocation() {
        LocationPoint location = LocationPoint.obtainInstance();
        V2xNavUtil.GeoPoint2 car = V2xNavUtil.getCarLocation();
        location.longitude = car.longitude;
        location.latitude = car.latitude;
        return location;
    }


    /**
     * Returns a copy in which each light's startTime is divided by 1000 and rounded half up: 2500
     * gives 2.5 and then 3, while 1499 gives 1.499 and then 1. The scene, speed and the other
     * light fields are copied as they are.
     */
    private CrossTurn copyWithRoundedRemain(CrossTurn crossTurn) {
        if (crossTurn == null) {
            return null;
        }

        CrossTurn copied = new CrossTurn();
        copied.scene = crossTurn.scene;
        copied.speed = crossTurn.speed;

        // A new list is built, so clearing the copy's turnStates, as
        // V2xModelHandler.buildDisplayModel does, leaves the list from getLightScene untouched.
        List<TurnState> lights = new ArrayList<>();
        if (crossTurn.turnStates != null) {
            for (TurnState light : crossTurn.turnStates) {
                TurnState copiedLight = new TurnState();
                copiedLight.state = light.state;
                copiedLight.endTime = light.endTime;
                copiedLight.turnType = light.turnType;
                double f = light.startTime / 1000.0f;
                LogUtil2.error("v2xxlj", "remain =" + f);
                // The BigDecimal is built from the decimal string, so rounding acts on the printed
                // value, e.g. 2.5, rather than on a binary fraction.
                int result = new BigDecimal("" + f).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                LogUtil2.error("v2xxlj", "resultRemain =" + result);

                copiedLight.startTime = result;
                lights.add(copiedLight);
            }
        }
        copied.turnStates = lights;
        return copied;
    }

    /**
     * Builds one display event from LightCountDownManager's current and light scenes and passes it
     * to every V2xEventListener.
     */
    private Runnable mRunnable = () -> {
        CrossTurn currentCrossTurn = LightCountDownManager.getInstance().getCurrentScene();
        CrossTurn lightCrossTurn =
                copyWithRoundedRemain(LightCountDownManager.getInstance().getLightScene());
        // Light data is logged only when a light scene exists; the listeners are called either
        // way.
        if (lightCrossTurn != null) {
            V2xSceneBundle bundle =
                    new V2xSceneBundle(LightCountDownManager.getInstance().getLogid(),
                            lightCrossTurn.turnStates);
            String log = "show light data :" + gson.toJson(bundle);
            LogUtil2.debug(TAG, log);
            V2xDataLogger.getInstance().write(log);
        }

        // For a traffic-light scene ("2"), the rounded light copy replaces the current scene, so
        // listeners receive the same object twice.
        if (SCENE_TRAFFIC_LIGHT.equals(currentCrossTurn.scene)) {
            currentCrossTurn = lightCrossTurn;
        }

        LogUtil2.debug("v2x_test_log", "mV2xListeners size: " + listeners.size());

        for (V2xEventListener listener : listeners) {
            // The countdown's ended flag is passed on as the display's hide flag.
            listener.onV2xEvent(currentCrossTurn, lightCrossTurn, LightCountDownManager.getInstance().isEnded());
        }
    };

    private class CallbackHandler implements V2xService.ServiceCallback {
        @Override
        public void onCallback(V2xResult v2xResult) {
            // Null results are dropped here, so dispatchResult never sees null; every other result
            // is posted to the main thread in arrival order.
            if (v2xResult != null) {
                mHandler.post(() -> postResult(v2xResult));
            }
        }

        private void postResult(V2xResult v2xResult) {
            dispatchResult(v2xResult);
        }
    }

    /**
     * Holds the cross id of the last result that had triggered scenes.
     */
    private long crossId;

    private LocationProvider2 locationProvider;
    private NaviProvider naviProvider;

    /**
     * VX sdk地理位置提供
     */
    private static class LocationProvider2 implements IV2xLocationProvider {
        @Override
        public LocationPoint onProvide() {
            LocationPoint location = LocationPoint.obtainInstance();
            V2xNavUtil.GeoPoint2 car = V2xNavUtil.getCarLocation(); // WGS84
            location.longitude = car.longitude;
            location.latitude = car.latitude;
            String cityName = V2xNavUtil.getCurrentCity();
            LogUtil2.debug(TAG, "V2xLocProvider cityName: " + cityName);
            if (!TextUtils.isEmpty(cityName) && !currentCity.equals(cityName)) {
                LogUtil2.error(TAG, "修改了城市更新配 cityName = " + cityName);
                currentCity = cityName;
                V2xManager.getInstance().getV2xService().startUpdateServiceConfig(currentCity, location);
            }
            V2xDataLogger.getInstance().write("current car location : " +
                    new Gson().toJson(car));

            return location;
        }
    }

    /**
     * VX sdk导航信息提供
     */
    private static class NaviProvider implements IV2xNaviProvider {
        @Override
        public void onProvide(V2xRequest request) {
            StringBuilder log = new StringBuilder("send Data to SDK :");
            V2xNavUtil.NaviInfo car = V2xNavUtil.getCarNaviInfo();
            request.carDirection(car.direction);
            request.uuid(DriveStatsUtil.getCuidMd5() + "flashtrans");
            request.isCruise(V2xNavUtil.isCruiseMode());
            request.isNavigation(V2xNavUtil.isNaviStart());
            request.speed((float) car.speed);
            request.speedLimit(V2xNavUtil.getSpeedLimit());
            // The current time in milliseconds becomes the logid shared by the request and the log
            // entry.
            String logid = String.valueOf(System.currentTimeMillis());
            request.logid(logid);
            V2xCarStatus status = new V2xCarStatus();
            status.setLogid(logid);
            status.setNaviStart(V2xNavUtil.isNaviStart());
            status.setCruise(V2xNavUtil.isCruiseMode());
            status.setCarSpeed((int) car.speed);
            status.setSpeedLimit(V2xNavUtil.getSpeedLimit());
            status.setCarDirection(car.direction);
            if (V2xNavUtil.isNaviStart()) { // 设置转向信息
                // The turn bytes match V2xNavUtil's constants (left 1, straight 2, right 3, U-turn
                // 4). For NONE or INVALID, or when not navigating, no turn type is set on the
                // request.
                switch (V2xNavUtil.getTurnType()) {
                    case V2xNavUtil.TURN_TYPE_STRAIGHT:
                        request.turnType((byte) 2);
                        break;
                    case V2xNavUtil.TURN_TYPE_LEFT:
                        request.turnType((byte) 1);
                        break;
                    case V2xNavUtil.TURN_TYPE_RIGHT:
                        request.turnType((byte) 3);
                        break;
                    case V2xNavUtil.TURN_TYPE_U_TURN:
                        request.turnType((byte) 4);
                        break;
                    case V2xNavUtil.TURN_TYPE_INVALID:
                    case V2xNavUtil.TURN_TYPE_NONE:
                        break;
                }
                status.setTurnType(V2xNavUtil.getTurnType());
            }
            status.setTimestamp(System.currentTimeMillis());
            status.setUuid(DriveStatsUtil.getCuidMd5() + "flashtrans");
            V2xDataLogger.getInstance().write(log + new Gson().toJson(status));
            LogUtil2.debug(TAG, "send Data to SDK:  isNaviStart = " + V2xNavUtil.isNaviStart() + " isCruiseStart = " +
                    V2xNavUtil.isCruiseMode() + " carDirection = " + car.direction + " speed = " + (int) car.speed + " speedLimit = " + V2xNavUtil.getSpeedLimit() + " turnType = " + V2xNavUtil.getTurnType() + " logid = " + logid);
        }
    }

    /**
     * Starts empty, so the first non-empty city seen by LocationProvider2 triggers a
     * service-config update; because it is static, all provider instances share it.
     */
    private static String currentCity = "";

}
