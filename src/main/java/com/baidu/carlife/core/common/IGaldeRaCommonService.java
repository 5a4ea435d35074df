/*
 * Defines the common service's binder interface: two string queries, a control call, and
 * registration of IGaldeRaCommonCallback objects. Proxy marshals each call under its transaction
 * code and reads any result from the reply. Stub.onTransact unmarshals the call, invokes the
 * implementation and writes the results back. Callbacks travel as binders, so the service side
 * rebuilds them with the callback Stub's asInterface and can later call into the client process
 * through them.
 */
package com.baidu.carlife.core.common;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IGaldeRaCommonService extends IInterface {
    boolean control(int i) throws RemoteException;

    String getCarServiceInfo() throws RemoteException;

    String getMusicInfo() throws RemoteException;

    void registerCommonCallback(IGaldeRaCommonCallback iGaldeRaCommonCallback) throws RemoteException;

    void unregisterCommonCallback(IGaldeRaCommonCallback iGaldeRaCommonCallback) throws RemoteException;

    /**
     * The constructor attaches this object under the descriptor, which lets asInterface hand back
     * the local instance when called in the same process.
     */
    abstract class Stub extends Binder implements IGaldeRaCommonService {
        private static final String DESCRIPTOR = "com.baidu.carlife.core.common.IGaldeRaCommonService";
        /**
         * Wire codes 1 to 5 are shared by Proxy and onTransact; the other process must use the
         * same values.
         */
        static final int TRANSACTION_control = 1;
        static final int TRANSACTION_getCarServiceInfo = 2;
        static final int TRANSACTION_getMusicInfo = 3;
        static final int TRANSACTION_registerCommonCallback = 4;
        static final int TRANSACTION_unregisterCommonCallback = 5;

        /**
         * Each call is synchronous with flags 0 and blocks until the service replies or a
         * RemoteException is thrown.
         */
        private static class Proxy implements IGaldeRaCommonService {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            public String getCarServiceInfo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_getCarServiceInfo, _data, _reply, 0);
                    _reply.readException();
                    // Read only after readException, so a remote failure is rethrown before any
                    // result is read. A null written by the service reads back as null.
                    String _result = _reply.readString();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public String getMusicInfo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_getMusicInfo, _data, _reply, 0);
                    _reply.readException();
                    String _result = _reply.readString();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The boolean crosses the wire as an int. Any nonzero value reads as true, while the
             * Stub writes exactly 1 or 0.
             */
            public boolean control(int msg) throws RemoteException {
                boolean _result = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(msg);
                    this.mRemote.transact(Stub.TRANSACTION_control, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        _result = true;
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Only the callback's binder is sent. A null callback is written as a null binder,
             * which the Stub turns back into null through asInterface.
             */
            public void registerCommonCallback(IGaldeRaCommonCallback callback) throws RemoteException {
                IBinder iBinder = null;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (callback != null) {
                        iBinder = callback.asBinder();
                    }
                    _data.writeStrongBinder(iBinder);
                    this.mRemote.transact(Stub.TRANSACTION_registerCommonCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends the callback's binder, the same key registration used. The service side
             * therefore matches the stored entry, even though it builds a new Proxy on each call.
             */
            public void unregisterCommonCallback(IGaldeRaCommonCallback callback) throws RemoteException {
                IBinder iBinder = null;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (callback != null) {
                        iBinder = callback.asBinder();
                    }
                    _data.writeStrongBinder(iBinder);
                    this.mRemote.transact(Stub.TRANSACTION_unregisterCommonCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null gives null, a binder from this process gives its local object directly, and any
         * other binder is wrapped in a new Proxy.
         */
        public static IGaldeRaCommonService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof IGaldeRaCommonService)) {
                return new Proxy(obj);
            }
            return (IGaldeRaCommonService) iin;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * For each known code, this checks the interface token, reads the arguments, calls the
         * method, then writes the no-exception marker followed by any result. For example, control
         * returning true sends the marker and then 1, which the Proxy reads as true.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_control /*1*/:
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = control(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                case TRANSACTION_getCarServiceInfo /*2*/:
                    data.enforceInterface(DESCRIPTOR);
                    String _result2 = getCarServiceInfo();
                    reply.writeNoException();
                    reply.writeString(_result2);
                    return true;
                case TRANSACTION_getMusicInfo /*3*/:
                    data.enforceInterface(DESCRIPTOR);
                    String _result3 = getMusicInfo();
                    reply.writeNoException();
                    reply.writeString(_result3);
                    return true;
                case TRANSACTION_registerCommonCallback /*4*/:
                    data.enforceInterface(DESCRIPTOR);
                    // The incoming binder is wrapped by the callback Stub's asInterface. This
                    // gives a Proxy when the client is in another process, so later callback calls
                    // cross back to that process.
                    registerCommonCallback(IGaldeRaCommonCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_unregisterCommonCallback /*5*/:
                    data.enforceInterface(DESCRIPTOR);
                    unregisterCommonCallback(IGaldeRaCommonCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                // Answers a descriptor query; unknown codes fall through to Binder's default
                // handling.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
