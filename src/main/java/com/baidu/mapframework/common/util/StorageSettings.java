package com.baidu.mapframework.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;

import com.baidu.platform.comapi.MapSdk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Where the map data is kept: the app's external files folder when external storage is mounted
 * and the app may write it, else its internal files folder. Where the device has more than one
 * storage (the app's folder on each mounted volume), the one the user chose (setPreferredStorage,
 * kept in the preferences) is used while it is still there.
 */
public class StorageSettings {
    private static final StorageSettings INSTANCE = new StorageSettings();
    private static final String PREFS = "storage_settings";
    private static final String KEY_PREFERRED = "preferred_root";

    private Context mContext;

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

    public void initialize(Context context) {
        if (context != null) {
            mContext = context.getApplicationContext();
        }
    }

    /** Reads the storages and the preferred one again (after the user chose another). */
    public void reInitialize(Context context) {
        initialize(context);
    }

    private Context context() {
        return mContext != null ? mContext : MapSdk.getAppContext();
    }

    /** The app's folder on each mounted volume, primary first; the internal folder when there is none. */
    public List<StorageInformation> getAllStorages() {
        Context context = context();
        List<StorageInformation> list = new ArrayList<>();
        if (context == null) {
            return list;
        }
        if (isExternalStorageEnabled() && isHasExternalStoragePermission()) {
            File[] dirs = context.getExternalFilesDirs(null);
            for (int i = 0; dirs != null && i < dirs.length; i++) {
                if (dirs[i] != null) {
                    list.add(new StorageInformation(dirs[i], i == 0 ? "手机存储" : "SD卡" + i));
                }
            }
        }
        if (list.isEmpty()) {
            list.add(new StorageInformation(context.getFilesDir(), "手机存储"));
        }
        return list;
    }

    public void setPreferredStorage(Context context, StorageInformation storage) {
        Context c = context != null ? context : context();
        if (c != null && storage != null) {
            c.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                    .putString(KEY_PREFERRED, storage.getRootPath()).apply();
        }
    }

    public StorageInformation getCurrentStorage() {
        Context context = context();
        String preferred = context == null ? null
                : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_PREFERRED, null);
        if (preferred != null) {
            for (StorageInformation s : getAllStorages()) {
                if (preferred.equals(s.getRootPath())) {
                    return s;
                }
            }
        }
        if (context == null) {
            return null;
        }
        File dir = null;
        if (isExternalStorageEnabled() && isHasExternalStoragePermission()) {
            dir = context.getExternalFilesDir(null);
        }
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return new StorageInformation(dir, "手机存储");
    }

    /** One storage place: its folder, its name for the user, its cache folder and the bytes free there. */
    public static class StorageInformation {
        private final File root;
        private final String label;

        StorageInformation(File root, String label) {
            this.root = root;
            this.label = label;
        }

        public String getRootPath() {
            return root.getAbsolutePath();
        }

        public String getLabel() {
            return label;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof StorageInformation && ((StorageInformation) o).root.equals(root);
        }

        @Override
        public int hashCode() {
            return root.hashCode();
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
