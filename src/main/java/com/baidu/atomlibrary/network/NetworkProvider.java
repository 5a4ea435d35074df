package com.baidu.atomlibrary.network;

import androidx.annotation.Nullable;

import java.io.InputStream;
import java.util.Map;

/**
 * atom网络模块外扩接口
 */

public interface NetworkProvider {

    /**
     * 以异步方式发起网络请求
     *
     * @param body                  body字符串
     * @param bodyStream            body流
     * @param urlRequestCancelTag   用于取消请求
     */
    void requestAsync(String method, String url, @Nullable Map<String, String> headers,
                      @Nullable String body, @Nullable InputStream bodyStream,
                      Object urlRequestCancelTag, final ResponseCallback2 asyncNetworkListener);


    /**
     * 以阻塞同步方式发起网络请求
     *
     * @param body                  body字符串
     * @param bodyStream            body流
     * @param urlRequestCancelTag   用于取消请求
     */
    NetworkResponse2 requestSync(String method, String url, @Nullable Map<String, String> headers,
                                 @Nullable String body, @Nullable InputStream bodyStream, Object urlRequestCancelTag);


    /**
     * 下载文件
     */
    void downloadFile(String url, DownloadCallback downloadCallback);
}
