// Stand-in for the DuerOS SDK's crash reporter (the maker's SDK and its crash platform, not served): nothing is reported, log uploads fail.
package com.baidu.duer.dcs.crab;

import android.content.Context;

public class CrabLiteManager {
    public CrabLiteManager(Context context) {
    }

    public void initCrab(String packageName, String versionName, String versionCode, boolean debug, String clientId,
                         String cuid, String commitId) {
    }

    public void release() {
    }

    /** Told how an upload of log files went. */
    public interface OnUploadFilesCallback {
        void onSuccess();

        void onFailed(String errorMsg);
    }

    /** Turns the crash platform's log of a package on or off; there is no platform here. */
    public static void setEnableLog(String packageName, boolean enable) {
    }

    /** The crash platform is not here: every upload fails. */
    public static void uploadLogs(String packageName, String filePath, OnUploadFilesCallback callback) {
        if (callback != null) {
            callback.onFailed("no crash platform");
        }
    }
}
