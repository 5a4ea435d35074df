/*
 * Links the swan app's account and car-info hooks to the host. provideUid and requestVehicleInfo
 * ask the main process, through GetCarInfoDelegation and EditCarInfoDelegation, for a Bundle
 * carrying a CarInfo under "car_info", and hand that CarInfo, or null, to a TypedCallback.
 * getCarInfo and editCarInfo call the shared CarInfoService from CarInfoServiceHolder and turn its
 * success or failure into one CarInfoCallback answer. Session reads and session listeners go
 * straight to AccountSessionManager.
 */
package com.baidu.iov.car;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.baidu.iov.car.info.EditCarInfoDelegation;
import com.baidu.iov.car.info.GetCarInfoDelegation;
import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;
import com.baidu.swan.account.AccountSessionManager;
import com.baidu.iov.aiapp.adapter.car.api.CarProvider;
import com.baidu.iov.aiapp.adapter.car.model.CarInfo;
import com.baidu.swan.apps.adapter.account.HostAccountAdapter;
import com.baidu.swan.apps.adapter.provider.AppProvider;
import com.baidu.swan.apps.callback.CarInfoCallback;
import com.baidu.swan.apps.process.delegate.observe.event.DelegateEvent;
import com.baidu.swan.apps.process.delegate.observe.listener.DelegateListener;
import com.baidu.swan.apps.process.messaging.delegate.DelegateCaller;

@Service
@Singleton
public class CarInfoBridge implements HostAccountAdapter, AppProvider {

    @Override
    public void provideUid(final com.baidu.swan.apps.util.callback.TypedCallback callback) {
        // The method returns at once; the answer arrives only through onEvent once the main
        // process has run GetCarInfoDelegation.
        DelegateCaller.callOnMainProcess(null, GetCarInfoDelegation.class, new DelegateListener() {
            @Override
            public void onEvent(@NonNull DelegateEvent event) {
                // 获取返回值，包的结构为：{"car_info", object }
                Bundle result = event.getResult();
                if (result != null) {
                    // The Bundle comes from another process, so it needs CarInfo's class loader
                    // before getParcelable can rebuild the CarInfo inside it.
                    result.setClassLoader(CarInfo.class.getClassLoader());
                }
                // A missing Bundle or a missing "car_info" entry reaches the callback as null, so
                // callers must accept null.
                callback.onCallback(result != null ? result.getParcelable("car_info") : null);
            }

            @Override
            public boolean isOneShot() {
                return true;
            }

            @Override
            public long getTimeoutMillis() {
                // 10 * 1000 = 10,000 ms, so the main process has ten seconds to answer.
                return 10 * 1000;
            }
        });
    }

    @Override
    public void requestSession(com.baidu.swan.apps.adapter.AccountCallback callback) {
        // A null callback is skipped; otherwise the session is read synchronously and handed over
        // before this method returns.
        if (callback != null) {
            callback.onResult(AccountSessionManager.getInstance().getSession());
        }

    }

    @Override
    public void requestVehicleInfo(final com.baidu.swan.apps.util.callback.TypedCallback callback) {
        // Same round trip and Bundle handling as provideUid, but through EditCarInfoDelegation.
        DelegateCaller.callOnMainProcess(null, EditCarInfoDelegation.class, new DelegateListener() {
            @Override
            public void onEvent(@NonNull DelegateEvent event) {
                // 获取返回值，包的结构为：{"car_info", object }
                Bundle result = event.getResult();
                if (result != null) {
                    result.setClassLoader(CarInfo.class.getClassLoader());
                }
                callback.onCallback(result != null ? result.getParcelable("car_info") : null);
            }

            @Override
            public boolean isOneShot() {
                return true;
            }

            @Override
            public long getTimeoutMillis() {
                // Returns 0 here, unlike the 10,000 ms in provideUid.
                return 0;
            }
        });
    }

    @Override
    public void addSessionListener(com.baidu.swan.apps.adapter.AccountCallback callback) {
        AccountSessionManager.getInstance().onSessionChanged(callback);
    }

    /** Main-process side of GetCarInfoDelegation: the host's stored car info, else its car form. */
    @Override
    public void getCarInfo(CarInfoCallback callback) {
        CarInfoServiceHolder.getInstance().requestCarInfo(carInfoAnswer(callback));
    }

    /** Main-process side of EditCarInfoDelegation: the host's car form. */
    @Override
    public void editCarInfo(CarInfoCallback callback) {
        CarInfoServiceHolder.getInstance().requestCarInfoFromCache(carInfoAnswer(callback));
    }

    /**
     * Turns the provider's two outcomes into one answer: success passes the CarInfo on, failure
     * passes null and drops the error code.
     */
    private static CarProvider.CarCallback<CarInfo> carInfoAnswer(final CarInfoCallback callback) {
        return new CarProvider.CarCallback<CarInfo>() {
            @Override
            public void onSuccess(CarInfo result) {
                callback.onCarInfo(result);
            }

            @Override
            public void onFailed(String errCode) {
                callback.onCarInfo(null);
            }
        };
    }
}
