/*
 * Process-wide holder for the upload URL: an optional provider overrides the default base URL,
 * which otherwise is passed through CommonUrlParams.
 */
package com.baidu.searchbox.aperf.bosuploader;

import com.baidu.common.param.CommonUrlParams;

/**
 * 通用错误上传的配置
 */
public class UploadConfig {

    private UrlProvider2 urlProvider;

    private static volatile UploadConfig sInstance;

    private UploadConfig() {
    }

    public static UploadConfig getInstance() {
        // Double-checked locking: the volatile field makes the constructed instance visible to
        // threads that never take the lock.
        if (sInstance == null) {
            synchronized (UploadConfig.class) {
                if (sInstance == null) {
                    sInstance = new UploadConfig();
                }
            }
        }
        return sInstance;
    }

    public void setUrlProvider(UrlProvider2 urlProvider) {
        this.urlProvider = urlProvider;
    }

    /**
     * 获取上传的请求链接
     */
    public String getUploadUrl() {
        if (urlProvider != null) {
            return urlProvider.getUrl();
        } else {
            String url = UploadEnv.getBaseUrl();
            return CommonUrlParams.getInstance().processUrl(url);
        }
    }
}
