// Stand-in for the Baidu wallet SDK's pay callback (not available here): the outcome of a wallet payment.
package com.baidu.android.pay;

public interface PayCallBack {
    void onPayResult(int resultCode, String resultDesc);

    boolean isHideLoadingDialog();
}
