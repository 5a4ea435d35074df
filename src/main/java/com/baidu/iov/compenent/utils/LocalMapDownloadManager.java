package com.baidu.iov.compenent.utils;

/**
 * Theme support of the component library; {@link Holder} is the theme a ThemeResolver applies.
 */
public final class LocalMapDownloadManager {

    private LocalMapDownloadManager() {
    }

    /**
     * Holds one theme configuration.
     */
    public static class Holder {
    }
}
