package com.baidu.iov.aiapp.adapter.pay.api;

import android.content.Context;

import com.baidu.iov.aiapp.adapter.pay.model.PayOrderInfo;
import com.baidu.iov.aiapp.adapter.pay.model.PayStates;

/**
 * The host's pay service for mini apps (ServiceProvider.providePayService): an order paid one of four ways, the
 * outcome through the callback.
 */
public interface PayProvider {

    interface PayCallback {
        void onSuccess();

        void onFailed(PayStates states, String msg);

        void onCancel();
    }

    boolean payWithCashier(String startAppId, Context context, PayOrderInfo order, PayCallback callback);

    boolean payWithWallet(String startAppId, Context context, PayOrderInfo order, PayCallback callback);

    boolean payWithCoupon(String startAppId, Context context, PayOrderInfo order, PayCallback callback);

    boolean payWithQrCode(String startAppId, Context context, PayOrderInfo order, PayCallback callback);
}
