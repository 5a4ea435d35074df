/*
 * Packs files into zip archives, either several files or directory trees into one archive, or one
 * large file split across several numbered archives. zipFiles and zipFile open one ZipOutputStream
 * on the target and hand each source to addToZip, which recurses through directories and builds
 * entry names relative to the archive root. splitIntoZips keeps a single input stream open across
 * all parts, so each new archive continues reading where the previous one stopped.
 */
package com.baidu.hi.plugin.logcenter.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 将文件打包
 */
public class ZipUtils {
    private static final String ZIP_SUFFIX = ".zip";
    /**
     * Size at which splitIntoZips stops filling the current part; the check runs after each buffer
     * is written, so a part can pass this by less than one buffer.
     */
    private static final int MAX_SIZE = 4 * 1024 * 1024;// 单个压缩包最大读入字节数: 4M
    /**
     * Used both as the stream buffer size and as the copy buffer length, so each read moves at
     * most 1 MB.
     */
    private static final int BUFF_SIZE = 1024 * 1024;    // 每次读的最大缓存

    /**
     * 将多个文件打包Zip
     * @param toBeZipped 要打zip包的文件
     * @param zipFile 打包后的文件
     */
    public static void zipFiles(Collection<File> toBeZipped, File zipFile) throws IOException {
        // Every entry from every source goes into this one stream; it is closed in the finally
        // block, which also writes the zip's central directory.
        ZipOutputStream zos = null;
        try {
            zos = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile), BUFF_SIZE));// 输出流
            for (File file : toBeZipped) {
                // An empty parent puts each top-level file or directory at the archive root under
                // its own name.
                addToZip(file, zos, "");
            }
        } finally {
            if (zos != null) {
                zos.close();
            }
        }
    }

    public static void zipFile(File toBeZipped, File zipFile) throws IOException {
        // Any existing archive at the target path is removed first; FileOutputStream would
        // otherwise truncate it.
        if (zipFile != null) {
            FileUtil2.deleteFile(zipFile);
        }

        ZipOutputStream zos = null;
        try {
            zos = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile), BUFF_SIZE));// 输出流
            addToZip(toBeZipped, zos, "");
        } finally {
            if (zos != null) {
                zos.close();
            }
        }
    }

    // 添加到Zip包
    private static void addToZip(File file, ZipOutputStream zos, String parent) throws FileNotFoundException, IOException {
        BufferedInputStream bis = null;
        try {
            // For example, parent "" with file "a.log" gives "a.log", and parent "logs" gives
            // "logs" + separator + "a.log"; a parent that is only whitespace counts as empty.
            String path = parent + (parent.trim().length() == 0 ? "" : File.separator) + file.getName(); //相对Zip根目录的路径

            if (file.isDirectory()) { // 目录，则递归加入压缩包
                // Directories add no entry of their own, only their files, so an empty directory
                // leaves nothing in the archive.
                File[] files = file.listFiles();
                for (File subFile : files) {
                    addToZip(subFile, zos, path);
                }
            } else {
                bis = new BufferedInputStream(new FileInputStream(file), BUFF_SIZE);

                ZipEntry entry = new ZipEntry(path);
                // Each file gets exactly one entry, and the copy loop below streams its bytes into
                // it in chunks of up to BUFF_SIZE.
                zos.putNextEntry(entry);

                // 将文件内容读到Zip
                int size;    // 每次读取字节数
                byte[] buf = new byte[BUFF_SIZE];
                while ((size = bis.read(buf)) != -1) {
                    zos.write(buf, 0, size);
                }
                bis.close();
                zos.flush(); // 刷新
                zos.closeEntry();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The exception is logged and then rethrown, so callers still see the IOException.
            throw e;
        } finally {
            if (bis != null) {
                bis.close();
            }
        }
    }

    // 将大文件分割成多个Zip包，每个包最多读入MAX_SIZE字节；目录返回空列表
    public static List<File> splitIntoZips(File file) throws IOException {
        BufferedInputStream bis = null;
        // A null or missing file gives null, not an empty list, so callers must tell the two
        // results apart.
        if (file == null || !file.exists()) {
            return null;
        }

        List<File> result = new ArrayList<>();
        if (file.isDirectory()) {
            return result;
        }

        long fileSize = file.length();
        // The part count is the ceiling of size divided by MAX_SIZE: a 10 MB file gives 2 with a
        // remainder of 2 MB, so 3 parts; an empty file gives 0 parts and an empty list.
        int maxCount = (int) (fileSize / MAX_SIZE); // 最大切分包数
        if (fileSize % MAX_SIZE > 0) {
            maxCount++;
        }

        byte[] buf = new byte[BUFF_SIZE];
        try {
            bis = new BufferedInputStream(new FileInputStream(file), BUFF_SIZE);
            for (int i = 0; i < maxCount; i++) {
                // Part 0 takes no index, so "a.log" yields "a.log.zip", "a.log1.zip",
                // "a.log2.zip", each beside the source file.
                File zipFile = new File(file.getAbsoluteFile() + (i == 0 ? "" : Integer.toString(i)) + ZIP_SUFFIX); // xxx.log -> xxx.log1.zip
                if (zipFile.exists()) {
                    FileUtil2.deleteFile(zipFile);
                }

                ZipOutputStream zos =  null; //输出流
                try {
                    zos = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile), BUFF_SIZE));

                    // 将文件内容读到Zip
                    int size;
                    long currZipSize = 0L;
                    // The entry name follows the same indexing without ".zip", so unpacking every
                    // part gives "a.log", "a.log1", and so on.
                    String zipEntryName =  file.getName() + (i == 0 ? "" : Integer.toString(i));
                    ZipEntry entry = new ZipEntry(zipEntryName);
                    zos.putNextEntry(entry);

                    // bis is not reset between parts, so this loop resumes from the byte after the
                    // previous part's last read.
                    while ((size = bis.read(buf)) != -1) {
                        zos.write(buf, 0, size);
                        currZipSize += size;
                        if (currZipSize >= MAX_SIZE) {
                            break;
                        }
                    }
                    zos.flush(); // 刷新
                    zos.closeEntry();
                    // A part is added to the result only after its entry is closed without an
                    // exception.
                    result.add(zipFile);
                } finally {
                    if (zos != null) {
                        try {
                            zos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
