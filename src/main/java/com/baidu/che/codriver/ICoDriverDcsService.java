package com.baidu.che.codriver;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract of the co-driver's DCS service: a client registers its directive and TTS
 * listeners, sends directives and fetches values. Codes are in the order of the methods.
 */
public interface ICoDriverDcsService extends IInterface {
    void registerListener(String pkg, ICoDriverDcsListener listener) throws RemoteException;

    void registerTtsListener(String pkg, ICoDriverDcsTtsListener listener) throws RemoteException;

    void send(String pkg, String direct, String command) throws RemoteException;

    String fetch(String pkg, String valueName) throws RemoteException;

    abstract class Stub extends Binder implements ICoDriverDcsService {
        private static final String DESCRIPTOR = "com.baidu.che.codriver.ICoDriverDcsService";
        static final int TRANSACTION_registerListener = 1;
        static final int TRANSACTION_registerTtsListener = 2;
        static final int TRANSACTION_send = 3;
        static final int TRANSACTION_fetch = 4;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ICoDriverDcsService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ICoDriverDcsService) {
                return (ICoDriverDcsService) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements ICoDriverDcsService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private Parcel call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            private static Parcel start(String pkg) {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(pkg);
                return data;
            }

            @Override
            public void registerListener(String pkg, ICoDriverDcsListener listener) throws RemoteException {
                Parcel data = start(pkg);
                data.writeStrongBinder(listener == null ? null : listener.asBinder());
                call(TRANSACTION_registerListener, data).recycle();
            }

            @Override
            public void registerTtsListener(String pkg, ICoDriverDcsTtsListener listener) throws RemoteException {
                Parcel data = start(pkg);
                data.writeStrongBinder(listener == null ? null : listener.asBinder());
                call(TRANSACTION_registerTtsListener, data).recycle();
            }

            @Override
            public void send(String pkg, String direct, String command) throws RemoteException {
                Parcel data = start(pkg);
                data.writeString(direct);
                data.writeString(command);
                call(TRANSACTION_send, data).recycle();
            }

            @Override
            public String fetch(String pkg, String valueName) throws RemoteException {
                Parcel data = start(pkg);
                data.writeString(valueName);
                Parcel reply = call(TRANSACTION_fetch, data);
                try {
                    return reply.readString();
                } finally {
                    reply.recycle();
                }
            }
        }
    }
}
