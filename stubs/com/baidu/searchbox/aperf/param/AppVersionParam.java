package com.baidu.searchbox.aperf.param;

/**
 * Stand-in for the search-box SDK's hook for the app-version parameter the performance uploader reads (outside code): the host implements it.
 */
public interface AppVersionParam {
    String getAppVersion();
}
