/*
 * Runs a blocking Alipay payV2 call off the main thread for one AliPayChannel request. On success
 * it wraps the SDK's result map in a PayResult and sends it as message 1 to the channel's
 * main-thread handler. On any Throwable it records a failure statistic and reports result code 3
 * directly to the channel's listener, if one is set.
 */
package com.baidu.poly.pay.channel;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.baidu.poly.statistics.StabilityIndexKt;
import com.baidu.poly.statistics.StatusResult;
import com.baidu.poly.util.GenerateJson;
import com.baidu.poly.util.Logger;
import com.baidu.poly.wallet.paychannel.ChannelPayInfo;

import java.util.Map;

import org.json.JSONObject;

/**
 * ali pay task
 */
public class AliPayTask implements Runnable {
    private final ChannelPayInfo channelPayInfo;
    private final AliPayChannel channel;
    private final Activity activity;

    public AliPayTask(AliPayChannel channel, final Activity activity, final ChannelPayInfo channelPayInfo) {
        this.channel = channel;
        this.activity = activity;
        this.channelPayInfo = channelPayInfo;
    }

    @Override
    public void run() {
        try {
            PayTask alipay = new PayTask(activity);
            String orderInfo = channelPayInfo.payInfo.optString("orderInfo");
            // Passes the order string taken from payInfo's "orderInfo" field, or an empty string
            // if that field is absent. The call blocks until the SDK returns, which is why this
            // runs on a pool thread.
            Map<String, String> result = alipay.payV2(orderInfo, true);
            PayResult payResult = new PayResult(result);
            Message msg = new Message();
            // what = 1 is the only case PayResultHandler acts on.
            msg.what = 1;
            msg.obj = payResult;
            AliPayChannel.getHandler(channel).sendMessage(msg);
        } catch (Throwable e) {
            // Failures here are reported from the worker thread rather than through the handler,
            // with status "4000" and the exception message.
            StabilityIndexKt.statPayStatus(119102, "3", AliPayChannel.getPayChannel(channel),
                    "-404404", e.getMessage());
            if (AliPayChannel.getListener(channel) != null) {
                final StatusResult statusResult = new StatusResult("4000", e.getMessage());
                JSONObject json = GenerateJson.payResult(119102, statusResult.code, statusResult.msg
                        , AliPayChannel.getPayChannel(channel));
                AliPayChannel.getListener(channel).onResultDetail(3, statusResult.toString(), json);
                AliPayChannel.getListener(channel).onResult(3, statusResult.toString());
            }
            Logger.error("AliPay Error", e);
        }
    }
}
