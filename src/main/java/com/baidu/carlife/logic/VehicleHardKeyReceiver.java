/*
 * Sends a hard-key broadcast to this app's package, with the key action string in the hard_key
 * extra. This class's onReceive is empty, so receiving the broadcast here triggers nothing.
 */
package com.baidu.carlife.logic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.galdera.BaiduNaviApplication;
import com.baidu.carlife.core.LogUtil2;

public class VehicleHardKeyReceiver extends BroadcastReceiver {

    private static final String TAG = "VehicleHardKeyReceiver";

    //硬按键广播
    public static final String ACTION_HARD_KEY = "com.baidu.carlife.hard.key";
    private static final String EXTRA_HARD_KEY = "hard_key";

    /**
     * 在本应用内发送硬按键广播
     */
    public static void sendHardKeyBroadcast(Context context, String action) {
        LogUtil2.debug(TAG, "======> sendBroadcast " + ACTION_HARD_KEY);

        Intent intent = new Intent();
        // setPackage keeps the broadcast inside this app's package.
        intent.setPackage(BaiduNaviApplication.getInstance().getPackageName());
        intent.setAction(ACTION_HARD_KEY);
        intent.putExtra(EXTRA_HARD_KEY, action);
        context.sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
