package com.baidu.iov.aiapps.share.wechat;

import com.baidu.iov.aiapp.adapter.share.model.ShareContent;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

/**
 * Wraps a prebuilt WeChat request so it can travel through the ShareContent-based share
 * API.
 */
public class WxShareData extends ShareContent {
    private SendMessageToWX.Req request;

    public WxShareData(SendMessageToWX.Req request) {
        this.request = request;
    }

    public SendMessageToWX.Req getRequest() {
        return request;
    }
}
