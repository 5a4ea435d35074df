/*
 * Adapts the Baidu wallet PayCallBack to the SDK-neutral ChannelPayCallback used by
 * BaifubaoPayChannel. Each wallet result code is mapped to a stability code and status tag for
 * statistics. The original code and description are then forwarded to the channel callback, if one
 * is set.
 */
package com.baidu.poly.pay.channel;

import android.text.TextUtils;

import com.baidu.android.pay.PayCallBack;
import com.baidu.poly.statistics.StabilityIndexKt;
import com.baidu.poly.statistics.StatusResult;
import com.baidu.poly.util.GenerateJson;
import com.baidu.poly.wallet.paychannel.ChannelPayCallback;

import org.json.JSONObject;

/**
 * baidu pay callback
 */
public class BaiduPayCallback implements PayCallBack {
    private final ChannelPayCallback callback;
    private final BaifubaoPayChannel channel;

    public BaiduPayCallback(BaifubaoPayChannel channel, final ChannelPayCallback callback) {
        this.channel = channel;
        this.callback = callback;
    }

    @Override
    public boolean isHideLoadingDialog() {
        // Returning false leaves the wallet's loading dialog shown.
        return false;
    }

    @Override
    public void onPayResult(int resultCode, String resultDesc) {
        int stabilityCode;
        // The int is turned into a string and compared. Code 0 maps to 119100/"2", 1 to
        // 119101/"23", 2 to 119103/"4", and 3 or any other value to 119102/"3". For example,
        // resultCode 2 becomes "2", matches the fourth test and records 119103.
        if (TextUtils.equals("0", resultCode + "")) {
            stabilityCode = 119100;
            StabilityIndexKt.statPayStatus(119100, "2", BaifubaoPayChannel.getPayChannel(channel),
                    resultCode + "", resultDesc);
        } else if (TextUtils.equals("3", resultCode + "")) {
            stabilityCode = 119102;
            StabilityIndexKt.statPayStatus(119102, "3", BaifubaoPayChannel.getPayChannel(channel),
                    resultCode + "", resultDesc);
        } else if (TextUtils.equals("1", resultCode + "")) {
            stabilityCode = 119101;
            StabilityIndexKt.statPayStatus(119101, "23", BaifubaoPayChannel.getPayChannel(channel),
                    resultCode + "", resultDesc);
        } else if (TextUtils.equals("2", resultCode + "")) {
            stabilityCode = 119103;
            StabilityIndexKt.statPayStatus(119103, "4", BaifubaoPayChannel.getPayChannel(channel),
                    resultCode + "", resultDesc);
        } else {
            stabilityCode = 119102;
            StabilityIndexKt.statPayStatus(119102, "3", BaifubaoPayChannel.getPayChannel(channel),
                    resultCode + "", resultDesc);
        }
        // Unlike the Alipay path, resultCode is forwarded unchanged, so the wallet's own code
        // reaches the caller. onResultDetail is always called before onResult.
        if (callback != null) {
            final StatusResult statusResult = new StatusResult(resultCode, resultDesc);
            JSONObject json = GenerateJson.payResult(stabilityCode, statusResult.code, statusResult.msg
                    , BaifubaoPayChannel.getPayChannel(channel));

            callback.onResultDetail(resultCode, statusResult.toString(), json);
            callback.onResult(resultCode, statusResult.toString());
        }
    }

}
