package com.baidu.iov.aiapps.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.baidu.iov.aiapp.adapter.download.api.DownloadProvider;
import com.baidu.iov.aiapp.adapter.share.model.ShareContent;
import com.baidu.iov.aiapps.share.wechat.WxApiManager;
import com.baidu.iov.aiapps.share.wechat.WxShareData;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sharing to WeChat: type 3 is a moments post, a web page is sent as its link, and only WeChat data is sent. */
@RunWith(RobolectricTestRunner.class)
public class WxShareTest {

    @Test
    public void aLinkGoesToMomentsAndOtherDataFails() {
        ShareContent content = new ShareContent();
        content.setTitle("t");
        content.setType(3);
        content.setLinkUrl("https://example.com/p");
        SendMessageToWX.Req req = ((WxShareData) WxRequestBuilder.createWxShareData(3, content)).getRequest();
        assertEquals("1 t https://example.com/p", req.scene + " " + req.message.title + " "
                + ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertNull(WxRequestBuilder.createWxShareData(1, content));

        WxApiManager.getInstance().register(RuntimeEnvironment.getApplication());
        List<String> heard = new ArrayList<>();
        DownloadProvider.DownloadCallback cb = new DownloadProvider.DownloadCallback() {
            public void onSuccess() { heard.add("success"); }
            public void onFailed(int errorCode) { heard.add("failed " + errorCode); }
        };
        ShareHandler handler = ShareHandlerFactory.createHandler(3);
        handler.share(content, cb);
        handler.share(WxRequestBuilder.createWxShareData(2, content), cb);
        assertEquals("[failed 2, success]", heard.toString());
    }
}
