/*
 * Starts a download described by a ShareContent and reports success, or one of the integer failure
 * codes, through DownloadCallback.
 */
package com.baidu.iov.aiapp.adapter.download.api;

import android.content.Context;

public interface DownloadProvider {
    public interface DownloadCallback {
        int FAIL_CODE_1= 1;
        int FAIL_CODE_2= 2;
        int FAIL_CODE_3= 3;

        void onSuccess();

        void onFailed(int errorCode);

    }

    void download(Context context, com.baidu.iov.aiapp.adapter.share.model.ShareContent request, com.baidu.iov.aiapp.adapter.download.api.DownloadProvider.DownloadCallback callback);

}
