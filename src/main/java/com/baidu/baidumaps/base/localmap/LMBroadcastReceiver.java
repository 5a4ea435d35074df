package com.baidu.baidumaps.base.localmap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears the tap on the offline map "download finished" notification (which cancels itself): from then on that
 * result counts as no longer shown, so a later result only appears after new download progress.
 */
public class LMBroadcastReceiver extends BroadcastReceiver {
    static final String ACTION_NOTIFICATION_FINISHED = "com.baidu.BaiduMap.ON_LM_NOTIFICATION_FINISHED";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && ACTION_NOTIFICATION_FINISHED.equals(intent.getAction())) {
            LocalMapNotifier.getInstance(context).setIsResultNotifShow(false);
        }
    }
}
