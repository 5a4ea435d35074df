/*
 * Spreads the user's privacy agreement across the app as a broadcast. sendAgreedPrivacyBroadcast
 * sends ACTION_AGREED_PRIVACY addressed to this app's package only. onReceive passes the receiving
 * context's package name and the current process name to PrivacyConfig.onPrivacyAgreed.
 */
package com.baidu.carlife.logic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.galdera.BaiduNaviApplication;
import com.baidu.carlife.core.LogUtil2;

public class AgreePrivacyReceiver extends BroadcastReceiver {

    private static final String TAG = "AgreePrivacyReceiver";

    //同意隐私协议后发送的广播
    public static final String ACTION_AGREED_PRIVACY = "com.baidu.carlife.agreed.privacy";

    /**
     * 同意隐私协议后，在本应用内发送广播
     */
    public static void sendAgreedPrivacyBroadcast(Context context) {
        LogUtil2.debug(TAG, "======> sendBroadcast " + ACTION_AGREED_PRIVACY);

        Intent intent = new Intent();
        // setPackage limits delivery to receivers inside this package, so other apps do not get
        // the broadcast.
        intent.setPackage(BaiduNaviApplication.getInstance().getPackageName());
        intent.setAction(ACTION_AGREED_PRIVACY);
        context.sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String peerPkgName = context.getPackageName();
        String curProcessName = BaiduNaviApplication.getInstance().getCurProcessName();
        LogUtil2.debug("GalderaInit", "AgreePrivacyReceiver onReceive, curProcessName >>> " + curProcessName);

        // Any other action is ignored.
        if (ACTION_AGREED_PRIVACY.equals(intent.getAction())) {
            //同意了隐私协议
            PrivacyConfig.getInstance().onPrivacyAgreed(context, peerPkgName, curProcessName);
        }
    }
}
