// Stand-in for the mini-app runtime's single-package download callback: reports to the pre-download callback.
// A failed fetch is reported as PreDownloadCallback.codeFailed.
package com.baidu.swan.apps.core.pms.util;

import com.baidu.swan.apps.core.predownload.SwanAppPreDownloader;
import com.baidu.swan.apps.performance.UbcFlowEvent;
import com.baidu.swan.apps.util.function.ResultCallback;
import com.baidu.swan.pms.model.PMSAppInfo;

import java.util.ArrayList;
import java.util.List;

public class PmsFetchCallback {

    protected final String appId;
    protected final SwanAppPreDownloader.PreDownloadCallback callback;
    protected String flowScene;
    protected List<UbcFlowEvent> flowEvents = new ArrayList<>();
    private ResultCallback<PMSAppInfo> appInfoCallback;

    public PmsFetchCallback(String appId, SwanAppPreDownloader.PreDownloadCallback callback) {
        this.appId = appId;
        this.callback = callback;
    }

    public PmsFetchCallback withCallback(ResultCallback<PMSAppInfo> appInfoCallback) {
        this.appInfoCallback = appInfoCallback;
        return this;
    }

    public void onStart() {
    }

    public void onFlowEvent(String eventCategory, String flowEvent) {
    }

    protected int getMaxEvents() {
        return 0;
    }

    /** The app's record arrived from the server. */
    public void onAppInfo(PMSAppInfo appInfo) {
        if (appInfoCallback != null) {
            appInfoCallback.onCallback(appInfo);
        }
    }

    public void onFetchError(int errorCode) {
        if (callback != null) {
            callback.onFailure(SwanAppPreDownloader.PreDownloadCallback.codeFailed);
        }
    }
}
