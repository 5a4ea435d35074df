package com.baidu.navisdk.util.common;

import android.os.Environment;
import android.os.StatFs;

import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.ui.util.TipTool;

/** The external storage the navigation SDK keeps its data on. */
public class SDCardUtils {

    /** The root of the external storage (its absolute path). */
    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** The bytes still free on the external storage (0 when it can't be read). */
    public static long getSdcardRemainSpace() {
        try {
            return new StatFs(getExternalStoragePath()).getAvailableBytes();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** 0 when the external storage has room for size bytes, else 1 (with a toast when showToast). */
    public static int handleSdcardError(int size, boolean showToast) {
        if (getSdcardRemainSpace() >= size) {
            return 0;
        }
        if (showToast) {
            TipTool.onCreateToastDialog(BNContextManager.getInstance().getApplicationContext(), "存储空间不足");
        }
        return 1;
    }

    /** The size of the external storage in bytes (0 when it can't be read). */
    public static long getSdCardTotalSpace() {
        try {
            return new StatFs(getExternalStoragePath()).getTotalBytes();
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
