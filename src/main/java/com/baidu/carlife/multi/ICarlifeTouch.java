package com.baidu.carlife.multi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.InputEvent;

/** The car's touches on a multi-screen client's display, handed by MultiService to the client. */
public interface ICarlifeTouch extends IInterface {

    void injectInputEvent(InputEvent event) throws RemoteException;

    abstract class Stub extends Binder implements ICarlifeTouch {
        static final String DESCRIPTOR = "com.baidu.carlife.multi.ICarlifeTouch";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ICarlifeTouch asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ICarlifeTouch ? (ICarlifeTouch) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == FIRST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
                injectInputEvent(data.readInt() != 0 ? InputEvent.CREATOR.createFromParcel(data) : null);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ICarlifeTouch {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void injectInputEvent(InputEvent event) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(event != null ? 1 : 0);
                    if (event != null) {
                        event.writeToParcel(data, 0);
                    }
                    remote.transact(FIRST_CALL_TRANSACTION, data, null, FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
