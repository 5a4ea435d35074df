/*
 * File helpers for the resource update logic. They copy an asset to a path, empty or create a
 * directory, read an asset or a disk file as UTF-8 text, and delete a single file. The public
 * helpers catch I/O errors themselves and print the stack trace instead of throwing. Callers see
 * the failure as an empty string, a false result, or a target file that may be incomplete.
 */
package com.baidu.version.resource;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.carlife.core.LogUtil2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * vr 的资料文件读取工具类
 */
public class VrUtils {

    private static final String TAG = "VrUtils";

    public static void copyAssetFile(Context context, String sourceFile, String targetFile) {
        InputStream assetsInputStream = null;
        FileOutputStream fileOutputStream = null;

        try {
            assetsInputStream = context.getResources().getAssets().open(sourceFile);
            fileOutputStream = new FileOutputStream(targetFile);
            byte[] buffer = new byte[10240];
            int count = 0;
            // Copies in 10 KB chunks; read returns -1 at the end of the stream, which stops the
            // loop, and a zero-length read writes nothing.
            while ((count = assetsInputStream.read(buffer, 0, buffer.length)) >= 0) {
                fileOutputStream.write(buffer, 0, count);
            }
            fileOutputStream.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases both streams even when opening or writing fails; the
            // output stream is closed before the input stream.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (assetsInputStream != null) {
                try {
                    assetsInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //清空目录下所有文件，若无目录则创建目录
    public static boolean clearOrCreateDir(String strFolderPath) {
        // A null or empty path returns false without touching the file system.
        if (strFolderPath == null || strFolderPath.equals("")) {
            return false;
        }
        File folder = new File(strFolderPath);
        if (folder.exists()) {
            try {
                // Deletes only files, recursing into subdirectories, so the directory tree itself
                // is kept; true means only that no exception occurred.
                clearCache(folder);
            } catch (Exception e) {
                return false;
            }
        } else {
            // true is returned whatever mkdirs reports.
            folder.mkdirs();
        }
        return true;
    }

    private static void clearCache(File dir) throws Exception {
        // listFiles returns null for a path that is not a readable directory; the resulting
        // NullPointerException is caught by clearOrCreateDir and returned as false.
        File[] files = dir.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                clearCache(files[i]);
            } else {
                files[i].delete();
            }
        }
    }

    /**
     * 读取 asset 文件
     *
     * @param context  上下文
     * @param fileName 文件名称
     * @return 文件内容，每行以换行结尾；读取失败时返回空字符串
     */
    public static String readAssetFile(Context context, String fileName) {
        InputStream fdc = null;
        String fileContent = "";
        try {
            fdc = context.getResources().getAssets().open(fileName);
            InputStreamReader inputStreamReader = new InputStreamReader(fdc, "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String line = "";
            StringBuilder stringBuilder = new StringBuilder("");
            while ((line = bufferedReader.readLine()) != null) {
                // Every line, the last included, gets a '\n', so callers trim before comparing.
                stringBuilder.append(line).append("\n");
            }
            bufferedReader.close();
            inputStreamReader.close();
            fileContent = stringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            fileContent = "";
        } finally {
            if (fdc != null) {
                try {
                    fdc.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return fileContent;
    }

    /**
     * 公共的文件读取方法
     *
     * @param absoluteFilePath 文件的绝对路径
     * @return 文件内容（不含换行）；读取失败时返回空字符串
     */
    public static String readFile(String absoluteFilePath) {
        InputStream fdc = null;
        String fileContent = "";
        try {
            fdc = new FileInputStream(absoluteFilePath);
            InputStreamReader inputStreamReader = new InputStreamReader(fdc,
                    "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(
                    inputStreamReader);
            String line = "";
            StringBuilder stringBuilder = new StringBuilder("");
            while ((line = bufferedReader.readLine()) != null) {
                // Lines are joined without separators, so a file holding "a;" and "b" on two lines
                // reads back as "a;b".
                stringBuilder.append(line);
            }
            bufferedReader.close();
            inputStreamReader.close();
            fileContent = stringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            fileContent = "";
        } finally {
            if (fdc != null) {
                try {
                    fdc.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return fileContent;
    }

    public static boolean deleteFile(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }

        boolean ret = false;
        File file;
        // The do/while(false) block is a single pass that break can leave early; the result is
        // true when the file existed, whatever delete returns.
        do {
            file = new File(fileName);
            if (!file.exists()) {
                break;
            }

            LogUtil2.debug(TAG, "deleteFile: " + fileName);
            file.delete();
            ret = true;
        } while (false);
        return ret;
    }
}
