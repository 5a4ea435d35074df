/*
 * Handles car-sensor messages on a Looper thread: GPS fixes, speed, and connection changes. Car
 * GPS payloads are decoded from protobuf in one of two formats into the shared gpsLocation object,
 * checked and stored through GpsStatusManager. The first accepted fix after start or a disconnect
 * pauses the phone's LocationManager, flags car GPS as used and re-initialises the active cruise,
 * navigation and track location services. A disconnect reverses this and re-arms the first-fix
 * step through firstGpsPending. Car speed messages update AppInfo and, when the speed limit
 * setting is on, the over-speed tip and a dispatched safety message.
 */
package com.baidu.carlife.carsensor;

import android.os.Looper;
import android.os.Message;

import com.baidu.carlife.core.AppInfo;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.core.GaldeRaStatus;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.MessageHandler;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.carlife.core.connect.ConnectMessage;
import com.baidu.galdera.core.message.ProtocolFlags;
import com.baidu.carlife.custom.CustomConfig;
import com.baidu.carlife.gps.GpsTracker;
import com.baidu.carlife.location.GpsStatusManager;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.carlife.view.SpeedTipManager;
import com.baidu.mapframework.location.LocationManager;
import com.baidu.navi.BaiduNaviSDKManager;
import com.baidu.navi.cruise.BCruiser;
import com.baidu.navi.cruise.BHomeCruiser;
import com.baidu.navi.cruise.control.EnterQuitLogicManager;
import com.baidu.navisdk.model.MainMapModel;
import com.google.protobuf.InvalidProtocolBufferException;
import com.brinorix.CoordinateHelper;

/**
 * 车联网传感器数据处理类 <br>
 */
public class CarSensorHandler extends MessageHandler {

    private static final String TAG = "com.baidu.carlife.m.b";

    /**
     * True until a car fix is accepted; handleCarGps clears it after switching location services
     * to car GPS, and the disconnect case sets it back, so the switch runs once per connection.
     */
    private boolean firstGpsPending = true;

    /**
     * Single location object reused for every car fix: each accepted message overwrites its fields
     * in place before it is passed to GpsStatusManager.setLocation.
     */
    private GpsStatusManager.GpsServiceHelper gpsLocation = new GpsStatusManager.GpsServiceHelper();

    public CarSensorHandler(Looper lop) {
        super(lop);
    }

    @Override
    public void handleMessage(Message msg) {
        // The two GPS cases split by connection state: MSG_CMD_CAR_GPS is handled only while
        // ProtocolFlags.isConnected is false and 589826 only while it is true, so each GPS message
        // reaches handleCarGps in just one state.
        switch (msg.what) {
            case CommonParams.MSG_CMD_CAR_GPS:
                if (ProtocolFlags.isConnected) {
                    return;
                }
                handleCarGps(msg);
                break;
            case 589826:
                if (!ProtocolFlags.isConnected) {
                    return;
                }
                handleCarGps(msg);
                break;
            case CommonParams.MSG_MAP_OPEN_NAVI:
                if (ProtocolFlags.isConnected) {
                    // Starts GpsTracker with this handler only when connected; otherwise the
                    // message is ignored.
                    GpsTracker.getInstance().start(GaldeRaContext.getInstance(), this);
                }
                break;
            case CommonParams.MSG_CONNECT_STATUS_DISCONNECTED: {
                // Only a handler that has already switched to car GPS undoes it: the GPS status is
                // cleared and each running cruiser or navigation session has its location service
                // re-initialised.
                if (!firstGpsPending) {
                    LogUtil2.debug(TAG, "!firstGpsComing disconnected start");
                    MainMapModel.getInstance().bFirstLoc = true;

                    if (BCruiser.getInstance().isCruiseBegin()) {
                        GpsStatusManager.getInstance().updateGpsStatus(false);
                        BCruiser.getInstance().reInitLocationService();
                    }

                    if (BHomeCruiser.getInstance().isCruiseBegin()) {
                        GpsStatusManager.getInstance().updateGpsStatus(false);
                        BHomeCruiser.getInstance().reInitLocationService();
                    }

                    if (BaiduNaviSDKManager.getInstance().isCruiseBegin()) {
                        GpsStatusManager.getInstance().updateGpsStatus(false);
                        BaiduNaviSDKManager.getInstance().reInitCruiseLocationService();
                    }

                    if (BaiduNaviSDKManager.getInstance().isNaviBegin()) {
                        BaiduNaviSDKManager.getInstance().reInitNaviLocationService(1);
                    }

                    GpsStatusManager.getInstance().updateGpsStatus(false);
                    GpsStatusManager.getInstance().setCarGpsUsed(false);
                    EnterQuitLogicManager.getmInstance().reInitLocationService();
                    BaiduNaviSDKManager.getInstance().reInitTrackLocationService();

                    {

                        // Resumes the phone location manager that handleCarGps paused on the first
                        // car fix.
                        LocationManager.getInstance().onResume();
                    }

                    // Re-arms the first-fix step so the next accepted car fix switches sources
                    // again.
                    firstGpsPending = true;
                    LogUtil2.debug(TAG, "!firstGpsComing disconnected end");
                }
                // Runs on every disconnect, whether or not a car fix was ever accepted.
                GpsStatusManager.getInstance().setCarGpsUsed(false);
            }
            break;
            case CommonParams.MSG_CMD_CAR_VELOCITY://车机速度数据
                handleCarSpeed(msg);
                break;
            // Gyroscope, acceleration and oil messages are only logged.
            case CommonParams.MSG_CMD_CAR_GYROSCOPE://陀螺仪
                LogUtil2.debug(TAG, "MSG_CMD_CAR_GYROSCOPE " + msg.toString());
                break;
            case CommonParams.MSG_CMD_CAR_ACCELERATION://加速度
                LogUtil2.debug(TAG, "MSG_CMD_CAR_ACCELERATION " + msg.toString());
                break;
            case CommonParams.MSG_CMD_CAR_OIL://车机油量
                LogUtil2.debug(TAG, "MSG_CMD_CAR_OIL " + msg.toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void careAbout() {
        // Passes seven message codes to addMsg, one call each.
        addMsg(CommonParams.MSG_CMD_CAR_GPS);
        addMsg(CommonParams.MSG_MAP_OPEN_NAVI);
        addMsg(CommonParams.MSG_CONNECT_STATUS_DISCONNECTED);
        addMsg(CommonParams.MSG_CMD_CAR_VELOCITY);
        addMsg(CommonParams.MSG_CMD_CAR_GYROSCOPE);
        addMsg(CommonParams.MSG_CMD_CAR_ACCELERATION);
        addMsg(CommonParams.MSG_CMD_CAR_OIL);
    }


    private void handleCarGps(Message msg) {
        // While car GPS is disabled in GaldeRaStatus, every car fix is dropped and gpsLocation is
        // left untouched.
        if (!GaldeRaStatus.getInstance().isCarGpsEnabled()) {
            return;
        }
        // msg.obj must be a ConnectMessage carrying the serialized protobuf payload; any other
        // type fails this cast.
        ConnectMessage SocketMsg = (ConnectMessage) msg.obj;
        com.baidu.galdera.protobuf.GalderaCarGpsProto.GalderaCarGps carGps = null;
        com.baidu.galdera.protobuf.GalderaCarGpsNewProto.GalderaCarGps carGpsNew = null;

        // The older format is tried first; only if it fails to parse is the newer one tried, and
        // if both fail the message is dropped with gpsLocation unchanged. So at most one of carGps
        // and carGpsNew is non-null below.
        try {
            carGps = com.baidu.galdera.protobuf.GalderaCarGpsProto.GalderaCarGps
                    .parseFrom(SocketMsg.getData());
            LogUtil2.debug(TAG, "carGps " + carGps);
        } catch (InvalidProtocolBufferException e) {
            LogUtil2.error(TAG, "Get MSG_CMD_CAR_GPS Error");
            e.printStackTrace();
            try {
                carGpsNew = com.baidu.galdera.protobuf.GalderaCarGpsNewProto.GalderaCarGps
                        .parseFrom(SocketMsg.getData());
                LogUtil2.debug(TAG, "carGpsNew " + carGpsNew);
            } catch (InvalidProtocolBufferException e1) {
                e1.printStackTrace();
                LogUtil2.error(TAG, "Get MSG_CMD_CAR_GPS_NEW Error");
                return;
            }
        }

        int speed = -1;
        if (carGps != null) {
            gpsLocation.latitude = carGps.getLatitude();
            gpsLocation.longitude = carGps.getLongitude();
            speed = carGps.getSpeed();
            LogUtil2.debug("carGPS", "使用的GPS的速度 " + speed);
            gpsLocation.speed = speed;
            gpsLocation.heading = carGps.getHeading();
            gpsLocation.height = carGps.getHeight();
            // Divides pdop by ten, so a pdop of 25 becomes an accuracy of 2.5.
            gpsLocation.accuracy = carGps.getPdop() / 10f;
            gpsLocation.satellitesNum = carGps.getSatsUsed();
        }
        // Reached only when the older parse failed and the newer one succeeded, so it never
        // overwrites values set by the block above.
        if (carGpsNew != null) {
            gpsLocation.latitude = carGpsNew.getLatitude();
            gpsLocation.longitude = carGpsNew.getLongitude();
            int newSpeed;
            if (speed >= 0) {
                newSpeed = (int) (speed * 100 / 3.6);
                LogUtil2.debug("carGPS new", speed + "使用的VELOCITY速度 " + newSpeed);
            } else {
                newSpeed = carGpsNew.getSpeed();
                LogUtil2.debug("carGPS new", "使用的GPS的速度 " + newSpeed);
            }
            gpsLocation.speed = newSpeed;
            gpsLocation.heading = carGpsNew.getHeading();
            gpsLocation.height = carGpsNew.getHeight();
            gpsLocation.accuracy = carGpsNew.getPdop() / 10f;
            gpsLocation.satellitesNum = carGpsNew.getSatsUsed();
        }
        // Coordinates are divided by one million for the China check, so 39912345 becomes
        // 39.912345.
        double latitude = gpsLocation.latitude / (1E6), longitude = gpsLocation.longitude / (1E6);
        // When CustomConfig reports China-only, a fix outside China is dropped before it is
        // timestamped or stored, and firstGpsPending keeps its value.
        if (CustomConfig.getInstance().isChinaOnly()) {
            if (!CoordinateHelper.isInsideChina(latitude, longitude)) {
                LogUtil2.debug(TAG, "!isInsideChina---latitude: " + latitude + ", longitude: " + longitude);
                return;
            }
        }
        LogUtil2.debug(TAG, "mLocation： " + gpsLocation);
        // The timestamp is the phone's time when the fix is stored, set on every accepted fix.
        gpsLocation.timeStamp = System.currentTimeMillis();
        GpsStatusManager.setLocation(gpsLocation);
        // The first stored fix since start or disconnect pauses LocationManager, marks car GPS as
        // used, and re-initialises the enter/quit and track location services plus any running
        // cruise or navigation one; the disconnect case reverses these steps.
        if (firstGpsPending) {
            LogUtil2.debug(TAG, "firstGpsComing updateGpsInfo start");
            MainMapModel.getInstance().bFirstLoc = true;
            LocationManager.getInstance().onPause();
            GpsStatusManager.getInstance().setCarGpsUsed(true);
            GpsStatusManager.getInstance().updateGpsStatus(true);

            EnterQuitLogicManager.getmInstance().reInitLocationService();
            BaiduNaviSDKManager.getInstance().reInitTrackLocationService();
            if (BCruiser.getInstance().isCruiseBegin()) {
                BCruiser.getInstance().reInitLocationService();
            }
            if (BHomeCruiser.getInstance().isCruiseBegin()) {
                BHomeCruiser.getInstance().reInitLocationService();
            }
            if (BaiduNaviSDKManager.getInstance().isCruiseBegin()) {
                BaiduNaviSDKManager.getInstance().reInitCruiseLocationService();
            }

            if (BaiduNaviSDKManager.getInstance().isNaviBegin()) {

                BaiduNaviSDKManager.getInstance().reInitNaviLocationService(5);
            }
            // Cleared last, so the switch-over runs once until a disconnect sets it again.
            firstGpsPending = false;
            LogUtil2.debug(TAG, "firstGpsComing updateGpsInfo end");
        }
    }

    private void handleCarSpeed(Message msg) {
        // As in handleCarGps, msg.obj must be a ConnectMessage holding the protobuf payload.
        ConnectMessage SocketMsg = (ConnectMessage) msg.obj;

        com.baidu.galdera.protobuf.GalderaCarSpeedProto.GalderaCarSpeed carSpeed = null;
        // A payload that fails to parse is logged and dropped; nothing is updated.
        try {
            carSpeed = com.baidu.galdera.protobuf.GalderaCarSpeedProto.GalderaCarSpeed.parseFrom(SocketMsg.getData());
        } catch (InvalidProtocolBufferException e) {
            LogUtil2.error(TAG, "Get MSG_CMD_CAR_VELOCITY Error");
            e.printStackTrace();
            return;
        }
        LogUtil2.debug(TAG, "MSG_CMD_CAR_VELOCITY: " + "speed = " + carSpeed.getSpeed() + ", timeStamp = " + carSpeed.getTimeStamp());
        int speed = carSpeed.getSpeed();

        // The speed is stored in AppInfo for every parsed message, before the trial-mode toast and
        // speed-limit checks.
        AppInfo.setCarSpeed(speed);
        if (ProtocolFlags.trialMode) {
            ToastUtil2.showToast(speed + "");
        }
        if (com.baidu.galdera.core.GaldeRaSettings.getInstance().isSpeedLimitEnabled()) {
            // Speeds from 5 up set the over-speed tip: 4 clears it, 5 sets it.
            if (speed >= 5) {
                SpeedTipManager.getInstance().setOverSpeed(true);
            } else {
                SpeedTipManager.getInstance().setOverSpeed(false);
            }
            // Dispatched with the speed on every message while the speed-limit setting is on,
            // whatever the over-speed result.
            TouchMessageDispatcher.dispatchWithCode(CommonParams.MSG_SPEED_FAST_SAFETY_STATE, speed);
        }
    }
}
