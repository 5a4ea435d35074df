/*
 * Launches a WeChat payment from a channel request, then turns WeChat's later response into
 * callback results and status statistics. pay() builds a PayReq from payInfo keys, then checks the
 * app id, installation, supported API level and send result, reporting each failure with its own
 * code. Only after a successful send does it store the caller's callback in the static field.
 * handlerPayResult() reads that static callback and payChannel, maps the response errCode to a
 * result and clears the callback. A second pay() made before the response arrives replaces the
 * stored callback.
 */
package com.baidu.poly.wallet.paychannel;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.poly.statistics.StabilityIndexKt;
import com.baidu.poly.statistics.StatusResult;
import com.baidu.poly.util.GenerateJson;
import com.baidu.poly.util.Logger;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * 微信支付逻辑
 */
public class WeChatPayChannel {

    /**
     * Set only by pay() after sendReq succeeds, and cleared by handlerPayResult(). This is what
     * links one launched payment to its response.
     */
    public static ChannelPayCallback callback;
    /**
     * Holds the channel string of the latest pay() call with non-null info. It is used in
     * statistics and result JSON for both launch failures and the later response.
     */
    public static String payChannel;

    /**
     * 微信支付处理类
     */
    public WeChatPayChannel() {
    }

    /**
     * Maps the response to a callback status. errCode 0 gives status 0 with 119100. -2 gives
     * status 2 (cancel) with 119103. Any other code gives status 3 with 119102, and a null
     * response gives status 3 with code -1001. Statistics are recorded in each branch even when no
     * callback is stored.
     */
    public static void handlerPayResult(Context context, BaseResp resp) {
        if (resp == null) {
            StabilityIndexKt.statPayStatus(
                    119102,
                    "3", payChannel, "-1001", "");
            // The callback is null when no sent request is pending, for example when an earlier
            // response already consumed it.
            if (callback != null) {
                StatusResult statusResult = new StatusResult("-1001", "微信返回失败");
                JSONObject data = GenerateJson.payResult(119102,
                        statusResult.code, statusResult.msg, payChannel);
                callback.onResultDetail(3, statusResult.toString(), data);
                callback.onResult(3, statusResult.toString());
            }
        } else {
            switch (resp.errCode) {
                case 0:
                    /** 成功 */
                    StabilityIndexKt.statPayStatus(
                            119100,
                            "2", payChannel, String.valueOf(resp.errCode), "");
                    if (callback != null) {
                        // Success uses fixed message text, while the cancel and failure branches
                        // pass WeChat's errStr.
                        StatusResult statusResult = new StatusResult(resp.errCode, "微信支付成功");
                        JSONObject data = GenerateJson.payResult(
                                119100,
                                statusResult.code,
                                statusResult.msg,
                                payChannel);
                        callback.onResultDetail(0, statusResult.toString(), data);
                        callback.onResult(0, statusResult.toString());
                    }
                    break;
                case -2:
                    /** 取消 */
                    StabilityIndexKt.statPayStatus(
                            119103,
                            "4",
                            payChannel, String.valueOf(resp.errCode), resp.errStr);
                    if (callback != null) {
                        StatusResult statusResult = new StatusResult(resp.errCode, resp.errStr);
                        JSONObject data = GenerateJson.payResult(119103,
                                statusResult.code, statusResult.msg, payChannel);
                        callback.onResultDetail(2, statusResult.toString(), data);
                        callback.onResult(2, statusResult.toString());
                    }
                    break;
                default:
                    /** 失败 */
                    StabilityIndexKt.statPayStatus(
                            119102,
                            "3",
                            payChannel, String.valueOf(resp.errCode), resp.errStr);
                    if (callback != null) {
                        StatusResult statusResult = new StatusResult(resp.errCode, resp.errStr);
                        JSONObject data = GenerateJson.payResult(119102,
                                statusResult.code, statusResult.msg, payChannel);
                        callback.onResultDetail(3, statusResult.toString(), data);
                        callback.onResult(3, statusResult.toString());
                    }
                    break;
            }
        }
        // Cleared on every path, so a repeated response finds no callback and only records
        // statistics.
        callback = null;
    }

    /**
     * Copies seven fields from payInfo by fixed keys; packageValue is read from the "packagealias"
     * key. optString gives an empty string for an absent key, so a missing appid becomes an empty
     * appId. Null info or null payInfo returns an empty PayReq.
     */
    public final PayReq buildPayReq(ChannelPayInfo channelPayInfo) {
        PayReq payReq = new PayReq();
        if (channelPayInfo != null && channelPayInfo.payInfo != null) {
            payReq.appId = channelPayInfo.payInfo.optString("appid");
            payReq.partnerId = channelPayInfo.payInfo.optString("partnerid");
            payReq.prepayId = channelPayInfo.payInfo.optString("prepayid");
            payReq.packageValue = channelPayInfo.payInfo.optString("packagealias");
            payReq.nonceStr = channelPayInfo.payInfo.optString("noncestr");
            payReq.timeStamp = channelPayInfo.payInfo.optString("timestamp");
            payReq.sign = channelPayInfo.payInfo.optString("sign");
        }
        return payReq;
    }

    /**
     * 渠道统一走这里
     */
    public void pay(Activity activity, ChannelPayInfo channelPayInfo, ChannelPayCallback callback) {
        try {
            // This failure reports through the callback only; no statistics event is recorded.
            if (channelPayInfo == null || channelPayInfo.payInfo == null) {
                callback.onResultDetail(3, "wx pay info error",
                        GenerateJson.payResult(119102,
                                "", "wx pay info error", payChannel));
                callback.onResult(3, "wx pay info error");
                return;
            }
            payChannel = channelPayInfo.channel;
            PayReq payReq = buildPayReq(channelPayInfo);
            // payReq cannot be null here, so in practice the check rejects an empty appId,
            // reported as -104.
            if (payReq == null || TextUtils.isEmpty(payReq.appId)) {
                StabilityIndexKt.statPayStatus(119102,
                        "3", payChannel, "-104", "调起微信支付失败");
                // stat: weixin pay failed
                StatusResult statusResult = new StatusResult("-104", "调起微信支付失败");
                JSONObject data = GenerateJson.payResult(119102,
                        statusResult.code, statusResult.msg, payChannel);
                callback.onResultDetail(3, statusResult.toString(), data);
                callback.onResult(3, statusResult.toString());
                return;
            }
            // registerApp is called with the request's app id before the install check, the API
            // check and sendReq.
            IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
            api.registerApp(payReq.appId);
            // 判断是否安装了微信
            if (!api.isWXAppInstalled()) {
                StabilityIndexKt.statPayStatus(119102,
                        "3", payChannel, "-101", "没有安装微信");
                // stat: weixin uninstalled
                Toast.makeText(activity, "您没有安装微信，请选择其他支付方式", Toast.LENGTH_SHORT).show();
                StatusResult statusResult = new StatusResult("-101", "没有安装微信");
                JSONObject data = GenerateJson.payResult(119102,
                        statusResult.code, statusResult.msg, payChannel);
                callback.onResultDetail(3, statusResult.toString(), data);
                callback.onResult(3, statusResult.toString());
                return;
            }

            // 判断是否支持api调用微信支付
            int wxSupportApi = api.getWXAppSupportAPI();
            // WeChat installs that report a support level below this threshold are rejected with
            // -102 and a toast.
            if (wxSupportApi < 570425345) {
                // 版本不支持时结束，其他则正常调起支付
                StabilityIndexKt.statPayStatus(119102,
                        "3", payChannel, "-102", "微信版本不支持");
                Toast.makeText(activity, "微信版本不支持，请选择其他支付方式", Toast.LENGTH_SHORT).show();
                StatusResult statusResult = new StatusResult("-102", "微信版本不支持");
                JSONObject data = GenerateJson.payResult(119102,
                        statusResult.code, statusResult.msg, payChannel);
                callback.onResultDetail(3, statusResult.toString(), data);
                callback.onResult(3, statusResult.toString());
                return;
            }
            // A false return means the request was not handed to WeChat. The callback is not
            // stored, so no later response is tied to it.
            if (!api.sendReq(payReq)) {
                StabilityIndexKt.statPayStatus(119102,
                        "3", payChannel, "-404404", "调起微信支付失败");
                // stat: weixin pay failed
                StatusResult statusResult = new StatusResult("-404404", "调起微信支付失败");
                JSONObject data = GenerateJson.payResult(119102,
                        statusResult.code, statusResult.msg, payChannel);
                callback.onResultDetail(3, statusResult.toString(), data);
                callback.onResult(3, statusResult.toString());
                return;
            }
            // Stored last, so every failure path above leaves the static callback unchanged and
            // reports directly instead.
            WeChatPayChannel.callback = callback;
        } catch (Throwable e) {
            StabilityIndexKt.statPayStatus(119102,
                    "3", payChannel, "-404404", "调起微信支付失败");
            // Any throwable, including one from the WeChat SDK calls, is reported as -404404, the
            // same code as a refused sendReq.
            if (callback != null) {
                StatusResult statusResult = new StatusResult("-404404", "调起微信支付失败");
                JSONObject data = GenerateJson.payResult(119102,
                        statusResult.code, statusResult.msg, payChannel);
                callback.onResultDetail(3, statusResult.toString(), data);
                callback.onResult(3, statusResult.toString());
            }
            Logger.error("WeChatPay Error", e);
        }
    }
}
