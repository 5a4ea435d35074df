/*
 * Carries a result back across processes over Binder: a caller holds a Proxy that writes the
 * arguments into a Parcel and transacts, and the receiving Stub decodes them in onTransact and
 * calls its own onSuccess or onFail. asInterface picks between the two, returning the local object
 * when the binder lives in the same process. Both sides must agree on the descriptor, the
 * transaction codes and the order in which arguments are written, or calls reach the wrong method
 * or fail.
 */
package com.baidu.xiaoduos.scenesdk.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IResponseCallback extends IInterface {
    public abstract class Stub extends Binder implements IResponseCallback {

        /**
         * These codes are the wire identity of each method; a remote side numbering them
         * differently would run onFail for an onSuccess call.
         */
        static final int TRANSACTION_onSuccess = 1;
        static final int TRANSACTION_onFail = 2;
        private static final String DESCRIPTOR =
                "com.baidu.xiaoduos.scenesdk.callback.IResponseCallback";

        public Stub() {
            // Registering the descriptor lets queryLocalInterface return this object in-process,
            // so local calls skip marshalling.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IResponseCallback asInterface(IBinder obj) {
            IResponseCallback result = null;
            if (obj != null) {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                if (iin != null && iin instanceof IResponseCallback) {
                    result = (IResponseCallback) iin;
                } else {
                    // Any other binder, including one from another process, is wrapped so each
                    // call becomes a transaction.
                    result = new Proxy(obj);
                }
            }
    
            return result;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onSuccess:
                    // Rejects a parcel whose interface token differs from the descriptor by
                    // throwing SecurityException before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.onSuccess(_arg0);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onFail:
                    data.enforceInterface(DESCRIPTOR);
                    // The int must be read before the string, matching the write order in
                    // Proxy.onFail.
                    int _arg0_S = data.readInt();
                    String _arg1 = data.readString();
                    this.onFail(_arg0_S, _arg1);
                    reply.writeNoException();
                    return true;
           }
            // Unknown codes go to Binder's default handling instead of being treated as a success.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IResponseCallback {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onSuccess(String stringResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(stringResult);
                    // Flags 0 makes this a blocking call that waits for the remote onTransact;
                    // readException then rethrows any exception the remote side reported.
                    mRemote.transact(TRANSACTION_onSuccess, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Both parcels go back to the pool even when transact throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onFail(int errorCode, String errMsg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(errorCode);
                    _data.writeString(errMsg);
                    mRemote.transact(TRANSACTION_onFail, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    //执行成功
    void onSuccess(String stringResult) throws RemoteException;

    //执行失败
    void onFail(int errorCode, String errMsg) throws RemoteException;
}
