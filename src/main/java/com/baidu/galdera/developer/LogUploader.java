/*
 * Uploads debug log files from a debugLog folder under the app's external cache through
 * LogCenterMgr. A lazily built singleton sets the folder path and initializes LogCenterMgr with
 * the device IMEI and a product name, once, on the first getInstance. upload checks for files and
 * a network connection, showing a toast and returning false when either is missing. It then starts
 * the upload with the caller's callback, or with a default that only logs the result.
 */
package com.baidu.galdera.developer;

import android.content.Context;

import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.message.ImeiStore;
import com.baidu.platform.comapi.util.NetworkUtil;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.iov.log.LogCenterMgr;
import com.baidu.iov.log.net.callback.UpLoadProgressCallBack;

import java.io.File;

public class LogUploader {
    public static final String TAG = "LogUpload";
    public static final String PRODUCT_NAME = "galdera_phone";
    private String path;

    /**
     * The holder class defers building the instance, and with it the LogCenterMgr setup, until
     * getInstance is first called. JVM class initialization makes that happen exactly once.
     */
    private static class SingletonHolder {
        private static final LogUploader INSTANCE = new LogUploader();
    }

    public static LogUploader getInstance() {
        return LogUploader.SingletonHolder.INSTANCE;
    }

    private UpLoadProgressCallBack progressCallBack = new UpLoadProgressCallBack() {
        @Override
        public void onUpLoadSuccess() {
            LogUtil2.debug(TAG, "onUpLoadSuccess");
        }

        @Override
        public void onUpLoadFail(String exception) {
            super.onUpLoadFail(exception);
            LogUtil2.debug(TAG, "onUpLoadFail:" + exception);
        }
    };

    private LogUploader() {
        Context context = GaldeRaContext.getInstance().getApplicationContext();
        path = context.getExternalCacheDir().getPath() + File.separator + "debugLog" + File.separator;
        LogCenterMgr.init(context, ImeiStore.getIMEI(), PRODUCT_NAME);
    }

    /**
     * Checks only that the directory exists, so an empty folder still returns true even though
     * upload would reject it.
     */
    public boolean logExists() {
        File file = new File(path);
        if (file.exists()) {
            return true;
        }
        return false;
    }

    public boolean upload(UpLoadProgressCallBack callBack) {
        LogUtil2.error(TAG, "upload");
        File file = new File(path);
        // listFiles gives null when the path is missing or is not a directory, so both cases count
        // as having no logs.
        if (file.listFiles() == null || file.listFiles().length == 0) {
            ToastUtil2.showToast("没有log文件");
            return false;
        } else {
            //网络未连接，直接返回
            if (!NetworkUtil.isNetworkConnected(GaldeRaContext.getInstance().getApplicationContext())) {
                ToastUtil2.showToast("无网络链接");
                return false;
            }
            LogUtil2.debug(TAG, "upLoadFile callBack:" + callBack);
            // True means the upload was started, not that it succeeded. The outcome goes to the
            // callback, and a thrown error is logged and returns false.
            try {
                // A null callback falls back to progressCallBack, which only logs success or
                // failure.
                if (callBack != null) {
                    LogCenterMgr.upLoadFile(path, callBack);
                } else {
                    LogCenterMgr.upLoadFile(path, progressCallBack);
                }
            } catch (Throwable e) {
                LogUtil2.error(TAG, "日志文件上传失败：", e);
                return false;
            }
            return true;
        }
    }
}
