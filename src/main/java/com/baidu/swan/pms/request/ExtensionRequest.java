package com.baidu.swan.pms.request;

/**
 * request of pms's swan extension pkg info
 */
public class ExtensionRequest extends BaseRequest {

    /**
     * 小程序 appId
     */
    private String appId;

    /**
     * 业务自己方定义的包版本标识
     */
    private String versionName;

    /**
     * 业务自己方定义的包版本号
     */
    private int versionCode = -1;

    /**
     * hash 值
     */
    private String hash;

    /**
     * 优先级，默认 -1
     */
    private int priority = -1;

    /**
     * 下载地址
     */
    private String downloadUrl;

    /**
     * @param appId       swan appId
     * @param versionCode 插件版本号
     * @param versionName 插件版本
     * @param from        不同来源进行区分
     */
    public ExtensionRequest(String appId, int versionCode,
                            String versionName, int from) {
        // The int version is stored as given, including the -1 default.
        super(from);
        this.appId = appId;
        this.versionName = versionName;
        this.versionCode = versionCode;
    }

    /**
     * @param appId       swan appId
     * @param versionCode 插件版本号
     * @param versionName 插件版本
     * @param from        不同来源进行区分
     */
    public ExtensionRequest(String appId, String versionCode,
                            String versionName, int from) {
        super(from);
        this.appId = appId;
        this.versionName = versionName;
        try {
            // A null, non-numeric or out-of-int-range string ends up as 0, not -1. For example,
            // "12" gives 12, while "1.2" and "3000000000" both give 0.
            this.versionCode = Integer.valueOf(versionCode);
        } catch (NumberFormatException e) {
            this.versionCode = 0;
        }
    }

    /**
     * 设置 hash
     *
     * @param hash 摘要
     * @return 当前下载包
     */
    public ExtensionRequest setHash(String hash) {
        this.hash = hash;
        return this;
    }

    /**
     * 设置优先级
     *
     * @param priority 优先级
     * @return 当前包下载请求
     */
    public ExtensionRequest setPriority(int priority) {
        // The default is -1 when never set.
        this.priority = priority;
        return this;
    }

    /**
     * 获取优先级
     *
     * @return 优先级
     */
    public int getPriority() {
        return priority;
    }

    /**
     * url（下载地址）
     *
     * @param downloadUrl 下载地址
     */
    public void setDownloadUrl(String downloadUrl) {
        // Returns void, unlike setHash and setPriority, so it cannot be chained.
        this.downloadUrl = downloadUrl;
    }

    public String getAppId() {
        return appId;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getHash() {
        return hash;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
