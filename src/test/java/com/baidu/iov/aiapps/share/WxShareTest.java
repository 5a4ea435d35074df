package com.baidu.iov.aiapps.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.baidu.iov.aiapp.adapter.download.api.DownloadProvider;
import com.baidu.iov.aiapp.adapter.share.model.ShareContent;
import com.baidu.iov.aiapps.share.wechat.WxApiManager;
import com.baidu.iov.aiapps.share.wechat.WxShareData;
import com.baidu.iov.aiapps.share.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sharing to WeChat: type 3 is a moments post, a web page is sent as its link, only WeChat data is sent, and WeChat's answer decides the result. */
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
        assertEquals("[failed 2, failed 2]", heard.toString());
    }

    @Test
    public void aShareTheUserCancelsFailsWhenWeChatAnswers() throws Exception {
        List<BaseReq> sent = new ArrayList<>();
        IWXAPI api = new IWXAPI() {
            public boolean registerApp(String appId) { return true; }
            public boolean sendReq(BaseReq req) { return sent.add(req); }
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                BaseResp resp = new BaseResp() { };
                resp.errCode = -2;
                handler.onResp(resp);
                return true;
            }
            public boolean isWXAppInstalled() { return true; }
            public int getWXAppSupportAPI() { return 1; }
        };
        Field field = WxApiManager.class.getDeclaredField("api");
        field.setAccessible(true);
        field.set(WxApiManager.getInstance(), api);
        List<String> heard = new ArrayList<>();
        ShareContent content = new ShareContent();
        content.setTitle("t");
        ShareHandlerFactory.createHandler(2).share(WxRequestBuilder.createWxShareData(2, content),
                new DownloadProvider.DownloadCallback() {
                    public void onSuccess() { heard.add("success"); }
                    public void onFailed(int errorCode) { heard.add("failed " + errorCode); }
                });
        assertEquals("[]", heard.toString());
        Robolectric.buildActivity(WXEntryActivity.class, new Intent()
                .putExtra("_wxapi_baseresp_transaction", sent.get(0).transaction)).create();
        assertEquals("[failed -2]", heard.toString());
    }
}
