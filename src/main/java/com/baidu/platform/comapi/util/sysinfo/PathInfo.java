/*
 * Holds the app's internal files and cache directory paths and the external storage root, filled
 * by load from the Context and Environment. Setters let callers override each path, and the custom
 * directory is filled only by its setter. Only getFilesDir reloads lazily; the other getters
 * return null until load or a setter has run.
 */
package com.baidu.platform.comapi.util.sysinfo;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.baidu.platform.comapi.util.SysOSAPIv2;

/**
 * 路劲信息
 */
public class PathInfo implements InfoProvider {
    private String filesDir;
    private String externalDir;
    private String customDir;
    private String cacheDir;
    private String tempDir;

    /**
     * 加载路径信息
     */
    @Override
    public void load(Context context) {
        // A later load resets all four loaded paths, overwriting earlier setter values; only
        // customDir survives.
        filesDir = context.getFilesDir().getAbsolutePath();
        cacheDir = context.getCacheDir().getAbsolutePath();
        tempDir = cacheDir;
        externalDir = Environment.getExternalStorageDirectory().getPath();
    }

    public String getFilesDir() {
        if (TextUtils.isEmpty(filesDir)) {
            load(SysOSAPIv2.getInstance().getCachedContext());
        }

        return filesDir;
    }

    public void setFilesDir(String filesDir) {
        this.filesDir = filesDir;
    }

    public String getExternalDir() {
        return externalDir;
    }

    public void setExternalDir(String externalDir) {
        this.externalDir = externalDir;
    }

    public void setCustomDir(String customDir) {
        this.customDir = customDir;
    }

    public String getCustomDir() {
        return customDir;
    }

    public String getCacheDir() {
        return cacheDir;
    }

    public void setCacheDir(String cacheDir) {
        this.cacheDir = cacheDir;
    }

    public String getTempDir() {
        return tempDir;
    }

    public void setTempDir(String tempDir) {
        this.tempDir = tempDir;
    }
}
