/*
 * Holds a process-wide singleton that keeps only the application context, plus a static launch
 * that opens CloudPhoneRunningActivity with the device kind, package name, retry flag and
 * orientation packed as intent extras. DeviceRequestTask reads appContext from this singleton.
 * DeviceCallback is the interface through which that task reports its result.
 */
package gamebox;

import android.content.Context;
import android.content.Intent;

import com.baidu.gamebox.module.cloudphone.CloudPhoneRunningActivity;

/**
 * CloudPhoneLauncher.从外部启动智能机页面
 */

public final class CloudPhoneLauncher {
    private static volatile CloudPhoneLauncher instance;
    public Context appContext;

    private CloudPhoneLauncher(Context ctx) {
        appContext = ctx.getApplicationContext();
    }

    /**
     * Double-checked locking on the volatile field: the first caller's context wins, and the ctx
     * passed on later calls is ignored.
     */
    public static CloudPhoneLauncher getInstance(Context ctx) {
        if (instance == null) {
            synchronized (GameManager.class) {
                if (instance == null) {
                    instance = new CloudPhoneLauncher(ctx);
                }
            }
        }
        return instance;
    }

    public static boolean launch(
            Context ctx,
            DeviceInfo.DeviceKind deviceType,
            String pkgName,
            boolean fromList,
            int screenOrientation
    ) {
        try {
            Intent intent = new Intent(ctx, CloudPhoneRunningActivity.class);
            intent.putExtra("extra.device_type", deviceType.name());
            intent.putExtra("extra.params", pkgName);
            intent.putExtra("extra.retry", fromList);
            intent.putExtra("extra.orientation", screenOrientation);
            intent.putExtra("extra.from", false);
            // NEW_TASK lets a non-Activity context, such as the application context, start the
            // page.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
            return true;
        } catch (Throwable ignore) {
            return false;
        }
    }

    public interface DeviceCallback {
        void onError(int errorCode, DeviceInfo deviceInfo);

        void onSuccess5(DeviceInfo deviceInfo);
    }
}
