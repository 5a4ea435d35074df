package com.baidu.poly.wallet.paychannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The cashier's channel router: the channel name picks the pay channel; nothing can be paid here. */
@RunWith(RobolectricTestRunner.class)
public class ChannelPayTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).get();
    private final StringBuilder results = new StringBuilder();
    private final ChannelPayCallback callback = new ChannelPayCallback() {
        @Override
        public void onResult(int code, String msg) {
            results.append(code).append(' ').append(msg).append('\n');
        }

        @Override
        public void onResultDetail(int code, String msg, JSONObject detail) {
        }
    };

    private String pay(String channel, JSONObject payInfo) {
        ChannelPayInfo info = new ChannelPayInfo();
        info.channel = channel;
        info.payInfo = payInfo;
        new ChannelPay().pay(activity, info, callback);
        return results.toString();
    }

    @Test
    public void missingOrUnknownChannelFails() {
        assertEquals("3 支付渠道不能为空\n", pay("", new JSONObject()));
        results.setLength(0);
        assertEquals("3 未知的支付方式\n", pay("BAIDU-OTHER", new JSONObject()));
    }

    @Test
    public void weChatOrderNeedsAnAppIdAndTheApp() throws Exception {
        assertTrue(pay("BAIDU-SUPER-WECHAT-WISE", new JSONObject()).startsWith("3 {code=-104"));
        results.setLength(0);
        assertTrue(pay("BAIDU-SUPER-WECHAT-WISE", new JSONObject().put("appid", "wx1")).startsWith("3 {code=-101"));
    }
}
