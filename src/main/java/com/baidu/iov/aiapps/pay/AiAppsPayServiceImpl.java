/*
 * Implements the mini-app pay provider, where only cashier payment does any work and the wallet,
 * coupon and QR-code methods log and return false. A cashier request first passes the static
 * paying flag, then asks the account adapter for a bduss and hands it to the GaldeRa pay helper.
 * The order fields are then copied into a carlife PayOrderInfo, and the helper's cashier runs
 * against the current activity. Its result listener maps the cashier code onto the caller's
 * callback and clears the flag, so a later request is accepted again.
 */
package com.baidu.iov.aiapps.pay;

import android.content.Context;

import galdera.multi.MultiScreenManager;
import com.baidu.carlife.GaldeRaPayHelper;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.pay.PayOrderInfo;
import com.baidu.iov.aiapp.adapter.pay.api.PayProvider;
import com.baidu.iov.aiapp.adapter.pay.api.PayProvider.PayCallback;
import com.baidu.iov.aiapp.adapter.pay.model.PayStates;
import com.baidu.iov.miniapp.swanui.toast.ToastManager;
import com.baidu.poly.Cashier;
import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;
import com.baidu.swan.adapter.AdapterInjector;
import com.baidu.swan.apps.lifecycle.LifecycleManager;
import com.baidu.swan.apps.util.callback.TypedCallback;

/**
 * 支付模块。
 */
@Service
@Singleton
public class AiAppsPayServiceImpl implements PayProvider {

    private final static String TAG = "IOVAiAppsPay";
    /**
     * Shared by all instances. It is set when a cashier payment is requested and cleared in its
     * result listener, or when the bduss request fails.
     */
    private static boolean paying = false;


    @Override
    public boolean payWithCashier(String orderInfo, Context context, com.baidu.iov.aiapp.adapter.pay.model.PayOrderInfo params, PayCallback callback) {
        // A request made while one is in progress returns true, but its callback is never invoked,
        // so that caller gets no result.
        if (paying) {
            LogUtil2.debug(TAG, "过滤重复支付申请");
            return true;
        }

        // When GaldeRa is connected, the user is only warned with a toast and the payment still
        // goes ahead.
        if (MultiScreenManager.getInstance().getGalderaIsConnect()) {
            ToastManager.getInstance().showToast("因支付页面无法投屏，请前往手机操作");
        }
        // Set before the bduss request so that a second request arriving during that asynchronous
        // wait is also filtered.
        paying = true;
        initAndPay(params, callback);
        return true;
    }


    private void initAndPay(com.baidu.iov.aiapp.adapter.pay.model.PayOrderInfo params, PayCallback callback) {
        // If fetching the bduss throws, it is printed and the callback is told the payment failed.
        try {
            // The cashier starts only from inside this callback, after the bduss has been stored
            // in the helper.
            AdapterInjector.getAccountAdapter().requestBduss(new TypedCallback<String>() {
                @Override
                public void onCallback(String bduss) {
                    GaldeRaPayHelper.Companion.getInstance().setBduss(bduss);
                    startCashierPay(params, callback);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            paying = false;
            if (callback != null) {
                callback.onFailed(PayStates.failed, "支付失败");
            }
        }
    }

    private void startCashierPay(com.baidu.iov.aiapp.adapter.pay.model.PayOrderInfo params, PayCallback callback) {
        // Keeps the flag set for the whole cashier run; from here it is cleared only in onResult.
        paying = true;
        PayOrderInfo payOrderInfo = new PayOrderInfo();
        payOrderInfo.setAppKey(params.appKey);
        payOrderInfo.setTpOrderId(params.tpOrderId);
        payOrderInfo.setDealId(params.dealId);
        payOrderInfo.setPayChannel(params.payChannel);
        payOrderInfo.setPayStatus(params.payStatus);
        payOrderInfo.setProductName(params.productName);
        // The cashier is shown on whatever activity the lifecycle manager holds as current.
        GaldeRaPayHelper.Companion.getInstance().pay(LifecycleManager.getInstance().getActivity(), payOrderInfo, new Cashier.PayResultListener() {
            @Override
            public void onResult(int code, String s) {
                LogUtil2.debug(TAG, "realPay >>> code = " + code + ", s = " + s);
                if (callback != null) {
                    // Code 0 reports success, 6 reports a failed state and 2 a cancel state, both
                    // through onFailed. Any other code calls onCancel with no toast.
                    switch (code) {
                        case 0:
                            callback.onSuccess();
                            ToastManager.getInstance().showToast("支付成功");
                            break;
                        case 6:
                            callback.onFailed(PayStates.failed, "支付失败");
                            ToastManager.getInstance().showToast("支付失败");
                            break;
                        case 2:
                            callback.onFailed(PayStates.cancel, "支付取消");
                            ToastManager.getInstance().showToast("支付取消");
                            break;
                        default:
                            callback.onCancel();
                            break;
                    }
                }
                // Cleared outside the null check, so a null callback still releases the flag.
                paying = false;
            }
        });
    }

    /**
     * None of these three methods uses its arguments or the callback, and false tells the caller
     * this channel did not start.
     */
    @Override
    public boolean payWithWallet(String orderInfo, Context context, com.baidu.iov.aiapp.adapter.pay.model.PayOrderInfo params, PayCallback callback) {
        LogUtil2.debug(TAG, "doPaymentPay");
        return false;
    }

    @Override
    public boolean payWithCoupon(String orderInfo, Context context, com.baidu.iov.aiapp.adapter.pay.model.PayOrderInfo params, PayCallback callback) {
        LogUtil2.debug(TAG, "doAliPay");
        return false;
    }

    @Override
    public boolean payWithQrCode(String orderInfo, Context context, com.baidu.iov.aiapp.adapter.pay.model.PayOrderInfo params, PayCallback callback) {
        LogUtil2.debug(TAG, "doWxPay");
        return false;
    }

}
