/*
 * Binder interface through which the remote side calls into this client with a service code,
 * request code, string payload and sync flag, and gets a string back. Stub is the receiving end:
 * it unpacks a parcel and calls clientService on the local implementation. Proxy is the calling
 * end: it packs the same four values in the same order and blocks on transact for the reply.
 * asInterface chooses between them and returns the local object when the binder lives in this
 * process. The field order written by Proxy and read by Stub must stay identical.
 */
package com.baidu.iov.faceos.external;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 服务连接对象
 */
public interface IExternalClientService extends android.os.IInterface {

    /**
     * The strings may be null, and the sync flag crosses the parcel as an int.
     */
    String clientService(int servicesCode, int requesCode, String data, boolean sync)
            throws RemoteException;

    /**
     * 本地绑定的binder表示类
     * Stub bind左边
     * proxy bind右边
     *
     */
    abstract class Stub extends android.os.Binder implements IExternalClientService {


        /**
         * This string is written as the interface token and checked by enforceInterface, so both
         * ends must use the exact same value.
         */
        private static final String DESCRIPTOR = "com.baidu.iov.faceos.external.IExternalClientService";
        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Attaching under the descriptor lets queryLocalInterface find this object, which
            // asInterface uses to skip the proxy within one process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IExternalClientService interface,
         * generating a proxy if needed.
         */
        public static IExternalClientService asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // The result is non-null only for a local object attached under DESCRIPTOR; a remote
            // binder yields null and gets wrapped in a Proxy.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IExternalClientService))) {
                return ((IExternalClientService) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        /**
         * 这个方法运行在bind的右边
         *
         * @see IBinder#transact(int, Parcel, Parcel, int)
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers the platform's query for the interface descriptor.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_clientService: {
                    // Throws SecurityException if the parcel's interface token is not DESCRIPTOR,
                    // before any field is read.
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    int _arg1;
                    _arg1 = data.readInt();
                    String _arg2;
                    _arg2 = data.readString();

                    boolean _arg3;
                    // Any non-zero int reads as true; Proxy writes 1 or 0.
                    _arg3 = (0 != data.readInt());

                    String _result = this.clientService(_arg0, _arg1, _arg2, _arg3);
                    // The no-exception header must come before the result, because Proxy calls
                    // readException before readString.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                default: {
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements IExternalClientService {

            /**
             * Binder of the remote object; every call is forwarded through its transact.
             */
            private android.os.IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public String clientService(int servicesCode, int requesCode, String data, boolean sync)
                    throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, even if transact
                // throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(servicesCode);
                    _data.writeInt(requesCode);
                    _data.writeString(data);
                    _data.writeInt(sync ? 1 : 0);

                    // Flag 0 makes this a blocking call that waits until the other side has
                    // written the reply.
                    mRemote.transact(Stub.TRANSACTION_clientService, _data, _reply, 0);
                    // Rethrows on this side any exception the remote side wrote into the reply,
                    // before the result is read.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }


        /**
         * Transaction code shared by Stub and Proxy; changing it on one side only would break the
         * call.
         */
        static final int TRANSACTION_clientService = (FIRST_CALL_TRANSACTION + 0);
    }
}
