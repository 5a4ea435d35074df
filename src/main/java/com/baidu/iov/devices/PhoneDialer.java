/*
 * Handles a phone number by showing a toast telling the user to dial on the phone, then opening
 * the system dialer with the number filled in. The toast is posted to the UI thread; the dialer
 * starts from the context held by AdEventLogger on display 0, and true is always returned.
 */
package com.baidu.iov.devices;

import android.app.ActivityOptions;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.baidu.iov.aiapp.adapter.filter.UrlFilter;
import com.baidu.iov.aiapps.common.util.AdEventLogger;
import com.baidu.iov.miniapp.swanui.toast.ToastManager;
import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;
import com.baidu.swan.apps.util.SystemUtils;

/**
 * {@link UrlFilter}
 *
 * <strong>
 *  电话拨号器
 * </strong>
 *
 */
@Service
@Singleton
public class PhoneDialer implements UrlFilter {
    @Override
    public boolean isAllowed(String phone) {
        SystemUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastManager.getInstance().showToast("已将号码发送到手机端，请前往手机端拨号");
            }
        });
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        // NEW_TASK lets the dialer start from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityOptions fullScreenOptions = ActivityOptions.makeBasic();
        // setLaunchDisplayId exists only from API 26, so older versions use the default display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            fullScreenOptions.setLaunchDisplayId(0);
        }
        AdEventLogger.getInstance().getContext().startActivity(intent, fullScreenOptions.toBundle());
        return true;
    }
}
