/*
 * Turns download broadcasts from the client-update library into Handler messages. Each recognized
 * intent action maps to one MSG_* code, with the progress, current length and file name packed
 * into arg1, arg2 and obj. The receiver also keeps the last Download object and its id seen in
 * progress or status broadcasts, and getDownloadId returns that id. Without a Handler, broadcasts
 * are still logged and tracked, but no messages are sent.
 */
package com.baidu.galdera.logic.updatepackage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.clientupdate.download.Download;
import com.baidu.clientupdate.download.DownloadState;
import com.baidu.util.LogUtil;

public class PackageUpdateBroadReceiver extends BroadcastReceiver {

    private static final String TAG = "PackageUpdateBroadReceiver";

    public static final int MSG_PROGRESS_CHANGE = 7001;
    public static final int MSG_DOWNLOAD_FINISH = 7002;
    public static final int MSG_DOWNLOADING = 7003;
    public static final int MSG_DOWNLOAD_PAUSE = 7004;
    public static final int MSG_DOWNLOAD_CANCEL = 7005;
    public static final int MSG_STATUS_MERGE = 7006;
    public static final int MSG_RSA_FAIL = 7007;

    /**
     * Stays -1 until the first progress broadcast or a FINISH, DOWNLOADING or PAUSE status
     * broadcast; cancel, merge and RSA broadcasts leave it unchanged.
     */
    private long downloadId = -1;
    private Download download;
    private Handler mHandler = null;

    /**
     * This form leaves mHandler null, so postMessage sends nothing.
     */
    public PackageUpdateBroadReceiver() {
    }

    public PackageUpdateBroadReceiver(Handler handler) {
        mHandler = handler;
    }

    /**
     * Sends nothing when no Handler was given; messages are handled later on the Handler's looper
     * thread, not inside onReceive.
     */
    public void postMessage(int what, int arg1, int arg2, Object object) {
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage();
            msg.what = what;
            msg.arg1 = arg1;
            msg.arg2 = arg2;
            msg.obj = object;
            mHandler.sendMessage(msg);
        }
    }

    public long getDownloadId() {
        return downloadId;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.logD(TAG, "####### BroadReceiver: " + intent.getAction());
        if ("com.baidu.clientupdate.download.PROGRESS_CHANGE".equals(intent.getAction())) {
            int progress = intent.getIntExtra("progress", 0);
            // The extra is dereferenced without a null check, so every progress broadcast must
            // carry a Download under "download".
            Download download_temp = (Download) intent
                    .getSerializableExtra("download");
            downloadId = download_temp.mId;
            // The long length is narrowed to int for arg2, so lengths above Integer.MAX_VALUE wrap
            // around.
            int length = (int) download_temp.mCurrentLength;
            LogUtil.logE(TAG, "progress :" + progress);

            LogUtil2.debug(TAG, "change progress:[length= " + download_temp.mCurrentLength + "] [Total_length= " + download_temp.mFileLength);

            // arg1 is the "progress" extra, or 0 if the broadcast lacks it.
            postMessage(MSG_PROGRESS_CHANGE, progress, length, download_temp.mFileName);
        } else if ("com.baidu.clientupdate.download.STATUS_CHANGE".equals(intent
                .getAction())) {
            Download download_temp = (Download) intent
                    .getSerializableExtra("download");
            LogUtil.logD(TAG, "download: " + download_temp.toString());
            // Only FINISH, DOWNLOADING, PAUSE and CANCEL post a message; any other state is only
            // logged.
            if (DownloadState.FINISH == download_temp.getState()) {
                LogUtil.logE(TAG, "DownloadState.FINISH");
                download = download_temp;
                downloadId = download.mId;
                postMessage(MSG_DOWNLOAD_FINISH, 0, 0, download_temp.mFileName);
            } else if (DownloadState.DOWNLOADING == download_temp.getState()) {
                LogUtil.logE(TAG, "DownloadState.DOWNLOADING");
                download = download_temp;
                downloadId = download.mId;
                postMessage(MSG_DOWNLOADING, 0, 0, null);
            } else if (DownloadState.PAUSE == download_temp.getState()) {
                LogUtil.logE(TAG, "DownloadState.PAUSE");
                download = download_temp;
                downloadId = download.mId;
                postMessage(MSG_DOWNLOAD_PAUSE, 0, 0, null);
            } else if (DownloadState.CANCEL == download_temp.getState()) {
                // Unlike the other three states, cancel updates neither download nor downloadId,
                // so getDownloadId keeps returning the previous id.
                LogUtil.logD(TAG, "cancel download: "
                        + download_temp.toString());
                postMessage(MSG_DOWNLOAD_CANCEL, 0, 0, download_temp.mFileName);
            }
        } else if ("com.baidu.clientupdate.download.STATUS_MERGE".equals(intent
                .getAction())) {
            LogUtil.logD(TAG, "STATUS_MERGE>>>  ");
            Download download_temp = (Download) intent
                    .getSerializableExtra("download");
            LogUtil.logD(TAG, "download: " + download_temp.toString());
            LogUtil.logD(TAG, "DownloadState >>>  " + download_temp.getState());

            // The merge message carries only the file name, whatever state the Download reports.
            postMessage(MSG_STATUS_MERGE, 0, 0, download_temp.mFileName);

        } else if ("com.baidu.clientupdate.RSA.STATUS_FAIL".equals(intent.getAction())) {
            // This message carries only its code, with arg1 and arg2 at 0 and no object.
            postMessage(MSG_RSA_FAIL, 0, 0, null);
        }
    }

}
