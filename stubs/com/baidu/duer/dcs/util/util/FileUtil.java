package com.baidu.duer.dcs.util.util;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the DuerOS SDK's file locations (logs, recorded PCM) under the app's files dir.
 */
public class FileUtil {
    private static String dir(String name) {
        Context context = SystemServiceManager.getAppContext();
        File base = context == null ? new File(System.getProperty("java.io.tmpdir")) : context.getFilesDir();
        return new File(base, name).getAbsolutePath();
    }

    public static String getDcsLogDirAbsolutePath() {
        return dir("dcs_log");
    }

    public static String getDcsSpeedLogDirAbsolutePath() {
        return dir("dcs_speed_log");
    }

    /** The debugger's log directory, with a trailing separator (file names are appended). */
    public static String getCrabLogDirAbsolutePath() {
        return dir("dcs_crab_log") + File.separator;
    }

    public static boolean deleteFile(String dir, String name) {
        return new File(dir, name).delete();
    }

    public static String getPcmDir() {
        return dir("dcs_pcm");
    }
}
