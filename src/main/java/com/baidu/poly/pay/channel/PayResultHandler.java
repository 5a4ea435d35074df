/*
 * Turns an Alipay PayResult, posted on the main looper by AliPayTask, into a statistic and a
 * callback on the owning AliPayChannel's listener. Only message code 1 is handled. Its result
 * status selects a stability code, a status tag and a SDK result code, and the listener receives
 * onResultDetail followed by onResult. The listener is read without a null check, so
 * AliPayChannel.pay must have set it before the task posts.
 */
package com.baidu.poly.pay.channel;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.poly.statistics.StabilityIndexKt;
import com.baidu.poly.statistics.StatusResult;
import com.baidu.poly.util.GenerateJson;

import org.json.JSONObject;

/**
 * ali pay handler result
 */
public class PayResultHandler extends Handler {
    private final AliPayChannel channel;

    /**
     * The looper decides which thread handleMessage runs on; AliPayChannel passes the main looper.
     */
    public PayResultHandler(final AliPayChannel aliPayChannel, final Looper looper) {
        super(looper);
        this.channel = aliPayChannel;
    }

    @Override
    public void handleMessage(final Message msg) {
        // Clears every pending message and callback on the channel's handler, which is normally
        // this instance, before handling the current one.
        AliPayChannel.getHandler(channel).removeCallbacksAndMessages(null);
        switch (msg.what) {
            case 1:
                PayResult payResult = (PayResult) msg.obj;
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                String msgInfo = payResult.getMemo();
                // map the Alipay result status to a stability code and a result code
                final StatusResult statusResult = new StatusResult(resultStatus, msgInfo);
                // Status "9000" is reported as success, result code 0 with stability code 119100
                // and tag "2".
                if (TextUtils.equals(resultStatus, "9000")) {
                    StabilityIndexKt.statPayStatus(119100, "2", AliPayChannel.getPayChannel(channel),
                            resultStatus, msgInfo);
                    JSONObject json = GenerateJson.payResult(119100, resultStatus, msgInfo, AliPayChannel.getPayChannel(channel));
                    AliPayChannel.getListener(channel).onResultDetail(0, statusResult.toString(), json);
                    AliPayChannel.getListener(channel).onResult(0, statusResult.toString());
                } else {
                    // "8000" is reported as result code 1 (119101, "23").
                    if (TextUtils.equals(resultStatus, "8000")) {
                        StabilityIndexKt.statPayStatus(119101, "23", AliPayChannel.getPayChannel(channel),
                                resultStatus, msgInfo);
                        JSONObject json = GenerateJson.payResult(119101, resultStatus, msgInfo, AliPayChannel.getPayChannel(channel));
                        AliPayChannel.getListener(channel).onResultDetail(1, statusResult.toString(), json);
                        AliPayChannel.getListener(channel).onResult(1, statusResult.toString());
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        StabilityIndexKt.statPayStatus(119103, "4", AliPayChannel.getPayChannel(channel),
                                resultStatus, msgInfo);
                        JSONObject json = GenerateJson.payResult(119103, resultStatus, msgInfo, AliPayChannel.getPayChannel(channel));
                        AliPayChannel.getListener(channel).onResultDetail(2, statusResult.toString(), json);
                        AliPayChannel.getListener(channel).onResult(2, statusResult.toString());
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        StabilityIndexKt.statPayStatus(119102, "3", AliPayChannel.getPayChannel(channel),
                                resultStatus, msgInfo);
                        JSONObject json = GenerateJson.payResult(119102, resultStatus, msgInfo, AliPayChannel.getPayChannel(channel));
                        AliPayChannel.getListener(channel).onResultDetail(3, statusResult.toString(), json);
                        AliPayChannel.getListener(channel).onResult(3, statusResult.toString());
                    } else {
                        StabilityIndexKt.statPayStatus(119102, "3", AliPayChannel.getPayChannel(channel),
                                resultStatus, msgInfo);
                        JSONObject json = GenerateJson.payResult(119102, resultStatus, msgInfo, AliPayChannel.getPayChannel(channel));
                        AliPayChannel.getListener(channel).onResultDetail(3, statusResult.toString(), json);
                        AliPayChannel.getListener(channel).onResult(3, statusResult.toString());
                    }
                }
                break;
            default:
                break;
        }

    }
}
