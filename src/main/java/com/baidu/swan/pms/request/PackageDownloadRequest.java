package com.baidu.swan.pms.request;

/**
 * 包下载请求
 */
public class PackageDownloadRequest extends BaseRequest {
    /**
     * 小程序 appID  用于下载
     */
    private String appId;

    /**
     * 小程序版本号
     */
    private long versionCode = -1;

    /**
     * 包大小
     */
    private long packageSize = -1;

    /**
     * 增量包大小
     */
    private long patchSize = -1;
    /**
     * hash 值
     */
    private String hash;

    /**
     * 包签名
     */
    private String signature;

    /**
     * 下载地址
     */
    private String downloadUrl;

    /**
     * 具体下载路径
     */
    private String mPath;

    /**
     * the bytes of downloaded file if exists
     */
    private long downloadedBytes = 0;

    /**
     * @param appId 应用 appId
     * @param from  包来源
     */
    public PackageDownloadRequest(String appId, int from) {
        // versionCode, packageSize and patchSize stay -1 and downloadedBytes stays 0 until they
        // are set.
        super(from);
        this.appId = appId;
    }

    /**
     * 通过应用 appID 对其目标包进行下载
     *
     * @param appId       应用 appId
     * @param versionCode 应用版本
     * @param size        字节数
     * @param from        包来源
     */
    public PackageDownloadRequest(String appId, int versionCode, long size, int from) {
        // The int version is widened into the long field. For example, 5 is stored as 5L.
        super(from);
        this.appId = appId;
        this.versionCode = versionCode;
        this.packageSize = size;
    }

    /**
     * @param patchSize 增量包大小
     * @return 当前下载包
     */
    public PackageDownloadRequest setPatchSize(long patchSize) {
        // Returns this so setters can be chained. The same holds for the other setters here.
        this.patchSize = patchSize;
        return this;
    }

    /**
     * @return 增量包大小
     */
    public long getPatchSize() {
        return patchSize;
    }

    /**
     * 设置 hash
     *
     * @param hash 摘要
     * @return 当前下载包
     */
    public PackageDownloadRequest setHash(String hash) {
        this.hash = hash;
        return this;
    }

    /**
     * 版本 version
     *
     * @param version code
     * @return 当前下载包
     */
    public PackageDownloadRequest setVersionCode(long version) {
        this.versionCode = version;
        return this;
    }

    /**
     * 签名
     *
     * @param signature 签名
     * @return 当前下载包
     */
    public PackageDownloadRequest setSignature(String signature) {
        this.signature = signature;
        return this;
    }

    /**
     * @return 签名
     */
    public String getSignature() {
        return signature;
    }

    /**
     * 通包下载大小
     *
     * @param packageSize 字节数
     * @return 当前下载包
     */
    public PackageDownloadRequest setPackageSize(long packageSize) {
        this.packageSize = packageSize;
        return this;
    }

    /**
     * url（下载地址）
     *
     * @param downloadUrl 下载地址
     * @return 当前下载包
     */
    public PackageDownloadRequest setDownloadUrl(String downloadUrl) {

        this.downloadUrl = downloadUrl;
        return this;
    }

    /**
     * The path is stored as given, with no check.
     */
    public PackageDownloadRequest setPath(String path) {
        this.mPath = path;
        return this;
    }

    public String getAppId() {
        return appId;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public long getPackageSize() {
        return packageSize;
    }

    public String getHash() {
        return hash;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getPath() {
        return mPath;
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    /**
     * Replaces the count; it does not add to it. It stays 0 unless set.
     */
    public void setDownloadedBytes(long bytes) {
        downloadedBytes = bytes;
    }
}
