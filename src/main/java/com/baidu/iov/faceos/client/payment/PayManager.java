/*
 * Keeps one pay-result callback per order and fires it when the payment service reports a result.
 * The lazily created singleton registers an anonymous AbsPaymentReceiver with FaceOSClient in its
 * constructor. Code 12001 payloads then reach notifyPayResult, which finds the callback by order
 * id, calls onSuccess or onFail, and removes the entry. pay only stores the callback and sends no
 * request itself. Both pay and notifyPayResult are synchronized on the instance, which guards the
 * shared map.
 */
package com.baidu.iov.faceos.client.payment;

import android.text.TextUtils;

import com.baidu.iov.faceos.client.FaceOSClient;
import com.baidu.iov.faceos.client.Logger;
import com.baidu.iov.faceos.client.callback.PayResultCallback;

import java.util.HashMap;
import java.util.Map;

public class PayManager {

    private static final String TAG = "PayManager";

    /**
     * volatile makes the double-checked locking in instance publish a fully constructed object, so
     * no thread sees the reference before the constructor has run.
     */
    private static volatile PayManager sInstance;

    /**
     * Maps order id to callback. A later pay with the same id replaces the earlier callback. An
     * entry stored under a null or empty id is never notified, because notifyPayResult returns
     * early for those.
     */
    private Map<String, PayResultCallback> payResultCallbackMap;

    private PayManager() {
        init();
    }

    public static PayManager instance() {
        // The first check skips locking once the instance exists. The second check, inside the
        // lock, stops two threads from each building one.
        if (sInstance == null) {
            synchronized (PayManager.class) {
                if (sInstance == null) {
                    sInstance = new PayManager();
                }
            }
        }
        return sInstance;
    }

    private void init() {
        // The map is created before the receiver is registered, so notifyPayResult never sees it
        // as null.
        payResultCallbackMap = new HashMap<>();

        FaceOSClient.instance().registerPaymentReceiver(new AbsPaymentReceiver() {
            @Override
            protected void dealPaymentData(final ExPaymentBean data) {
                // notifyPayResult holds this manager's lock, so the user callback runs while the
                // lock is held.
                notifyPayResult(data);
            }

            // Order detail and list results are ignored here, and third-party results use the base
            // class's empty default.
            @Override
            protected void dealOrderDetailData(ExPaymentBean data) {

            }

            @Override
            protected void dealOrderListData(ExPaymentBean data) {

            }
        });
    }

    /**
     * 支付
     *
     * @param orderId  订单id
     * @param callback 付费结果回调
     */
    public synchronized void pay(String orderId, PayResultCallback callback) {
        // Only records the callback; any earlier callback for the same orderId is overwritten
        // without being notified.
        payResultCallbackMap.put(orderId, callback);
    }

    private synchronized void notifyPayResult(ExPaymentBean data) {
        // orderId无效
        if (data == null || TextUtils.isEmpty(data.getOrderId())) {
            return;
        }

        PayResultCallback callback = payResultCallbackMap.get(data.getOrderId());
        // Results for orders with no stored callback are dropped. Once a callback is notified its
        // entry is removed, so a repeated result for the same order is ignored and each callback
        // fires at most once.
        if (callback == null) {
            return;
        }

        // 付费成功
        if (data.isPaid()) {
            if (Logger.DEBUG) {
                Logger.d(TAG, "payment success : mOrderId = " + data.getOrderId());
            }
            callback.onSuccess();
        } else { // 付费失败
            if (Logger.DEBUG) {
                Logger.d(TAG, "payment failed : mOrderId = " + data.getOrderId());
            }
            // Failure is always reported as code -1 with fixed text; nothing else from the bean is
            // passed on.
            callback.onFail(-1, "payment failed");
        }

        // 通知后移除
        payResultCallbackMap.remove(data.getOrderId());
    }
}
