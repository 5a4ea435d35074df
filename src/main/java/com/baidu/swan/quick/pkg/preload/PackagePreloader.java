/*
 * Turns a list of package entries into pre-download requests for the Swan app pre-downloader. The
 * constructor copies the given entries into a pending list. startPreload submits one shared
 * runnable to the elastic executor. That runnable converts each pending entry into a batch-request
 * item, empties the pending list, then asks the pre-downloader for each item in turn under the
 * "swan" scene, and the shared callback only logs the outcome.
 */
package com.baidu.swan.quick.pkg.preload;

import com.baidu.iov.aiapps.common.util.DuerLog;
import com.baidu.searchbox.elasticthread.ElasticExecutor;
import com.baidu.swan.apps.core.predownload.SwanAppPreDownloader;
import com.baidu.swan.pms.request.PackageBatchRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 小程序包预下载器
 */
public class PackagePreloader {
    private static final String TAG = "PreLoadPkg";

    public List<PreloadPackage> pendingPackages = new ArrayList<>();
    private PreloadRunnable preloadRunnable;

    public PackagePreloader(List<PreloadPackage> list) {
        pendingPackages.addAll(list);
        preloadRunnable = new PreloadRunnable();
    }

    /**
     * Returns without submitting when nothing is pending or the runnable's running flag is set;
     * synchronized, so concurrent callers make these checks one at a time.
     */
    public synchronized void startPreload() {
        if (pendingPackages.size() <= 0) {
            return;
        }
        if (preloadRunnable.isRunning) {
            // 正在预下载,不进行重复提交
            return;
        }
        ElasticExecutor.execute(preloadRunnable, "包预下载");
    }

    private final class PreloadRunnable implements Runnable {
        public DownloadCallback downloadCallback = new DownloadCallback();
        public boolean isRunning = false;

        @Override
        public void run() {
            List<PackageBatchRequest.PackageItem> packageList = new ArrayList<>();
            for (PreloadPackage packageItem : pendingPackages) {
                packageList.add(new PackageBatchRequest.PackageItem(packageItem.appkey,packageItem.versionCode));
            }
            // Cleared right after copying, so a later startPreload finds nothing pending unless
            // new entries are added.
            pendingPackages.clear();
            for (int i = 0; i < packageList.size(); i++) {
                SwanAppPreDownloader.preDownloadSwanAppWithScene(packageList.get(i).getVersion(),
                        packageList.get(i).getAppId(), downloadCallback, "-1", "swan");
            }
            this.isRunning = false;
        }

        private final class DownloadCallback implements SwanAppPreDownloader.PreDownloadCallback {
            @Override
            public void onInvalidId() {
                DuerLog.d(TAG, "swanAppIdInvalid");
            }

            @Override
            public void onSuccess() {
                DuerLog.d(TAG, "preDownloadSuccess");
            }

            @Override
            public void onFailure(int errorCode) {
                DuerLog.d(TAG, "preDownloadFailed");
            }
        }
    }
}
