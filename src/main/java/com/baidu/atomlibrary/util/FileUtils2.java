/*
 * Copies assets and streams into files, and reads files or assets into strings, with StreamUtils
 * doing the reading and closing. Read failures are printed and yield an empty string, while the
 * save methods report success as a boolean. readFileToString treats the path as an asset name when
 * no file exists there. closeQuietly backs up the explicit closes in finally blocks so that error
 * paths still release streams.
 */
package com.baidu.atomlibrary.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils2 {

    /**
     * log tag
     */
    static String TAG = "FileUtils";

    /**
     * copy asset to file
     *
     * @param context   context
     * @param assetPath asset path
     * @param filePath  file path
     */
    public static void copyAssetToFile(Context context, String assetPath, String filePath) {

        // A null context or an empty path returns silently, so callers cannot tell a skipped copy
        // from a finished one.
        if (context == null || TextUtils.isEmpty(assetPath) || TextUtils.isEmpty(filePath)) {
            return;
        }
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = context.getAssets().open(assetPath);
            // Creates or truncates the target file. If its parent directory does not exist, the
            // FileNotFoundException is printed and nothing is copied.
            fos = new FileOutputStream(new File(filePath));
            byte[] buffer = new byte[1024];
            int byteCount;
            // Copies in 1024-byte chunks until read returns -1 at the end of the asset.
            while ((byteCount = is.read(buffer)) != -1) {
                fos.write(buffer, 0, byteCount);
            }
            fos.flush();
            is.close();

            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // These calls also run after a successful copy, where both streams are already closed;
            // by the Closeable contract, a second close has no effect.
            closeQuietly(fos);
            closeQuietly(is);
        }
    }

    /**
     * A null argument is skipped, and an IOException is printed rather than rethrown, so cleanup
     * in finally never replaces the method's own outcome.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Read file to string
     *
     * @param filePath File path
     * @param context  context
     * @return file content string
     */
    public static String readFileToString(String filePath, Context context) {
        // A null or empty path yields "" rather than null.
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        File file = new File(filePath);
        if (file.exists()) {
            String fileContent = "";
            try {
                // StreamUtils closes ins after reading, so it is not closed here.
                FileInputStream ins = new FileInputStream(file);
                fileContent = StreamUtils.readStreamToString(ins);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return fileContent;
            }
            return fileContent;
        }
        // A path with no existing file is retried as an asset name, which returns null when
        // context is null.
        return readAssetToString(filePath, context);
    }

    /**
     * Read an asset file to string
     *
     * @param filePath File path
     * @param context  context
     * @return file content string
     */
    public static String readAssetToString(String filePath, Context context) {
        // Unlike readFileToString, bad input here yields null, while an asset that cannot be
        // opened yields "".
        if (context == null || TextUtils.isEmpty(filePath)) {
            return null;
        }
        String fileContent = "";
        try {

            InputStream ins = context.getAssets().open(filePath);
            fileContent = StreamUtils.readStreamToString(ins);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fileContent;
    }

    /**
     * Save file
     *
     * @param filePath save file path
     * @param data     save data
     * @param context  context
     * @return true /false
     */
    public static boolean saveBytesToFile(String filePath, byte[] data, Context context) {
        if (TextUtils.isEmpty(filePath) || data == null || context == null) {
            return false;
        }
        FileOutputStream fos = null;
        try {
            // Overwrites any existing file in a single write. Any exception is logged with its
            // stack trace and returns false.
            fos = new FileOutputStream(filePath);
            fos.write(data);
            return true;
        } catch (Exception e) {
            LogUtils.e("FileUtils saveFile: " + LogUtils.getStackTrace(e));
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Copies in 1024-byte chunks, flushing after each one. A null path or stream throws inside the
     * try and yields false. On failure, is is left open for the caller to close.
     */
    public static boolean saveStreamToFile(String filePath, InputStream is) {
        FileOutputStream fos = null;
        try {
            byte[] buf = new byte[1024];
            fos = new FileOutputStream(filePath);
            int length;
            while ((length = is.read(buf)) != -1) {
                fos.write(buf, 0, length);
                fos.flush();
            }

            fos.close();
            is.close();
        } catch (Exception e) {
            LogUtils.e(TAG, e);
            return false;
        } finally {
            closeQuietly(fos);
        }
        return true;
    }
}
