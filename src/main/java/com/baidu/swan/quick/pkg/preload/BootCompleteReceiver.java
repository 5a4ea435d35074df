/*
 * Broadcast receiver that, for any broadcast it receives, schedules the preload controller's
 * initialization on a handler after a fixed delay, passing along the receiver's context.
 */
package com.baidu.swan.quick.pkg.preload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.baidu.iov.aiapps.common.util.DuerLog;

public class BootCompleteReceiver extends BroadcastReceiver {
    private Handler delayHandler =  new Handler();
    @Override
    public void onReceive(final Context context, Intent intent) {
        DuerLog.d("BootCompleteReceiver", "启动预加载小程序");
        // The delay is 100*1000 ms, so preloading starts 100 seconds after the broadcast arrives.
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PreloadController.getInstance().init(context);
            }
        },100*1000);
    }
}
