/*
 * Turns a ShareContent into a WxShareData that wraps a ready WeChat SendMessageToWX.Req, for share
 * types 2 and 3 only; other types and null content give null.
 */
package com.baidu.iov.aiapps.share;

import com.baidu.iov.aiapp.adapter.share.model.ShareContent;
import com.baidu.iov.aiapps.share.wechat.WxShareData;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

class WxRequestBuilder {

    static ShareContent createWxShareData(int shareType, ShareContent content) {
        if (content == null) {
            return null;
        }

        switch (shareType) {
            case 2:
            case 3:
                return new WxShareData(buildWxRequest(shareType, content));
        }

        return null;
    }

    private static SendMessageToWX.Req buildWxRequest(int shareType, ShareContent content) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Share type 3 sets the request scene to 1, and share type 2 sets it to 0.
        if (shareType == 3) {
            req.scene = 1;
        } else {
            req.scene = 0;
        }

        WXMediaMessage msg = new WXMediaMessage();
        msg.title = content.getTitle();
        msg.description = content.getContent();
        // Any bitmap becomes the thumbnail, whatever the content type.
        if (content.getBitmap() != null) {
            msg.setThumbImage(content.getBitmap());
        }
        // The content type picks the media object: 2 sends the bitmap as an image, 3 sends a
        // webpage with the link URL, and anything else sends a text object holding the title. For
        // example, share type 3 with content type 3 gives scene 1 and a webpage object.
        switch (content.getType()) {
            case 2: {
                msg.mediaObject = new WXImageObject(content.getBitmap());
                break;
            }
            case 3: {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = content.getLinkUrl();
                msg.mediaObject = webpage;
                break;
            }
            default: {
                WXTextObject wxTextObject = new WXTextObject();
                wxTextObject.text = content.getTitle();
                msg.mediaObject = wxTextObject;
            }
        }
        req.message = msg;

        return req;
    }
}
