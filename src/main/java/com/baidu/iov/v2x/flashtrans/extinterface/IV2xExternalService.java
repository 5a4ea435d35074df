package com.baidu.iov.v2x.flashtrans.extinterface;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface (AIDL form) of the V2X service for outside apps: send it a message (an Intent
 * with pkg, service_type, function_type and data) and get its answer; register a client service,
 * under the Intent's pkg and its list of service_type values, to receive the service's messages.
 */
public interface IV2xExternalService extends IInterface {

    String service(Intent intent) throws RemoteException;

    void registerClientService(Intent intent, IV2xExternalClientService clientService) throws RemoteException;

    void unregisterClientService(IV2xExternalClientService clientService) throws RemoteException;

    abstract class Stub extends Binder implements IV2xExternalService {
        private static final String DESCRIPTOR = "com.baidu.iov.v2x.flashtrans.extinterface.IV2xExternalService";
        static final int TRANSACTION_service = FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_registerClientService = FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_unregisterClientService = FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IV2xExternalService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IV2xExternalService ? (IV2xExternalService) iin : new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_service: {
                    data.enforceInterface(DESCRIPTOR);
                    String result = service(readIntent(data));
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_registerClientService: {
                    data.enforceInterface(DESCRIPTOR);
                    Intent intent = readIntent(data);
                    registerClientService(intent, IV2xExternalClientService.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterClientService: {
                    data.enforceInterface(DESCRIPTOR);
                    unregisterClientService(IV2xExternalClientService.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static Intent readIntent(Parcel data) {
            return data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
        }

        private static void writeIntent(Parcel data, Intent intent) {
            if (intent != null) {
                data.writeInt(1);
                intent.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
        }

        private static class Proxy implements IV2xExternalService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String service(Intent intent) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    writeIntent(data, intent);
                    remote.transact(TRANSACTION_service, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerClientService(Intent intent, IV2xExternalClientService clientService) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    writeIntent(data, intent);
                    data.writeStrongBinder(clientService == null ? null : clientService.asBinder());
                    remote.transact(TRANSACTION_registerClientService, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unregisterClientService(IV2xExternalClientService clientService) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(clientService == null ? null : clientService.asBinder());
                    remote.transact(TRANSACTION_unregisterClientService, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
