/*
 * Binder interface through which a client reaches the FaceOS service. service sends one request
 * with app id, codes, payload and sync flag and returns a string. registerClientService hands over
 * an IExternalClientService binder together with a list of service codes, and
 * unregisterClientService passes such a binder again. Stub unpacks each call on the receiving side
 * and Proxy packs it on the calling side, so both must use the same transaction codes and field
 * order. Only service waits for a reply; the two register calls are sent one-way and return
 * without waiting.
 */
package com.baidu.iov.faceos.external;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.List;

public interface IExternalService extends android.os.IInterface {

    /**
     * The result and the data may be null, and sync crosses the parcel as an int.
     */
    String service(
            String appId,
            int servicesCode,
            int requesCode,
            String data,
            boolean sync
    ) throws RemoteException;

    /**
     * The raw List is written with writeList and rebuilt with readArrayList on the other side.
     */
    void registerClientService(
            String appId,
            List serviceCodeList,
            IExternalClientService clientService
    ) throws RemoteException;

    void unregisterClientService(
            IExternalClientService clientService
    ) throws RemoteException;

    abstract class Stub extends android.os.Binder implements
            IExternalService {
        /**
         * Written as the interface token by Proxy and enforced by Stub; both ends must agree on
         * this string.
         */
        private static final String DESCRIPTOR =
                "com.baidu.iov.faceos.external.IExternalService";


        public Stub() {
            // Lets queryLocalInterface return this object so in-process callers skip the Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }


        /**
         * Cast an IBinder object into an IExternalService interface,
         * generating a proxy if needed.
         */
        public static IExternalService asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // Non-null only for a local object attached under DESCRIPTOR; otherwise the binder is
            // wrapped in a Proxy.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IExternalService))) {
                return ((IExternalService) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers the platform's query for the interface descriptor.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_service: {
                    // Throws SecurityException if the interface token is not DESCRIPTOR, before
                    // any field is read.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    int _arg1;
                    _arg1 = data.readInt();
                    int _arg2;
                    _arg2 = data.readInt();
                    String _arg3;
                    _arg3 = data.readString();
                    boolean _arg4;
                    // Any non-zero int reads as true; Proxy writes 1 or 0.
                    _arg4 = (0 != data.readInt());
                    String _result = this.service(_arg0, _arg1, _arg2, _arg3, _arg4);
                    // The no-exception header goes before the result because Proxy reads the
                    // exception first.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_registerClientService: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    List _arg1;
                    // Uses the Stub's class loader to rebuild the list elements written by
                    // writeList.
                    _arg1 = data.readArrayList(this.getClass().getClassLoader());
                    IExternalClientService _arg2;
                    // The client binder becomes an IExternalClientService through asInterface: the
                    // local object in-process, otherwise a Proxy that calls back into the client.
                    _arg2 = IExternalClientService.Stub.asInterface(data.readStrongBinder());
                    this.registerClientService(_arg0, _arg1, _arg2);
                    // Nothing is written to reply, matching the one-way send in Proxy.
                    return true;
                }
                case TRANSACTION_unregisterClientService: {
                    data.enforceInterface(DESCRIPTOR);
                    IExternalClientService _arg0;
                    // Converted the same way as during registration.
                    _arg0 = IExternalClientService.Stub.asInterface(data.readStrongBinder());
                    this.unregisterClientService(_arg0);
                    return true;
                }
                default: {
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        // Proxy代表bind右边
        private static class Proxy implements IExternalService {
            /**
             * Binder of the remote service; each call is forwarded through its transact.
             */
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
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
            public String service(
                    String appId,
                    int servicesCode,
                    int requesCode,
                    String requestData,
                    boolean sync
            ) throws RemoteException {
                // Pooled parcels, recycled in finally even if transact throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(appId);
                    _data.writeInt(servicesCode);
                    _data.writeInt(requesCode);
                    _data.writeString(requestData);
                    _data.writeInt(sync ? 1 : 0);
                    // Flag 0 blocks until the remote service returns its reply.
                    mRemote.transact(Stub.TRANSACTION_service, _data, _reply, 0);
                    _reply.readException();
                    // Read only after readException, so a remote failure surfaces as an exception
                    // here rather than as a bad string.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void registerClientService(
                    String appId,
                    List serviceCodeList,
                    IExternalClientService clientService
            ) throws RemoteException {
                // Only a request parcel is needed, since the one-way call carries no reply.
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(appId);
                    _data.writeList(serviceCodeList);
                    // A null client is sent as a null binder; otherwise its binder, which for a
                    // Stub is the object itself.
                    _data.writeStrongBinder((((clientService != null)) ? (clientService.asBinder()) : (null)));
                    // FLAG_ONEWAY returns without waiting, so exceptions thrown by the remote
                    // implementation do not come back to this caller.
                    mRemote.transact(Stub.TRANSACTION_registerClientService, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void unregisterClientService(
                    IExternalClientService clientService
            ) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null client is sent as a null binder.
                    _data.writeStrongBinder((((clientService != null)) ? (clientService.asBinder()) : (null)));
                    // One-way like registration: no reply, and remote exceptions do not reach the
                    // caller.
                    mRemote.transact(Stub.TRANSACTION_unregisterClientService, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
        }

        // 各远程接口方法对应的编码
        static final int TRANSACTION_service = (IBinder.FIRST_CALL_TRANSACTION + 0);
        /**
         * Transaction codes run from FIRST_CALL_TRANSACTION in the order service, register,
         * unregister, and both Stub and Proxy rely on these exact values.
         */
        static final int TRANSACTION_registerClientService = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_unregisterClientService = (IBinder.FIRST_CALL_TRANSACTION + 2);
    }
}
