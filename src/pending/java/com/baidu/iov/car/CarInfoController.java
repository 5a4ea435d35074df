/*
 * Lazily created singleton that connects to the car service and, once connected, keeps a
 * CarInfoManager for reading vehicle properties. The constructor starts the connection.
 * onServiceConnected then fetches the "info" manager and passes it to setCarInfoManager. Until
 * that callback runs, getVin returns DEFAULT_VIN and getVendorId returns null.
 */
package com.baidu.iov.car;

import android.car.Car;
import android.car.CarInfoManager;
import android.car.CarNotConnectedException;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.baidu.iov.aiapps.common.util.DuerLog;

public class CarInfoController {
    private static final String TAG = "CarInfoController";

    public static final String DEFAULT_VIN = "5LMYJ9BY3LGL00109";

    private Car car;
    private CarInfoManager carInfoManager;
    private static CarInfoController instance;


    private CarInfoController(Context context) {

        try {

            // Catching NoClassDefFoundError lets construction finish when the car classes are
            // absent, and car may then stay null.
            car = Car.createCar(context, mServiceConnection);
            car.connect();
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        }
    }

    public static CarInfoController getInstance(Context context) {
        // This is not synchronized, and the context from the first call is the one kept.
        if (instance == null) {
            instance = new CarInfoController(context);
        }
        return instance;
    }

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder binder) {
            try {


                CarInfoController.this.setCarInfoManager((CarInfoManager) CarInfoController.this.car.getCarManager("info"));
            } catch (CarNotConnectedException e2) {
                e2.printStackTrace();
            }
        }

        public void onServiceDisconnected(ComponentName name) {
        }
    };


    public void setCarInfoManager(CarInfoManager carInfoManager) {
        if (carInfoManager == null) {
            DuerLog.debug(TAG, "carVendorManager为null");
            this.carInfoManager = null;
            return;
        }
        Log.d(TAG, "initCarInfoManager");
        this.carInfoManager = carInfoManager;
        try {
            // The value read here is only logged, and the manager stays set even if this read
            // throws.
            int value = carInfoManager.getIntProprety(0x07000013);
            Log.d(TAG, "value" + value);


        } catch (CarNotConnectedException e) {
            e.printStackTrace();
        }
    }

    /***
     *  申请车辆信息： VIN
     *  读取数据失败时，返回兜底的VIN
     */
    public String getVin() {
        try {
            if (carInfoManager != null) {
                // The manager's string is returned as is. DEFAULT_VIN covers only a missing
                // manager or one of the two caught errors.
                String s = carInfoManager.getStringProperty(0x0700004F);
                return s;
            }
        } catch (CarNotConnectedException e) {
            e.printStackTrace();
        } catch (NoClassDefFoundError e2) {
            e2.printStackTrace();
        }
        return DEFAULT_VIN;
    }


    /**
     * Returns null when no manager is set or when the car service reports it is not connected.
     */
    public String getVendorId() {
        if (this.carInfoManager == null) {
            return null;
        }
        try {
            this.carInfoManager.getStringProperty(0x07000001);
            return this.carInfoManager.getStringProperty(0x07000050);
        } catch (CarNotConnectedException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Drops the manager, disconnects and clears the instance, so the next getInstance connects
     * again; getVin returns DEFAULT_VIN until then.
     */
    public void onDestroy() {
        if (this.carInfoManager != null) {

            this.carInfoManager = null;
        }
        if (car != null) {
            car.disconnect();
        }
        instance = null;
    }


}
