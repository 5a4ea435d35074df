// Stand-in for the Baidu wallet SDK (not available here): a callback the host hands the wallet (nothing calls it here).
package com.baidu.wallet.api;

public interface ILoginBackListener {
    /** The host's sign-in failed. */
    void onFail(int code, String msg);
}
