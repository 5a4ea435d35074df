/*
 * Share provider whose only effect is telling the user that sharing is not supported.
 */
package com.baidu.iov.aiapps.share;

import android.content.Context;

import com.baidu.iov.aiapp.adapter.share.model.ShareContent;
import com.baidu.iov.aiapp.adapter.download.api.DownloadProvider;
import com.baidu.iov.miniapp.swanui.toast.ToastManager;
import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;
import com.baidu.swan.apps.util.SystemUtils;

/**
 * 提示暂不支持分享功能
 */
@Service
@Singleton
public class UnsupportedShareHandler implements DownloadProvider {

    /**
     * Whatever the content, the only effect is a toast posted through SystemUtils.runOnUiThread,
     * which lets callers on any thread show it; no callback method is invoked.
     */
    @Override
    public void download(Context context, ShareContent content, DownloadCallback callback) {
        SystemUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastManager.getInstance().
                        showToast("抱歉，暂不支持分享功能");
            }
        });
    }

}
