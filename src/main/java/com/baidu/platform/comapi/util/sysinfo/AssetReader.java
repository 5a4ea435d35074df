/*
 * Reads files packed under assets/ straight out of the app's own APK, opened as a zip archive. The
 * constructor resolves the APK path once. readAsset hands one entry's stream to a StreamCallback,
 * and listAssets hands every entry whose name starts with a prefix to a ZipEntryCallback. Both
 * open the archive afresh on each call and close it before returning, so streams and entries are
 * only usable inside the callback.
 */
package com.baidu.platform.comapi.util.sysinfo;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.baidu.carlife.core.LogUtil2;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 资产读取器, 提供访问打包的资产的能力
 */
public final class AssetReader {
    private static final String TAG = "AssetManagerCompat";
    private String apkPath;

    public AssetReader(Context context) {
        apkPath = resolveApkPath(context);
    }

    /**
     * 读取打包的资产
     *
     * @param assetFile 资产文件路径
     * @param callback 资产流回调
     */
    public void readAsset(String assetFile, StreamCallback callback) throws IOException {
        ZipFile zipfile = new ZipFile(apkPath);
        try {
            // A leading slash is stripped, so "/a/b.txt" and "a/b.txt" both map to the entry
            // "assets/a/b.txt".
            String normalizedAssetPath = "assets/" +
                    (assetFile.startsWith("/") ? assetFile.substring(1) : assetFile);
            ZipEntry zipEntry = zipfile.getEntry(normalizedAssetPath);
            // A missing entry is skipped silently: the callback is not invoked and nothing is
            // thrown.
            if (zipEntry != null) {
                InputStream is = zipfile.getInputStream(zipEntry);
                try {
                    callback.accept(is);
                } finally {
                    is.close();
                }
            }
        } finally {
            zipfile.close();
        }
    }

    /**
     * 读取打包的目录里的所有资产条目
     *
     * @param assetDir 资产目录路径
     * @param callback 资产条目回调
     */
    public void listAssets(String assetDir, ZipEntryCallback callback) throws IOException {
        // Matching is a plain string prefix, so "img" also matches entries under "assets/img2/"; a
        // trailing slash limits it to one directory, and the directory entry itself can match too.
        String normalizedAssetPath = "assets/" +
                (assetDir.startsWith("/") ? assetDir.substring(1) : assetDir);
        ZipFile zipfile = new ZipFile(apkPath);
        Enumeration<? extends ZipEntry> enumeration = zipfile.entries();
        try {
            while (enumeration.hasMoreElements()) {
                ZipEntry zipEntry = enumeration.nextElement();
                if (zipEntry.getName().startsWith(normalizedAssetPath)) {
                    callback.accept(zipfile, zipEntry);
                }
            }
        } finally {
            zipfile.close();
        }
    }

    /**
     * 打包的资产流回调
     */
    public interface StreamCallback {
        void accept(InputStream is) throws IOException;
    }

    /**
     * 打包的资产条目回调
     */
    public interface ZipEntryCallback {
        void accept(ZipFile file, ZipEntry entry) throws IOException;
    }

    private static String resolveApkPath(Context context) {
        // Before Froyo the path comes from ApplicationInfo.sourceDir. If that lookup fails, an
        // empty path is kept, and readAsset and listAssets then fail when they open the archive.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            try {
                return context.getPackageManager().getApplicationInfo(
                        context.getPackageName(), 0).sourceDir;
            } catch (PackageManager.NameNotFoundException e) {
                LogUtil2.logException(TAG, "", e);
                return "";
            }
        } else {
            return context.getPackageCodePath();
        }
    }
}
