package com.baidu.carlife.util;

import android.content.Context;
import android.os.Environment;

import com.baidu.galdera.core.AppContext;
import com.baidu.galdera.core.CommonParams;

import java.io.File;

/**
 * The app's folders (StorageHelper is its other name): the root folder on the storage (CommonParams.SD_DIR_NAME on the external storage when it is
 * mounted, else in the app's files), which holds skins and caches, and the app's own data folder.
 */
public class StorageManager {

    private static final StorageManager INSTANCE = new StorageManager();

    public static StorageManager getInstance() {
        return INSTANCE;
    }

    public File getRootDir() {
        Context context = AppContext.getInstance();
        File base = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory() : context.getFilesDir();
        File dir = new File(base, CommonParams.SD_DIR_NAME);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** The root folder under its other name (the skin loader's). */
    public File getBaseDir() {
        return getRootDir();
    }

    public File getAppDir() {
        return new File(AppContext.getInstance().getApplicationInfo().dataDir);
    }
}
