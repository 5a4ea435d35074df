// Stand-in for the mini-app runtime's app data provider (the runtime is not here): the host's car info, as stored
// (getCarInfo) or as the user edits it (editCarInfo).
package com.baidu.swan.apps.adapter.provider;

import com.baidu.swan.apps.callback.CarInfoCallback;

public interface AppProvider {
    void getCarInfo(CarInfoCallback callback);

    void editCarInfo(CarInfoCallback callback);
}
