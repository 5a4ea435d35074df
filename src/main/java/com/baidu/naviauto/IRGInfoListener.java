package com.baidu.naviauto;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Message;
import android.os.RemoteException;

/**
 * Gets route-guidance updates from the extended-map service. In-process binder interface in the
 * shape AIDL generates (local calls only).
 */
public interface IRGInfoListener extends IInterface {
    void onSimpleGuideInfoUpdate(Message msg) throws RemoteException;

    void onTotalRemainDistTimeUpdate(Message msg) throws RemoteException;

    void onNavigationStatus(Message msg) throws RemoteException;

    abstract class Stub extends Binder implements IRGInfoListener {
        private static final String DESCRIPTOR = "com.baidu.naviauto.IRGInfoListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IRGInfoListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IRGInfoListener ? (IRGInfoListener) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
