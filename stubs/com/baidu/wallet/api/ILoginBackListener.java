// Stand-in for the Baidu wallet SDK (not available here): a callback the host hands the wallet (nothing calls it here).
package com.baidu.wallet.api;

public interface ILoginBackListener {
    /** The host's sign-in succeeded; the token is the signed-in account's BDUSS. */
    void onSuccess(int code, String token);

    /** The host's sign-in failed. */
    void onFail(int code, String msg);
}
