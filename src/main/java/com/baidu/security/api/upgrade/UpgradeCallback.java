package com.baidu.security.api.upgrade;

import android.content.Context;

/**
 * 此类主要用于升级功能
 */
public interface UpgradeCallback {
    /**
     * 调用升级程序
     *
     * @param context
     * @param version 新版本号
     * @param md5
     * @param hash
     */
    void startUpgrade(Context context, String version, String md5, String hash);

    /**
     * 根据请求下载的 key 返回 文件地址
     * @param key 下载文件存放的 key, 仅用于区分不同文件
     * @return 文件路径
     */
    String getFilePath(String key);

    /**
     * 获取升级程序的当前状态信息
     */
    int getState();
}
