/*
 * Fetches geofences for the current position. run asks for a location, onLocation stores it in the
 * request and requests the fences, and onResponseGeofences hands the list to GeofenceManager,
 * reports success and finishes. A network reconnect restarts the task through the service.
 */
package com.baidu.iov.v2x.flashtrans.server.core;

import com.baidu.iov.v2x.flashtrans.logging.LogHelper;
import com.baidu.iov.v2x.flashtrans.server.V2xResult.Code;
import com.baidu.iov.v2x.flashtrans.server.V2xResult.Operation;
import com.baidu.iov.v2x.flashtrans.server.V2xService;
import com.baidu.iov.v2x.flashtrans.server.model.FenceList;
import com.baidu.iov.v2x.flashtrans.server.model.LocationPoint;

public class QueryGeofencesTask extends CloudTask {

    private static final String TAG = "e";

    public QueryGeofencesTask(V2xService service) {
        super(service);
        mTag = TAG;
        result.operation = Operation.QUERY_GEOFENCES;
    }

    @Override
    public void run() {
        requestLocation();
    }

    @Override
    protected void onLocation(LocationPoint location) {
        request.location(location);
        requestGeofences(location);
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
    protected void onResponseGeofences(LocationPoint location, FenceList fenceList) {
        // When non-null, the location passed here becomes the manager's reference point for
        // isFarFromLocation.
        GeofenceManager.getInstance().updateGeofences(location, fenceList.fences);
        fail(Code.SUCCESS, "onResponseGeofences - success");
        finish();
    }

}
