/*
 * Resolves the city name for a requested location. run stores the app context and service
 * callback, then fails and finishes if the context or UUID is missing, permissions are not
 * granted, or the network is down. Otherwise it records the UUID, converts the request's WGS-84
 * point to GCJ-02 in place and asks the cloud for the city. onResponseCity reports success with
 * the name, or a failure.
 */
package com.baidu.iov.v2x.flashtrans.server.core;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.iov.v2x.flashtrans.logging.CoordinateConverter;
import com.baidu.iov.v2x.flashtrans.logging.LogHelper;
import com.baidu.iov.v2x.flashtrans.server.V2xConfig;
import com.baidu.iov.v2x.flashtrans.server.V2xResult.Code;
import com.baidu.iov.v2x.flashtrans.server.V2xResult.Operation;
import com.baidu.iov.v2x.flashtrans.server.V2xService;
import com.baidu.iov.v2x.flashtrans.server.model.CityInfo2;
import com.baidu.iov.v2x.flashtrans.server.model.LocationPoint;
import com.baidu.iov.v2x.flashtrans.server.network.NetworkManager;
import com.baidu.iov.v2x.flashtrans.server.util.PermissionUtils;

public class GetCityTask extends CloudTask {

    private static final String TAG = "c";

    public GetCityTask(V2xService service) {
        super(service);
        mTag = TAG;
        result.operation = Operation.GET_CITY;
    }

    @Override
    public void run() {
        Context context = request.context();
        // Runs before the null check, so a null context reaches setAppContext, which ignores it.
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
        LogHelper.error(TAG, "TaskGetCity===V2xNetworkManager.isConnected()==" + NetworkManager.isConnected());

        if (!NetworkManager.isConnected()) {
            fail(Code.FAILURE_NO_NETWORK, "Network is disconnected");
            finish();
            return;
        }
        V2xConfig.uuid = request.uuid();
        LocationPoint p = request.location();
        // The request's point object is overwritten with the converted coordinates, so anything
        // holding that object sees GCJ-02 values afterwards.
        double[] gcj = CoordinateConverter.wgs84ToGcj02(p.latitude, p.longitude);
        p.latitude = gcj[0];
        p.longitude = gcj[1];
        requestCity(p);
    }

    @Override
    protected void onResponseCity(CityInfo2 city) {
        // A null or empty name counts as failure, and finish runs on both branches.
        if (!TextUtils.isEmpty(city.cityName)) {
            result.code = Code.SUCCESS;
            result.cityName = city.cityName;
            callback();
        }
        else {
            fail(Code.FAILURE, "cityname null");
        }
        finish();
    }

}
