package com.baidu.navisdk.ui.download;

import com.baidu.platform.comapi.map.LocalMapManager;

/**
 * The offline data download page's manager: here only its pause of every running download.
 */
public class BNDownloadUIManager {

    /** Pauses the running offline data downloads; not a pause by the user, so they wait to go on. */
    public static void pauseAllDownload() {
        LocalMapManager.getInstance().pauseAll(1);
    }
}
