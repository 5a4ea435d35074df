/*
 * Runnable that applies for a device through DeviceService and turns the outcome into exactly one
 * callback: onSuccess5 when the returned status is 0, otherwise onError with a code. Without a
 * callback the request still runs, but its result is dropped.
 */
package gamebox;

import java.util.Map;

/**
 * 申请设备的任务
 */
public final class DeviceRequestTask implements Runnable {
    final CloudPhoneLauncher launcher;
    final DeviceInfo.DeviceKind kind;
    final Map params;
    final CloudPhoneLauncher.DeviceCallback callback;

    public DeviceRequestTask(CloudPhoneLauncher launcher, DeviceInfo.DeviceKind kind, Map params, CloudPhoneLauncher.DeviceCallback callback) {
        this.launcher = launcher;
        this.kind = kind;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Error codes are -2 when there is no network, -1 when no DeviceInfo came back, and
        // otherwise the server's non-zero status.
        if (NetworkUtil2.isNetworkAvailable(launcher.appContext)) {
            DeviceInfo deviceInfo = DeviceService.applyDevice(launcher.appContext, kind, params);
            if (callback != null) {
                if (deviceInfo != null) {
                    if (deviceInfo.status == 0) {
                        // The requested kind's code is stamped on the result before success is
                        // reported.
                        deviceInfo.type = kind.code;
                        callback.onSuccess5(deviceInfo);
                    } else {
                        callback.onError(deviceInfo.status, deviceInfo);
                    }
                } else { //响应失败
                    callback.onError(-1, null);
                }
            }
        } else {
            if (callback != null) {
                callback.onError(-2, null);
            }
        }
    }
}
