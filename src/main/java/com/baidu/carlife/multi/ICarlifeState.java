package com.baidu.carlife.multi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The link's state, told by MultiService to a multi-screen client (MultiScreenManager): type 0 is
 * the car connection (state 0 connected, 1 disconnected).
 */
public interface ICarlifeState extends IInterface {

    void onGalderaState(int type, int state) throws RemoteException;

    abstract class Stub extends Binder implements ICarlifeState {
        static final String DESCRIPTOR = "com.baidu.carlife.multi.ICarlifeState";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ICarlifeState asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ICarlifeState ? (ICarlifeState) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == FIRST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
                onGalderaState(data.readInt(), data.readInt());
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ICarlifeState {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onGalderaState(int type, int state) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(type);
                    data.writeInt(state);
                    remote.transact(FIRST_CALL_TRANSACTION, data, null, FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
