package com.baidu.common.app;

/**
 * Stand-in for the search-box SDK's hook for the app-name parameter the SDK's statistics read (outside code): the host implements it.
 */
public interface AppNameParam {
    String getAppName();
}
