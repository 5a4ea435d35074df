package com.baidu.navisdk.util.common;

import com.baidu.galdera.core.CommonParams;

/** What the navigation SDK knows of the app it runs in. */
public class SysOSAPI {
    private static final SysOSAPI INSTANCE = new SysOSAPI();

    public static SysOSAPI getInstance() {
        return INSTANCE;
    }

    /** The app's navigation folder on the storage (relative to its root). */
    public String getAppFolderName() {
        return CommonParams.SD_NAV_DIR_NAME;
    }

    /** The app's cache folder on the storage: its navigation folder's "cache". */
    public String GetSDCardCachePath() {
        return SDCardUtils.getExternalStoragePath() + "/" + getAppFolderName() + "/cache";
    }
}
