package com.baidu.carlife.logic;

import android.text.TextUtils;

import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.carlife.util.StorageManager;

import java.io.File;

/**
 * Downloaded skin packages: kept in the skin folder under their package name and applied from there.
 */
public class SkinDownloadLogic {

    private static final SkinDownloadLogic sInstance = new SkinDownloadLogic();

    public static SkinDownloadLogic getInstance() {
        return sInstance;
    }

    private File getSkinFile(String pkgName) {
        return new File(new File(StorageManager.getInstance().getRootDir(), "skin"), pkgName);
    }

    public boolean hasSkinFile(String pkgName) {
        return !TextUtils.isEmpty(pkgName) && getSkinFile(pkgName).exists();
    }

    /**
     * Moves a finished download into the skin folder, then applies it.
     */
    public void loadSkinFile(String path, int versionCode) {
        File downloaded = new File(path);
        File skinFile = getSkinFile(downloaded.getName());
        skinFile.getParentFile().mkdirs();
        skinFile.delete();
        if (downloaded.renameTo(skinFile)) {
            loadSkinByName(skinFile.getName(), versionCode);
        }
    }

    public void loadSkinByName(String pkgName, int versionCode) {
        SkinManager2.getInstance().loadSkinPackage(getSkinFile(pkgName).getPath(), pkgName, null);
    }
}
