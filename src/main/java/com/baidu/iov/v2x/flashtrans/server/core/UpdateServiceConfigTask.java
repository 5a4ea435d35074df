/*
 * Refreshes the service configuration with the current scenes and city. run merges the request
 * with V2xConfig and asks for a location, and onLocation sends the init request.
 * onResponseServiceConfig stores the support flag and triggers, re-prepares the existing fences
 * and notifies the service. It then fetches new fences, or fails and finishes when the service is
 * unsupported. Received fences go to GeofenceManager before success is reported.
 */
package com.baidu.iov.v2x.flashtrans.server.core;

import com.baidu.iov.v2x.flashtrans.logging.LogHelper;
import com.baidu.iov.v2x.flashtrans.server.V2xConfig;
import com.baidu.iov.v2x.flashtrans.server.V2xResult.Code;
import com.baidu.iov.v2x.flashtrans.server.V2xResult.Operation;
import com.baidu.iov.v2x.flashtrans.server.V2xService;
import com.baidu.iov.v2x.flashtrans.server.model.FenceList;
import com.baidu.iov.v2x.flashtrans.server.model.LocationPoint;
import com.baidu.iov.v2x.flashtrans.server.model.TriggerConfig;

import java.util.List;

public class UpdateServiceConfigTask extends CloudTask {

    private static final String TAG = "h";

    public UpdateServiceConfigTask(V2xService service) {
        super(service);
        mTag = TAG;
        result.operation = Operation.UPDATE_SERVICE_CONFIG;
    }

    @Override
    public void run() {
        // For both scenes and city, a null request value is filled from V2xConfig and a non-null
        // one overwrites V2xConfig, so the init request carries the merged values.
        List<String> enabledScenes = request.scenes();
        if (enabledScenes == null) {
            request.scenes(V2xConfig.getEnabledScenes());
        }
        else {
            V2xConfig.setEnabledScenes(enabledScenes);
        }
        if(request.city() == null){
            request.city(V2xConfig.cityName);
        }else {
            V2xConfig.cityName = request.city();
        }

        requestLocation();
    }

    @Override
    protected void onLocation(LocationPoint location) {
        request.location(location);
        sendInitRequest();
    }

    @Override
    protected void onNetworkConnected() {
        startTask();
    }

    @Override
    protected void onNetworkDisconnected() {
        if (LogHelper.DEBUG) {
            LogHelper.debug(TAG, "NetworkDisconnected");
        }
    }

    @Override
    protected void onResponseServiceConfig(TriggerConfig config) {
        V2xConfig.serviceSupportState = config.support;
        V2xConfig.globalTriggers = config.triggers;
        // Runs after the new triggers are stored and before onServiceStateChanged, so existing
        // fences are prepared again before the service reacts.
        GeofenceManager.getInstance().prepareGeofences();
        service.onServiceStateChanged();
        if (V2xConfig.isSupportService()) {
            requestGeofences(request.location());
        }
        else {
            fail(Code.FAILURE, "not support v2xService");
            finish();
        }
    }

    @Override
    protected void onResponseGeofences(LocationPoint location, FenceList fenceList) {
        GeofenceManager.getInstance().updateGeofences(location, fenceList.fences);
        fail(Code.SUCCESS, "onResponseServiceConfig - success");
        finish();
    }
}
