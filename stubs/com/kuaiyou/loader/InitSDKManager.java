// Stand-in for the second ad SDK's initialiser (that ad SDK is not available here): init reports failure, since there
// is no ad service behind it.
package com.kuaiyou.loader;

import android.content.Context;

import com.kuaiyou.loader.loaderInterface.InitSDKInterface;

public class InitSDKManager {

    private static final InitSDKManager INSTANCE = new InitSDKManager();

    private static boolean downloadNotificationEnabled;

    public static InitSDKManager getInstance() {
        return INSTANCE;
    }

    public static void setDownloadNotificationEnable(boolean enable) {
        downloadNotificationEnabled = enable;
    }

    public void init(Context context, String appKey, InitSDKInterface callback) {
        if (callback != null) {
            callback.initFailed("no ad service");
        }
    }
}
