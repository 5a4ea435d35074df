package com.baidu.swan.apps.core.predownload;

/**
 * A {@link SwanAppPreDownloader.PreDownloadCallback} whose events do nothing; callers override the ones they need.
 */
public class PreDownloadCallbackAdapter implements SwanAppPreDownloader.PreDownloadCallback {

    @Override
    public void onInvalidId() {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure(int reason) {
    }
}
