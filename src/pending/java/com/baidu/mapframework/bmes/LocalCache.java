/*
 * Stores byte arrays and UTF-8 strings as files in one directory, each named from a fixed prefix
 * plus the URL-encoded key with asterisks removed. Writes go straight to disk through createFile
 * and copyStream, while getAsString and containsKey record the key-to-path pair in an
 * access-ordered synchronized LinkedHashMap and add the file length to a running byte count.
 * flushCache trims from the least recently accessed end of that map. openCache creates the
 * directory if needed and returns null when it is not a writable directory.
 */
package com.baidu.mapframework.bmes;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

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

/**
 * LocalCache is similar to android-DiskCache.
 */
public final class LocalCache {
    private static final String CACHE_FILENAME_PREFIX = "bmes_cache_";
    private static final int INITIAL_CAPACITY = 32;
    private static final float LOAD_FACTOR = 0.75F;
    private static final int MAX_REMOVALS = 4;
    /**
     * Number of entries in the map, refreshed after each insert or removal.
     */
    private int cacheSize = 0;
    /**
     * Running sum of tracked file lengths in bytes; it is an int, so each update computes in long
     * and narrows back.
     */
    private int cacheByteSize = 0;
    /**
     * Byte limit checked by flushCache; openCache passes the same 5 MiB, 5,242,880 bytes.
     */
    private long maxCacheByteSize = 1024 * 1024 * 5;
    /**
     * Maps key to absolute file path; access order true puts the least recently accessed entry
     * first in iteration, which flushCache evicts first. The synchronized wrapper guards single
     * calls, and getAsString also locks it for its compound read.
     */
    private final Map<String, String> mLinkedHashMap = Collections.synchronizedMap(new LinkedHashMap<String, String>(32, 0.75F, true));
    private final File mCacheDir;
    /**
     * Shared filter that selects only names with the cache prefix, so clearCache leaves other
     * files in the directory alone.
     */
    private static final BMESCacheFileFilter cacheFileFilter = new BMESCacheFileFilter();

    private LocalCache(File cacheDir, long maxByteSize) {
        this.mCacheDir = cacheDir;
        this.maxCacheByteSize = maxByteSize;
    }

    public static LocalCache openCache(Context context, File cacheDir) {
        // mkdir creates only the last directory level; if a parent is missing, the check below
        // fails and null is returned.
        if(!cacheDir.exists()) {
            cacheDir.mkdir();
        }

        return cacheDir.isDirectory() && cacheDir.canWrite()?new LocalCache(cacheDir, 1024 * 1024 * 5):null;
    }

    public void put(String key, byte[] value) {
        //getting filename by key
        String path = createFilePath(this.mCacheDir, key);
        // An empty or null path means key encoding failed, so nothing is written.
        if(!TextUtils.isEmpty(path)) {
            createFile(new File(path), value);
        }
    }

    public void put(String key, @NonNull String value) {
        if(value != null) {
            try {
                byte[] bytes = value.getBytes("utf-8");
                this.put(key, bytes);
            } catch (UnsupportedEncodingException e) {
                ;
            }
        }

    }

    private boolean createFile(File f, byte[] data) {
        FileOutputStream fos = null;
        ByteArrayInputStream bis = null;
        if(f != null && data != null) {
            try {
                File dir = f.getParentFile();
                if(dir != null && !dir.exists()) {
                    dir.mkdirs();
                }

                // An existing file for the key is deleted first, so a put replaces the old
                // contents rather than appending.
                if(f.exists()) {
                    f.delete();
                }

                f.createNewFile();
                fos = new FileOutputStream(f);
                bis = new ByteArrayInputStream(data);
                byte[] buffer = new byte[65536];
                this.copyStream(bis, fos, buffer);
            } catch (Exception e) {
                return false;
            } finally {
                closeQuietly(bis);
                closeQuietly(fos);
            }
            return true;
        } else {
            return false;
        }
    }

    public void copyStream(InputStream inputStream, OutputStream outputStream, byte[] buffer) throws IOException {
        if(inputStream == null || outputStream == null || buffer == null) {
            throw new IOException("copyStream : outputStream or inputStream is null");
        }
        try {
            // Non-buffered streams are wrapped, and both are closed in finally, so the caller's
            // streams are already closed when this returns.
            if(!(inputStream instanceof BufferedInputStream)) {
                inputStream = new BufferedInputStream(inputStream);
            }

            if(!(outputStream instanceof BufferedOutputStream)) {
                outputStream = new BufferedOutputStream(outputStream);
            }

            int n;
            while ((n = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, n);
            }
            // Flushing before close pushes the last buffered bytes into the target.
            outputStream.flush();

        } finally {
            closeQuietly(inputStream);
            closeQuietly(outputStream);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if(closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ex) {
            //ignore;
        }
    }

    private void putFile(String key, String absolutePath) {
        this.mLinkedHashMap.put(key, absolutePath);
        this.cacheSize = this.mLinkedHashMap.size();
        long fileSize = new File(absolutePath).length();
        // Adds this file's current length to the running byte total.
        this.cacheByteSize = (int)((long)this.cacheByteSize + fileSize);
    }

    private void flushCache() {
        int removalLimit = 4;
        int i = 0;

        // At most four evictions per call, and only while more than 64 entries are tracked or the
        // byte total exceeds the limit; for example 70 entries drop to 66 after one call.
        while(i < removalLimit && (this.cacheSize > 64 || this.cacheByteSize > this.maxCacheByteSize)) {
            // With access ordering, the first entry is the least recently used one.
            Map.Entry<String, String> eldestEntry = (Map.Entry<String, String>)this.mLinkedHashMap.entrySet().iterator().next();
            File item = new File((String)eldestEntry.getValue());
            long itemLength = item.length();
            this.mLinkedHashMap.remove(eldestEntry.getKey());
            item.delete();
            this.cacheSize = this.mLinkedHashMap.size();
            this.cacheByteSize = (int)((long)this.cacheByteSize - itemLength);
            ++i;
        }
    }

    public String getAsString(String key) {
        // Locks the synchronized map so the lookup, disk check and insertion happen as one step.
        synchronized(this.mLinkedHashMap) {
            try {
                String value = this.mLinkedHashMap.get(key);
                // Key not tracked yet: fall back to the file named from the key and start tracking
                // it if that file exists.
                if(value == null) {
                    //getting filename by key
                    String filename = createFilePath(this.mCacheDir,key);
                    if(filename != null && new File(filename).exists()) {
                        this.putFile(key, filename);
                        return IOUitls.readFile(filename, "utf-8");
                    } else {
                        return null;
                    }
                } else {
                   return IOUitls.readFile(value, "utf-8");
                }
            } catch (OutOfMemoryError e) {
                return null;
            }
        }
    }

    public byte[] get(String key) {
        // Reads from disk directly and does not touch the map or its access order.
        String filePath = createFilePath(this.mCacheDir, key);
        if(TextUtils.isEmpty(filePath)) {
            return null;
        } else {
            File f = new File(filePath);
            return f.exists() ? this.readFile(f) : null;
        }
    }

    public byte[] readFile(File f) {
        ByteArrayOutputStream baos = null;
        FileInputStream fis = null;
        // A path that exists but is not a file, such as a directory with the key's name, throws
        // instead of returning null.
        if(!f.isFile()) {
            throw new IllegalArgumentException(f.getAbsolutePath() + " is not a File");
        } else{
            try {
                baos = new ByteArrayOutputStream();
                fis = new FileInputStream(f);
                byte[] buffer = new byte[65536];
                this.copyStream(fis, baos, buffer);
                byte[] bytes = baos.toByteArray();
                return bytes;
            } catch (IOException e) {
                return null;
            } finally {
                closeQuietly(fis);
                closeQuietly(baos);
            }
        }
    }

    public boolean containsKey(String key) {
        // A tracked key counts as present without checking that its file still exists.
        if(this.mLinkedHashMap.containsKey(key)) {
            return true;
        } else {
            //getting filename by key
            String filename = createFilePath(this.mCacheDir, key);
            // Otherwise a matching file on disk is adopted into the map.
            if(!TextUtils.isEmpty(filename) && new File(filename).exists()) {
                putFile(key, filename);
                return true;
            } else {
                return false;
            }
        }
    }

    public void clearCache() {
        clearCache(this.mCacheDir);
    }

    public static void clearCache(Context context, String uniqueName) {
        File cacheDir = getDiskCacheDir(context, uniqueName);
        clearCache(cacheDir);
    }

    private static void clearCache(File cacheDir) {
        // Only names starting with the cache prefix are deleted; the map and counters are left
        // unchanged.
        File[] files = cacheDir.listFiles(cacheFileFilter);
        // listFiles returns null when the directory does not exist
        if (files == null) {
            return;
        }

        for(int i = 0; i < files.length; ++i) {
            files[i].delete();
        }
    }

    /**
     * Builds the path under the app cache directory without creating it.
     */
    public static File getDiskCacheDir(Context context, String uniqueName) {
        String cachePath = context.getCacheDir().getPath();
        return new File(cachePath + File.separator + uniqueName);
    }

    public static String createFilePath(File cacheDir, String key) {
        try {
            // Asterisks are stripped before URL encoding, so keys differing only by asterisks
            // share one file; for example key a*b maps to bmes_cache_ab. A null key throws
            // NullPointerException.
            return cacheDir.getAbsolutePath()+File.separator+CACHE_FILENAME_PREFIX+ URLEncoder.encode(key.replace("*", ""), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    private boolean writeDataToFile(byte[] data, String filePath) {
        try {
            // Any exception from the write is reported as false.
            IOUitls.writeToFile(new File(filePath),data);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static class BMESCacheFileFilter implements FilenameFilter {
        @Override
        public boolean accept(File dir, String filename) {
            // Uses the same literal prefix as CACHE_FILENAME_PREFIX, so it matches exactly the
            // files this class names.
            return filename.startsWith("bmes_cache_");
        }
    }
}
