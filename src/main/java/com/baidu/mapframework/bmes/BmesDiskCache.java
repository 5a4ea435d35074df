/*
 * Keeps byte and string payloads as files in one directory, named from PREFIX plus the URL-encoded
 * key, with an access-ordered in-memory index of key to path that drives eviction. open checks the
 * directory and builds a cache capped at 5 MB. put writes the file, records it with track and then
 * calls evict, which drops least recently used entries while more than 64 entries or more than the
 * cap in bytes are tracked. getString and contains add files already on disk to the index through
 * track. put and getString change the shared index, entryCount and totalSize while holding the
 * index's lock.
 */
package com.baidu.mapframework.bmes;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.baidu.mapframework.commonlib.utils.IOUitls;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BmesDiskCache {
    /**
     * Matches the same literal as PREFIX, so clearing deletes only cache files and leaves other
     * files in the directory.
     */
    private static final CacheFileFilter CACHE_FILE_FILTER;
    // 存储缓存数据的 key-文件路径，按照访问顺序排列进行淘汰，使用同步访问
    private final Map<String, String> memoryCache;
    private int entryCount = 0;
    private static final int INITIAL_CAPACITY = 32;
    private static final float LOAD_FACTOR = 0.75f;
    // 每轮淘汰数据量
    private static final int EVICT_BATCH = 4;
    private static final String PREFIX = "bmes_cache_"; // cache文件名前缀
    /**
     * Running byte total of the file lengths recorded by track; it is reduced when an entry is
     * replaced or evicted.
     */
    private int totalSize = 0;
    private final File cacheDir;
    private long maxSize = 5 * 1024 * 1024; // 缓存文件总大小上限
    private static final int MAX_ENTRY_COUNT = 64;

    static {
        CACHE_FILE_FILTER = new CacheFileFilter();
    }

    private static class CacheFileFilter implements FilenameFilter {
        @Override
        public boolean accept(File dir, String filename) {
            return (filename.startsWith("bmes_cache_"));
        }
    }

    private BmesDiskCache(final File cacheDir, final long maxSize) {
        // With access order set to true, each get or put moves the key to the end, so iteration
        // starts at the least recently used entry. The synchronized wrapper locks on itself, which
        // is the same lock that put and getString take.
        this.memoryCache =
                Collections.synchronizedMap(new LinkedHashMap<String, String>(32, 0.75f, true));
        this.cacheDir = cacheDir;
        this.maxSize = maxSize;
    }

    /**
     * mkdir creates only the last path level, so a missing parent directory leads to a null
     * return, which callers must handle.
     */
    public static BmesDiskCache open(final Context context, final File directory) {
        if (!directory.exists()) {
            directory.mkdir();
        }

        if (directory.isDirectory() && directory.canWrite()) {
            return new BmesDiskCache(directory, 5 * 1024 * 1024);
        }

        return null;
    }

    /**
     * Adds the file's current on-disk length to totalSize, so it must run after the file has been
     * written.
     */
    private void track(final String key, final String filePath) {
        this.memoryCache.put(key, filePath);
        this.entryCount = this.memoryCache.size();
        this.totalSize += new File(filePath).length();
    }

    public void put(final String key, final byte[] content) {
        final String file = buildCachePath(this.cacheDir, key);
        if (!TextUtils.isEmpty(file)) {
            synchronized (this.memoryCache) {
                // The old length is subtracted before the file is overwritten. For example,
                // replacing a 100-byte file with a 40-byte one takes totalSize from holding 100
                // bytes for this key to holding 40 after track.
                if (this.memoryCache.remove(key) != null) {
                    this.totalSize -= new File(file).length();
                    this.entryCount = this.memoryCache.size();
                }
                if (this.writeFile(new File(file), content)) {
                    this.track(key, file);
                    this.evict();
                }
                else {
                    // A failed write removes the partial file, and the key stays out of the index
                    // because it was removed above.
                    new File(file).delete();
                }
            }
        }
    }

    /**
     * Deletes any existing target and creates it afresh before copying. Any exception, including
     * one from copyStream, yields false, and both streams are closed either way.
     */
    private boolean writeFile(final File target, final byte[] content) {
        if (target == null || content == null) {
            return false;
        }

        InputStream is = null;
        OutputStream output = null;

        try {
            final File parent = target.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }

            if (target.exists()) {
                target.delete();
            }

            target.createNewFile();

            output = new FileOutputStream(target);
            is = new ByteArrayInputStream(content);
            copyStream(is, output, new byte[64 * 1024]);
            return true;
        }
        catch (final Exception e) {
            return false;
        }
        finally {
            closeQuietly(is);
            closeQuietly(output);
        }
    }

    /**
     * Wraps each stream in a buffer unless it is one already, copies until read returns -1 and
     * flushes. It closes both streams, including the caller's, in finally; null arguments raise
     * IOException.
     */
    public void copyStream(final InputStream is, final OutputStream os, final byte[] buffer) throws IOException {
        if (is == null || os == null || buffer == null) {
            throw new IOException("copyStream : outputStream or inputStream is null");
        }

        InputStream bufferedInputStream = null;
        OutputStream bufferedOutputtStream = null;

        try {
            if (is instanceof BufferedInputStream) {
                bufferedInputStream = is;
            }
            else {
                bufferedInputStream = new BufferedInputStream(is);
            }

            if (os instanceof BufferedOutputStream) {
                bufferedOutputtStream = os;
            }
            else {
                bufferedOutputtStream = new BufferedOutputStream(os);
            }

            int count = 0;
            while ((count = bufferedInputStream.read(buffer)) != -1) {
                bufferedOutputtStream.write(buffer, 0, count);
            }
            bufferedOutputtStream.flush();
        }
        finally {
            closeQuietly(bufferedInputStream);
            closeQuietly(bufferedOutputtStream);
        }
    }

    public static void closeQuietly(final Closeable closeable) {
        if (closeable == null) {
            return;
        }

        try {
            closeable.close();
        }
        catch (final Exception ex) {

        }
    }

    /**
     * A null value is ignored, and the string is stored as UTF-8, the same charset getString reads
     * back with.
     */
    public void putString(final String key, @NonNull final String value) {
        if (value != null) {
            try {
                this.put(key, value.getBytes("utf-8"));
            }
            catch (final UnsupportedEncodingException e) {

            }
        }
    }

    /**
     * Removes at most EVICT_BATCH entries per call, each time taking the first iterator entry,
     * which is the least recently used. For example, with 66 entries under the size cap, two are
     * removed and the loop stops at 64. The length is read before deleting so that totalSize drops
     * by the real size.
     */
    private void evict() {
        for (int i = 0; i < EVICT_BATCH; i++) {
            if (this.entryCount <= MAX_ENTRY_COUNT && this.totalSize <= this.maxSize) {
                break;
            }

            final Map.Entry<String, String> toEvict = this.memoryCache.entrySet().iterator().next();
            final String toEvictValue = toEvict.getValue();
            final File toEvictFile = new File(toEvictValue);
            final long fileLength = toEvictFile.length();
            this.memoryCache.remove(toEvict.getKey());
            toEvictFile.delete();
            this.entryCount = this.memoryCache.size();
            this.totalSize -= fileLength;
        }
    }

    /**
     * Lookup, adding the file to the index and reading happen under the index lock. A key that is
     * missing from the index but present on disk is tracked before it is read. An OutOfMemoryError
     * during the read returns null.
     */
    public String getString(final String key) {
        try {
            synchronized (this.memoryCache) {
                final String filePath = memoryCache.get(key);
                if (filePath == null) {
                    final String file = buildCachePath(cacheDir, key);
                    if (file != null && new File(file).exists()) {
                        track(key, file);
                        return IOUitls.readFile(file, "utf-8");
                    }
                    else {
                        return null;
                    }
                }
                else {
                    return IOUitls.readFile(filePath, "utf-8");
                }
            }
        }
        catch (final OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * Reads straight from the derived path, so the index's access order is not refreshed and the
     * file is not added.
     */
    public byte[] getBytes(final String key) {
        final String file = buildCachePath(cacheDir, key);
        if (TextUtils.isEmpty(file)) {
            return null;
        }

        final File cacheFile = new File(file);
        if (cacheFile != null && cacheFile.exists()) {
            return readBytes(cacheFile);
        }

        return null;
    }

    /**
     * Throws IllegalArgumentException for a non-file target; an IOException returns null rather
     * than partial bytes.
     */
    public byte[] readBytes(final File target) {
        if (!target.isFile()) {
            throw new IllegalArgumentException(target.getAbsolutePath() + " is not a File");
        }

        final ByteArrayOutputStream os = new ByteArrayOutputStream();
        InputStream is = null;

        try {
            is = new FileInputStream(target);
            copyStream(is, os, new byte[64 * 1024]);
            return os.toByteArray();
        }
        catch (final IOException e) {
            return null;
        }
        finally {
            closeQuietly(is);
            closeQuietly(os);
        }
    }

    /**
     * An indexed key counts as present without a disk check; otherwise an existing file is added
     * to the index.
     */
    public boolean contains(final String key) {
        if (this.memoryCache.containsKey(key)) {
            return true;
        }
        final String file = buildCachePath(this.cacheDir, key);
        if (!TextUtils.isEmpty(file) && new File(file).exists()) {
            this.track(key, file);
            return true;
        }
        return false;
    }

    /**
     * Works on disk only and does not touch memoryCache, entryCount or totalSize.
     */
    public void clear() {
        deleteFiles(cacheDir);
    }

    public static void clearDirectory(final Context context, final String dirName) {
        final File cacheDir = getCacheDirectory(context, dirName);
        deleteFiles(cacheDir);
    }

    private static void deleteFiles(final File cacheDir) {
        final File[] files = cacheDir.listFiles(CACHE_FILE_FILTER);
        // 目录不存在或无法读取时没有可删除的文件
        if (files == null) {
            return;
        }
        for (int i = 0; i < files.length; ++i) {
            files[i].delete();
        }
    }

    public static File getCacheDirectory(final Context context, final String dirName) {
        String cacheDir;
        cacheDir = context.getCacheDir().getPath();
        return new File(cacheDir + File.separator + dirName);
    }

    /**
     * Strips every '*', URL-encodes the rest as UTF-8 and prepends PREFIX, so key "a b*c" becomes
     * file "bmes_cache_a+bc". Returns null if the encoding is unsupported, and callers test for
     * that.
     */
    public static String buildCachePath(final File cacheDir, final String key) {
        try {
            // 文件名前缀
            String fileName = PREFIX;
            // 文件名称
            fileName += URLEncoder.encode(key.replace("*", ""), "UTF-8");
            // 文件路径
            return cacheDir.getAbsolutePath() + File.separator + fileName;
        }
        catch (final UnsupportedEncodingException e) {

        }
        return null;
    }

    private boolean saveBytes(final byte[] bytes, final String filePath) {
        try {
            final File file = new File(filePath);
            IOUitls.writeToFile(file, bytes);
            return true;
        }
        catch (final Exception e) {
            return false;
        }
    }
}
