package com.baidu.iov.aiapps.share.wechat;

import com.baidu.iov.aiapp.adapter.share.model.ShareContent;
import com.baidu.iov.aiapp.adapter.download.api.DownloadProvider;
import com.baidu.iov.aiapps.share.ShareHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public class WxShareHandler implements ShareHandler {

    /**
     * Set once per handler, so every share from this instance reuses the same transaction id.
     */
    private String transactionId = String.valueOf(System.currentTimeMillis());

    @Override
    public void share(ShareContent data, DownloadProvider.DownloadCallback callback) {
        // Any data that is not a WxShareData fails with code 2 and sends nothing.
        if (!(data instanceof WxShareData)) {
            if (callback != null) {
                callback.onFailed(2);
            }
            return;
        }

        SendMessageToWX.Req request = ((WxShareData) data).getRequest();
        request.transaction = transactionId;

        // WXEntryActivity hands WeChat's answer to the callback registered under the transaction id.
        WxApiManager.getInstance().registerCallback(transactionId, callback);
        // A request WeChat does not take gets no answer, so it fails here with code 2.
        if (!WxApiManager.getInstance().getApi().sendReq(request)) {
            WxApiManager.getInstance().removeCallback(transactionId);
            if (callback != null) {
                callback.onFailed(2);
            }
        }
    }
}
