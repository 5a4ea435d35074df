/*
 * Deletes the app's local storage: the SD directory from CommonParams, the databases and
 * shared_prefs folders under the data directory, the internal cache and files directories, and the
 * external cache when storage is mounted. Callers use the single instance from getInstance and
 * call clearAll, which makes sure the deletion never runs on the main thread. Each folder is
 * passed to FileUtil2.deleteFileRecurseInThread.
 */
package com.baidu.carlife.util;

import android.os.Environment;

import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.CommonParams;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.navisdk.util.common.StringUtils;
import com.baidu.platform.comapi.util.ThreadUtil;

import java.io.File;

public class CacheCleaner {
    private static final String TAG = "j";
    private CacheCleaner() {
    }

    /**
     * The Holder class is only loaded on the first call, so the instance is created then, once, by
     * JVM class initialization.
     */
    public static CacheCleaner getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Off the main thread the deletion runs right away in the caller's thread; on the main thread
     * it is handed to the shared executor and this method returns before any file is removed.
     */
    public void clearAll() {
        if (!ThreadUtil.isMainThread()) {
            clearAllCaches();
        } else {
            // 主线程中转到后台线程执行删除
            ThreadManager.getInstance().getExecutor().execute(() -> CacheCleaner.this.clearAllCaches());
        }
    }

    /**
     * Runs the six deletions in a fixed order, starting with the SD directory and ending with the
     * external cache.
     */
    private void clearAllCaches() {
        clearSdDir();
        clearDatabases();
        clearSharedPrefs();
        clearCacheDir();
        clearFilesDir();
        clearExternalCache();
    }


    private void clearExternalCache() {
        String storageState = Environment.getExternalStorageState();
        // The external cache directory is touched only when the storage state is exactly
        // MEDIA_MOUNTED; any other state, such as read-only, skips it.
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            File dir = GaldeRaContext.getInstance().getExternalCacheDir();
            FileUtil2.deleteFileRecurseInThread(dir);
        }
    }

    private void clearFilesDir() {
        File dir = GaldeRaContext.getInstance().getFilesDir();
        FileUtil2.deleteFileRecurseInThread(dir);
    }

    private void clearCacheDir() {
        File dir = GaldeRaContext.getInstance().getCacheDir();
        FileUtil2.deleteFileRecurseInThread(dir);
    }

    private void clearDatabases() {
        // The path is the data directory, a separator and "databases", so the whole databases
        // folder is removed rather than single database files.
        File databasesDir = new File(StringUtils.wrapObjectToString(GaldeRaContext.getInstance().getDataDir(), File.separator, "databases"));
        FileUtil2.deleteFileRecurseInThread(databasesDir);
    }

    private void clearSharedPrefs() {
        File sharedPrefsDir = new File(StringUtils.wrapObjectToString(GaldeRaContext.getInstance().getDataDir(), File.separator, "shared_prefs"));
        FileUtil2.deleteFileRecurseInThread(sharedPrefsDir);
    }

    private void clearSdDir() {
        // With no SD path configured, nothing is deleted and only a debug line is logged.
        if (CommonParams.SD_DIR != null) {
           File sdDir = new File(CommonParams.SD_DIR);
            FileUtil2.deleteFileRecurseInThread(sdDir);
        } else {
            LogUtil2.debug(TAG, "ZZYMusicCache clearGaldeRaFiles dir is null return");
        }

    }

    /**
     * Initialization-on-demand holder that keeps the singleton lazy without locking.
     */
    private static class Holder {
        private static final CacheCleaner INSTANCE = new CacheCleaner();
    }
}
