package com.baidu.swan.pms.request;

/**
 * requst of pms's extral pkg info
 */
public class ExtraInfoRequest extends BaseRequest {
    private String pkgName;
    private String pkgVersion;
    private long fileSize;

    /**
     * 下载额外包信息
     *
     * @param pkgName    包唯一标识
     * @param pkgVersion 包版本
     * @param fileSize   包大小
     * @param from       区分下载包的来源
     */
    public ExtraInfoRequest(String pkgName, String pkgVersion, long fileSize, int from) {
        // from is kept as the base category. pkgVersion is a string here, not a number.
        super(from);
        this.pkgName = pkgName;
        this.pkgVersion = pkgVersion;
        this.fileSize = fileSize;
    }

    /**
     * @param pkgName 包唯一标识
     * @return 当前请求
     */
    public ExtraInfoRequest setPkgName(String pkgName) {
        this.pkgName = pkgName;
        return this;
    }

    /**
     * @param pkgVersion 包版本
     * @return 当前请求
     */
    public ExtraInfoRequest setPkgVersion(String pkgVersion) {
        this.pkgVersion = pkgVersion;
        return this;
    }

    /**
     * @param fileSize 包大小
     */
    public void setFileSize(long fileSize) {
        // Returns void, so unlike the other setters it cannot be chained.
        this.fileSize = fileSize;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getPkgVersion() {
        return pkgVersion;
    }

    public long getFileSize() {
        return fileSize;
    }

}
