/*
 * Opens debug log files under one fixed external-storage folder, with one file name per integer
 * type; the private constructor blocks outside instantiation.
 */
package com.baidu.navisdk.module.perform;

import android.os.Environment;

import com.baidu.navisdk.debug.SDKDebugFileUtil;

/**
 * 导航性能测试日志
 */
public class PerformFileUtil {

    /**
     * Resolved once, when the class loads.
     */
    private static final String LOG_PATH = Environment.getExternalStorageDirectory().getPath()
            + "/BaiduMap/bnav/PerformLog";

    private static PerformFileUtil mInstance;

    private PerformFileUtil(){

    }

    /**
     * Each type gets its own file; for example, type 2 gives navi_perf_log_2 under LOG_PATH.
     */
    public static SDKDebugFileUtil getInstance(int type) {
        return SDKDebugFileUtil.get(LOG_PATH, "navi_perf_log_" + type, false, false);
    }


}
