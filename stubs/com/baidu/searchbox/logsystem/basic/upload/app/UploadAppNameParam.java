package com.baidu.searchbox.logsystem.basic.upload.app;

/**
 * Stand-in for the search-box SDK's hook for the app-name parameter the log uploader reads (outside code): the host implements it.
 */
public interface UploadAppNameParam {
    String getAppName();
}
