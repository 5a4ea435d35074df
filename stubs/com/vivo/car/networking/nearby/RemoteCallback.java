package com.vivo.car.networking.nearby;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.vivo.car.networking.MessageCallback;

/** Stands in for the vivo nearby service's client callback (vivo's AIDL, not shipped here). */
public interface RemoteCallback extends IInterface {

    abstract class Stub extends Binder implements RemoteCallback {
        public static RemoteCallback asInterface(IBinder binder) {
            return binder instanceof RemoteCallback ? (RemoteCallback) binder : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    void isBindAccountAsync(String deviceId, String nearbyId, String userId, String token,
            MessageCallback callback) throws RemoteException;
}
