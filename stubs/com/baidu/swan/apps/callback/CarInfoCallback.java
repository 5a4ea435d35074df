// Stand-in for the mini-app runtime's car info callback (the runtime is not here).
package com.baidu.swan.apps.callback;

import com.baidu.iov.aiapp.adapter.car.model.CarInfo;

public interface CarInfoCallback {
    void onCarInfo(CarInfo carInfo);
}
