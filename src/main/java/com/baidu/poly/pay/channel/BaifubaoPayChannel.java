/*
 * Starts a Baidu wallet payment for one order. pay checks the input, records the channel name, and
 * passes the "orderInfo" string to BaiduWallet.doPay with a BaiduPayCallback. That callback later
 * maps the wallet's result and forwards it. A Throwable thrown while starting the payment is
 * recorded as a failure and reported to the callback with result code 3.
 */
package com.baidu.poly.pay.channel;

import android.app.Activity;

import com.baidu.poly.statistics.StabilityIndexKt;
import com.baidu.poly.statistics.StatusResult;
import com.baidu.poly.util.GenerateJson;
import com.baidu.poly.util.Logger;
import com.baidu.poly.wallet.paychannel.ChannelPayCallback;
import com.baidu.poly.wallet.paychannel.ChannelPayInfo;
import com.baidu.wallet.api.BaiduWallet;

import org.json.JSONObject;

/**
 * baidu pay channel
 */
public class BaifubaoPayChannel {
    public String payChannel;

    /**
     * Static accessor that BaiduPayCallback uses to tag statistics and result JSON with this
     * request's channel.
     */
    public static String getPayChannel(final BaifubaoPayChannel baidubaoPayChannel) {
        return baidubaoPayChannel.payChannel;
    }

    /**
     * baidu pay
     *
     * @param activity       activity
     * @param channelPayInfo channelPayInfo
     * @param callback       callback
     */
    public void pay(final Activity activity, final ChannelPayInfo channelPayInfo, final ChannelPayCallback callback) {
        // Invalid input is reported with code 3 and an empty channel, and only when a callback is
        // present.
        if (channelPayInfo == null || channelPayInfo.payInfo == null) {
            if (callback != null) {
                callback.onResultDetail(3, "baifubao pay info error",
                        GenerateJson.payResult(119102, "", "baifubao pay info error",
                                ""));
                callback.onResult(3, "baifubao pay info error");
            }
            return;
        }
        // Set before calling the wallet so that both the catch block and BaiduPayCallback see this
        // request's channel.
        payChannel = channelPayInfo.channel;
        try {
            String orderInfo = channelPayInfo.payInfo.optString("orderInfo");
            BaiduWallet.getInstance().doPay(activity, orderInfo, new BaiduPayCallback(this, callback));
        } catch (Throwable e) {
            // Only failures thrown while starting doPay land here. The payment's real outcome
            // arrives later through BaiduPayCallback.
            StabilityIndexKt.statPayStatus(119102, "3", payChannel,
                    "-404404", e.getMessage());
            if (callback != null) {
                final StatusResult statusResult = new StatusResult("-404404", e.getMessage());
                JSONObject json = GenerateJson.payResult(119102, statusResult.code, statusResult.msg
                        , payChannel);
                callback.onResultDetail(3, statusResult.toString(), json);
                callback.onResult(3, statusResult.toString());
            }
            Logger.error("BaifubaoPay Error", e);
        }
    }
}
