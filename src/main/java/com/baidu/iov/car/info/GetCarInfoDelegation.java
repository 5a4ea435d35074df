/*
 * execCall asks the registered app provider for car info. The callback stores the CarInfo in the
 * inherited result bundle under CAR_INFO_KEY and then calls finish(). The delegated call ends only
 * inside that callback, so it stays open until the provider responds.
 */
package com.baidu.iov.car.info;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.baidu.iov.aiapp.adapter.car.model.CarInfo;
import com.baidu.iov.aiapps.common.util.DuerLog;
import com.baidu.swan.apps.callback.CarInfoCallback;
import com.baidu.swan.apps.process.delegate.base.BaseDelegation;
import com.baidu.swan.quick.provider.ProviderRegistry;

public class GetCarInfoDelegation extends BaseDelegation {

  private static final String TAG = "b";

  public static final String CAR_INFO_KEY = "car_info";

  @Override
  public void execCall(@NonNull Bundle param) {
    DuerLog.debug(TAG, "GetCarInfoDelegation execCall in");
    ProviderRegistry.getAppProvider().getCarInfo(new CarInfoCallback() {
      @Override
      public void onCarInfo(CarInfo carInfo) {
        // 写入车主信息并结束调用
        result.putParcelable(CAR_INFO_KEY, carInfo);
        finish();
      }
    });
  }
}
