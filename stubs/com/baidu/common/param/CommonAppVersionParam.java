package com.baidu.common.param;

/**
 * Stand-in for the search-box SDK's hook for the app-version parameter of its common request parameters (outside code): the host implements it.
 */
public interface CommonAppVersionParam {
    String getAppVersion();
}
