package com.baidu.mapframework.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;

import com.baidu.platform.comapi.MapSdk;

import java.io.File;

/**
 * Where the map data is kept: the app's external files folder when external storage is mounted
 * and the app may write it, else its internal files folder.
 */
public class StorageSettings {
    private static final StorageSettings INSTANCE = new StorageSettings();

    public static StorageSettings getInstance() {
        return INSTANCE;
    }

    public boolean isExternalStorageEnabled() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public boolean isHasExternalStoragePermission() {
        Context context = MapSdk.getAppContext();
        return context != null && context.checkCallingOrSelfPermission(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public StorageInformation getCurrentStorage() {
        Context context = MapSdk.getAppContext();
        File dir = null;
        if (isExternalStorageEnabled() && isHasExternalStoragePermission()) {
            dir = context.getExternalFilesDir(null);
        }
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return new StorageInformation(dir);
    }

    /** One storage place: its cache folder and the bytes free there. */
    public static class StorageInformation {
        private final File root;

        StorageInformation(File root) {
            this.root = root;
        }

        /** The storage's own folder (the app's data go in folders under it). */
        public String getDataPath() {
            return root.getAbsolutePath();
        }

        public String getPrimaryCachePath() {
            return new File(root, "cache").getAbsolutePath();
        }

        public long getAvailableBytes() {
            root.mkdirs();
            return new StatFs(root.getAbsolutePath()).getAvailableBytes();
        }
    }
}
