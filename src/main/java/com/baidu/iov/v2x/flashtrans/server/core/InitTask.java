/*
 * Initialises the service in a chain of steps. run checks context, UUID, permissions, GPS provider
 * and network, and fails and finishes on the first problem. It then records the UUID, syncs
 * enabled scenes and city with V2xConfig and asks for a location. onLocation sends the init
 * request. onResponseServiceConfig stores the server's support flag and triggers and tells the
 * service that init is done. If the service is supported it fetches geofences, which
 * onResponseGeofences hands to GeofenceManager before finishing.
 */
package com.baidu.iov.v2x.flashtrans.server.core;

import android.content.Context;

import com.baidu.iov.v2x.flashtrans.logging.LogHelper;
import com.baidu.iov.v2x.flashtrans.server.V2xConfig;
import com.baidu.iov.v2x.flashtrans.server.V2xResult.Code;
import com.baidu.iov.v2x.flashtrans.server.V2xResult.Operation;
import com.baidu.iov.v2x.flashtrans.server.V2xService;
import com.baidu.iov.v2x.flashtrans.server.model.FenceList;
import com.baidu.iov.v2x.flashtrans.server.model.LocationPoint;
import com.baidu.iov.v2x.flashtrans.server.model.TriggerConfig;
import com.baidu.iov.v2x.flashtrans.server.network.NetworkManager;
import com.baidu.iov.v2x.flashtrans.server.util.PermissionUtils;

import java.util.List;

public class InitTask extends CloudTask {

    private static final String TAG = "d";
    /**
     * Reset at the start of each run, set to true once the service config arrives, and passed to
     * the service's finishInit.
     */
    private boolean mInitialized;

    public InitTask(V2xService service) {
        super(service);
        mTag = TAG;
        result.operation = Operation.INIT;
    }

    @Override
    public void run() {
        mInitialized = false;
        Context context = request.context();
        ContextHolder.setAppContext(context);
        service.setServiceCallback(request.serviceCallback());
        if (context == null) {
            fail(Code.FAILURE_ARG_ERROR, "Context cannot be null");
            finish();
            return;
        }
        if (request.uuid() == null) {
            fail(Code.FAILURE_ARG_ERROR, "UUID should be set a String arg");
            finish();
            return;
        }
        if (!PermissionUtils.checkPermission(context)) {
            fail(Code.FAILURE_NO_PERMISSION, "Not all permissions granted");
            finish();
            return;
        }
        String message = LocationHelper.checkGpsProvider();
        if (message != null) {
            fail(Code.FAILURE_NO_LOCATION_PROVIDER, message);
            finish();
            return;
        }
        if (!NetworkManager.isConnected()) {
            fail(Code.FAILURE_NO_NETWORK, "Network is disconnected");
            finish();
            return;
        }
        V2xConfig.uuid = request.uuid();
        List<String> enabledScenes = request.scenes();
        // A null scene list keeps the configured scenes and copies them into the request; a given
        // list replaces the configured ones.
        if (enabledScenes == null) {
            request.scenes(V2xConfig.getEnabledScenes());
        }
        else {
            V2xConfig.setEnabledScenes(enabledScenes);
        }
        V2xConfig.cityName = request.city();
        requestLocation();
    }

    @Override
    protected void onLocation(LocationPoint location) {
        request.location(location);
        sendInitRequest();
    }

    @Override
    protected void onNetworkConnected() {
        // Restarts the whole task through the service when the network connects.
        startTask();
    }

    @Override
    protected void onNetworkDisconnected() {
        if (LogHelper.DEBUG) {
            LogHelper.debug(TAG, "network disconnected");
        }
    }

    @Override
    protected void onResponseServiceConfig(TriggerConfig config) {
        V2xConfig.serviceSupportState = config.support;
        V2xConfig.globalTriggers = config.triggers;
        if (LogHelper.DEBUG) {
            LogHelper.error("jsmith", "onResponseServiceConfig - sInitialized===" + mInitialized);
        }
        mInitialized = true;
        if (service != null) {
            service.finishInit(mInitialized);
        }
        if (V2xConfig.isSupportService()) {
            // Reports SUCCESS with a "support" message before the geofence fetch. The result's
            // operation is then switched, so later reports carry QUERY_GEOFENCES, and the task
            // stays open until the fences arrive.
            fail(Code.SUCCESS, "support");
            requestGeofences(request.location());
            result.operation = Operation.QUERY_GEOFENCES;
        }
        else {
            fail(Code.FAILURE_NOT_SUPPORT, "not support v2xService");
            finish();
        }
    }

    @Override
    protected void onResponseGeofences(LocationPoint location, FenceList fenceList) {
        GeofenceManager.getInstance().updateGeofences(location, fenceList.fences);
        finish();
    }

}
