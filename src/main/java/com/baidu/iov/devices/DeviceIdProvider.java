/*
 * Supplies the device id through the adapter's DeviceIdProvider interface by delegating both
 * overloads to DeviceId.getDeviceID. The callback variant computes the id on the calling thread
 * and reports it through onSuccess before returning.
 */
package com.baidu.iov.devices;

import android.content.Context;

import com.baidu.android.common.util.DeviceId;
import com.baidu.iov.aiapp.adapter.device.api.DeviceIdProvider.DeviceIdCallback;
import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;

/**
 * {@link com.baidu.iov.aiapp.adapter.device.api.DeviceIdProvider}
 * DeviceIdProvider
 */
@Service
@Singleton
public class DeviceIdProvider implements com.baidu.iov.aiapp.adapter.device.api.DeviceIdProvider {

    @Override
    public String getDeviceId(Context context) {
        return DeviceId.getDeviceID(context);
    }

    @Override
    public void getDeviceId(DeviceIdCallback callback, Context context) {
        String deviceId = DeviceId.getDeviceID(context);
        callback.onSuccess(deviceId);
    }
}
