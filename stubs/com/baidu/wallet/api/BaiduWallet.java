// Stand-in for the Baidu wallet SDK (not available here): no wallet: every payment fails, unpaid.
package com.baidu.wallet.api;

import android.app.Activity;
import android.content.Context;

import com.baidu.android.pay.PayCallBack;

public class BaiduWallet {

    private static final BaiduWallet INSTANCE = new BaiduWallet();

    public static BaiduWallet getInstance() {
        return INSTANCE;
    }

    public void initWallet(IWalletListener2 listener, Context context, String template) {
    }

    /** Result code 2 = failed. */
    public void doPay(Activity activity, String orderInfo, PayCallBack callback) {
        callback.onPayResult(2, "unpaid");
    }
}
