// Stand-in for the mini-app runtime's host account adapter (the runtime is not here): what the runtime asks the host
// about its user and car.
package com.baidu.swan.apps.adapter.account;

import com.baidu.swan.apps.adapter.AccountCallback;
import com.baidu.swan.apps.util.callback.TypedCallback;

public interface HostAccountAdapter {
    void provideUid(TypedCallback callback);

    void requestSession(AccountCallback callback);

    void requestVehicleInfo(TypedCallback callback);

    void addSessionListener(AccountCallback callback);
}
