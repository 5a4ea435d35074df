/*
 * Process-wide entry point for vehicle data that creates and tears down the car controllers on
 * demand, through messages to a Handler on the main looper. requestInfo queues a wrapper callback
 * and restarts the sensor controller. When the sensor reports readiness, the wrappers read gear or
 * speed and pass the text to the caller, and each sensor init schedules a teardown 30 seconds
 * later. getCarVin reads the VIN from a CarInfoController that each call cycles through init,
 * destroy and a re-init after 3 seconds. The remaining getters return fixed labels when
 * SwanAppConfig.DEBUG is set and empty strings otherwise.
 */
package com.baidu.iov.car;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.swan.apps.SwanAppConfig;
import com.baidu.swan.apps.context.AppContextProvider;

import java.util.ArrayList;

/**
 * 车辆信息管理类，实现对外获取车辆相关信息（车速、档位、车型、机油各项信息、油位等）
 */
public class IOVCarInfoManager {
    public static final String DEFAULT_VIN = "5LMYJ9BY3LGL00109";

    public @interface Info {
    }

    /**
     * 档位
     */
    public static final int INFO_GEAR = 0;
    /**
     * 速度
     */
    public static final int INFO_SPEED = 1;

    // 档位
    public static final String GEAR_DRIVE = "d";
    public static final String GEAR_PARK = "p";
    public static final String GEAR_REVERSE = "r";
    public static final String GEAR_NEUTRAL = "n";

    private final boolean DEBUG = SwanAppConfig.DEBUG;

    static final int MSG_DESTROY_SENSOR = 1;
    static final int MSG_INIT_SENSOR    = 2;
    static final int MSG_INIT_CAR = 3;
    static final int MSG_DESTROY_CAR = 4;

    /**
     * All creation and teardown of the controllers happens here on the main thread, in the order
     * the messages were posted.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_DESTROY_SENSOR: {
                    if (sensorController != null) {
                        sensorController.onDestroy();
                        sensorController = null;
                    }
                    break;
                }


                case MSG_INIT_SENSOR: {
                    if (sensorController == null) {
                        sensorController = new CarSensorController(AppContextProvider.getAppContext(), new CarSensorController.ReadyCallback() {
                            @Override
                            public void onReady() {
                                notifyPendingCallbacks();
                            }
                        });
                    } else {
                        // If a controller is still present when init runs, the waiting callbacks
                        // run at once without waiting for a sensor event.
                        notifyPendingCallbacks();
                    }
                    // The next ensureSensorReady removes this delayed teardown before it fires.
                    sendEmptyMessageDelayed(MSG_DESTROY_SENSOR, 30 * 1000);
                    break;
                }


                case MSG_INIT_CAR: {
                    if (carInfoController == null) {
                        carInfoController = CarInfoController.getInstance(AppContextProvider.getAppContext());
                    }
                    break;
                }


                case MSG_DESTROY_CAR: {
                    if (carInfoController != null) {
                        carInfoController.onDestroy();
                        carInfoController = null;
                    }
                    // The controller is torn down and the reference dropped, so the INIT_CAR 3 s
                    // later obtains a controller again.
                    sendEmptyMessageDelayed(MSG_INIT_CAR, 3 * 1000);

                    break;
                }

                default:
                    break;
            }
        }
    };

    CarSensorController sensorController = null;
    ArrayList<InfoCallback> pendingCallbacks = new ArrayList<>();

    CarInfoController carInfoController = null;

    private IOVCarInfoManager() {
    }

    //单例实现
    private static class InstanceHolder {
        private static final IOVCarInfoManager INSTANCE = new IOVCarInfoManager();
    }

    public static IOVCarInfoManager getInstance() {
        return IOVCarInfoManager.InstanceHolder.INSTANCE;
    }

    /**
     * 获取车辆信息，传感器就绪后回调
     *
     * @param type     {@link Info} 信息类型，{@link #INFO_GEAR}代表档位信息，{@link #INFO_SPEED}代表速度信息
     *
     */
    public void requestInfo(@Info int type, final InfoCallback callback) {
        ensureSensorReady();
        switch (type) {
            case INFO_GEAR: {
                // The wrapper ignores its argument, which notifyPendingCallbacks passes as null,
                // and reads the current gear when it runs, which may be null.
                pendingCallbacks.add(new InfoCallback() {
                    @Override
                    public void onInfoReceived(String info) {
                        String gear = sensorController.getGear();
                        callback.onInfoReceived(gear);
                    }
                });
                break;
            }
            case INFO_SPEED: {
                pendingCallbacks.add(new InfoCallback() {
                    @Override
                    public void onInfoReceived(String info) {
                        float speed = sensorController.getSpeed();
                        // The speed is sent as text, so the -1 no-data value arrives as "-1.0".
                        callback.onInfoReceived(Float.toString(speed));
                    }
                });
                break;
            }
            // An unknown type still restarts the sensor but queues nothing, so its callback is
            // never called.
            default:
                break;
        }
    }


    public String getSpeed() {
        if (DEBUG) {
            return "speed " + 1;
        } else {
            return "";
        }
    }



    public String getOilLevel() {
        if (DEBUG) {
            return "oilLevel " + 1;
        } else {
            return "";
        }
    }


    public String getOilLife() {
        if (DEBUG) {
            return "oilLife";
        } else {
            return "";
        }
    }


    public String getCarModel() {
        if (DEBUG) {
            return "carModel";
        } else {
            return "";
        }
    }


    public String getCarAudi() {
        if (DEBUG) {
            return "carAudi";
        } else {
            return "";
        }
    }


    public String getCarVin() {
        ensureCarReady();
        // Unless the caller is off the main thread, the messages just posted have not run yet, so
        // this check sees the state left by earlier calls, and a first call returns DEFAULT_VIN.
        if (carInfoController != null) {
            return carInfoController.getVin();
        }
        return DEFAULT_VIN;
    }





    public void setDeviceId(String id) {

    }


    public void setAppInfo(AppInfo info) {

    }

    public static class AppInfo {
        public String appId;
        public String callback;
    }

    public interface InfoCallback {
        void onInfoReceived(String value);
    }

    /**
     * removeMessages drops any pending teardown, including the 30-second one. The immediate
     * destroy then runs before init, so a single request replaces the current controller, and the
     * waiting callbacks fire on the new controller's first sensor event.
     */
    private void ensureSensorReady() {
        mHandler.removeMessages(MSG_DESTROY_SENSOR);
        mHandler.sendEmptyMessage(MSG_DESTROY_SENSOR);
        mHandler.sendEmptyMessage(MSG_INIT_SENSOR);
    }

    /**
     * Init runs first, then destroy, whose handler posts another init 3 seconds later. For
     * example, a first call creates a controller and drops it at once, and 3 s later a new one is
     * kept that later calls can read once it is connected.
     */
    private void ensureCarReady() {
        mHandler.sendEmptyMessage(MSG_INIT_CAR);
        mHandler.sendEmptyMessage(MSG_DESTROY_CAR);
    }

    private void notifyPendingCallbacks() {
        // Each waiting wrapper runs once with null, and the list is then emptied so no request is
        // answered twice.
        for (InfoCallback item : pendingCallbacks) {
            item.onInfoReceived(null);
        }

        pendingCallbacks.clear();
    }

}
