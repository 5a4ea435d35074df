// Stand-in for the DuerOS SDK's login listener (the maker's SDK, not served).
package com.baidu.duer.dcs.framework;

public interface ILoginListener {
    void onSucceed(String accessToken);

    void onFailed(String errorMessage);

    void onCancel();
}
