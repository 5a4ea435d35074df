package com.baidu.iov.aiapps.common.network.callback;

/**
 * The interface Download listener.
 */
public interface DownloadListener {

    /**
     * on download start
     *
     * @param url      the url
     * @param filePath the file path
     */
    void onDownloadStart(String url, String filePath);

    /**
     * On download progress.
     *
     * @param url            the url
     * @param bytesReaded    the bytes readed
     * @param contentLengthl the content lengthl
     */
    void onDownloadProgress(String url, long bytesReaded, long contentLengthl);

    /**
     * On download complete.
     *
     * @param url      the url
     * @param filePath the file path
     */
    void onDownloadComplete(String url, String filePath);

    /**
     * On download error.
     *
     * @param url the url
     * @param err the err
     */
    void onDownloadError(String url, String err);
}
