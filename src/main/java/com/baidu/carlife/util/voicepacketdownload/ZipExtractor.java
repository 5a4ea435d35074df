/*
 * Unpacks a zip archive into a directory, re-decoding entry names from ISO-8859-1 bytes as GB2312.
 * Any entry whose canonical path falls outside the target is refused. unzipTo walks the entries
 * and gets each output file from resolveEntryFile, which builds parent folders and runs
 * isWithinDir. It then copies the bytes and can remove the archive through deleteRecursively.
 */
package com.baidu.carlife.util.voicepacketdownload;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/*** 解压缩zip */
public class ZipExtractor {

    /**
     * @param zipFile 待解压缩的zip文件
     * @param folderPath 解压缩的目标目录
     * @param isDel 是否删除zip文件
     * @throws IOException
     */
    public boolean unzipTo(final File zipFile, final String folderPath, boolean isDel) throws IOException {

        // A null or missing archive returns false before anything is created; an unreadable one
        // throws IOException from ZipFile.
        if (zipFile == null || !zipFile.exists()) {
            return false;
        }

        File desDir1 = new File(folderPath);
        // mkdir creates only the last directory level, so the parent of folderPath must already
        // exist.
        if (!desDir1.exists()) {
            desDir1.mkdir();
        }

        ZipFile zf = new ZipFile(zipFile);
        try {
        for (Enumeration<?> entries = zf.entries(); entries.hasMoreElements();) {
            ZipEntry entry = ((ZipEntry)entries.nextElement());



            // Directory entries write nothing; their folders appear when resolveEntryFile calls
            // mkdirs for a file inside them.
            if (entry.isDirectory()) {
                String path = (folderPath + entry.getName());
                path = new String(path.getBytes("8859_1"), "GB2312");
                File folder = new File(path);
                continue;
            }


            File desDir = resolveEntryFile(folderPath, entry.getName());
            // Files already present are kept, not overwritten, so a second unpack into the same
            // folder only adds missing files. A name leading outside the folder throws
            // IllegalArgumentException in the call above, which ends the whole unpack.
            if (desDir.exists()) {
                continue;
            }

            OutputStream os = new BufferedOutputStream(new FileOutputStream(

            resolveEntryFile(folderPath, entry.getName())));
            try {
            InputStream is = new BufferedInputStream(zf


            .getInputStream(entry));
            try {
            int readLen = 0;
            byte[] buf = new byte[1024];
            while (true) {
                // Copies in 1024-byte chunks until read returns -1; the nested finally blocks
                // close both streams even if a write fails.
                if ((readLen = is.read(buf, 0, 1024)) == -1) break;
                os.write(buf, 0, readLen);
            }
            } finally {
                is.close();
            }
            } finally {
                os.close();
            }

        }
        } finally {
            // The archive is closed on every exit path. An exception propagates past the delete
            // below, so a failed unpack keeps the archive.
            zf.close();
        }

        // 删除包
        if (isDel) {
            deleteRecursively(zipFile);
        }

        return true;
    }

    /**
     * 给定根目录，返回一个相对路径所对应的实际文件名.
     * 
     * @param baseDir 指定根目录
     * @param absFileName 相对路径名，来自于ZipEntry中的name
     * @return java.io.File 实际的文件
     */
    public File resolveEntryFile(String baseDir, String absFileName) {
        // Each '/' segment is re-decoded from ISO-8859-1 bytes as GB2312 and then joined under
        // baseDir. Example: "tts_cant/x.dat" gives baseDir/tts_cant/x.dat, and tts_cant is created
        // if missing. A name with no '/' gives a file directly under baseDir.
        String[] names = absFileName.split("/");
        File res = new File(baseDir);
        // split drops trailing empty strings, so "/" gives zero segments and the method returns
        // baseDir itself, while "" gives one empty segment.
        if (names.length >= 1) {
            for (int i = 0; i < names.length - 1; ++i) {

                String str = names[i];
                // 这里是zip文件中的名字
                try {
                    // If the charset is unavailable, the stack trace is printed and the raw
                    // segment is used unchanged.
                    str = new String(str.getBytes("8859_1"), "GB2312");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                res = new File(res, str);
            }

            String string = names[names.length - 1];

            try {
                string = new String(string.getBytes("8859_1"), "GB2312");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            File target = new File(res, string);
            // The check runs before mkdirs, so a rejected name such as "../x" creates no folders.
            if (!isWithinDir(new File(baseDir), target)) {
                throw new IllegalArgumentException("Entry is outside of the target dir: " + absFileName);
            }

            if (!res.exists()) {
                res.mkdirs();
            }

            return target;
        } else {
            return res;
        }
    }

    private static boolean isWithinDir(File baseDir, File file) {
        try {
            String base = baseDir.getCanonicalPath();
            String target = file.getCanonicalPath();
            // Both paths are canonical, with ".." and links resolved. The added separator stops
            // base "/a/b" from accepting "/a/bc/f". Any IOException counts as outside, so
            // resolveEntryFile then throws.
            return target.equals(base) || target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public void deleteRecursively(File dir) {
        // Also works on a plain file. Children are removed depth-first before their directory, and
        // a null listFiles result just skips the loop.
        if (!dir.exists()) return;
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files == null || files.length == 0) {
                dir.delete();
            }

            for (int i = 0; files != null && i < files.length; i++) {
                deleteRecursively(files[i]);
            }
        }
        dir.delete();
    }

}
