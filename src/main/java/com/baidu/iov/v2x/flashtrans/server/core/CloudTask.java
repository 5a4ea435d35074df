package com.baidu.iov.v2x.flashtrans.server.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.baidu.iov.v2x.flashtrans.logging.LogHelper;
import com.baidu.iov.v2x.flashtrans.server.V2xConfig;
import com.baidu.iov.v2x.flashtrans.server.V2xResult.Code;
import com.baidu.iov.v2x.flashtrans.server.V2xService;
import com.baidu.iov.v2x.flashtrans.server.model.CityInfo2;
import com.baidu.iov.v2x.flashtrans.server.model.CloudResult;
import com.baidu.iov.v2x.flashtrans.server.model.FenceList;
import com.baidu.iov.v2x.flashtrans.server.model.LocationPoint;
import com.baidu.iov.v2x.flashtrans.server.model.TriggerConfig;
import com.baidu.iov.v2x.flashtrans.server.network.NetworkManager;
import com.baidu.iov.v2x.flashtrans.server.network.RequestHelper;
import com.baidu.iov.v2x.flashtrans.server.network.VehicleApi;
import com.baidu.iov.v2x.flashtrans.server.util.GsonHelper;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * A task that talks to the V2X cloud: it gets the car's position (from the app's provider, else
 * one GPS fix), and sends the service-config (init), geofence and city requests, each a signed
 * JSON body of the common parameters plus its own, and hands each answer's data to its
 * onResponse... method. While the network is down it waits and is told when it comes back.
 */
public abstract class CloudTask extends V2xBaseTask {
    private static final Type CONFIG_TYPE = new TypeToken<CloudResult<TriggerConfig>>() {}.getType();
    private static final Type FENCES_TYPE = new TypeToken<CloudResult<FenceList>>() {}.getType();
    private static final Type CITY_TYPE = new TypeToken<CloudResult<CityInfo2>>() {}.getType();
    private static final int AWAIT_NONE = 0;
    private static final int AWAIT_CONFIG = 1;
    private static final int AWAIT_FENCES = 2;
    private static final int AWAIT_CITY = 3;

    private int awaited = AWAIT_NONE;
    private LocationPoint fenceLocation;
    private BroadcastReceiver networkReceiver;
    private LocationListener locationListener;

    public CloudTask(V2xService service) {
        super(service);
    }

    /** The car's position, from the app's provider or else one GPS fix; then onLocation. */
    protected void requestLocation() {
        LocationPoint location = service == null ? null : service.onProvideLocation();
        if (location != null) {
            onLocation(location);
            return;
        }
        String message = LocationHelper.checkGpsProvider();
        if (message != null) {
            fail(Code.FAILURE_NO_LOCATION_PROVIDER, message);
            finish();
            return;
        }
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location fix) {
                locationListener = null;
                onLocation(LocationPoint.fromLocation(fix));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        LocationHelper.getInstance().requestSingleLocation(locationListener, handler.getLooper());
    }

    protected void onLocation(LocationPoint location) {
    }

    /** Asks for the service config of the request's position, city and scenes. */
    protected void sendInitRequest() {
        Map<String, Object> params = new TreeMap<>();
        params.put("city", request.city());
        params.put("scenes", request.scenes() != null ? request.scenes() : V2xConfig.getEnabledScenes());
        params.put("loc", request.location());
        call(AWAIT_CONFIG, params, CONFIG_TYPE);
    }

    /** Asks for the geofences around a position. */
    protected void requestGeofences(LocationPoint location) {
        fenceLocation = location;
        Map<String, Object> params = new TreeMap<>();
        params.put("loc", location);
        call(AWAIT_FENCES, params, FENCES_TYPE);
    }

    /** Asks which city a position is in. */
    protected void requestCity(LocationPoint location) {
        Map<String, Object> params = new TreeMap<>();
        params.put("loc", location);
        call(AWAIT_CITY, params, CITY_TYPE);
    }

    /** Builds the body for one of the cloud's paths; null when the network is down (then waits). */
    protected RequestBody body(Map<String, Object> params) {
        if (!NetworkManager.isConnected()) {
            waitForNetwork();
            return null;
        }
        TreeMap<String, Object> all = new TreeMap<>(params);
        RequestHelper.addCommonParams(all);
        RequestHelper.sign(all);
        return RequestHelper.createJsonBody(GsonHelper.toJson(all));
    }

    private void call(int what, Map<String, Object> params, Type type) {
        RequestBody body = body(params);
        if (body == null) {
            return;
        }
        awaited = what;
        VehicleApi api = NetworkManager.getInstance().getService(VehicleApi.class);
        Call<ResponseBody> call = what == AWAIT_CONFIG ? api.initVehicle(body)
                : what == AWAIT_FENCES ? api.queryFence(body) : api.getCity(body);
        enqueueCall(call, type);
    }

    @Override
    protected void onResponseResult(CloudResult result) {
        int what = awaited;
        awaited = AWAIT_NONE;
        if (result.data == null) {
            fail(Code.FAILURE_NETWORK_CONTENT_EMPTY, "no data in the answer");
            finish();
        } else if (what == AWAIT_CONFIG) {
            onResponseServiceConfig((TriggerConfig) result.data);
        } else if (what == AWAIT_FENCES) {
            onResponseGeofences(fenceLocation, (FenceList) result.data);
        } else if (what == AWAIT_CITY) {
            onResponseCity((CityInfo2) result.data);
        }
    }

    protected void onResponseServiceConfig(TriggerConfig config) {
        finish();
    }

    protected void onResponseGeofences(LocationPoint location, FenceList fenceList) {
        finish();
    }

    protected void onResponseCity(CityInfo2 city) {
        finish();
    }

    private void waitForNetwork() {
        if (networkReceiver != null) {
            return;
        }
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (NetworkManager.isConnected()) {
                    stopWaitingForNetwork();
                    onNetworkConnected();
                } else {
                    onNetworkDisconnected();
                }
            }
        };
        NetworkManager.registerNetworkReceiver(networkReceiver);
    }

    private void stopWaitingForNetwork() {
        if (networkReceiver != null) {
            NetworkManager.unregisterNetworkReceiver(networkReceiver);
            networkReceiver = null;
        }
    }

    protected void onNetworkConnected() {
    }

    protected void onNetworkDisconnected() {
        if (LogHelper.DEBUG) {
            LogHelper.debug(mTag, "network disconnected");
        }
    }

    @Override
    public void finish() {
        stopWaitingForNetwork();
        if (locationListener != null) {
            LocationHelper.getInstance().removeUpdates(locationListener);
            locationListener = null;
        }
        super.finish();
    }
}
