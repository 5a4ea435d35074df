/*
 * Loads Typeface objects from URLs, assets, files and font resources and keeps each in one memory
 * cache keyed by its URL, asset name, path or resource name. For URLs, SharedPreferences also maps
 * the URL to a downloaded file in the cache directory, so later runs can skip the download.
 * Concurrent requests for one URL share a single download, and a request id lets a newer request
 * replace its own earlier callback. Download results reach callbacks on the main thread through
 * notifyCallbacks, and failures yield Typeface.DEFAULT instead of an exception.
 */
package com.baidu.atomlibrary.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.atomlibrary.network.NetworkClient;
import com.baidu.atomlibrary.network.NetworkResponse2;
import com.baidu.atomlibrary.network.ResponseCallback2;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class TypefaceLoader {
    static String TAG = "TypeFaceLoadManager";

    private static final String SHARED_PREFS_NAME = "sp_typeface";
    private static final String CACHE_FILE_PREFIX = ".font";

    /**
     * Opened on the first loadTypeface call, since the singleton is created without a Context.
     */
    private SharedPreferences mSharedPreferences;
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Maps each URL to the callbacks still waiting for its download. A URL is present only while
     * its download is in flight.
     */
    private HashMap<String, ArrayList<TypefaceCallback>> loadingCallbacks = new HashMap<String, ArrayList<TypefaceCallback>>();
    /**
     * Maps each request id to the callback last registered under it. It is used to drop a
     * superseded callback from its URL's waiting list.
     */
    private HashMap<Integer, TypefaceCallback> callbacksById = new HashMap<Integer, TypefaceCallback>();
    /**
     * Shared by all load methods, so a URL, asset name, path or resource name that are equal
     * strings hit the same entry.
     */
    private HashMap<String, Typeface> typefaceCache = new HashMap<String, Typeface>();

    public static interface TypefaceCallback {
        void onTypefaceLoaded(Typeface typeface);
        String getLoadUrl();
    }

    private static final TypefaceLoader INSTANCE = new TypefaceLoader();

    public static TypefaceLoader getInstance() {
        return INSTANCE;
    }

    private TypefaceLoader() {
    }

    public void loadTypeface(final Context context, final int requestId, final String url, TypefaceCallback callback) {
        // A memory hit calls back at once on the calling thread, whereas the download path calls
        // back later on the main thread.
        Typeface ret = typefaceCache.get(url);
        if (ret != null) {
            callback.onTypefaceLoaded(ret);
            return;
        }

        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
        }

        String cachePath = mSharedPreferences.getString(url, "");
        if (!TextUtils.isEmpty(cachePath)) {
            File cacheFile = new File(cachePath);
            if (cacheFile.exists()) {
                ret = Typeface.createFromFile(cacheFile);
                typefaceCache.put(url, ret);
                callback.onTypefaceLoaded(ret);
                return;
            } else {
                // A recorded path whose file no longer exists is forgotten, so the font is fetched
                // again below.
                SharedPreferences.Editor editor = mSharedPreferences.edit();
                editor.remove(url);
                editor.commit();
            }
        }

        // Relies on the old callback's getLoadUrl returning the URL it was registered under,
        // because its waiting list is found by that value. The old callback is removed so it never
        // fires.
        if (callbacksById.containsKey(requestId)) {
            TypefaceCallback cb = callbacksById.get(requestId);
            ArrayList<TypefaceCallback> cbs = loadingCallbacks.get(cb.getLoadUrl());
            cbs.remove(cb);
        }

        callbacksById.put(requestId, callback);
        // Only the first request for a URL starts a download; later ones just join its waiting
        // list.
        if (loadingCallbacks.containsKey(url)) {
            loadingCallbacks.get(url).add(callback);
        } else {
            ArrayList<TypefaceCallback> cbList = new ArrayList<TypefaceCallback>();
            cbList.add(callback);
            loadingCallbacks.put(url, cbList);
            NetworkClient.requestAsync("GET", url, null, null, null, null, new ResponseCallback2() {
                @Override
                public void onFailure(IOException exception) {
                    LogUtils.error(TAG, "TypeFace from url \"" + url + "\" download Exception");
                    LogUtils.error(TAG, exception);
                    notifyCallbacks(url, Typeface.DEFAULT);
                }

                @Override
                public void onResponse(NetworkResponse2 response) throws IOException {
                    Typeface ret;
                    if (response.code == 200) {
                        // The file goes in the cache directory under a name produced by
                        // Md5Util.toMd5 from the URL, so one URL always maps to the same path.
                        String dir = context.getCacheDir().getPath();
                        String name = com.baidu.galdera.util.Md5Util.toMd5(url);
                        String absolutePath = dir + "/" + name;
                        if (FileUtils2.saveStreamToFile(absolutePath, response.inputStream)) {
                            // The path is recorded only when the save reports success, so the disk
                            // lookup above finds only saved files.
                            SharedPreferences.Editor editor = mSharedPreferences.edit();
                            editor.putString(url, absolutePath);
                            editor.commit();
                            ret = Typeface.createFromFile(absolutePath);
                            typefaceCache.put(url, ret);
                            notifyCallbacks(url, ret);
                        } else {
                            if (FileUtils2.saveStreamToFile(absolutePath, response.inputStream)) {
                                SharedPreferences.Editor editor = mSharedPreferences.edit();
                                editor.putString(url, absolutePath);
                                editor.commit();
                                ret = Typeface.createFromFile(absolutePath);
                                typefaceCache.put(url, ret);
                                notifyCallbacks(url, ret);
                            } else {
                                LogUtils.error(TAG, "TypeFace from url \"" + url + "\" save Exception");
                                closeQuietly(response.inputStream);
                                notifyCallbacks(url, Typeface.DEFAULT);
                            }
                        }
                    } else {
                        LogUtils.error(TAG, "TypeFace from url \"" + url + "\" download fail with response code " + response.code);
                        notifyCallbacks(url, Typeface.DEFAULT);
                    }
                }
            });
        }
    }

    private void notifyCallbacks(final String url, final Typeface typeface) {
        // Posting to the main looper delivers results on the UI thread. It also orders the map
        // updates after any loadTypeface calls made on that thread.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                ArrayList<TypefaceCallback> callbacks = loadingCallbacks.remove(url);
                // Clears the request ids of the notified callbacks, so a later request with the
                // same id does not look for a waiting list that no longer exists.
                callbacksById.values().removeAll(callbacks);
                for (TypefaceCallback typefaceCallback : callbacks) {
                    typefaceCallback.onTypefaceLoaded(typeface);
                }
            }
        });
    }

    public Typeface loadFromAsset(AssetManager am, String name) {
        Typeface ret = typefaceCache.get(name);
        if (ret == null) {
            try {
                // On failure, Typeface.DEFAULT is returned without being cached, so a later call
                // tries the asset again.
                ret = Typeface.createFromAsset(am, name);
            } catch (RuntimeException e) {
                LogUtils.error(TAG, e);
                //Typeface.createFromAsset may throw RuntimeException
                //如遇异常事件，直接返回默认字体样式
                return Typeface.DEFAULT;
            }
            typefaceCache.put(name, ret);
        }

        return ret;
    }

    public Typeface loadFromFile(String file) {
        Typeface ret = typefaceCache.get(file);
        if (ret == null) {
            try {
                // As with assets, a failed path is not cached and is retried on the next call.
                ret = Typeface.createFromFile(file);
            } catch (RuntimeException e) {
                LogUtils.error(TAG, e);
                //Typeface.createFromFile may throw RuntimeException
                //如遇异常事件，直接返回默认字体样式
                return Typeface.DEFAULT;
            }

            typefaceCache.put(file, ret);
        }

        return ret;
    }

    public Typeface loadFromResources(Context context, String name) {
        Typeface ret = typefaceCache.get(name);
        if (ret == null) {
            // Looks the name up as a font resource in the app's own package; 0 means no such
            // resource.
            int resId = context.getResources().getIdentifier(name, "font", context.getPackageName());
            if (resId != 0) {
                ret = loadFromResourceId(context, context.getResources(), resId);
            }

            if (ret != null) {
                typefaceCache.put(name, ret);
            } else {
                // The fallback is not cached, so a missing resource is looked up again on each
                // call.
                ret = Typeface.DEFAULT;
            }
        }

        return ret;
    }

    private Typeface loadFromResourceId(Context context, Resources res, int resId) {
        // The typeface is built from a file path, so the raw resource is first copied to a temp
        // file, which is deleted once loading ends. Any failure returns null, which
        // loadFromResources replaces with the default.
        Typeface ret = null;
        File tempFile = getTempFile(context);
        if (tempFile == null) {
            return null;
        }

        try {
            if (copyToFile(tempFile, res, resId)) {
                ret = Typeface.createFromFile(tempFile.getPath());
            }
        } catch (RuntimeException e) {
            //如遇异常事件，直接返回null
            ret = null;
        } finally {
            tempFile.delete();
        }

        return ret;
    }

    public static File getTempFile(Context context) {
        // For example, process 1234 on thread 5678 tries ".font1234-5678-0" through
        // ".font1234-5678-99", so names from different threads differ.
        String prefix = CACHE_FILE_PREFIX + Process.myPid() + "-" + Process.myTid() + "-";
        int count = 0;
        while (count < 100) {
            File file = new File(context.getCacheDir(), prefix + count);
            try {
                // createNewFile returns false when the name is taken, and the loop moves on. After
                // 100 attempts the method gives up and returns null.
                boolean created = file.createNewFile();
                if (created) {
                    return file;
                }
            } catch (IOException e) {
                // Do nothing, just try another name
            }

            count++;
        }

        return null;
    }

    public static boolean copyToFile(File dst, InputStream in) {
        FileOutputStream out = null;
        boolean success = false;
        try {
            // Truncates any existing content. The caller keeps ownership of in, which is read to
            // its end but not closed here.
            out = new FileOutputStream(dst, false);
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            success = true;
        } catch (IOException e) {
            Log.e(TAG, "Error copying resource contents to temp file: " + e.getMessage());
        } finally {
            closeQuietly(out);
        }

        return success;
    }

    public static boolean copyToFile(File outFile, Resources res, int resId) {
        InputStream is = null;
        try {
            is = res.openRawResource(resId);
            return copyToFile(outFile, is);
        } finally {
            closeQuietly(is);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        // Null is accepted and close errors are dropped, so it can sit in finally blocks without
        // masking an earlier exception.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // Ignored.
            }
        }
    }
}
