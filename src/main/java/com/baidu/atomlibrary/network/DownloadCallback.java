package com.baidu.atomlibrary.network;

import java.io.IOException;

/**
 * 网络下载回调
 */

public interface DownloadCallback {

    /**
     * 下载成功回调
     */
    void onSuccess();

    /**
     * 下载失败回调
     *
     * @param e 失败信息
     */
    void onFailure(IOException e);
}
