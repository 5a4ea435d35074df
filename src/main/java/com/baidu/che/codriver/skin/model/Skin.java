/*
 * Represents a skin package identified by a unique name. It derives a cache-file path and a preset
 * asset path from that name, and copies the asset into the app cache directory when asked.
 * `isValid` is true only when the cached file exists and `Resources` have been attached through
 * `setRes`. Callers therefore run `checkAndInstall` and set the resources before relying on the
 * skin. The package name falls back to a fixed default when none is given.
 */
package com.baidu.che.codriver.skin.model;

import android.content.res.Resources;
import android.text.TextUtils;

import com.baidu.che.codriver.skin.util.SkinSpHelper;
import com.baidu.che.codriver.util.CoDriverUtil;
import com.baidu.che.codriver.util.LogUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 皮肤实体类
 */
public class Skin {

    private static final String TAG = "Skin";

    public final String name;
    public final String asset;

    public final File file;
    /**
     * Stays null until `setRes` is called, and `isLoaded` and `isValid` depend on it.
     */
    private Resources res;

    public int mVersionCode = 1;

    private String mDescripition;
    private String mPackageName;

    public Skin(String unique, String skinPackage) {

        // the description is left unset
        this(unique, skinPackage, null);
    }

    public Skin(String unique) {

        this(unique, null);
    }

    /**
     * With an empty unique name, `file` is null and `asset` is empty, so `isInstall` is false and
     * `checkAndInstall` returns false at once. For example, "night" gives the cache file "night"
     * and the asset "preset/skin/night.skin".
     */
    public Skin(String unique, String skinPackage, String description) {
        name = unique;
        mDescripition = description;
        if (TextUtils.isEmpty(skinPackage)) {
            mPackageName = "res.dureos.baidu.com.dueros_res";
        } else {
            mPackageName = skinPackage;
        }
        if (!TextUtils.isEmpty(unique)) {
            file = new File(CoDriverUtil.getContext().getCacheDir(), unique);
            asset = "preset/skin" + File.separator + unique + ".skin";
        } else {
            file = null;
            asset = "";
        }
    }

    public boolean isInstall() {

        return null != file && file.exists();
    }

    private boolean isLoaded() {

        return res != null;
    }

    public boolean isValid() {

        return isInstall() && isLoaded();
    }

    public void setRes(Resources res) {
        this.res = res;
    }

    public Resources getRes() {

        return res;
    }

    public void setPackageName(String packageName) {
        mPackageName = packageName;
    }

    public String getPackageName() {

        return mPackageName;
    }

    public boolean checkAndInstall() {

        if (TextUtils.isEmpty(name)) {
            return false;
        }

        InputStream inputStream = null;
        BufferedOutputStream outputStream = null;


        try {

            inputStream = CoDriverUtil.getContext().getAssets().open(asset);

            // check skin size
            int skinSize = inputStream.available();
            // An existing file whose length equals the asset's `available()` count counts as
            // installed and is not copied again. A size mismatch rewrites the file.
            if (isInstall() && file.length() == skinSize) {
                return true;
            }

            // Stores the asset byte count under the skin name before the copy starts.
            SkinSpHelper.setSkinFileSize(name, inputStream.available());

            // Reassigning `inputStream` means the finally block closes this buffered wrapper,
            // which also closes the asset stream beneath it.
            inputStream = new BufferedInputStream(inputStream);
            outputStream = new BufferedOutputStream(new FileOutputStream(file));

            int length;
            byte[] buffer = new byte[1024 * 2];
            // Copies in 2048-byte chunks until `read` returns -1.
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            outputStream.flush();

            return true;

        } catch (IOException e) {

            // A failure while opening or copying is logged and reported as false.
            LogUtil.d(TAG, "checkAndInstall() IOException : " + e.toString());
            return false;
        } finally {

            try {

                if (null != inputStream) {
                    inputStream.close();
                }

                if (null != outputStream) {
                    outputStream.close();
                }
            } catch (IOException e) {
                LogUtil.d(TAG, "checkAndInstall() IOException : " + e.toString());
            }
        }


    }
}
