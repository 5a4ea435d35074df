/*
 * Provides file helpers: gzip-writing a byte array, recursive deletion, an external-storage check
 * and whole-file string reads and writes. readFromData and writeToData resolve a bare name inside
 * the app's files directory from CLCoDriverUtil.getContext() and delegate to readFileToString and
 * writeStringToFile. I/O errors in these paths are printed and swallowed: reads then return what
 * was read so far or "", and writes simply stop.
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

public class GalderaFileUtil {
    /**
     * 压缩文件
     */
    public static void gzipFile(byte[] content , FileOutputStream fileOutputStream) {
        GZIPOutputStream gzip = null;
        try {
            gzip = new GZIPOutputStream(fileOutputStream);
            // Only the underlying stream is supplied; closing the gzip stream in finally writes
            // the trailer and also closes fileOutputStream, so the caller must not reuse it.
            gzip.write(content, 0, content.length);
        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            if(gzip != null){
                try {
                    gzip.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Deletes depth-first, because File.delete fails on a non-empty directory. A path that is
     * neither a file nor a directory, e.g. missing, is left alone, and delete results are not
     * checked.
     */
    public static void delete(File f) {
        if (f.isFile()) {
            f.delete();
            return;
        }

        if (f.isDirectory()) {
            File[] delFiles = f.listFiles();
            // listFiles returns null on an I/O error; the directory delete is still attempted.
            if(delFiles == null || delFiles.length == 0){
                f.delete();
            }else{
                for (int i = 0; i < delFiles.length; i++) {
                    delete(delFiles[i]);
                }
                f.delete();
            }
        }
    }

    /**
     * True only for MEDIA_MOUNTED, i.e. mounted read-write; a read-only mount returns false.
     */
    public static boolean hasSDCard() {
        String status = Environment.getExternalStorageState();
        return status.equals(Environment.MEDIA_MOUNTED);
    }

    public static String readFromData(String fileName){
        String fileData = GalderaFileUtil.readFileToString(CLCoDriverUtil.getContext().getFilesDir() + File.separator + fileName);
        return fileData;
    }

    public static void writeToData(String fileName, String fileData){
        GalderaFileUtil.writeStringToFile(CLCoDriverUtil.getContext().getFilesDir() + File.separator + fileName, fileData);
    }

    public static String readFileToString(String fileName) {
        StringBuilder builder = new StringBuilder();
        InputStream inputStream = null;
        BufferedReader reader = null;
        try {
            File cacheFile = new File(fileName);
            // A missing file gives "" without an error.
            if (!cacheFile.exists()) {
                return "";
            }
            inputStream = new FileInputStream(cacheFile);
            // Decodes with the platform default charset, one char at a time.
            reader = new BufferedReader(new InputStreamReader(inputStream));
            int c;
            while ((c = reader.read()) != -1) {
                builder.append((char) c);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the reader also closes inputStream; the second close is harmless.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        String result = builder.toString();
        // A UTF-8 byte-order mark decodes to U+FEFF as the first char, which would otherwise lead
        // the returned text.
        result = removeUTF8BOM(result);
        return result;
    }

    private static String removeUTF8BOM(String pResult) {
        if (pResult != null && pResult.startsWith("\uFEFF")) {
            pResult = pResult.substring(1);
        }

        return pResult;
    }

    /**
     * 把数据写入指定文件
     *
     * @param pFileName
     * @param pContent
     */
    public static void writeStringToFile(String pFileName, String pContent) {
        // An empty or null name is a silent no-op.
        if (TextUtils.isEmpty(pFileName)){
            return;
        }

        BufferedWriter recordWriter = null;
        try {
            File file = new File(pFileName);
            if (!file.exists())
                file.createNewFile();
            // FileWriter truncates an existing file, so the content replaces the old data rather
            // than appending.
            recordWriter = new BufferedWriter(new FileWriter(file));
            recordWriter.write(pContent);
            recordWriter.flush();
        } catch (Exception ex) {
            ex.printStackTrace();
        }finally{
            if(recordWriter != null){
                try {
                    recordWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
