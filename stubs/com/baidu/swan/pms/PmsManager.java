// Stand-in for the mini-app runtime's package manager client (PMS): the package server is outside code and is not
// here, so every download request is answered "no package" through its callback, without any network.
package com.baidu.swan.pms;

import com.baidu.swan.apps.core.pms.PmsRequestCallback;
import com.baidu.swan.apps.core.pms.util.PmsFetchCallback;
import com.baidu.swan.pms.request.PackageBatchRequest;
import com.baidu.swan.pms.request.PackageDownloadRequest;

public final class PmsManager {

    /** The answer of this stand-in: the server has no package for the request. */
    public static final int ERROR_NO_PACKAGE = 2100;

    private PmsManager() {
    }

    public static void sendRequest(PackageBatchRequest request, PmsRequestCallback callback) {
        if (callback != null) {
            callback.onFetchError(ERROR_NO_PACKAGE);
        }
    }

    public static void sendRequest(PackageDownloadRequest request, PmsFetchCallback callback) {
        if (callback != null) {
            callback.onStart();
            callback.onFetchError(ERROR_NO_PACKAGE);
        }
    }
}
