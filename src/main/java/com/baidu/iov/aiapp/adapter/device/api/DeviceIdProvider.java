/*
 * Gives a device id either directly from a Context or later through DeviceIdCallback, which
 * reports an id or an error code.
 */
package com.baidu.iov.aiapp.adapter.device.api;

import android.content.Context;

public interface DeviceIdProvider {
    interface DeviceIdCallback {
        void onSuccess(String ptoken);

        public void onFailed(int errCode);
    }

    String getDeviceId(Context context);

    void getDeviceId(DeviceIdCallback callback, Context context);
}
