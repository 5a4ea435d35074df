package com.baidu.naviauto;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Told by the extended-map service when the map shows on its surface. In-process binder
 * interface in the shape AIDL generates (local calls only).
 */
public interface IMapDisplaySuccessListener extends IInterface {
    void onMapDisplaySuccess() throws RemoteException;

    abstract class Stub extends Binder implements IMapDisplaySuccessListener {
        private static final String DESCRIPTOR = "com.baidu.naviauto.IMapDisplaySuccessListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IMapDisplaySuccessListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IMapDisplaySuccessListener ? (IMapDisplaySuccessListener) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
