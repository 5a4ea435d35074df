/*
 * Checks that a payment request names a channel, then hands it to the handler for that channel
 * string. Failures are reported through both callback methods with status 3. After any dispatch,
 * or after reporting an unknown channel, the hosting activity is finished.
 */
package com.baidu.poly.wallet.paychannel;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.poly.pay.channel.AliPayChannel;
import com.baidu.poly.pay.channel.BaifubaoPayChannel;
import com.baidu.poly.pay.channel.LocalMapFormatInfo;
import com.baidu.poly.util.GenerateJson;

/**
 * 渠道调起工具类
 */
public class ChannelPay implements IChannelPay {
    @Override
    public void pay(Activity activity, ChannelPayInfo channelPayInfo, ChannelPayCallback callback) {
        // A null info or an empty channel returns before the finish call below, so the activity
        // stays open in that case only.
        if (channelPayInfo == null || TextUtils.isEmpty(channelPayInfo.channel)) {
            callback.onResultDetail(3, "支付渠道不能为空",
                    GenerateJson.payResult(119102,
                            "", "支付渠道不能为空", ""));
            callback.onResult(3, "支付渠道不能为空");
            return;
        }
        // All three Alipay channel strings go to one handler. China Pay B2C passes only payInfo to
        // a static call, not the whole channel info.
        switch (channelPayInfo.channel) {
            case "BAIDU-ALIPAY-WISE":
            case "BAIDU-ALIPAY-WISE-HUABEI-PAY":
            case "BAIDU-ALIPAY-WISE-HUABEI-INSTALLMENT":
                new AliPayChannel().pay(activity, channelPayInfo, callback);
                break;
            case "BAIDU-SUPER-WECHAT-WISE":
                new WeChatPayChannel().pay(activity, channelPayInfo, callback);
                break;
            case "BAIDU-BAIFUBAO-WISE":
                new BaifubaoPayChannel().pay(activity, channelPayInfo, callback);
                break;
            case "BAIDU-CHINAPAY-B2C":
                LocalMapFormatInfo.pay(activity, channelPayInfo.payInfo, callback);
                break;
            default:
                callback.onResultDetail(3, "未知的支付方式", GenerateJson.payResult(119102,
                        "", "未知的支付方式", ""));
                callback.onResult(3, "未知的支付方式");
                break;
        }
        // This line is reached for every channel, including the unknown-channel case. For WeChat,
        // the payment result arrives later through the static handler, not before this finish.
        activity.finish();
    }
}
