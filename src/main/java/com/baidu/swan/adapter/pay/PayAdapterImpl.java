/*
 * Bridges the four payment entry points to the platform pay service. Each one parses the order
 * JSON string and returns false at once if parsing fails. Otherwise it forwards the parsed order
 * to the matching method of ServiceProvider.providePayService() along with a callback, and returns
 * that service's boolean. The service later reports success, failure or cancel. Each outcome
 * becomes a PayStates code, which callbackResult sends through the CallbackHandler under the
 * caller's callbackId, with the message PayResultMessages gives for that code.
 */
package com.baidu.swan.adapter.pay;

import android.content.Context;

import com.baidu.iov.aiapp.adapter.ServiceProvider;
import com.baidu.iov.aiapp.adapter.pay.api.PayProvider;
import com.baidu.iov.aiapp.adapter.pay.model.PayOrderInfo;
import com.baidu.iov.aiapp.adapter.pay.model.PayStates;
import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;
import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.searchbox.unitedscheme.SchemeRequest;
import com.baidu.searchbox.unitedscheme.utils.SchemeResult;
import com.baidu.swan.adapter.pay.api.PayAdapter;
import com.baidu.swan.apps.payment.PayResultMessages;

import org.json.JSONObject;

@Service
@Singleton
public class PayAdapterImpl implements PayAdapter {

    @Override
    public boolean payWithCashier(String startAppId, Context context, String orderInfo, String callbackId, String packagName, SchemeRequest eventLogger, CallbackHandler callback) {
        PayOrderInfo order = parseOrder(orderInfo);
        if (order == null) {
            return false;
        }
        return ServiceProvider.providePayService().payWithCashier(startAppId, context, order, new PayProvider.PayCallback() {
            @Override
            public void onSuccess() {
                notifySuccess(callbackId, eventLogger, callback);
            }

            @Override
            public void onFailed(PayStates states, String msg) {
                notifyFailed(callbackId, states, msg, eventLogger, callback);
            }

            @Override
            public void onCancel() {
                notifyCancel(callbackId, eventLogger, callback);
            }
        });
    }

    @Override
    public boolean payWithWallet(String startAppId, Context context, String orderInfo, String callbackId, String packagName, SchemeRequest eventLogger, CallbackHandler callback) {
        PayOrderInfo order = parseOrder(orderInfo);
        if (order == null) {
            return false;
        }
        return ServiceProvider.providePayService().payWithWallet(startAppId, context, order, new PayProvider.PayCallback() {
            @Override
            public void onSuccess() {
                notifySuccess(callbackId, eventLogger, callback);
            }

            @Override
            public void onFailed(PayStates states, String msg) {
                notifyFailed(callbackId, states, msg, eventLogger, callback);
            }

            @Override
            public void onCancel() {
                notifyCancel(callbackId, eventLogger, callback);
            }
        });

    }

    @Override
    public boolean payWithCoupon(String startAppId, Context context, String orderInfo, String callbackId, String packagName, SchemeRequest eventLogger, CallbackHandler callback) {
        PayOrderInfo order = parseOrder(orderInfo);
        if (order == null) {
            return false;
        }
        return ServiceProvider.providePayService().payWithCoupon(startAppId, context, order, new PayProvider.PayCallback() {
            @Override
            public void onSuccess() {
                notifySuccess(callbackId, eventLogger, callback);
            }

            @Override
            public void onFailed(PayStates states, String msg) {
                notifyFailed(callbackId, states, msg, eventLogger, callback);
            }

            @Override
            public void onCancel() {
                notifyCancel(callbackId, eventLogger, callback);
            }
        });
    }

    @Override
    public boolean payWithQrCode(String startAppId, Context context, String orderInfo, String callbackId, String packagName, SchemeRequest eventLogger, CallbackHandler callback) {
        PayOrderInfo order = parseOrder(orderInfo);
        if (order == null) {
            return false;
        }
        return ServiceProvider.providePayService().payWithQrCode(startAppId, context, order, new PayProvider.PayCallback() {
            @Override
            public void onSuccess() {
                notifySuccess(callbackId, eventLogger, callback);
            }

            @Override
            public void onFailed(PayStates states, String msg) {
                notifyFailed(callbackId, states, msg, eventLogger, callback);
            }

            @Override
            public void onCancel() {
                notifyCancel(callbackId, eventLogger, callback);
            }
        });
    }

    private void notifySuccess(String callbackId, SchemeRequest eventLogger, CallbackHandler callback) {
        callbackResult(callback, callbackId, PayStates.success.getCode());
    }

    private void notifyCancel(String callbackId, SchemeRequest eventLogger, CallbackHandler callback) {
        callbackResult(callback, callbackId, PayStates.cancel.getCode());
    }

    /**
     * Every failure maps to the single PayStates.failed code, so callers cannot tell different
     * failure states apart from the reply.
     */
    private void notifyFailed(String callbackId, PayStates failed, String des, SchemeRequest eventLogger, CallbackHandler callback) {
        callbackResult(callback, callbackId, PayStates.failed.getCode());
    }

    /**
     * Builds the reply with SchemeResult.build, passing null data, the result code and the message
     * for that code, and hands its string form to the handler keyed by callbackId. Because
     * callback is dereferenced directly, it must be non-null.
     */
    private void callbackResult(CallbackHandler callback, String callbackId, int resultCode) {
        callback.handleCallback(callbackId,
                SchemeResult.build(null, resultCode, PayResultMessages.getMessage(resultCode)).toString());
    }

    /**
     * 解析订单信息
     */
    private PayOrderInfo parseOrder(String orderInfo) {
        // Missing string fields become empty strings, and a missing amount becomes 0. For example,
        // {"dealId":"d1","totalAmount":100} yields dealId "d1", totalAmount 100 and "" for the
        // rest. If the string cannot be parsed, the error is logged and null is returned.
        PayOrderInfo order = new PayOrderInfo();
        try {
            JSONObject json = new JSONObject(orderInfo);
            // The raw string is kept alongside the extracted fields, so the pay service receives
            // both the original order text and its parsed parts.
            order.orderInfo = orderInfo;
            order.bizInfo = json.optString("bizInfo");
            order.dealId = json.optString("dealId");
            order.appKey = json.optString("appKey");
            // optInt coerces values: a numeric string such as "100" gives 100, a fractional 12.9
            // is truncated to 12, and a non-numeric value gives 0.
            order.totalAmount = json.optInt("totalAmount");
            order.tpOrderId = json.optString("tpOrderId");
            order.dealTitle = json.optString("dealTitle");
            order.signFieldsRange = json.optString("signFieldsRange");
            order.rsaSign = json.optString("rsaSign");
        } catch (Exception e) {
            e.printStackTrace();
            // A null return makes each pay method return false before any service call.
            return null;
        }

        return order;
    }

}
