/*
 * Resolves paths inside a fixed files directory on external storage, tests whether a file sits in
 * it, and copies or moves files into it. Every method starts from getStorageRoot, which returns
 * null unless external storage is mounted, and then reports that case as null or false.
 * Destinations are given relative to the files directory, and missing parent directories are
 * created before anything is written.
 */
package com.baidu.imc.impl.im.util;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils2 {

    public static File getStorageRoot() {
        if (Environment.getExternalStorageState().equals(
            Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory();
        } else {
            return null;
        }

    }

    public static String getImFilePath(String relativePath) {

        File root = getStorageRoot();

        if (null != root) {
            // The relative path is appended as given, so "img/a.jpg" resolves into an img
            // subfolder of the files directory.
            String fullPath = root + "/baidu/imsdk/files/" + relativePath;

            return fullPath;
        }

        return null;
    }

    public static boolean isInImFileDir(String fullPath) {

        boolean ret = false;

        File root = getStorageRoot();

        if (null != root) {

            String imFileDir = root + "/baidu/imsdk/files";

            if (!TextUtils.isEmpty(fullPath)) {
                File file = new File(fullPath);

                // The parent path string must equal the directory path exactly. A file in a
                // subfolder, or a path that does not exist, gives false.
                if (file.exists() && file.getParent().equals(imFileDir)) {
                    ret = true;
                }

            }
        }

        return ret;
    }

    public static boolean copyFile(String srcFileFullPath,
            String relativePathDist) {

        if (TextUtils.isEmpty(srcFileFullPath)
                || TextUtils.isEmpty(relativePathDist)) {
            return false;
        }

        File srcFile = new File(srcFileFullPath);

        if (!srcFile.exists()) {
            return false;
        }

        File root = getStorageRoot();

        if (null == root) {
            return false;
        }

        File distFile = new File(root + "/baidu/imsdk/files/"
                + relativePathDist);

        // Parent folders are created before the mount and space checks, so they may remain even
        // when the copy is then refused.
        if (!distFile.getParentFile().exists()) {
            distFile.getParentFile().mkdirs();
        }

        String state = Environment.getExternalStorageState();

        if (null == state || !state.equals(Environment.MEDIA_MOUNTED)) {
            return false;
        }

        // 检查空间
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory()
                .getPath());

        // Free bytes are available blocks times block size. The cast to long comes first so the
        // product cannot overflow int: 1,000,000 blocks of 4096 bytes is about 4 GB. The copy is
        // refused if the source is longer than that.
        long spaceAvailable = ((long) statFs.getAvailableBlocks())
                * statFs.getBlockSize();

        if (spaceAvailable < srcFile.length()) {
            return false;
        }

        InputStream inputStream = null;

        OutputStream outputStream = null;

        try {
            inputStream = new BufferedInputStream(new FileInputStream(srcFile));

            outputStream = new BufferedOutputStream(new FileOutputStream(
                    distFile));

            byte[] bps = new byte[256];

            int len;

            // The file is copied in 256-byte chunks until read returns -1. Only len bytes of each
            // read are written, so a short last chunk is not padded.
            while ((len = inputStream.read(bps)) != -1) {
                outputStream.write(bps, 0, len);
            }

            outputStream.flush();

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Output is closed before input. An IOException while closing turns the result into
            // false even after the data was fully written.
            try {
                if (null != outputStream) {
                    outputStream.close();
                }

                if (null != inputStream) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    public static boolean moveFile(String srcFileFullPath,
            String relativePathDist) {
        if (!TextUtils.isEmpty(srcFileFullPath)) {
            File srcFile = new File(srcFileFullPath);

            if (srcFile.exists()) {
                File root = getStorageRoot();
                if (null != root) {
                    String distFullPath = root + "/baidu/imsdk/files/"
                            + relativePathDist;

                    File distFile = new File(distFullPath);

                    if (!distFile.getParentFile().exists()) {
                        distFile.getParentFile().mkdirs();
                    }

                    // The move is a single rename whose result is returned directly. Unlike
                    // copyFile, there is no free-space check.
                    return srcFile.renameTo(distFile);
                }
            }
        }
        return false;
    }
}
