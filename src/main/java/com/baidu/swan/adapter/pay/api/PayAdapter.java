/*
 * Declares four payment entry points with one shared signature: the launching app id, a Context,
 * the order as a string, a callback id, a package name, a SchemeRequest and a CallbackHandler. In
 * PayAdapterImpl, the boolean is false when the order cannot be parsed; otherwise it is whatever
 * the pay service returns.
 */
package com.baidu.swan.adapter.pay.api;

import android.content.Context;

import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.searchbox.unitedscheme.SchemeRequest;

public interface PayAdapter {

    boolean payWithCashier(String startAppId, Context context, String orderInfo, String callbackId, String packagName, SchemeRequest eventLogger, CallbackHandler callback);

    boolean payWithWallet(String startAppId, Context context, String orderInfo, String callbackId, String packagName, SchemeRequest eventLogger, CallbackHandler callback);

    boolean payWithCoupon(String startAppId, Context context, String orderInfo, String callbackId, String packagName, SchemeRequest eventLogger, CallbackHandler callback);

    boolean payWithQrCode(String startAppId, Context context, String orderInfo, String callbackId, String packagName, SchemeRequest eventLogger, CallbackHandler callback);
}
