package cn.zenrevik.autosdk.utils;

import android.os.Environment;

import java.io.File;

/**
 * The SDK's folders under external storage, by number; each path ends with a separator.
 */
public final class DirUtils {
    /** The cache folder. */
    public static final int CACHE = 3;

    private DirUtils() {
    }

    public static String getDir(int id) {
        String root = Environment.getExternalStorageDirectory().getPath() + File.separator + "autosdk" + File.separator;
        if (id == CACHE) {
            return root + "cache" + File.separator;
        }
        return root;
    }
}
