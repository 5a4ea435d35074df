// Stand-in for the second ad SDK's init callback (that ad SDK is not available here).
package com.kuaiyou.loader.loaderInterface;

public interface InitSDKInterface {
    void initSuccessed();

    void initFailed(String reason);

    void updateStatus(int status);
}
