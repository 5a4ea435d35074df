package com.baidu.carlife.multi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** The car display MultiService lends a multi-screen client: started (with its id) and stopped. */
public interface ICarlifeDisplay extends IInterface {

    void onStartDisplay(int displayId) throws RemoteException;

    void onStopDisplay() throws RemoteException;

    abstract class Stub extends Binder implements ICarlifeDisplay {
        static final String DESCRIPTOR = "com.baidu.carlife.multi.ICarlifeDisplay";
        static final int TRANSACTION_onStartDisplay = FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onStopDisplay = FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ICarlifeDisplay asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ICarlifeDisplay ? (ICarlifeDisplay) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_onStartDisplay:
                    data.enforceInterface(DESCRIPTOR);
                    onStartDisplay(data.readInt());
                    return true;
                case TRANSACTION_onStopDisplay:
                    data.enforceInterface(DESCRIPTOR);
                    onStopDisplay();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ICarlifeDisplay {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onStartDisplay(int displayId) throws RemoteException {
                send(TRANSACTION_onStartDisplay, displayId);
            }

            @Override
            public void onStopDisplay() throws RemoteException {
                send(TRANSACTION_onStopDisplay, null);
            }

            private void send(int code, Integer arg) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (arg != null) {
                        data.writeInt(arg);
                    }
                    remote.transact(code, data, null, FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
