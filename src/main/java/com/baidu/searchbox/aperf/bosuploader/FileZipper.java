/*
 * Writes files into a single zip archive at a target file that must already exist, with one entry
 * for each readable source, copying each through one shared 4 KB buffer. Each FileEntry pairs a
 * source file with the name its entry gets inside the archive.
 */
package com.baidu.searchbox.aperf.bosuploader;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.android.util.io.Closeables;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileZipper {

    public final static class FileEntry {

        @NonNull
        public File mFile;
        @NonNull
        public String entryName;

        public FileEntry(@NonNull File file, @NonNull String entryName) {
            mFile = file;
            // An empty or null entryName falls back to the file's own name, so new
            // FileEntry(trace.txt, "") stores the entry as "trace.txt".
            if (TextUtils.isEmpty(entryName)) {
                this.entryName = mFile.getName();
            } else {
                this.entryName = entryName;
            }
        }

        public FileEntry(@NonNull File file) {
            mFile = file;
            this.entryName = mFile.getName();
        }

    }

    /**
     * Returns without writing when the target is null or missing, or when the list is null or
     * empty, so callers must create the target first; opening it truncates any old content.
     * Unreadable sources are skipped silently. A source that vanishes between canRead and opening
     * is logged and skipped. Any other IOException from reading or writing propagates after the
     * streams are closed.
     */
    public static void zip(File targetFile, List<FileEntry> fileEntries) throws IOException {
        if (targetFile == null || !targetFile.exists()) {
            return;
        }
        if (fileEntries == null || fileEntries.size() == 0) {
            return;
        }
        ZipOutputStream zos = null;
        ZipEntry entry = null;

        // If the target cannot be opened, the FileNotFoundException is passed on to the caller.
        try {
            // One buffer is reused for every entry, and the archive comment is set to the target's
            // file name.
            byte[] buffer = new byte[4096];
            zos = new ZipOutputStream(new FileOutputStream(targetFile));
            zos.setComment(targetFile.getName());

            for (FileEntry fileEntry : fileEntries) {
                File file = fileEntry.mFile;

                FileInputStream fileInputStream = null;
                try {
                    if (file.canRead()) {
                        //构建输入流
                        fileInputStream = new FileInputStream(file);
                        //创建一个ZipEntry,并设置Name
                        entry = new ZipEntry(fileEntry.entryName);
                        //添加一个ZipEntry到ZipOutputStream中
                        zos.putNextEntry(entry);


                        int count;
                        //读取文件的内容，并写到ZipOutputStream对象中
                        while ((count = fileInputStream.read(buffer)) != -1) {
                            zos.write(buffer, 0, count);
                        }
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    Closeables.closeSafely(fileInputStream);
                }
            }
            zos.flush();
        } catch (FileNotFoundException e) {
            throw e;
        } finally {
            // Closing the ZipOutputStream finishes the archive, so it runs in finally even after a
            // failure partway through.
            Closeables.closeSafely(zos);
        }
    }


}
