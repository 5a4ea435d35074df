package com.vivo.car.networking.nearby;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.os.IBinder;
import android.os.RemoteException;
import com.vivo.car.networking.nearby.ICommon;
import com.vivo.car.networking.nearby.RemoteCallback;
import com.vivo.car.networking.nearby.ble.IBleDetector;

/**
 * Stands in for the vivo car service's Binder interface INearbyManager (vivo's AIDL, not shipped here).
 * Plain stand-in: the methods this app implements or calls, and a local-only Stub.
 */
public interface INearbyManager extends IInterface {

    abstract class Stub extends Binder implements INearbyManager {
        public static INearbyManager asInterface(IBinder binder) {
            return binder instanceof INearbyManager ? (INearbyManager) binder : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    IBleDetector getBleDetector() throws RemoteException;
    ICommon getCommon() throws RemoteException;
    IBinder getBinder() throws RemoteException;
    void register(RemoteCallback callback) throws RemoteException;
}
