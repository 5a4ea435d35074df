package com.baidu.swan.pms.request;

/**
 * the simple and baseic request for pkg info
 */
public class SimpleRequest extends BaseRequest {
    /**
     * hash 值
     */
    private String hash;

    /**
     * 下载地址
     */
    private String downloadUrl;

    /**
     * default constructor
     *
     * @param from 区分下载包的来源
     */
    public SimpleRequest(int from) {
        // Besides the base fields, only hash and downloadUrl are held. Both are null until set.
        super(from);
    }

    /**
     * 设置 hash
     *
     * @param hash 摘要
     * @return 当前下载包
     */
    public SimpleRequest setHash(String hash) {
        // Returns this for chaining, and does not check the value.
        this.hash = hash;
        return this;
    }

    /**
     * url（下载地址）
     *
     * @param downloadUrl 下载地址
     * @return 当前下载包
     */
    public SimpleRequest setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public String getHash() {
        return hash;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
