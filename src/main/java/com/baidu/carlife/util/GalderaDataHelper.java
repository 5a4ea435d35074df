package com.baidu.carlife.util;

import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.util.FileHelper;

import java.io.File;

/** What the launch's storage choice shows of each storage: free space and whether it holds navigation data. */
public class GalderaDataHelper {

    private static final GalderaDataHelper INSTANCE = new GalderaDataHelper();

    public static GalderaDataHelper getInstance() {
        return INSTANCE;
    }

    public String formatSize(long bytes) {
        return FileHelper.formatSize(bytes);
    }

    /** The storage already holds the navigation data folder (CommonParams.SD_NAV_DIR_NAME). */
    public boolean hasVmpData(String rootPath) {
        return rootPath != null && new File(rootPath, CommonParams.SD_NAV_DIR_NAME).isDirectory();
    }
}
