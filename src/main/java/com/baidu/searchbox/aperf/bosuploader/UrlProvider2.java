/*
 * Supplies an upload URL; DEFAULT_URL is read once, when the interface initializes.
 */
package com.baidu.searchbox.aperf.bosuploader;

public interface UrlProvider2 {

    String DEFAULT_URL = UploadEnv.getBaseUrl();

    String getUrl();

}
