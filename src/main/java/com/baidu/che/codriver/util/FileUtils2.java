/*
 * Helpers for Android file work: gzip-compressing bytes into a stream, deleting a file tree,
 * checking whether external storage is mounted, and reading or writing a whole text file, either
 * by full path or by name under the app's internal files folder. The by-name methods build a path
 * and pass it to readFileText or writeFileText. Errors are caught and printed, not thrown, so a
 * caller gets an empty, partial or missing result instead of an exception. Reads join lines
 * without separators and drop a leading byte-order mark.
 */
package com.baidu.che.codriver.util;

import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPOutputStream;

public class FileUtils2 {

    /**
     * Compresses all of content into fos; closing the gzip stream writes its trailer and also
     * closes fos, so the caller cannot write to fos afterwards.
     */
    public static void writeGzipToStream(byte[] content, FileOutputStream fos) {
        GZIPOutputStream gos = null;
        try {
            gos = new GZIPOutputStream(fos);
            gos.write(content, 0, content.length);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (gos != null) {
                try {
                    gos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Depth-first: children are deleted before their directory, because File.delete fails on a
     * non-empty directory. A path that is neither a file nor a directory, such as one that does
     * not exist, is left untouched, and failed deletes pass silently.
     */
    public static void deleteRecursively(File directory) {
        if (directory.isFile()) {
            directory.delete();
        } else if (directory.isDirectory()) {
            File[] subFiles = directory.listFiles();
            // listFiles returns null on an I/O error; the directory delete is still tried and
            // fails if entries remain.
            if (subFiles == null || subFiles.length == 0) {
                directory.delete();
            } else {
                for (int i = 0; i < subFiles.length; i++) {
                    deleteRecursively(subFiles[i]);
                }
                directory.delete();
            }
        }
    }

    /**
     * 判断SDCard是否存在
     *
     * @return 是否存在外部空间
     */
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 从应用内部的files下读取文件
     */
    public static String readInternalFile(String fileName) {
        // The name is joined with a separator, so it may include subfolders of the files folder.
        return readFileText(AppContext.getContext().getFilesDir() + File.separator + fileName);
    }

    /**
     * The text of a file under the app's files folder, or null when there is no such file.
     */
    public static String readFile(String fileName) {
        File file = new File(AppContext.getContext().getFilesDir(), fileName);
        // Checking existence first lets a caller tell a missing file (null) from an empty one
        // (""), since readFileText returns "" in both cases.
        return file.exists() ? readInternalFile(fileName) : null;
    }

    /**
     * 从应用内部的files下写文件
     */
    public static void writeInternalFile(String fileName, String content) {
        // Goes through writeFileText, so any existing content is replaced, not appended.
        writeFileText(AppContext.getContext().getFilesDir() + File.separator + fileName, content);
    }

    public static String readFileText(String fileName) {
        StringBuilder s = new StringBuilder();
        InputStream in = null;
        BufferedReader reader = null;
        try {
            String line;
            File file = new File(fileName);
            if (!file.exists()) {
                // A missing file gives "", not null.
                return "";
            }
            in = new FileInputStream(file);
            // No charset is given, so bytes are decoded with the platform default charset.
            reader = new BufferedReader(new InputStreamReader(in));
            while ((line = reader.readLine()) != null) {
                // readLine strips line endings and none are added back, so a file holding "a\nb"
                // reads as "ab".
                s.append(line);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the reader also closes in; the second close that follows has no further
            // effect.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // After a read error this returns whatever lines were read before it.
        return stripBom(s.toString());
    }

    private static String stripBom(String text) {
        if (text != null && text.startsWith("\uFEFF")) {
            return text.substring(1);
        }
        return text;
    }

    public static void writeFileText(String fileName, String text) {
        // A null or empty path writes nothing.
        if (TextUtils.isEmpty(fileName)) {
            return;
        }

        BufferedWriter writer = null;
        try {
            File file = new File(fileName);
            if (!file.exists()) {
                // If the parent folder is missing, this throws IOException, which is caught and
                // printed, so nothing is written.
                file.createNewFile();
            }

            // FileWriter without append truncates the file and encodes with the platform default
            // charset.
            writer = new BufferedWriter(new FileWriter(file));
            // A null text throws here; the exception is caught, leaving the file truncated to
            // empty.
            writer.write(text);
            writer.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
