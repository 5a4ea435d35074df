// Stand-in for the iov log-center SDK, which uploads the app's debug logs to the maker's log server. That server
// can't be reached here, so the stand-in keeps what init was given and refuses every upload, telling the
// callback why (nothing is sent anywhere).
package com.baidu.iov.log;

import android.content.Context;

import com.baidu.iov.log.net.callback.UpLoadProgressCallBack;

public final class LogCenterMgr {

    private static String product;

    private LogCenterMgr() {
    }

    public static void init(Context context, String deviceId, String productName) {
        product = productName;
    }

    public static void upLoadFile(String path, UpLoadProgressCallBack callBack) {
        callBack.onUpLoadFail(product == null ? "log center not initialised" : "no log server for " + product);
    }
}
