/*
 * Turns download broadcasts from the client-update library into messages on the supplied Handler,
 * so that its thread receives progress, state, merge and signature-failure events. onReceive
 * matches the intent action, reads the serialized Download extra and keeps its id, and for some
 * states the Download itself. It then calls notifyHandler with one of the MSG_ codes. The fields
 * change with each matching broadcast, so getDownloadId returns the id from the latest progress,
 * finish, downloading or pause event, or -1 before any of these. A receiver built with the
 * no-argument constructor posts nothing.
 */
package com.baidu.carlife.logic.updatepackage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.baidu.carlife.core.Logger;
import com.baidu.clientupdate.download.Download;
import com.baidu.clientupdate.download.DownloadState;
import com.baidu.util.LogUtil;

/**
 * 应用更新广播接受者
 */
public class PackageUpdateBroadReceiver extends BroadcastReceiver {

    /**
     * These codes go into Message.what, and the other fields depend on the code. MSG_PROGRESS puts
     * the percentage in arg1, the current length in arg2 and the file name in obj. MSG_FINISH,
     * MSG_CANCEL and MSG_MERGE put only the file name in obj, while the remaining codes send a
     * null obj.
     */
    public static final int MSG_PROGRESS = 7001;
    public static final int MSG_FINISH = 7002;
    public static final int MSG_DOWNLOADING = 7003;
    public static final int MSG_PAUSE = 7004;
    public static final int MSG_CANCEL = 7005;
    public static final int MSG_MERGE = 7006;
    public static final int MSG_RSA_FAIL = 7007;

    private static final String TAG = "PackageUpdateBroadReceiver";
    private long downloadId = -1;
    private Handler handler = null;
    private Download currentDownload;

    public PackageUpdateBroadReceiver(Handler handler2) {
        handler = handler2;
    }

    public PackageUpdateBroadReceiver() {
    }

    /**
     * When no handler was given, the event is dropped without notice. The message comes from the
     * handler's own pool, so it is delivered to that handler.
     */
    public void notifyHandler(int what, int arg1, int arg2, Object obj) {
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = what;
            message.arg1 = arg1;
            message.arg2 = arg2;
            message.obj = obj;
            handler.sendMessage(message);
        }
    }

    public long getDownloadId() {
        return downloadId;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        LogUtil.logD(TAG, "####### BroadReceiver: " + intent.getAction());
        if ("com.baidu.clientupdate.download.PROGRESS_CHANGE".equals(intent.getAction())) {
            // 下载进度变化
            int progress = intent.getIntExtra("progress", 0);
            Download download = (Download) intent.getSerializableExtra("download");
            downloadId = download.mId;
            // This is cast to int because Message.arg2 is an int field.
            int current = (int) download.mCurrentLength;
            LogUtil.logE(TAG, "progress :" + progress);
            Logger.debug(TAG, "change progress:[length= " + download.mCurrentLength + "] " + "[Total_length= "
                    + download.mFileLength);
            notifyHandler(MSG_PROGRESS, progress, current, download.mFileName);
        } else if ("com.baidu.clientupdate.download.STATUS_CHANGE".equals(intent.getAction())) {
            // 下载状态变化
            Download download = (Download) intent.getSerializableExtra("download");
            LogUtil.logD(TAG, "download: " + download.toString());
            // Only FINISH, DOWNLOADING and PAUSE update currentDownload and downloadId. CANCEL
            // only sends a notice, and any other state is ignored.
            if (DownloadState.FINISH == download.getState()) {
                // 下载完成
                LogUtil.logE(TAG, "DownloadState.FINISH");
                currentDownload = download;
                downloadId = download.mId;
                notifyHandler(MSG_FINISH, 0, 0, download.mFileName);

            } else if (DownloadState.DOWNLOADING == download.getState()) {
                // 下载中
                LogUtil.logE(TAG, "DownloadState.DOWNLOADING");
                currentDownload = download;
                downloadId = download.mId;
                notifyHandler(MSG_DOWNLOADING, 0, 0, null);

            } else if (DownloadState.PAUSE == download.getState()) {
                // 下载暂停了
                LogUtil.logE(TAG, "DownloadState.PAUSE");
                currentDownload = download;
                downloadId = download.mId;
                notifyHandler(MSG_PAUSE, 0, 0, null);
            } else if (DownloadState.CANCEL == download.getState()) {
                // 下载取消了
                LogUtil.logD(TAG, "cancel download: " + download.toString());
                notifyHandler(MSG_CANCEL, 0, 0, download.mFileName);
            }
        } else if ("com.baidu.clientupdate.download.STATUS_MERGE".equals(intent.getAction())) {
            // 合并状态变化
            LogUtil.logD(TAG, "STATUS_MERGE>>>  ");
            Download download = (Download) intent.getSerializableExtra("download");
            LogUtil.logD(TAG, "download: " + download.toString());
            LogUtil.logD(TAG, "DownloadState >>>  " + download.getState());

            notifyHandler(MSG_MERGE, 0, 0, download.mFileName);
        } else if ("com.baidu.clientupdate.RSA.STATUS_FAIL".equals(intent.getAction())) {
            // This broadcast is not read for a Download, so only the code is sent.
            notifyHandler(MSG_RSA_FAIL, 0, 0, null);
        }
    }
}
