/*
 * Deletes a path from disk, treating a missing path as already deleted. deleteFile checks what the
 * path is and hands files to deleteSingleFile and folders to deleteDirectory. deleteDirectory
 * removes children depth-first, recursing into subfolders, and then deletes the now-empty folder.
 * A single shared instance is created lazily under double-checked locking in getInstance.
 */
package com.baidu.galdera.box.utils;

import android.util.Log;

import java.io.File;

public class FileDeleter {
    /**
     * Volatile so that a thread passing the unlocked null check in getInstance never sees a partly
     * constructed instance.
     */
    private static volatile FileDeleter instance;

    private FileDeleter() {

    }

    public static FileDeleter getInstance() {
        if (instance == null) {
            synchronized (FileDeleter.class) {
                if (instance == null) {
                    instance = new FileDeleter();
                    return instance;
                }
            }
        }
        return instance;
    }

    private final static String TAG = "deleteFileUtil";

    /**
     * 递归删除文件或文件夹
     */
    public boolean deleteFile(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            // A path that does not exist reports success, so callers get true for anything already
            // gone.
            return true;
        } else {
            if (file.isFile()) {
                Log.i(TAG, "delete: 是个文件");
                return deleteSingleFile(filePath);
            } else {
                Log.i(TAG, "delete: 是个文件目录");
                return deleteDirectory(filePath);
            }
        }
    }


    /**
     * 删除单个文件
     *
     * @param filePath$Name 要删除的文件的文件名
     * @return 单个文件删除成功返回true，否则返回false
     */
    private boolean deleteSingleFile(String filePath$Name) {
        File file = new File(filePath$Name);
        if (file.exists() && file.isFile()) {
            // Returns whatever File.delete reports, so a file that cannot be removed yields false.
            return file.delete();
        }
        // Also false when the path no longer exists or is a folder by the time of this check.
        return false;
    }


    /**
     * 删除文件夹以及目录下的文件
     *
     * @param filePath 被删除目录的文件路径
     * @return 目录删除成功返回true, 否则返回false
     */
    private boolean deleteDirectory(String filePath) {
        //如果filePath不以文件分隔符结尾，自动添加文件分隔符
        if (!filePath.endsWith(File.separator)) {
            filePath = filePath + File.separator;
        }
        File dirFile = new File(filePath);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        boolean isSuccess = true;
        //逐个删除目录下的文件和子目录
        File[] files = dirFile.listFiles();
        // listFiles gives null when the folder cannot be read, and the whole delete then reports
        // failure.
        if (files == null) {
            return false;
        }
        // Stops at the first child that fails, so a failed call can leave a partly emptied tree
        // behind.
        for (File file : files) {
            if (file.isFile()) {
                isSuccess = deleteSingleFile(file.getAbsolutePath());
                if (!isSuccess) {
                    break;
                }
            } else if (file.isDirectory()) {
                // Recursion goes one level deeper per nested folder, so stack depth grows with
                // tree depth.
                isSuccess = deleteDirectory(file.getAbsolutePath());
                if (!isSuccess) {
                    break;
                }
            }
        }
        if (!isSuccess) {
            return false;
        }
        //删除当前目录
        if (dirFile.delete()) {
            return true;
        }
        return false;
    }
}
