/*
 * Starts an Alipay payment and routes its outcome back to a ChannelPayCallback. pay checks the
 * input and whether Alipay is installed, then stores the channel and callback and runs an
 * AliPayTask on a thread pool. The task posts the SDK result to a PayResultHandler bound to the
 * main looper. That handler and the task read this object's channel, handler and listener through
 * the static accessors.
 */
package com.baidu.poly.pay.channel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.baidu.poly.thread.ThreadPoolUtil;
import com.baidu.poly.util.GenerateJson;
import com.baidu.poly.util.InstallUtils;
import com.baidu.poly.wallet.paychannel.ChannelPayCallback;
import com.baidu.poly.wallet.paychannel.ChannelPayInfo;

/**
 * ali pay channel
 */
public class AliPayChannel {
    public String payChannel;
    /**
     * Bound to the main looper, so result messages sent from the worker thread are handled on the
     * UI thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new PayResultHandler(this, Looper.getMainLooper());
    public ChannelPayCallback listener;

    /**
     * Static accessors used by AliPayTask and PayResultHandler to reach this instance's fields.
     */
    public static Handler getHandler(final AliPayChannel aliPayChannel) {
        return aliPayChannel.handler;
    }

    public static String getPayChannel(final AliPayChannel aliPayChannel) {
        return aliPayChannel.payChannel;
    }

    public static ChannelPayCallback getListener(final AliPayChannel aliPayChannel) {
        return aliPayChannel.listener;
    }

    /**
     * ali pay
     *
     * @param activity       activity
     * @param channelPayInfo channelPayInfo
     * @param callback       callback
     */
    public void pay(final Activity activity, final ChannelPayInfo channelPayInfo, final ChannelPayCallback callback) {
        // Early failures report synchronously with result code 3, first onResultDetail and then
        // onResult. payChannel is assigned only further down, so here it still holds the previous
        // call's value, or null on the first call.
        if (channelPayInfo == null || channelPayInfo.payInfo == null) {
            callback.onResultDetail(3, "ali pay info error",
                    GenerateJson.payResult(119102, "", "ali pay info error",
                            payChannel));
            callback.onResult(3, "ali pay info error");
            return;
        }
        if (!InstallUtils.isAliPayInstalled(activity.getApplicationContext())) {
            callback.onResultDetail(3, "uninstall ali pay", GenerateJson.payResult(119102, "", "uninstall ali pay", payChannel));
            callback.onResult(3, "uninstall ali pay");
            Toast.makeText(activity, "当前手机未安装支付宝，建议选择其他支付方式", Toast.LENGTH_SHORT).show();
            return;
        }
        // Channel and listener must be set before the task starts, because both the task's error
        // path and the handler read them.
        payChannel = channelPayInfo.channel;
        Runnable payRunnable = new AliPayTask(this, activity, channelPayInfo);
        this.listener = callback;
        ThreadPoolUtil.execute(payRunnable);
    }

}
