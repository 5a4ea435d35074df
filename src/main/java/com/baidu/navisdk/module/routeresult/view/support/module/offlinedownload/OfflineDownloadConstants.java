package com.baidu.navisdk.module.routeresult.view.support.module.offlinedownload;

/**
 * 导航
 * 作用：状态及常量
 */
public interface OfflineDownloadConstants {
    /**
     * Page states that getDownloadStatus in the data manager returns.
     */
    int NOT_START_DOWNLOAD = 0;//未开始下载
    int DOWNLOADING = 1;//下载中
    int DOWNLOAD_PAUSE = 2;//下载已暂停
    int DOWNLOAD_COMPLETE = 3;//下载已完成
}
