package com.baidu.navisdk.util.common;

import com.baidu.galdera.util.FileZipUtil;

import java.io.File;
import java.io.IOException;

/** The navigation's name for the program's unzip (FileZipUtil): every failure comes as an IOException. */
public class ZipUtils {
    public static void unzip(File zipFile, String targetPath) throws IOException {
        try {
            FileZipUtil.unzip(zipFile.getAbsolutePath(), targetPath);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
