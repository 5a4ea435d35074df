// Stand-in for the pay SDK (poly cashier; its other parts are in the first commit, this one is not): the bank-card (China Pay)
// channel, which the first commit calls under this placeholder name. Not available: it always fails (code 3).
package com.baidu.poly.pay.channel;

import android.app.Activity;

import com.baidu.poly.util.GenerateJson;
import com.baidu.poly.wallet.paychannel.ChannelPayCallback;

import org.json.JSONObject;

public final class LocalMapFormatInfo {

    private LocalMapFormatInfo() {
    }

    public static void pay(Activity activity, JSONObject payInfo, ChannelPayCallback callback) {
        callback.onResultDetail(3, "unavailable", GenerateJson.payResult(119102, "", "unavailable", "BAIDU-CHINAPAY-B2C"));
        callback.onResult(3, "unavailable");
    }
}
