/*
 * Extracts a zip archive into a target directory and optionally deletes the archive afterward.
 * unzipFile walks the entries and maps each name to a File with resolveEntryFile, which also
 * creates the parent directories. It then copies the entry's bytes into that file. When asked,
 * deleteDir removes the source afterward. Each path component is turned back into ISO-8859-1 bytes
 * and decoded as GB2312 before use.
 */
package com.baidu.galdera.util.voicepacketdownload;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class VoicePacketUnzipper {

    /**
     * Returns false only when the archive is null or missing, and true after the loop even if
     * entries were skipped. Any I/O error propagates after the archive is closed and leaves the
     * source undeleted.
     */
    public boolean unzipFile(File file, String destDir, boolean deleteSource) throws IOException {
        if (file == null || !file.exists()) {
            return false;
        }
        File destDirFile = new File(destDir);
        if (!destDirFile.exists()) {
            // mkdir creates a single level; any deeper missing parents are created later by the
            // mkdirs call in resolveEntryFile.
            destDirFile.mkdir();
        }
        // The trailing separator makes the prefix test reject sibling paths, such as /data/voice2
        // when destDir is /data/voice.
        String destDirPath = destDirFile.getCanonicalPath() + File.separator;
        ZipFile zipFile = new ZipFile(file);
        Enumeration<? extends ZipEntry> entries = zipFile.entries();
        // One 1 KB buffer is reused for every entry.
        byte[] buffer = new byte[1024];
        try {
        while (entries.hasMoreElements()) {
            ZipEntry zipEntry = entries.nextElement();
            // Nothing is created for directory entries here; those folders appear when
            // resolveEntryFile makes the parents of files written inside them.
            if (zipEntry.isDirectory()) {
                String dirPath = destDir + zipEntry.getName();
                new File(new String(dirPath.getBytes("8859_1"), "GB2312"));
            } else if (!new File(destDir, zipEntry.getName()).getCanonicalPath().startsWith(destDirPath)) {
                // 跳过会解压到目标目录之外的条目
                continue;
            } else if (!resolveEntryFile(destDir, zipEntry.getName()).exists()) {
                // Reached only when the target file is absent, so files already on disk are kept
                // rather than overwritten; resolveEntryFile runs again here and rebuilds the same
                // path.
                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(resolveEntryFile(destDir, zipEntry.getName())));
                try {
                BufferedInputStream bufferedInputStream = new BufferedInputStream(zipFile.getInputStream(zipEntry));
                try {
                while (true) {
                    int read = bufferedInputStream.read(buffer, 0, 1024);
                    // read returns -1 at the end of the entry; any other count is written as is.
                    if (read != -1) {
                        bufferedOutputStream.write(buffer, 0, read);
                    } else {
                        break;
                    }
                }
                } finally {
                    // The inner finally closes the entry stream before the outer one closes the
                    // output file, so both close even when a copy fails.
                    bufferedInputStream.close();
                }
                } finally {
                    bufferedOutputStream.close();
                }
            }
        }
        } finally {
            zipFile.close();
        }
        if (deleteSource) {
            // deleteDir also accepts a plain file, so this removes just the archive, and it runs
            // only after every entry was processed without error.
            deleteDir(file);
        }
        return true;
    }

    /**
     * For "a/b/c.dat" it creates destDir/a/b if missing and returns destDir/a/b/c.dat; a name of
     * "/" splits to no parts, so destDir itself is returned.
     */
    public File resolveEntryFile(String destDir, String entryName) {
        String[] split = entryName.split("/");
        File file = new File(destDir);
        if (split.length >= 1) {
            for (int i = 0; i < split.length - 1; i++) {
                String part = split[i];
                try {
                    // If the charset is unavailable, the component is kept undecoded.
                    part = new String(part.getBytes("8859_1"), "GB2312");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                file = new File(file, part);
            }
            if (!file.exists()) {
                file.mkdirs();
            }
            String fileName = split[split.length - 1];
            try {
                fileName = new String(fileName.getBytes("8859_1"), "GB2312");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return new File(file, fileName);
        }
        return file;
    }

    /**
     * Depth-first delete whose delete results are ignored, so anything that cannot be removed is
     * left in place without notice.
     */
    public void deleteDir(File file) {
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            // An empty directory, or one whose listing fails, is deleted at once; otherwise its
            // children go first so the final delete works on an empty directory.
            if (listFiles == null || listFiles.length == 0) {
                file.delete();
            }
            if (listFiles != null) {
                for (int i = 0; i < listFiles.length; i++) {
                    deleteDir(listFiles[i]);
                }
            }
        }
        file.delete();
    }

}
