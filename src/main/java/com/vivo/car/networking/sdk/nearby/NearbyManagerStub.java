/*
 * Is the top-level binder that NearbyService returns to clients. On request it hands out the BLE
 * detector from CarLinkSdk, the shared CommonStub singleton, and the binder of the
 * BusinessMessenger singleton. register() stores the hosting service before the client callback,
 * which is the order ClientHolder needs to link a death recipient.
 */
package com.vivo.car.networking.sdk.nearby;

import android.os.IBinder;
import android.os.RemoteException;

import com.vivo.car.networking.nearby.ICommon;
import com.vivo.car.networking.nearby.INearbyManager;
import com.vivo.car.networking.nearby.RemoteCallback;
import com.vivo.car.networking.nearby.ble.IBleDetector;
import com.vivo.car.networking.sdk.CarLinkSdk;
import com.vivo.car.networking.sdk.nearby.a.BusinessMessenger;

/**
 * 为客户端跨进程提供能力
 */
public final class NearbyManagerStub extends INearbyManager.Stub {

    private NearbyService service;

    public NearbyManagerStub(NearbyService service) {
        this.service = service;
    }

    @Override
    public IBleDetector getBleDetector() throws RemoteException {
        return CarLinkSdk.getInstance().getBleDetector();
    }

    @Override
    public ICommon getCommon() throws RemoteException {
        return CommonStub.getInstance();
    }

    @Override
    public IBinder getBinder() throws RemoteException {
        return BusinessMessenger.getInstance().getBinder();
    }

    /**
     * 客户端注册接口：保存服务与客户端回调
     */
    @Override
    public void register(RemoteCallback callback) throws RemoteException {
        // Must come first, because registerCallback links a death recipient only when a service is
        // already set.
        ClientHolder.setService(service);
        ClientHolder.registerCallback(callback);
    }
}
