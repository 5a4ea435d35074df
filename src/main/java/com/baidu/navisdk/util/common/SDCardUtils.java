package com.baidu.navisdk.util.common;

import android.os.Environment;

/** The external storage the navigation SDK keeps its data on. */
public class SDCardUtils {

    /** The root of the external storage (its absolute path). */
    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
