/*
 * Static file helpers: reading an asset or a file into a string, writing a string or
 * gzip-compressed bytes to a file, recursive deletion, summing file sizes under a directory, and
 * turning a byte count into a short K/M/G/T label. None of the methods share state, and most I/O
 * errors are caught and printed instead of thrown, so callers get an empty, partial or default
 * result.
 */
package com.baidu.galdera.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.text.TextUtils;

import com.baidu.navi.common.util.FileUtils;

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

import org.apache.http.util.EncodingUtils;

public class FileHelper {

    /**
     * Returns the asset decoded as UTF-8, or an empty string on any failure, including a missing
     * asset.
     */
    public static String readAsset(Context context, String fileName) {
        InputStream in = null;
        try {
            AssetManager am = context.getResources()
                    .getAssets();
            in = am.open(fileName);
            // Sizes the buffer from available() and reads once, so the result holds only what that
            // single read returns.
            byte[] buffer = new byte[in.available()];
            in.read(buffer);
            String result = EncodingUtils.getString(buffer, "utf-8");
            return result;
        } catch (Exception e) {
            return "";
        } finally {
            FileUtils.close(in);
        }
    }

    /**
     * 写入  gz格式文件.
     *
     * @param input 输入数据
     */
    public static void writeGzip(byte[] input, FileOutputStream os) {
        // Closing the gzip stream writes the gzip trailer and also closes the caller's
        // FileOutputStream, so os cannot be used after this call.
        GZIPOutputStream gos = null;
        try {
            gos = new GZIPOutputStream(os);
            gos.write(input, 0, input.length);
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
     * Deletes depth-first: children go before their directory, because File.delete fails on a
     * directory that is not empty. A path that does not exist is ignored.
     */
    public static void deleteFile(File file) {
        if (file.isFile()) {
            file.delete();
            return;
        }
        if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            // listFiles returns null on an I/O error; the directory delete is then still tried.
            if (childFiles == null || childFiles.length == 0) {
                file.delete();
                return;
            }

            for (int i = 0; i < childFiles.length; i++) {
                deleteFile(childFiles[i]);
            }
            file.delete();
        }
    }

    public static boolean isSdCardMounted() {
        String status = Environment.getExternalStorageState();
        return status.equals(Environment.MEDIA_MOUNTED);
    }

    public static String readFile(String filepath) {
        return readFileContents(filepath);
    }

    /**
     * Lines are appended without separators, so "a\nb" becomes "ab". The reader uses the platform
     * default charset. A missing file gives "", and a read error gives whatever was read before
     * it.
     */
    public static String readFileContents(String filePath) {

        StringBuilder sb = new StringBuilder();
        InputStream is = null;
        BufferedReader reader = null;
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                return "";
            }
            is = new FileInputStream(file);

            reader = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return stripBom(sb.toString());
    }

    /**
     * 移除文件内容开头的BOM头。
     */
    private static String stripBom(String contents) {
        // A leading U+FEFF survives the default-charset decoding as a normal character and would
        // otherwise stay at the start of the result.
        if (contents != null && contents.startsWith("\uFEFF")) {
            contents = contents.substring(1);
        }
        return contents;
    }


    /**
     * Replaces any existing contents, because FileWriter opens the file without append. A null or
     * empty path does nothing.
     */
    public static void writeFile(String filepath, String data) {
        if (TextUtils.isEmpty(filepath)) {
            return;
        }
        BufferedWriter writer = null;
        try {

            File file = new File(filepath);
            if (!file.exists()) {
                // createNewFile does not create missing parent directories; in that case
                // FileWriter throws and the exception is caught below.
                file.createNewFile();
            }
            writer = new BufferedWriter(new FileWriter(file));
            writer.write(data);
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

    /**
     * Each call starts its own total, so earlier calls do not affect the result; it is the sum of
     * the lengths of the files under root, subdirectories included.
     */
    public static long sumUsableSpace(File root) throws Exception {
        // A missing root or an empty directory gives 0. Each level catches its own exceptions, so
        // a failure inside one subdirectory still leaves the totals of the other entries.
        long sum = 0;
        try {
            if (root.exists()) {
                File[] subFiles = root.listFiles();
                if (subFiles == null || subFiles.length == 0) {
                    return sum;
                }

                for (File file : subFiles) {
                    if (file.isDirectory()) {
                        // The recursive call returns the total of its subdirectory.
                        sum += sumUsableSpace(file);
                    } else {
                        sum += file.length();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sum;
    }

    /**
     * Each step divides by 1024 with truncation: 5,000,000 bytes give 4882 K, which is over 1023,
     * so the result is "4 M". Fewer than 1024 bytes, and negative sizes, give "0 K".
     */
    public static String formatSize(long size) {
        // KB级别
        long capacity = size / 1024;
        if (capacity >= 1) {
            if (capacity > 1023) {
                capacity = capacity / 1024;
                // MB级别
                if (capacity > 1023) {
                    capacity = capacity / 1024;
                    // GB级别
                    if (capacity > 1023) {
                        capacity = capacity / 1024;
                        // TB级别
                        return capacity + " " + "T";
                    }
                    return capacity + " " + "G";
                }
                return capacity + " " + "M";
            }
            return capacity + " " + "K";
        }
        return "0" + " " + "K";
    }

}
