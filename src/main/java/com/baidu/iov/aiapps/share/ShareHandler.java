package com.baidu.iov.aiapps.share;

import com.baidu.iov.aiapp.adapter.share.model.ShareContent;
import com.baidu.iov.aiapp.adapter.download.api.DownloadProvider;

/**
 * @Description :分享接口
 */
public interface ShareHandler {

    /**
     * 分享
     *
     * @param data     分享需要的数据内容
     * @param callback 分享回调
     */
    void share(ShareContent data, DownloadProvider.DownloadCallback callback);
}
