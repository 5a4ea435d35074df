/*
 * Manages UI skin packages even though the class is named for login state. loadCurrentSkin sets
 * the activity and skin directory, removes the retired black skin, opens the current skin from
 * assets (blue) or from the skin directory, and passes the stream to loadSkin. loadSkin starts a
 * SkinLoadTask that copies the stream into the skin directory, builds a Resources from that file
 * in the background, then on completion installs it in SkinResourceHelper, saves its name and
 * notifies listeners. The current skin name lives in preferences, and loadCurrentSkin must run
 * before the other load methods because it sets skinDirPath and mActivity.
 */
package com.baidu.carlife.logic;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.baidu.galdera.BaiduNaviApplication;
import com.baidu.galdera.GalderaActivity;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.util.PreferenceUtil2;
import com.baidu.galdera.util.SkinResourceHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class LoginState {

    public static final String TAG = "w";

    private static LoginState instance;

    public static final String DEFAULT_SKIN_NAME = "DefaultSkin";

    public static final String SKIN_PACKAGE_NAME = "com.baidu.carlife.skin";

    public static final String SKIN_FILE_EXTENSION = ".cls";

    /**
     * Returned when no valid package version is known; writeSkinToFile replaces a stored file only
     * when the incoming version is strictly higher, so an incoming -1 against a local -1 keeps the
     * existing file.
     */
    public static final int NO_VERSION = -1;

    /**
     * Preference key for the active skin file name; an unset value reads as DEFAULT_SKIN_NAME.
     */
    private static final String PREF_CURRENT_SKIN_NAME = "CurrentSkinNameOld";

    private String skinDirPath;

    private List<OnSkinChangeListener> skinChangeListeners;

    // used to store async task load failed skin, whether to load default
    // instead;
    private boolean useDefaultOnFailure;

    /**
     * Set only by loadCurrentSkin; SkinLoadTask returns no resources without it, and
     * getSkinPackageVersion uses its PackageManager.
     */
    private GalderaActivity mActivity;

    public static LoginState getInstance() {
        if (instance == null) {
            instance = new LoginState();
        }
        return instance;
    }

    public LoginState() {
        skinChangeListeners = new ArrayList<LoginState.OnSkinChangeListener>();
    }

    public void loadCurrentSkin(final GalderaActivity activity) {
        this.mActivity = activity;
        // Skins are stored under a "skin" folder in the app's files directory, created here if
        // absent.
        skinDirPath = BaiduNaviApplication.getInstance().getFilesDir()
                .getAbsolutePath()
                + File.separator + "skin";
        File skinDir = new File(skinDirPath);
        if (!skinDir.exists()) {
            skinDir.mkdirs();
        }

        // 卸载旧皮肤包-黑夜皮肤包, 并换成默认皮肤
        {
            // The default name is saved before the file is deleted, so the read just below already
            // returns DEFAULT_SKIN_NAME.
            String skinName = getCurrentSkinName();
            if (isBlackSkin(skinName)) {
                saveCurrentSkinName(DEFAULT_SKIN_NAME);

                File skinFile = new File(skinDirPath + File.separator + skinName);
                if (skinFile.exists()) {
                    skinFile.delete();
                }
            }
        }

        InputStream inputStream = null;
        String curSkinName = getCurrentSkinName();
        boolean isBlueSkin = isBlueSkin(curSkinName);
        // If the stream cannot be opened it stays null, the task then yields no resources, and
        // because this path passes useDefaultOnFailure as true the default name is saved and
        // listeners get true.
        if (isBlueSkin) {
            try {
                inputStream = activity.getResources().getAssets()
                        .open(curSkinName);
            } catch (IOException e) {
                // 打开默认蓝色皮肤出错
            }
        } else {
            String skinPath = skinDirPath + File.separator + curSkinName;
            File f = new File(skinPath);
            if (f.isFile()) {
                try {
                    inputStream = new FileInputStream(f);
                } catch (FileNotFoundException e) {
                    // 不能从本地重新载入皮肤
                }
            }
        }

        // For the blue skin the known version 3 is passed, so a stored copy whose package version
        // is lower, or unreadable (-1), is deleted and copied again from assets.
        loadSkin(inputStream, curSkinName, getKnownSkinVersion(curSkinName), true);
    }

    private boolean isBlueSkin(final String fileName) {
        if ("CLS_Blue.cls".equals(fileName)) {
            return true;
        }
        return false;
    }

    private boolean isBlackSkin(final String fileName) {
        if ("CLS_Black.cls".equals(fileName)) {
            return true;
        }
        return false;
    }

    /**
     * Only the bundled blue skin has a built-in version; any other name gives NO_VERSION, which
     * never forces a replacement.
     */
    private int getKnownSkinVersion(String name) {
        if ("CLS_Blue.cls".equals(name)) {
            return 3;
        }
        return NO_VERSION;
    }

    public String getSkinDirPath() {
        return skinDirPath;
    }

    /**
     * Copies a file into the skin directory under its own name without loading it; the File
     * returned by writeSkinToFile is not used, and the input stream is closed afterwards.
     */
    public void loadSkinFile(File file, int versioncode) {
        try {
            InputStream inputStream = new FileInputStream(file);
            writeSkinToFile(inputStream, file.getName(), versioncode);
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear scan of the skin directory; listFiles returns null when the directory is missing or
     * unreadable, which gives false.
     */
    public boolean hasSkinFile(String name) {
        boolean hasSK = false;
        File skinDir = new File(skinDirPath);
        File[] skinFiles = skinDir.listFiles();
        if (skinFiles != null) {
            for (File f : skinFiles) {
                if (f.getName().equals(name)) {
                    hasSK = true;
                    break;
                }
            }
        }
        return hasSK;
    }

    public String getCurrentSkinName() {
        return PreferenceUtil2.getInstance().getString(
                PREF_CURRENT_SKIN_NAME, DEFAULT_SKIN_NAME);
    }

    private void saveCurrentSkinName(String currentSkinName) {
        if (currentSkinName == null) return;
        PreferenceUtil2.getInstance().putString(
                PREF_CURRENT_SKIN_NAME, currentSkinName);
    }

    private void loadSkin(InputStream inputStream, String skinName, int versioncode,
            boolean useDefaultOnFailure) {
        // Stored on the instance and copied into the task when it is created, so each task keeps
        // its own fallback.
        this.useDefaultOnFailure = useDefaultOnFailure;
        final SkinLoadTask loadTask = new SkinLoadTask(inputStream, skinName, versioncode);
        loadTask.execute();
    }

    /**
     * When the file is missing the exception is only printed, no task starts and no listener is
     * called.
     */
    public void loadSkinByName(String skinName, int versioncode) {
        try {
            File file = new File(skinDirPath + File.separator + skinName);
            loadSkin(new FileInputStream(file), skinName, versioncode, false);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Public loads do not fall back: a failure reaches listeners as onSkinChange(false) and the
     * saved name is left unchanged.
     */
    public void loadSkin(InputStream inputStream, String skinName, int versioncode) {
        loadSkin(inputStream, skinName, versioncode, false);
    }

    /**
     * Null listeners and duplicates are ignored, so each listener is called at most once per
     * notification.
     */
    public void addSkinChangeListener(final OnSkinChangeListener listener) {
        if (listener == null) return;
        if (!skinChangeListeners.contains(listener)) {
            skinChangeListeners.add(listener);
        }
    }

    public void removeSkinChangeListener(final OnSkinChangeListener listener) {
        if (skinChangeListeners.contains(listener)) {
            skinChangeListeners.remove(listener);
        }
    }

    /**
     * Saves the default name and clears the helper's skin state, then notifies synchronously on
     * the caller's thread; stored skin files are not deleted.
     */
    public void resetToDefaultSkin() {
        saveCurrentSkinName(DEFAULT_SKIN_NAME);
        SkinResourceHelper.clean();
        notifySkinChanged(true);
    }

    /**
     * Reads the file as an APK archive and accepts its versionCode only when the package name
     * equals SKIN_PACKAGE_NAME; an empty name, the default name, a missing file or an unparsable
     * archive gives NO_VERSION.
     */
    public int getSkinPackageVersion(String skinName) {
        if (TextUtils.isEmpty(skinName) || DEFAULT_SKIN_NAME.equals(skinName)) {
            return NO_VERSION;
        }

        PackageInfo packageInfo = null;
        File file = new File(skinDirPath + File.separator + skinName);
        if (file.exists()) {
            PackageManager packageManager = mActivity.getPackageManager();
            packageInfo = packageManager.getPackageArchiveInfo(
                    file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
            if (packageInfo == null
                    || !SKIN_PACKAGE_NAME.equals(packageInfo.packageName)) {
                return NO_VERSION;
            }
            return packageInfo.versionCode;
        }
        return NO_VERSION;
    }

    public void deleteSkinFile(final String skinname) {
        if (!TextUtils.isEmpty(skinname)) {
            File file = new File(skinDirPath + File.separator + skinname);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    public interface OnSkinChangeListener {
        void onSkinChange(boolean success);
    }

    /**
     * Listeners are called in registration order with the same result.
     */
    private void notifySkinChanged(boolean success) {
        for (OnSkinChangeListener listener : skinChangeListeners) {
            listener.onSkinChange(success);
        }
    }

    private class SkinLoadTask extends AsyncTask<Void, Void, Resources> {

        private String skinName;

        private InputStream inputStream;

        private int versionCode;

        private File skinFile;

        private boolean useDefault;

        SkinLoadTask(InputStream streamOfSkin, String nameOfSkin, int codeOfSkin) {
            inputStream = streamOfSkin;
            skinName = nameOfSkin;
            versionCode = codeOfSkin;
            // The fallback flag is copied at construction, so a later loadSkin call cannot change
            // it for a task already running.
            useDefault = useDefaultOnFailure;
        }

        @Override
        protected Resources doInBackground(Void... params) {
            // Any null input makes the task yield null, which onPostExecute treats as a failure.
            if (mActivity == null || inputStream == null || skinName == null) {
                return null;
            }
            // 只加载cls格式的皮肤包
            if (!skinName.contains(SKIN_FILE_EXTENSION)) {
                return null;
            }

            // The copy runs on the background thread; a null file means nothing could be written
            // and the load fails.
            if ((skinFile = writeSkinToFile(inputStream, skinName, versionCode)) == null) return null;

            Resources superRes = mActivity.getResources();
            Resources mResources = null;
            AssetManager assetManager = null;
            try {
                // A fresh AssetManager is pointed at the skin file through the addAssetPath method
                // found by reflection; any exception leaves mResources null and takes the failure
                // path.
                assetManager = AssetManager.class.newInstance();
                Method addAssetPath = assetManager.getClass().getMethod(
                        "addAssetPath", String.class);
                addAssetPath.invoke(assetManager, skinFile.getAbsolutePath());
                mResources = new Resources(assetManager,
                        superRes.getDisplayMetrics(),
                        superRes.getConfiguration());
            } catch (Exception e) {
                // catch exception when skin package can not be parsed
                e.printStackTrace();
            }
            return mResources;
        }

        @Override
        protected void onPostExecute(Resources result) {
            super.onPostExecute(result);
            // The stream is closed on completion whether or not loading succeeded, since
            // doInBackground only reads it.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    // can not close, ignore it
                }
            }
            if (result == null) {
                // Only loadCurrentSkin sets useDefault, so on failure that path saves the default
                // name and still reports success.
                if (useDefault) {
                    saveCurrentSkinName(DEFAULT_SKIN_NAME);
                    notifySkinChanged(true);
                } else {
                    notifySkinChanged(false);
                }
            } else {
                // Cached ids are cleared before the new Resources are installed in
                // SkinResourceHelper.
                SkinResourceHelper.getIdCache().clear();
                SkinResourceHelper.setSkinResources(result);
                // skinFile always lies in the skin directory and carries skinName, so the saved
                // name is the name that was loaded.
                saveCurrentSkinName(skinFile.getName());
                notifySkinChanged(true);
            }
            LogUtil2.stopTimer(TAG);
        }
    }

    /**
     * Example: local package version 2 and incoming 3 delete the file and copy the stream again;
     * incoming 2 or lower keeps a non-empty existing file and leaves the stream unread. An empty
     * file, new or left from an earlier run, is always filled from the stream.
     */
    private File writeSkinToFile(InputStream inputStream, String skinName, int versionCode) {
        if (inputStream == null || TextUtils.isEmpty(skinName)) return null;
        File file = new File(skinDirPath + File.separator + skinName);
        int localVersion = getSkinPackageVersion(skinName);
        LogUtil2.debug(TAG, "data皮肤包:" + skinName + ",版本号:" + localVersion);
        if (versionCode > localVersion) {
            LogUtil2.debug(TAG, "data皮肤包:" + skinName + ",升级为版本:" + versionCode);
            deleteFile(file);
        }

        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                // cannot create the file, will use the default skin
                e.printStackTrace();
                return null;
            }
        }

        // A partly failed copy deletes the file, so no empty or truncated file is returned.
        if (file.length() < 1) {
            if (!copyStreamToFile(inputStream, file)) {
                deleteFile(file);
                return null;
            }
        }
        return file;
    }

    /**
     * Copies in 1 KB chunks until end of stream; only the output is closed here, and the caller
     * keeps ownership of the input stream.
     */
    private boolean copyStreamToFile(InputStream in, File file) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            byte[] buf = new byte[1024];
            int len = 0;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            out.flush();

            LogUtil2.debug(TAG, "写入本地皮肤:" + file.getName());
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            // 请确认已经关闭通道
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e1) {
                }
            }
        }
    }

    /**
     * The result of delete is not checked, so a file that cannot be removed remains and is reused
     * by later length checks.
     */
    private void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        file.delete();
    }
}
