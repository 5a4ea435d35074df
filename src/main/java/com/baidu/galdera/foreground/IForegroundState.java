/*
 * Defines a binder contract with three calls, with Stub and Proxy marshalling them by hand. Proxy
 * writes the interface token and arguments into a Parcel and transacts with a numbered code.
 * Stub.onTransact checks the token, reads the arguments in the same order, calls the
 * implementation, and writes back a no-exception marker and any result. asInterface returns the
 * local object when caller and service share a process, and a Proxy otherwise.
 */
package com.baidu.galdera.foreground;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 前后台状态接口协议
 * Activity生命周期改变时需要调用相应的接口
 */
public interface IForegroundState extends IInterface {
    void onActivityStart(String activityName) throws RemoteException;

    void onActivityStop(String activityName) throws RemoteException;

    boolean isForeground() throws RemoteException;

    abstract class Stub extends Binder implements IForegroundState {
        /**
         * Written first in every request and checked by enforceInterface. Both sides must use the
         * same string, or the call is rejected with a SecurityException.
         */
        private static final String DESCRIPTOR = "com.baidu.galdera.foreground.IForegroundState";
        /**
         * These codes are the contract between Proxy and Stub. Changing one side alone sends calls
         * to the default case.
         */
        static final int TRANSACTION_onActivityStart = 1;
        static final int TRANSACTION_onActivityStop = 2;
        static final int TRANSACTION_isForeground = 3;

        public Stub() {
            // Registering the descriptor lets queryLocalInterface return this object, so
            // in-process callers skip parcelling.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IForegroundState asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
                return (iin != null && iin instanceof IForegroundState) ? (IForegroundState) iin : new Proxy(binder);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query with the interface name.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onActivityStart:
                    data.enforceInterface(DESCRIPTOR);
                    onActivityStart(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onActivityStop:
                    data.enforceInterface(DESCRIPTOR);
                    onActivityStop(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_isForeground:
                    data.enforceInterface(DESCRIPTOR);
                    boolean v = isForeground();
                    reply.writeNoException();
                    // Booleans travel as ints: true is written as 1 and false as 0, and the Proxy
                    // treats any non-zero value as true.
                    reply.writeInt(v ? 1 : 0);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IForegroundState {
            private IBinder mRemote;

            Proxy(IBinder remoteObject) {
                mRemote = remoteObject;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public void onActivityStart(String activityName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(activityName);
                    mRemote.transact(Stub.TRANSACTION_onActivityStart, data, reply, 0);
                    // readException rethrows an exception that the remote side wrote in place of
                    // the no-exception marker.
                    reply.readException();
                } finally {
                    // Parcels come from a shared pool and are recycled in finally, so they go back
                    // even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onActivityStop(String activityName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(activityName);
                    mRemote.transact(Stub.TRANSACTION_onActivityStop, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean isForeground() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean isForeground = false;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_isForeground, data, reply, 0);
                    reply.readException();
                    isForeground = (reply.readInt() != 0);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return isForeground;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }
}
