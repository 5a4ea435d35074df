/*
 * Helpers for file paths: extracting a bare file name, reading a whole file into memory, checking
 * existence, deleting a tree, creating directories and listing a directory through a
 * FilenameFilter. Empty or null paths are answered early with a fixed result instead of touching
 * the file system.
 */
package cn.zenrevik.autosdk.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;

/**
 * 支持递归删除文件夹<br>
 * 支持按文件名及后缀名过滤文件<br>
 */
public final class FileUtils2 {

    public static final String LEGACY_STORAGE = "/storage/emulated/legacy";
    public static final String EXTERNAL_STORAGE = "/storage/emulated/0";

    /**
     * 获取不带扩展名的文件名
     *
     * @param name 路径
     * @return 文件名
     */
    public static String getFileNameWithoutExtension(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        // If there is no separator, or it is the first character, the input comes back unchanged,
        // so "b.mp3" and "/b.mp3" keep their extension; a trailing separator also returns the
        // input as is.
        int index = name.lastIndexOf(File.separator);
        if (index <= 0 || index == name.length() - 1) {
            return name;
        }
        String s = name.substring(index + 1, name.length());
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        // "/a/b.mp3" yields "b", while "/a/b" has no dot and yields "".
        int i = s.lastIndexOf(".");
        if (i != -1) {
            return s.substring(0, i);
        }
        return "";
    }

    /**
     * Sizes the array from available() and fills it with one read call; a missing file or any
     * exception yields null.
     */
    private static byte[] readBytes(File file) {
        if (!file.exists()) {
            return null;
        }
        byte[] data = null;
        try {
            FileInputStream is = new FileInputStream(file);
            try {
                data = new byte[is.available()];
                is.read(data);
            } finally {
                is.close();
            }
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
        return data;
    }

    public static byte[] readFile(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        return readBytes(new File(name));
    }

    public static boolean exists2(String name) {
        if(TextUtils.isEmpty(name)){
            return false;
        }
        File file = new File(name);
        return file.exists();
    }

    /**
     * 递归删除指定文件
     */
    public static boolean deleteRecursively(String name) {
        // An empty name or a path that does not exist counts as already deleted and returns true.
        if(TextUtils.isEmpty(name)){
            return true;
        }

        File target = new File(name);
        if(!target.exists()){
            return true;
        }

        // Children are deleted depth-first before the directory itself, since a non-empty
        // directory cannot be deleted; the first failing child stops the walk and returns false,
        // leaving the remaining entries in place.
        if(target.isDirectory()){
            String[] fileArray = target.list();
            for(String sub : fileArray){
                boolean result = deleteRecursively(name + File.separator + sub);
                if(!result){
                    return false;
                }
            }
        }

        return target.delete();
    }

    public static File[] listFilesWithSuffixes(String dir, String[] suffixes) {
        File path = new File(dir);
        if (!path.isDirectory()) {
            return null;
        }
        // With no suffixes the filter stays null, and File.listFiles then returns every entry; a
        // path that is not a directory returns null.
        FilenameFilter filter = null;
        if (suffixes != null && suffixes.length > 0) {
            filter = new SuffixFilter(suffixes);
        }
        return path.listFiles(filter);
    }

    public static boolean ensureDirectory(String dir) {
        File file = new File(dir);
        if (file.exists() && file.isDirectory()) {
            return true;
        }
        // Returns false when creation fails, including when a regular file already has this path.
        return file.mkdirs();
    }

    public static File[] listFilesMatching(String dir, String regex) {
        if (TextUtils.isEmpty(dir)) {
            return null;
        }
        if (TextUtils.isEmpty(regex)) {
            return null;
        }
        File file = new File(dir);
        if (file.isDirectory()) {
            // Which names pass is decided by RegexFilenameFilter; an empty dir or regex, or a path
            // that is not a directory, returns null.
            FilenameFilter filter = new RegexFilenameFilter(regex);
            return file.listFiles(filter);
        }
        return null;
    }
}
