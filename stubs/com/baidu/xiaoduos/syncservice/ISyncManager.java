package com.baidu.xiaoduos.syncservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the AIDL interface of another app's sync service (com.baidu.xiaoduos.syncservice),
 * which hands out the device's UUID, device id and VIN. Plain AIDL form; only the calls the
 * statistics client makes.
 */
public interface ISyncManager extends IInterface {

    String getUUID() throws RemoteException;

    String getDeviceID() throws RemoteException;

    String getVIN() throws RemoteException;

    abstract class Stub extends Binder implements ISyncManager {
        private static final String DESCRIPTOR = "com.baidu.xiaoduos.syncservice.ISyncManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISyncManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof ISyncManager ? (ISyncManager) iin : new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code < FIRST_CALL_TRANSACTION || code > FIRST_CALL_TRANSACTION + 2) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            String result = code == FIRST_CALL_TRANSACTION ? getUUID()
                    : code == FIRST_CALL_TRANSACTION + 1 ? getDeviceID() : getVIN();
            reply.writeNoException();
            reply.writeString(result);
            return true;
        }

        private static class Proxy implements ISyncManager {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private String call(int code) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getUUID() throws RemoteException {
                return call(FIRST_CALL_TRANSACTION);
            }

            @Override
            public String getDeviceID() throws RemoteException {
                return call(FIRST_CALL_TRANSACTION + 1);
            }

            @Override
            public String getVIN() throws RemoteException {
                return call(FIRST_CALL_TRANSACTION + 2);
            }
        }
    }
}
