package com.baidu.im.frame.utils;

/** The IM SDK's stored settings, by name (the preference stores keep each under its name). */
public enum PreferenceKey {
    accountId,
    apiKey,
    appId,
    clientId,
    createTime,
    deviceId,
    deviceTypeId,
    imConfig,
    lastHeartbeatTime,
    packageName,
    sessionId,
    sessionStatus,
    token,
    uid
}
