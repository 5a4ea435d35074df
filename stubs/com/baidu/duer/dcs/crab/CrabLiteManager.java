// Stand-in for the DuerOS SDK's crash and log reporter (the maker's SDK and its crash-log server, not served):
// nothing is reported; a log upload fails at once, so the log file stays.
package com.baidu.duer.dcs.crab;

import android.content.Context;

public class CrabLiteManager {
    public interface OnUploadFilesCallback {
        void onSuccess();

        void onFailed(String errorMsg);
    }

    public CrabLiteManager(Context context) {
    }

    public static void setEnableLog(String packageName, boolean enable) {
    }

    public static void uploadLogs(String packageName, String filePath, OnUploadFilesCallback callback) {
        if (callback != null) {
            callback.onFailed("no crash-log server");
        }
    }

    public void initCrab(String packageName, String versionName, String versionCode, boolean debug, String clientId,
                         String cuid, String commitId) {
    }

    public void release() {
    }
}
