package android.car;

import android.content.IntentFilter;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stands in for the head unit's car connectivity service Binder interface (the car system's AIDL, not
 * shipped here). Plain stand-in: the methods CarConnectivityServiceManager calls, and a local-only Stub.
 */
public interface ICarConnectivityService extends IInterface {

    abstract class Stub extends Binder implements ICarConnectivityService {
        public static ICarConnectivityService asInterface(IBinder binder) {
            return binder instanceof ICarConnectivityService ? (ICarConnectivityService) binder : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    void registerListener(String packageName, IntentFilter filter, ICarConnectivityListener listener)
            throws RemoteException;

    void unregisterListener(ICarConnectivityListener listener) throws RemoteException;

    void sendMsg(String msg, Bundle bundle) throws RemoteException;

    void sendMsgPkg(String pkg, String msg, Bundle bundle) throws RemoteException;
}
