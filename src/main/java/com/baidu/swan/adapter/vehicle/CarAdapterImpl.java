/*
 * Adapts the platform car service for mini-apps. The constructor registers listenerBridge with the
 * service, and the bridge forwards each battery, fuel, temperature, speed and acceleration change
 * to every registered CarListener, also recording the fuel level for getOilInfo. The plain getters
 * ask the service synchronously on each call. The getCar* methods issue asynchronous requests and
 * pass the result, or the failure message, to the caller's callback, skipping a null callback.
 * Listeners added with addListener receive only changes reported after they join.
 */
package com.baidu.swan.adapter.vehicle;

import com.baidu.iov.aiapp.adapter.ServiceProvider;
import com.baidu.iov.aiapp.adapter.car.api.CarProvider;
import com.baidu.iov.aiapp.adapter.car.model.CarInfo;
import com.baidu.iov.aiapp.adapter.car.model.CarModelInfo;
import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;
import com.baidu.swan.adapter.car.api.CarAdapter;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@Service
@Singleton
public class CarAdapterImpl implements CarAdapter {

    /**
     * Because this is a set, adding the same listener twice still notifies it once per change.
     */
    private Set<CarListener> listeners = new HashSet<>();

    /** The fuel level the car last reported (getOilInfo); -1 until it reports one. */
    private int lastFuel = -1;

    /**
     * With an empty listener set, every change is dropped except fuel, which is still stored in
     * lastFuel.
     */
    private CarProvider.CarSpeedListener listenerBridge = new CarProvider.CarSpeedListener() {
        @Override
        public void onBatteryChanged(int battery) {
            for (CarAdapter.CarListener listener : listeners) {
                listener.onBatteryChanged(battery);
            }
        }

        @Override
        public void onFuelChanged(int fuel) {
            // Storing the value before notifying means a listener that calls getOilInfo inside
            // onFuelChanged already sees the new level.
            lastFuel = fuel;
            for (CarAdapter.CarListener listener : listeners) {
                listener.onFuelChanged(fuel);
            }
        }

        @Override
        public void onTempChanged(int temp) {
            for (CarAdapter.CarListener listener : listeners) {
                listener.onTempChanged(temp);
            }
        }

        @Override
        public void onSpeedChanged(int type, int speed) {
            // The speed type is passed through unchanged; this class does not interpret it.
            for (CarAdapter.CarListener listener : listeners) {
                listener.onSpeedChanged(type, speed);
            }
        }

        @Override
        public void onAccelerationChanged(int type, int acceleration) {
            for (CarAdapter.CarListener listener : listeners) {
                listener.onAccelerationChanged(type, acceleration);
            }
        }
    };

    /**
     * Registers the bridge with the car service, so the car's changes reach the listeners and
     * getOilInfo.
     */
    public CarAdapterImpl() {
        // Field initializers have already run when the constructor body starts, so both
        // listenerBridge and the listener set exist before the service can call back.
        ServiceProvider.provideCarService().setSpeedListener(listenerBridge);
    }

    @Override
    public void addListener(CarListener listener) {
        // Adding a listener already in the set does nothing; removing one that is absent is
        // likewise a no-op.
        listeners.add(listener);
    }

    @Override
    public void removeListener(CarListener listener) {
        listeners.remove(listener);
    }

    /**
     * getOilInfo returns the fuel level the bridge last heard; the other getters query the car
     * service on every call.
     */
    @Override
    public int getOilInfo() {
        return lastFuel;
    }

    @Override
    public int getSpeed() {
        return ServiceProvider.provideCarService().getSpeed();
    }

    @Override
    public String getBrand() {
        return ServiceProvider.provideCarService().getBrand();
    }

    @Override
    public String getBrandEn() {
        return ServiceProvider.provideCarService().getBrandEn();
    }

    @Override
    public String getSeries() {
        return ServiceProvider.provideCarService().getSeries();
    }

    @Override
    public String getSeriesEn() {
        return ServiceProvider.provideCarService().getSeriesEn();
    }

    @Override
    public String getEngineNo() {
        return ServiceProvider.provideCarService().getEngine();
    }

    @Override
    public String getPlateNumber() {
        return ServiceProvider.provideCarService().getPlateNumber();
    }

    @Override
    public String getCarVin() {
        return ServiceProvider.provideCarService().getCarVin();
    }

    @Override
    public void getCarId(CarCallback<String> callback) {
        // The VIN arrives asynchronously, and the method returns before the callback runs.
        ServiceProvider.provideCarService().requestVin(new CarProvider.CarCallback() {
            @Override
            public void onSuccess(Object result) {
                // The untyped result is cast to String; null passes through as null, while any
                // other type throws ClassCastException.
                handleSuccess((String) result);
            }

            public void handleSuccess(String vin) {
                if (callback != null) {
                    callback.onSuccess(vin);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (callback != null) {
                    callback.onFailed(msg);
                }
            }
        });

    }

    @Override
    public void getCarInfo(CarCallback<CarInfo> callback) {
        ServiceProvider.provideCarService().requestCarInfo(new CarProvider.CarCallback() {
            @Override
            public void onSuccess(Object result) {
                // Only engine, plateColor, plateNumber and vin are copied into a fresh CarInfo, so
                // the caller receives a separate object holding just those four fields.
                copyCarInfo((CarInfo) result);
            }

            public void copyCarInfo(CarInfo info) {
                CarInfo data = new CarInfo();
                data.engine = info.engine;
                data.plateColor = info.plateColor;
                data.plateNumber = info.plateNumber;
                data.vin = info.vin;
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (callback != null) {
                    callback.onFailed(msg);
                }
            }
        });
    }

    @Override
    public void getCarInfoDetail(CarCallback<CarInfo> callback) {
        // Same copying as getCarInfo, but the data comes from the service's cached car info rather
        // than a fresh request.
        ServiceProvider.provideCarService().requestCarInfoFromCache(new CarProvider.CarCallback() {
            @Override
            public void onSuccess(Object result) {
                copyCarInfo((CarInfo) result);
            }

            public void copyCarInfo(CarInfo info) {
                CarInfo data = new CarInfo();
                data.engine = info.engine;
                data.plateColor = info.plateColor;
                data.plateNumber = info.plateNumber;
                data.vin = info.vin;
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (callback != null) {
                    callback.onFailed(msg);
                }
            }
        });
    }

    @Override
    public void getCarBrandInfo(CarBrandCallback callback) {
        ServiceProvider.provideCarService().requestCarModel(new CarProvider.CarCallback() {
            @Override
            public void onSuccess(Object result) {
                notifyBrandInfo((CarModelInfo) result);
            }

            public void notifyBrandInfo(CarModelInfo modelInfo) {
                // When modelInfo is null, the callback gets neither success nor failure, so the
                // caller is left waiting.
                if (callback != null && modelInfo != null) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // Putting a null value removes the key, so a model with a null brand
                        // produces JSON with no "brand" entry. The English keys are filled from
                        // different fields: brandEN from modelName and seriesEN from modelYear.
                        jsonObject.put("brand", modelInfo.brand);
                        jsonObject.put("brandEN", modelInfo.modelName);
                        jsonObject.put("series", modelInfo.series);
                        jsonObject.put("seriesEN", modelInfo.modelYear);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // This runs even if a put threw, delivering whichever keys had been added
                    // before the exception.
                    callback.onSuccess(jsonObject);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (callback != null) {
                    callback.onFailed(msg);
                }
            }
        });
    }


}
