/*
 * Zips a file or directory tree into one archive and extracts archives into a directory. compress
 * opens the output, and addToZip walks the tree recursively, writing each file's bytes through a
 * buffered stream layered on the same ZipOutputStream. unzip streams each file entry to disk under
 * the target directory, then deletes a top-level __MACOSX folder if one exists. All the zip work
 * is in static methods, so the lazily created instance only serves the callback setter.
 */
package com.baidu.galdera.util;

import com.baidu.galdera.box.utils.FileDeleter;
import com.baidu.carlife.core.LogUtil2;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class FileZipUtil {

    public void setCallback(ZipCallback callback) {
        this.callback = callback;
    }

    public interface ZipCallback {
        void call(boolean success);
    }
    private static final String TAG = "FileZipUtil";
    private static ZipCallback callback;

    private static volatile FileZipUtil instance;

    private FileZipUtil() {

    }

    /**
     * Double-checked locking; the volatile field makes the second null check see a fully built
     * instance from other threads.
     */
    public static FileZipUtil getInstance() {
        if (null == instance) {
            synchronized (FileZipUtil.class) {
                if (null == instance) {
                    instance = new FileZipUtil();
                }
            }
        }
        return instance;
    }

    public static void compress(String srcPath, String dstName) throws Exception {
        File srcFile = new File(srcPath);
        ZipOutputStream zipOut = new ZipOutputStream(new FileOutputStream(dstName));
        BufferedOutputStream bos = new BufferedOutputStream(zipOut);
        try {
            addToZip(zipOut, bos, srcFile, null);
        } finally {
            // Closing the buffered wrapper first pushes its remaining bytes into the zip stream
            // before the archive is finished.
            bos.close();
            zipOut.close();
        }
    }

    /**
     * A null name marks the top-level call, so the source's own name becomes the root; children
     * get parent + "/" + child, e.g. folder docs holding a.txt yields entry docs/a.txt.
     */
    public static void addToZip(ZipOutputStream zipOut, BufferedOutputStream bos, File srcFile, String name) throws IOException {
        if (null == name) {
            name = srcFile.getName();
        }
        if (!srcFile.isDirectory()) {
            zipOut.putNextEntry(new ZipEntry(name));
            FileInputStream fis = new FileInputStream(srcFile);
            BufferedInputStream bis = new BufferedInputStream(fis);
            try {
                int len;
                byte[] bufferByte = new byte[1024];
                while ((len = bis.read(bufferByte)) != -1) {
                    bos.write(bufferByte, 0, len);
                }
                // 写入下一个条目前先把缓冲的数据写进当前条目
                bos.flush();
            } finally {
                bis.close();
                fis.close();
            }
        } else {
            File fileItem[] = srcFile.listFiles();
            // An empty directory would otherwise leave no trace in the archive, so it is stored as
            // an entry whose name ends in "/".
            if (fileItem.length == 0) {
                zipOut.putNextEntry(new ZipEntry(name + "/"));
            } else {
                for (int i = 0; i < fileItem.length; i++) {
                    addToZip(zipOut, bos, fileItem[i], name + "/" + fileItem[i].getName());
                }
            }
        }
    }

    public static void unzip(String zipPath, String targetPath) throws Exception {
        File zipSrc = new File(zipPath);
        if (!zipSrc.exists()) {
            throw new Exception(zipSrc.getPath() + "所指文件不存在");
        }
        ZipEntry zipEntry;
        String zipName;
        File zipFile;
        BufferedOutputStream bos;
        int len;
        ZipInputStream zipIn = new ZipInputStream(new FileInputStream(zipSrc));

        try {
            while ((zipEntry = zipIn.getNextEntry()) != null) {
                // Directory entries are skipped; folders are instead created from each file's
                // parent path.
                if (!zipEntry.isDirectory()) {
                    zipName = zipEntry.getName();
                    zipFile = new File(targetPath, zipName);
                    // 跳过解压到目标目录之外的条目
                    if (!zipFile.getCanonicalPath().startsWith(new File(targetPath).getCanonicalPath() + File.separator)) {
                        continue;
                    }
                    if (!zipFile.exists()) {
                        (new File(zipFile.getParent())).mkdirs();
                    }
                    OutputStream os = new FileOutputStream(zipFile);
                    bos = new BufferedOutputStream(os);
                    try {
                        byte[] b = new byte[1024];
                        // read returns -1 at the end of the current entry, not the whole archive,
                        // so this copies exactly one file.
                        while ((len = zipIn.read(b)) != -1) {
                            bos.write(b, 0, len);
                        }
                    } finally {
                        bos.close();
                        os.close();
                    }
                }
            }
        } finally {
            zipIn.close();
        }

        // 如果解压后出现了 __MACOSX 文件夹
        File file = new File(targetPath + "/" + "__MACOSX");
        if (file.exists()){
            LogUtil2.logAlways(TAG, "macOsX 文件已经存在 path=" + file.getAbsolutePath());
            FileDeleter.getInstance().deleteFile(file.getAbsolutePath());
        }
    }
}
