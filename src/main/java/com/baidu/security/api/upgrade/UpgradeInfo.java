/*
 * Plain mutable holder for one upgrade record: an int code, version, md5, signature, hash,
 * description and download URL. Each field has a bare getter and setter with no validation or
 * copying, so a field stays null, or 0 for code, until its setter is called, and callers fill and
 * read it in any order.
 */
package com.baidu.security.api.upgrade;

public class UpgradeInfo {
    /**
     * Defaults to 0 until setCode is called; nothing in this class gives particular values a
     * meaning.
     */
    private int code;
    private String version;
    private String md5;
    private String signature;
    private String hash;
    /**
     * 升级信息描述
     */
    private String description;
    /**
     * 下载 url
     */
    private String downloadUrl;


    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getMd5() {
        return md5;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
