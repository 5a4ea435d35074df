/*
 * Caches parsed STS responses per tag, first in a memory map and then in one text file per tag
 * under the app's files directory. getSts looks in memory, then on disk, and returns the entry
 * only if StsParser.isValid accepts it. Otherwise it fetches anew through StsFetcher, and a
 * successful fetch refreshes both the map and the file. shouldRefresh is a separate per-tag
 * throttle, with its own lock, that callers can consult before forcing a fetch.
 */
package com.baidu.searchbox.aperf.bosuploader;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.android.util.io.Closeables;
import com.baidu.searchbox.common.runtime.AppRuntime;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * sts响应的原始文本的缓存
 */
public class StsCache {
    
    private static final String TAG = "j";

    private static final String STS_SUFFIX = ".sts";
    private static final String STS_DIR = "stsfile";
    /**
     * 用于标记业务的内存缓存，减少io
     */
    private static final HashMap<String, StsInfo> stsCache = new HashMap<>();

    /**
     * Holds, for each tag, the time at which shouldRefresh last returned true. It is guarded by
     * the class monitor, unlike stsCache, which is locked on itself.
     */
    private static HashMap<String, Long> lastFetchTimes = new HashMap<>();

    /**
     * 两次主动获取sts的最小间隔：20分钟
     */
    private static final long CACHE_EXPIRE_MS = TimeUnit.MINUTES.toMillis(20);

    /**
     * The lock is released between get and put, so two threads may both load from disk and the
     * later put wins. A disk entry is cached even when it is invalid, so every later call skips
     * the disk and goes straight to fetchSts until a fetch succeeds. A failed fetch makes this
     * return null.
     */
    @Nullable
    public static StsInfo getSts(@NonNull String tag) {
        StsInfo cache;
        synchronized (stsCache) {
            cache = stsCache.get(tag);
        }
        if (cache == null) {
            cache = loadFromFile(tag);
            if (cache != null) {
                synchronized (stsCache) {
                    stsCache.put(tag, cache);
                }
            }
        }

        boolean shouldUse = StsParser.isValid(cache);
        if (shouldUse) {
            return cache;
        }
        return fetchSts(tag);
    }

    @Nullable
    public static StsInfo fetchSts(String tag) {
        // A null from StsFetcher leaves both the memory map and the file unchanged. On success the
        // memory map is updated first, then the getOrigin text overwrites the tag's file.
        StsInfo stsFetch = StsFetcher.fetch(tag);
        if (stsFetch != null) {
            synchronized (stsCache) {
                stsCache.put(tag, stsFetch);
            }
            saveToFile(tag, stsFetch.getOrigin());
            return stsFetch;
        }
        return null;
    }

    /**
     * The first call for a tag returns true because last starts at 0. Each true result records the
     * current time. Example: with last at 1,000,000 ms and now at 2,300,001 ms, diff is 1,300,001,
     * which exceeds 1,200,000, so the method returns true. Math.abs also counts a clock moved back
     * by more than 20 minutes.
     */
    public static synchronized boolean shouldRefresh(@NonNull String tag) {
        Long last = 0L;
        if (lastFetchTimes.containsKey(tag)) {
            last = lastFetchTimes.get(tag);
        }
        long now = System.currentTimeMillis();
        long diff = Math.abs(now - last);
        //如果超过一定的控制才重新获取
        if (diff > CACHE_EXPIRE_MS) {
            lastFetchTimes.put(tag, now);
            return true;
        }
        return false;
    }

    /**
     * Returns null when the directory or file is missing, when the path is not a regular file, or
     * when the text read is empty. Otherwise the result comes from StsParser.parse. It reads the
     * same file name that saveToFile writes.
     */
    private static StsInfo loadFromFile(String tag) {
        FileInputStream fileInputStream = null;
        StsInfo sts = null;
        try {
            File file = new File(AppRuntime.getAppContext().getFilesDir(), STS_DIR);
            if (file.exists()) {
                File stsFile = new File(file, ".sts_" + tag + ".log");
                if (stsFile.exists()) {
                    if (stsFile.isFile()) {
                        fileInputStream = new FileInputStream(stsFile);
                        String response = FileIoUtil.readString(fileInputStream);
                        if (!TextUtils.isEmpty(response)) {
                            sts = StsParser.parse(response);
                        }
                    }
                }
            }
        } catch (FileNotFoundException e) {
            Log.e(TAG, e.getMessage(), e);
        } finally {
            Closeables.closeSafely(fileInputStream);
        }
        return sts;
    }

    /**
     * Creates the stsfile directory on demand, then writes to the name that loadFromFile reads.
     */
    private static void saveToFile(String tag, String response) {
        File file = new File(AppRuntime.getAppContext().getFilesDir(), STS_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }
        File stsFile = new File(file, ".sts_" + tag + ".log");
        FileIoUtil.writeString(stsFile, response);
    }

}
