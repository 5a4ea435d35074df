/*
 * execCall asks the registered app provider to edit car info. When the provider calls back, the
 * returned CarInfo goes into the inherited result bundle under CAR_INFO_KEY, and finish() ends the
 * call. The param bundle is not read.
 */
package com.baidu.iov.car.info;

import android.os.Bundle;

import com.baidu.iov.aiapp.adapter.car.model.CarInfo;
import com.baidu.iov.aiapps.common.util.DuerLog;
import com.baidu.swan.apps.callback.CarInfoCallback;
import com.baidu.swan.apps.process.delegate.base.BaseDelegation;
import com.baidu.swan.quick.provider.ProviderRegistry;

public class EditCarInfoDelegation extends BaseDelegation {

  private static final String TAG = "a";

  public static final String CAR_INFO_KEY = "car_info";


  @Override
  public void execCall(Bundle param) {
    DuerLog.debug(TAG, "EditCarInfoDelegation execCall in");
    ProviderRegistry.getAppProvider().editCarInfo(new CarInfoCallback() {
      @Override
      public void onCarInfo(CarInfo carInfo) {
        // 写入车主信息并结束调用
        result.putParcelable(CAR_INFO_KEY, carInfo);
        finish();
      }
    });
  }
}
