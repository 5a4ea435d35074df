/*
 * Switches the app between its own resources and those of a skin package, an APK-format archive,
 * and redirects color, drawable and color-state-list lookups to the active skin. A load request is
 * handled in one of three ways: the default name just persists and notifies, a cached name reuses
 * its Resources, and any other name loads a file from the skin directory under the storage root,
 * first copying it from assets on the thread pool if needed. The file is parsed in an AsyncTask
 * that builds an AssetManager through reflective addAssetPath. Its onPostExecute then publishes
 * mResources, skinPackageName, the persisted name and the cache entry, and notifies theme
 * listeners and skin-change listeners. init or setContext must be called before any load or
 * lookup, since every path reads the context.
 */
package com.baidu.carlife.logic.skin.manager.loader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.logic.skin.manager.attr.SkinItem;
import com.baidu.carlife.logic.skin.manager.listener.SkinLoadCallback;
import com.baidu.carlife.logic.skin.manager.listener.SkinSubject;
import com.baidu.carlife.logic.skin.manager.listener.ThemeUpdateListener;
import com.baidu.carlife.util.PreferenceUtil2;
import com.baidu.carlife.util.StorageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 皮肤管理器
 */

public class SkinManager2 implements SkinSubject {

    public final static String TAG = "Galdera_Skin";

    /**
     * Preferences key for the chosen skin name; setCurrentSkinName writes it and getSavedSkinName
     * reads it back across restarts.
     */
    private static final String SKIN_NAME_KEY = "CurrentSkinName";
    // default 皮肤名字
    private static final String DEFAULT_SKIN = "DefaultSkin";
    private static final String MSG_NEED_CONTEXT = "SkinManager MUST init with Context first";
    private static SkinManager2 sInstance;
    /**
     * 当前皮肤名字
     */
    private String currentSkinName = DEFAULT_SKIN;

    /**
     * Preferences key set to 3 after a successful asset copy; loadSkinFromFile and preloadSkin
     * keep a saved skin file only while this reads 3.
     */
    public static final String SKIN_VERSION_KEY = "goldSkinVersion";
    /**
     * 皮肤资源
     */
    private Resources mResources;
    /**
     * Set by init (application context) or setContext (as given); asset copies, package parsing
     * and all lookups read it.
     */
    private Context context;

    private static Object LOCK = new Object();
    private boolean DEBUG = false;

    /**
     * Skins copied from assets are written here and looked up here by name; a skin called "night"
     * would live at <root>/skin/night.
     */
    private static final String SKIN_DIR = StorageManager.getInstance().getRootDir().getPath()
            + File.separator + "skin";
    /**
     * Notified on every load outcome, true on success and false on failure; addSkinChangeListener
     * keeps out nulls and duplicates.
     */
    private List<SkinChangeListener> skinChangeListeners = new ArrayList<>();

    /**
     * A single extra listener; while it is null, notifySkinChanged sets pendingNotify instead so
     * setLaunchListener can replay the event.
     */
    private SkinChangeListener launchListener = null;
    /**
     * Created on the first addListener, so null simply means no theme listener has been registered
     * yet.
     */
    private List<ThemeUpdateListener> themeListeners;

    /**
     * Maps a skin name to the Resources built from its package; entries are added only after a
     * successful load, so loadSkin can switch back to that skin without parsing the file again.
     */
    private HashMap<String, Resources> resourcesCache = new HashMap<>();
    /**
     * SkinItems keyed by view id; registering a second item for the same id replaces the first.
     */
    private Map<Integer, SkinItem> skinViews = new HashMap<>();
    /**
     * Package name read from the skin archive; every getIdentifier lookup in mResources passes it,
     * so it must match the loaded package.
     */
    private String skinPackageName;
    /**
     * Set to true by notifySkinChanged when no launch listener is present; setLaunchListener
     * checks it to replay a missed notification.
     */
    public static boolean pendingNotify = false;
    /**
     * Written at the start of each background load and read in applyResources for the cost log;
     * overlapping loads share and overwrite it.
     */
    private long loadStartTime;

    private boolean enabled = true;

    /**
     * The only instance is built by SingletonHolder when getInstance first touches that class, and
     * class initialization makes the creation thread-safe.
     */
    private SkinManager2() {
    }

    /**
     * 静态内部类单例
     */
    private static class SingletonHolder {
        private static SkinManager2 instance = new SkinManager2();
    }

    /**
     * A failed load sets mResources to null but leaves the name unchanged, so this turns false
     * then even though a non-default name is current.
     */
    public boolean isSkinApplied() {
        return !isDefaultSkin() && mResources != null;
    }

    public static SkinManager2 getInstance() {
        return SingletonHolder.instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getSkinPackageName() {
        return skinPackageName;
    }

    /**
     * The field starts as DEFAULT_SKIN and setCurrentSkinName only stores non-null names, so this
     * returns the in-memory name; the persisted one is read by getSavedSkinName.
     */
    public String getCurrentSkinName() {
        if (currentSkinName != null) {
            return currentSkinName;
        }
        return PreferenceUtil2.getInstance().getString(SKIN_NAME_KEY,
                DEFAULT_SKIN);
    }

    /**
     * At startup this can differ from getCurrentSkinName: the field reads DefaultSkin while
     * preferences still hold the last chosen skin, which a caller can pass to loadInitSkin.
     */
    public String getSavedSkinName() {
        return PreferenceUtil2.getInstance().getString(SKIN_NAME_KEY,
                DEFAULT_SKIN);
    }

    /**
     * A null name is ignored; otherwise memory and preferences are updated together so the choice
     * survives a restart.
     */
    private void setCurrentSkinName(String skinName) {
        if (skinName != null) {
            LogUtil2.debug(TAG, "setCurrentSkinName:" + skinName);
            currentSkinName = skinName;
            PreferenceUtil2.getInstance().putString(SKIN_NAME_KEY, skinName);
        }
    }

    /**
     * 是否是默认皮肤
     */
    public boolean isDefaultSkin() {
        // Uses the in-memory name, so this stays true after start until a non-default load
        // succeeds or a cached skin is chosen.
        return DEFAULT_SKIN.equals(getCurrentSkinName());
    }

    /**
     * 获取皮肤包中资源Resources
     */
    public Resources getResources() {
        return mResources;
    }

    public void init(Context context) {
        // Keeps the application context rather than the caller's, so the long-lived singleton
        // holds no shorter-lived Context such as an Activity.
        this.context = context.getApplicationContext();
    }

    public void setContext(Context context) {
        // Unlike init, stores the context exactly as passed.
        this.context = context;
    }

    /**
     * 初始化加载皮肤
     */
    public void loadInitSkin(String name) {
        LogUtil2.debug(TAG, "loadInit skinName:" + name);
        loadSkin(name);
    }

    /**
     * @return 是否为默认皮肤
     */
    public boolean loadSkin(String skinName) {
        LogUtil2.debug(TAG, "loadSkin skinName:" + skinName);
        // The default name is handled synchronously: it is persisted and listeners are notified,
        // but mResources is left as is; lookups ignore it because they check isDefaultSkin first.
        if (DEFAULT_SKIN.equals(skinName)) {
            restoreDefaultSkin();
            return true;
        }
        // already load
        if (resourcesCache.containsKey(skinName)) {
            // A cache hit switches immediately with no file access; skin listeners are notified
            // before theme listeners here, the reverse of applyResources.
            if (resourcesCache.get(skinName) != null) {
                mResources = resourcesCache.get(skinName);
                setCurrentSkinName(skinName);
                notifySkinChanged(true);
                notifyThemeChanged();
            } else {
                loadSkinFromFile(skinName);
            }
        } else {
            loadSkinFromFile(skinName);
        }
        // false means only "not the default skin"; for uncached names the load result arrives
        // later through the listeners.
        return false;
    }

    /**
     * 加载保存的version为3的皮肤包,version 不为 3 的皮肤包删除
     */
    public void loadSkinFromFile(String skinName) {
        // getSkinFile returns null for a null or empty name or a missing file, and each of these
        // goes to the asset copy.
        File file = getSkinFile(skinName);
        if (file == null || !file.exists()) {
            loadSkinFromAssets(skinName);
            return;
        }
        int version = PreferenceUtil2.getInstance().getInt(SKIN_VERSION_KEY, 0);
        if (version != 3) {
            try {
                // The delete result is ignored; the asset copy writes the same path and truncates
                // any file left behind.
                file.delete();
                loadSkinFromAssets(skinName);
            } catch (Exception e) {
                loadSkinFromAssets(skinName);
            }
            return;
        }
        // No callback is passed, so the outcome reaches callers only through skin and theme
        // listeners.
        loadSkinPackage(file.getPath(), skinName, null);

    }

    /**
     * 从asset中加载皮肤save在本地，成功开始加载安装
     */
    private void loadSkinFromAssets(final String name) {

        // The asset read and file write run on the thread pool; a successful copy then hands the
        // file to loadSkinPackage for parsing.
        ThreadManager.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                LogUtil2.debug(TAG, "loadByAsset name:" + name);
                try {
                    AssetManager am = context.getResources().getAssets();
                    // AssetManager.open throws an IOException for a missing asset rather than
                    // returning null, so a missing asset is reported through the catch block
                    // below.
                    InputStream stream = am.open(name);
                    if (stream == null) {
                        // Failure notifications from this runnable run on the pool thread, not the
                        // main thread.
                        notifySkinChanged(false);
                        LogUtil2.debug(TAG, "loadByAsset  default error return end");
                        return;
                    }
                    //write asset to file
                    File file = writeStreamToFile(stream, name);
                    // The stream is closed after the copy whether or not the copy worked; close
                    // errors are swallowed.
                    closeQuietly(stream);
                    if (file != null) {
                        // The version is recorded only after a successful copy, so a later
                        // loadSkinFromFile will reuse this file instead of copying again.
                        PreferenceUtil2.getInstance().putInt(SKIN_VERSION_KEY, 3);
                        loadSkinPackage(file.getPath(), name, null);
                    } else {
                        // A null file means the name was empty or the copy failed and its partial
                        // file was deleted.
                        notifySkinChanged(false);
                    }
                } catch (IOException e) {
                    notifySkinChanged(false);
                }
            }
        });
    }

    /**
     * 从asset中加载皮肤save在本地
     */
    public void preloadSkin(String skinName) {
        // Same file and version check as loadSkinFromFile, but it only makes sure a copy exists on
        // disk; when a valid file is already present it does nothing and notifies no one.
        File file = getSkinFile(skinName);
        if (file == null || !file.exists()) {
            preloadSkinFromAssets(skinName);
            return;
        }
        int version = PreferenceUtil2.getInstance().getInt(SKIN_VERSION_KEY, 0);
        if (version != 3) {
            try {
                file.delete();
                preloadSkinFromAssets(skinName);
            } catch (Exception e) {
                preloadSkinFromAssets(skinName);
            }
            return;
        }
    }

    /**
     * Copies the asset and records version 3 without parsing it; an IOException, including a
     * missing asset, is dropped silently with no notification, unlike the load path.
     */
    private void preloadSkinFromAssets(final String fileName) {
        ThreadManager.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AssetManager am = context.getResources().getAssets();
                    InputStream stream = am.open(fileName);
                    if (stream != null) {
                        File file = writeStreamToFile(stream, fileName);
                        closeQuietly(stream);
                        if (file != null) {
                            PreferenceUtil2.getInstance().putInt(SKIN_VERSION_KEY, 3);
                        }
                    } else {
                        notifySkinChanged(false);
                        LogUtil2.debug(TAG, "loadByAsset  default error return end");
                        return;
                    }
                } catch (IOException e) {
                }
            }
        });
    }

    /**
     * 恢复默认皮肤
     */
    public void restoreDefaultSkin() {
        LogUtil2.debug(TAG, "restoreDefaultTheme");
        // mResources and the cache are kept, so a later loadSkin of a cached name switches back
        // without parsing; theme listeners are notified before skin listeners.
        setCurrentSkinName(DEFAULT_SKIN);
        notifyThemeChanged();
        notifySkinChanged(true);
    }

    /**
     * 把文件流写入文件
     */
    private File writeStreamToFile(InputStream inputStream, String skinName) {
        // null is returned for a null stream, an empty name, or a failed copy.
        if (inputStream == null || TextUtils.isEmpty(skinName)) {
            return null;
        }
        File file = null;
        File dir = new File(SKIN_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        try {
            // The skin name is used directly as the file name, which is the same path getSkinFile
            // reads.
            file = new File(SKIN_DIR + File.separator + skinName);
            if (!file.exists()) {
                file.createNewFile();
            }
            // A failed copy removes the partial file, so getSkinFile will not later find a
            // truncated package.
            if (!copyStream(inputStream, file)) {
                deleteFile(file);
                file = null;
            }
        } catch (Exception e) {
        }
        return file;
    }

    private void deleteFile(File destFile) {
        if (destFile != null && destFile.exists()) {
            destFile.delete();
        }
    }

    private void closeQuietly(InputStream stream) {
        try {
            stream.close();
        } catch (IOException e) {
        }
    }

    /**
     * copy数据流
     */
    private boolean copyStream(InputStream input, File dest) {
        // Copies in 1024-byte chunks; any IOException from reading, writing or flushing returns
        // false. The output is closed in finally, and the input is left for the caller to close.
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(dest);
            byte[] b = new byte[1024];
            int readLen = 0;
            // read returns -1 only at end of stream; a zero-length read just loops again.
            while ((readLen = input.read(b)) != -1) {
                fos.write(b, 0, readLen);
            }
            fos.flush();
        } catch (IOException e) {
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
        LogUtil2.debug(TAG, "writeFile :" + dest.getPath());
        return true;
    }

    /**
     * 获取本地保存的皮肤文件
     */
    private File getSkinFile(String skinName) {
        File file = null;
        // A null or empty name never maps to a path, and a path that does not exist also gives
        // null.
        if (skinName != null && !skinName.equals("")) {
            file = new File(SKIN_DIR + File.separator + skinName);
        }
        if (file == null || !file.exists()) {
            return null;
        }
        return file;
    }

    /**
     * SkinLoadCallback加载Skin
     */
    public void loadSkinPackage(final String skinPkgPath, final String skinName,
                                final SkinLoadCallback callback) {
        // doInBackground runs on a worker thread and onPostExecute on the main thread, so the
        // shared fields are written only in applyResources, apart from loadStartTime.
        AsyncTask task = new AsyncTask<String, Void, Resources>() {
            // Captured in the background and copied to skinPackageName only when the load
            // succeeds.
            private String loadedPackageName;

            @Override
            protected void onPreExecute() {
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            protected Resources doInBackground(String... params) {
                return doLoadResources(params);
            }

            protected Resources doLoadResources(String... params) {
                try {
                    loadStartTime = System.currentTimeMillis();
                    // The order matches task.execute below: path first, then skin name.
                    String path = params[0];
                    String skinName = params[1];
                    LogUtil2.debug(TAG, "load skinPkgPath:" + path);
                    File file = new File(path);
                    if (!file.exists()) {
                        LogUtil2.debug(TAG, "load error end");
                        return null;
                    }
                    PackageManager mPm = context.getPackageManager();
                    // getPackageArchiveInfo returns null for a file it cannot parse; reading
                    // packageName then throws, the catch below turns that into a null result, and
                    // the load is reported as failed.
                    PackageInfo mInfo = mPm.getPackageArchiveInfo(path,
                            PackageManager.GET_ACTIVITIES);
                    loadedPackageName = mInfo.packageName;

                    // 简单地说，AssetManager 提供了对资源目录的访问
                    AssetManager assetManager = AssetManager.class
                            .newInstance();
                    // 重用 addAssetPath 来设置指定 APK 中的可用资源
                    Method addAssetPath = assetManager.getClass()
                            .getMethod("addAssetPath", String.class);
                    // 通过 addAssetPath 把对应皮肤包的路径添加至
                    // AssetManager 中 --> Resource 中去；
                    addAssetPath.invoke(assetManager, path);
                    // 利用 AssetManager 加载皮肤包的 Resources
                    // 便可以调用 Resources 类中的 get Method 来得到皮肤包中资源。
                    Resources superRes = context.getResources();
                    // Uses the app's display metrics and configuration, so density and locale
                    // qualifiers in the skin resolve the same way as in the app.
                    Resources skinResource = new Resources(assetManager,
                            superRes.getDisplayMetrics(),
                            superRes.getConfiguration());
                    // The package name, skin name and cache are set with mResources in
                    // onPostExecute, on the main thread.
                    return skinResource;
                } catch (Exception e) {
                    // Any failure, including the reflective calls, falls through to null, which
                    // applyResources reports as a failed load.
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Resources resources) {
                applyResources(resources);
            }

            protected void applyResources(Resources resources) {
                long takesTime = System.currentTimeMillis() - loadStartTime;
                LogUtil2.debug(TAG, "load skin cost time: " + takesTime);
                // Assigned before the null check, so a failed load leaves mResources null even if
                // another skin was active, while the current name stays the same.
                mResources = resources;
                if (mResources != null) {
                    LogUtil2.debug(TAG, "load success");
                    skinPackageName = loadedPackageName;
                    setCurrentSkinName(skinName);
                    // Cached under the requested name, so a later loadSkin of that name takes the
                    // synchronous path.
                    resourcesCache.put(skinName, mResources);

                    // The callback hears of success before theme and skin listeners are notified.
                    if (callback != null) {
                        callback.onSuccess();
                    }
                    notifyThemeChanged();
                    notifySkinChanged(true);
                } else {
                    LogUtil2.debug(TAG, "load error end");

                    if (callback != null) {
                        callback.onFailed();
                    }
                    notifySkinChanged(false);
                }
            }
        };
        // Passes the path and name as the params array read by doLoadResources.
        task.execute(new String[]{skinPkgPath, skinName});
    }

    public interface SkinChangeListener {
        /**
         * Called with true after a successful switch or default restore, and with false when a
         * load fails.
         */
        void onSkinChange(boolean changed);
    }

    /**
     * 增加一个主题更新监听
     */
    @Override
    public void addListener(ThemeUpdateListener listener) {
        if (themeListeners == null) {
            themeListeners = new ArrayList<>();
        }
        // Duplicates are ignored, so each listener is called once per notification.
        if (!themeListeners.contains(listener)) {
            themeListeners.add(listener);
        }
    }

    @Override
    public void removeListener(ThemeUpdateListener listener) {
        if (themeListeners == null) {
            return;
        }
        if (themeListeners.contains(listener)) {
            themeListeners.remove(listener);
        }
    }

    @Override
    public void notifyThemeChanged() {
        if (themeListeners == null) {
            return;
        }
        // Iterates the live list, so an onThemeUpdate must not add or remove theme listeners
        // during the loop.
        for (ThemeUpdateListener themeUpdateListener : themeListeners) {
            themeUpdateListener.onThemeUpdate();
        }
    }

    /**
     * 获取主题包中的颜色
     */
    public int getColor(int resId) {
        if (context == null) {
            // -1 as an ARGB int is opaque white.
            return -1;
        }
        // The app color is resolved first; it is the result for the default skin and whenever the
        // skin lookup fails.
        int originColor = context.getResources().getColor(resId);
        if (mResources == null || isDefaultSkin()) {
            return originColor;
        }
        // Lookups go by entry name, for example an app id for R.color.title_bg becomes "title_bg",
        // searched under type color in the skin package.
        String resName = context.getResources().getResourceEntryName(resId);
        // getIdentifier returns 0 when the name is absent; getColor(0) then throws
        // NotFoundException, the catch keeps the app color.
        int trueResId = mResources.getIdentifier(resName, "color", skinPackageName);
        try {
            originColor = mResources.getColor(trueResId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return originColor;
    }

    /**
     * 获取主题包中的 {@link Drawable}
     */
    @SuppressLint("NewApi")
    public Drawable getDrawable(int resId) {
        Drawable originDrawable = null;
        if (context == null) {
            return null;
        }
        if (mResources == null || isDefaultSkin()) {
            return context.getResources().getDrawable(resId);
        }
        String resName = context.getResources().getResourceEntryName(resId);
        // The drawable type is tried first, then anim, then color; the first non-zero id is used.
        int trueResId = mResources.getIdentifier(resName, "drawable", skinPackageName);
        if (trueResId == 0) {
            trueResId = mResources.getIdentifier(resName, "anim", skinPackageName);
        }
        if (trueResId == 0) {
            trueResId = mResources.getIdentifier(resName, "color", skinPackageName);
        }

        try {

            // Below API 22 the single-argument getDrawable is used; from API 22 on, a null theme
            // is passed.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                originDrawable = mResources.getDrawable(trueResId);
            } else {
                originDrawable = mResources.getDrawable(trueResId, null);
            }
        } catch (Resources.NotFoundException ex) {
            ex.printStackTrace();
            LogUtil2.error("@@@@@@@@@@@@@@", "####### load error !");
        }

        // A failed skin lookup, including id 0, falls back to the app's own drawable.
        if (originDrawable == null) {
            originDrawable = context.getResources().getDrawable(resId);
        }
        return originDrawable;
    }

    /**
     * 获取主题包中的 {@link android.content.res.ColorStateList}
     */
    public ColorStateList getColorStateList2(int resId) {
        LogUtil2.error(TAG, "convertToColorStateList");

        // Requires the context to be set before the call; the app list is resolved first and is
        // also returned for the default skin.
        ColorStateList originColorList = context.getResources().getColorStateList(resId);
        if (mResources == null || isDefaultSkin()) {
            return originColorList;
        }
        if (mResources == null) {
            return null;
        }
        String resName = context.getResources().getResourceEntryName(resId);
        LogUtil2.error(TAG, "resName = " + resName);
        int trueResId = mResources.getIdentifier(resName, "color", skinPackageName);
        // If the name is absent from the skin, the app's list is returned; if that throws, the
        // code falls through to the single-color list.
        if (trueResId == 0) {
            try {
                return context.getResources().getColorStateList(resId);
            } catch (Resources.NotFoundException e2) {
                e2.printStackTrace();
                LogUtil2.error(TAG, "resName = " + resName + " NotFoundException : " + e2.getMessage());
            }
        } else {
            try {
                ColorStateList trueColorList = mResources.getColorStateList(trueResId);

                LogUtil2.error("attr1", "trueColorList = " + trueColorList);


                return trueColorList;

            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                LogUtil2.warn(TAG, "resName = " + resName + " NotFoundException :" + e.getMessage());

            }
        }

        // Last fallback: a ColorStateList with one state entry holding the app's plain color for
        // resId.
        final int[] dimensions = {1, 1};
        int[][] colorState = (int[][]) Array.newInstance(int.class, dimensions);
        int[] colorArr = {context.getResources().getColor(resId)};
        ColorStateList newList = new ColorStateList(colorState, colorArr);
        return newList;
    }

    /**
     * Registered skin listeners are called first, then either the launch listener is called or
     * pendingNotify is set.
     */
    private void notifySkinChanged(boolean changed) {
        for (SkinChangeListener skinChangeListener : skinChangeListeners) {
            skinChangeListener.onSkinChange(changed);
        }

        if (launchListener != null) {
            LogUtil2.debug(TAG, "mLuanchListener.notifySkinChanged()");
            launchListener.onSkinChange(changed);
        } else {
            pendingNotify = true;
        }
    }

    public void setLaunchListener(SkinChangeListener listener) {
        // The log shows whether a notification was missed before this listener was set.
        LogUtil2.debug(TAG, "addLuanchFragSkinListener: " + pendingNotify);

        this.launchListener = listener;
        // A missed notification is replayed as true; pendingNotify is not reset here.
        if (pendingNotify && launchListener != null) {
            launchListener.onSkinChange(true);
        }
    }

    public void clearLaunchListener() {
        // After this, the next notifySkinChanged sets pendingNotify again.
        this.launchListener = null;
    }

    /**
     * 增加一个皮肤updatesListner,即view
     */
    public void addSkinChangeListener(SkinChangeListener skinChangeListener) {
        // Nulls and duplicates are ignored.
        if (skinChangeListener == null) {
            return;
        }
        if (!skinChangeListeners.contains(skinChangeListener)) {
            skinChangeListeners.add(skinChangeListener);
        }
    }

    /**
     * 移除一个皮肤updatesListner
     */
    public void removeSkinChangeListener(SkinChangeListener paramSkinChangeListener) {
        if (skinChangeListeners.contains(paramSkinChangeListener)) {
            skinChangeListeners.remove(paramSkinChangeListener);
        }
    }

    public void registerSkinView(SkinItem item) {
        // The item must not be null; it is keyed by view.getId(), so views that share an id,
        // including views with no id, replace each other.
        if (skinViews != null && item.view != null) {
            skinViews.put(item.view.getId(), item);
        }
    }

    public void unregisterSkinView(Integer viewID) {
        LogUtil2.debug(TAG, "viewID:" + viewID);

        if (skinViews != null) {
            // An id that is not registered is ignored.
            skinViews.remove(viewID);
        }
    }

    public void unregisterSkinViews(List<Integer> viewIDs) {
        // A null list is ignored; each id is removed individually.
        if (viewIDs == null) {
            return;
        }
        Iterator iterator = viewIDs.iterator();
        while (iterator.hasNext()) {
            Integer viewID = (Integer) iterator.next();
            if (skinViews != null) {
                skinViews.remove(viewID);
            }
        }
    }

    public void applySkin() {
        // Items whose view is null are skipped; the order follows HashMap iteration and is not
        // specified.
        if (skinViews == null || skinViews.isEmpty()) {
            return;
        }
        Iterator iterator = skinViews.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            SkinItem skinItem = (SkinItem) entry.getValue();
            if (skinItem.view == null) {
                continue;
            }
            skinItem.apply();
        }
    }

    /**
     * 清除已注册的皮肤View
     */
    public void clean() {
        // Empties only the view registry; listeners, cached Resources and the current skin are
        // kept.
        if (skinViews == null || skinViews.isEmpty()) {
            return;
        }
        skinViews.clear();
    }
}
