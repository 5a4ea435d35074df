// Stand-in for the mini-app runtime's package download listener: every event is a no-op until overridden.
package com.baidu.swan.apps.core.pms;

import androidx.annotation.NonNull;

import com.baidu.swan.pms.model.LocalMapFormatInfo;
import com.baidu.swan.pms.model.PmsErrorInfo;
import com.baidu.swan.pms.network.response.PmsBundleResult;

public class PmsCallback {

    public void onAllSuccess() {
    }

    public void onError(int errorCode) {
    }

    public void onResult(PmsErrorInfo errorInfo) {
    }

    public void onBundleDownloaded(@NonNull PmsBundleResult.BundleResult result) {
    }

    public void onAppDownloaded(@NonNull LocalMapFormatInfo localInfo) {
    }

    public void onComplete() {
    }
}
