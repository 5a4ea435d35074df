/*
 * Connects to the car service, registers one listener for three sensor types, and answers speed
 * and gear queries from the latest sensor events. Readiness follows a chain: the constructor
 * connects, onServiceConnected fetches the sensor manager, initSensorManager registers the
 * listener, and the first event of any registered type calls the ReadyCallback once. Queries made
 * before the manager is set return -1 for speed and null for gear.
 */
package com.baidu.iov.car;

import android.car.Car;
import android.car.CarNotConnectedException;
import android.car.hardware.CarSensorEvent;
import android.car.hardware.CarSensorManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

public class CarSensorController {
    private static final String TAG = "CarSensorController";


    public static interface ReadyCallback {
        void onReady();
    }

    private Car car;
    private CarSensorManager sensorManager;

    private final CarSensorManager.OnSensorChangedListener sensorListener = new CarSensorManager.OnSensorChangedListener() {
        // An event of any registered type counts as ready, and clearing the field makes every
        // later event do nothing.
        public void onSensorChanged(CarSensorEvent event) {
            if (readyCallback != null) {
                readyCallback.onReady();
                readyCallback = null;
            }
        }
    };

    private Object lock = new Object();

    private ReadyCallback readyCallback;


    public CarSensorController(Context context, ReadyCallback callback) {
        Log.d(TAG, "CarSensorController");
        // The callback is stored before connecting, so it is in place before any sensor event can
        // arrive.
        this.readyCallback = callback;
        this.car = Car.createCar(context, this.serviceConnection);
        this.car.connect();
    }


    private final ServiceConnection serviceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                CarSensorController.this.initSensorManager((CarSensorManager) CarSensorController.this.car.getCarManager("sensor"));
            } catch (CarNotConnectedException e) {
                e.printStackTrace();
            }
        }

        public void onServiceDisconnected(ComponentName name) {
        }
    };

    private void initSensorManager(CarSensorManager sensorManager) {
        Log.d(TAG, "CarSensorController");
        this.sensorManager = sensorManager;
        try {
            // Types 27 and 7 are the ones getSpeed and getGear read. All three types share this
            // listener and rate 1.
            this.sensorManager.registerListener(this.sensorListener, 2, 1);
            this.sensorManager.registerListener(this.sensorListener, 27, 1);
            this.sensorManager.registerListener(this.sensorListener, 7, 1);
        } catch (CarNotConnectedException e) {
            e.printStackTrace();
        }
    }


    /**
     * The sensorManager field keeps its value after this, so getSpeed and getGear still read
     * through it.
     */
    public void onDestroy() {
        if (car != null) {
            car.disconnect();
        }
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
    }


    public float getSpeed() {
        float speed = -1F;
        CarSensorManager carSensorManager = this.sensorManager;
        if (carSensorManager != null) {
            try {
                // Any exception while reading leaves -1, the same result as having no manager.
                CarSensorEvent event = carSensorManager.getLatestSensorEvent(27);
                speed = event.floatValues[0];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return speed;
    }

    @Nullable
    public String getGear() {
        String gear = null;
        CarSensorManager carSensorManager = this.sensorManager;
        if (carSensorManager != null) {
            try {
                CarSensorEvent event = carSensorManager.getLatestSensorEvent(7);
                // Gears 0 to 3 map to p, r, n and d, so a reported 1, for example, gives "r". Any
                // other value leaves null.
                switch (event.getGearData(null).gear) {
                    case 0: {
                        gear = IOVCarInfoManager.GEAR_PARK;
                        break;
                    }
                    case 1: {
                        gear = IOVCarInfoManager.GEAR_REVERSE;
                        break;
                    }
                    case 2: {
                        gear = IOVCarInfoManager.GEAR_NEUTRAL;
                        break;
                    }
                    case 3: {
                        gear = IOVCarInfoManager.GEAR_DRIVE;
                        break;
                    }
                    default:
                        break;
                }

            } catch (Exception e) {
                // no gear event available yet; gear stays null
            }
        }

        return gear;
    }


}
