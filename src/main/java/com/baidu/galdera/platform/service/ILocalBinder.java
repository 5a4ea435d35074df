/*
 * Exposes a set of client, album, song and error operations as an Android Binder interface so they
 * can be called from another process. A server subclasses Stub and implements the methods; a
 * client wraps the IBinder it receives with Stub.asInterface. The Proxy turns each call into a
 * Parcel tagged with a transaction code and an interface token, and Stub.onTransact reads the
 * arguments back in the same order and calls the implementation. Both sides must agree on the
 * descriptor string, the transaction codes and the order of fields in each Parcel.
 */
package com.baidu.galdera.platform.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Every method declares RemoteException because, through a Proxy, each call is a synchronous
 * cross-process transaction that can fail in transport.
 */
public interface ILocalBinder extends IInterface {
    void disconnectApp(String clientId) throws RemoteException;

    void getAlbumList(String clientId) throws RemoteException;

    List<String> getRemoteClients() throws RemoteException;

    void getSong(String clientId, String songId, long position) throws RemoteException;

    void getSongList(String clientId, String albumId, int start, int count) throws RemoteException;

    void onLocalError(int errorCode, String message) throws RemoteException;

    /**
     * The boolean result travels across the process boundary as an int, 1 for true and 0 for
     * false.
     */
    boolean registerLocalCallback(ILocalCallback callback) throws RemoteException;

    void stopDownloadSong(String clientId) throws RemoteException;

    /**
     * Server-side base class: the implementation extends Stub and fills in the abstract interface
     * methods, and incoming transactions are routed to them by onTransact.
     */
    abstract class Stub extends Binder implements ILocalBinder {

        private static final String DESCRIPTOR = "com.baidu.galdera.platform.service.IServiceBinder";
        /**
         * Each code must match on Proxy and Stub; a client sending code 7 reaches getSongList only
         * because both sides use the same constant. Changing a value breaks older peers.
         */
        static final int TRANSACTION_registerLocalCallback = 4;
        static final int TRANSACTION_getRemoteClients = 5;
        static final int TRANSACTION_onLocalError = 6;
        static final int TRANSACTION_getSongList = 7;
        static final int TRANSACTION_getSong = 8;
        static final int TRANSACTION_stopDownloadSong = 9;
        static final int TRANSACTION_getAlbumList = 10;
        static final int TRANSACTION_disconnectApp = 11;

        /**
         * Attaching this object under the descriptor lets queryLocalInterface on this same binder
         * return it directly, so same-process callers skip marshalling.
         */
        public Stub() {
            super();
            this.attachInterface(this, "com.baidu.galdera.platform.service.IServiceBinder");
        }

        /**
         * A null binder gives null, a binder whose local interface is already an ILocalBinder is
         * cast and returned, and any other binder is wrapped in a new Proxy.
         */
        public static ILocalBinder asInterface(IBinder iBinder) {
            ILocalBinder localBinder;
            if (iBinder == null) {
                localBinder = null;
            }
            else {
                // queryLocalInterface only finds the object attached in the Stub constructor when
                // the binder lives in this process; for a remote binder it is null, which leads to
                // the Proxy branch.
                IInterface queryLocalInterface = iBinder.queryLocalInterface("com.baidu.galdera.platform.service.IServiceBinder");
                if (queryLocalInterface != null && queryLocalInterface instanceof ILocalBinder) {
                    localBinder = (ILocalBinder)queryLocalInterface;
                }
                else {
                    return new Proxy(iBinder);
                }
                return localBinder;
            }
            return localBinder;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Dispatches on the transaction code, checks the interface token, reads the arguments and
         * calls the implementation. The result stays true for every code handled here, and unknown
         * codes are passed to Binder.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean result = true;
            switch (code) {
                // The default label comes first in the source, but a switch still matches the
                // explicit cases before falling back to it.
                default: {
                    result = super.onTransact(code, data, reply, flags);
                    break;
                }
                // INTERFACE_TRANSACTION: reply with the interface descriptor
                case INTERFACE_TRANSACTION: {
                    reply.writeString("com.baidu.galdera.platform.service.IServiceBinder");
                    break;
                }
                case TRANSACTION_registerLocalCallback: {
                    // Checks that the caller wrote the same interface token with
                    // writeInterfaceToken; a mismatched token makes enforceInterface throw instead
                    // of misreading the data.
                    data.enforceInterface("com.baidu.galdera.platform.service.IServiceBinder");
                    // The callback arrives as a raw IBinder and is turned back into an
                    // ILocalCallback before it is handed to the implementation.
                    final boolean registerLocalCallback = this.registerLocalCallback(ILocalCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    // writeNoException must precede the payload, because the Proxy calls
                    // readException before it reads the int.
                    reply.writeInt(registerLocalCallback ? 1 : 0);
                    break;
                }
                case TRANSACTION_getRemoteClients: {
                    data.enforceInterface("com.baidu.galdera.platform.service.IServiceBinder");
                    final List<String> remoteClients = this.getRemoteClients();
                    reply.writeNoException();
                    // A null list is written as a length of -1, which createStringArrayList on the
                    // Proxy side reads back as null.
                    reply.writeStringList(remoteClients);
                    break;
                }
                case TRANSACTION_onLocalError: {
                    data.enforceInterface("com.baidu.galdera.platform.service.IServiceBinder");
                    this.onLocalError(data.readInt(), data.readString());
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_getSongList: {
                    data.enforceInterface("com.baidu.galdera.platform.service.IServiceBinder");
                    // Java evaluates arguments from left to right, so this reads clientId,
                    // albumId, start and count in the order the Proxy wrote them. For example,
                    // start 20 and count 10 arrive as the third and fourth values.
                    this.getSongList(data.readString(), data.readString(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_getSong: {
                    data.enforceInterface("com.baidu.galdera.platform.service.IServiceBinder");
                    // The position is read as a long with readLong, matching writeLong in the
                    // Proxy; reading an int here would desynchronize the Parcel.
                    this.getSong(data.readString(), data.readString(), data.readLong());
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_stopDownloadSong: {
                    data.enforceInterface("com.baidu.galdera.platform.service.IServiceBinder");
                    this.stopDownloadSong(data.readString());
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_getAlbumList: {
                    data.enforceInterface("com.baidu.galdera.platform.service.IServiceBinder");
                    this.getAlbumList(data.readString());
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_disconnectApp: {
                    data.enforceInterface("com.baidu.galdera.platform.service.IServiceBinder");
                    this.disconnectApp(data.readString());
                    reply.writeNoException();
                    break;
                }
            }
            return result;
        }

        private static class Proxy implements ILocalBinder {
            /**
             * Handle to the remote Stub; asBinder returns it so the proxy can itself be passed
             * through a Parcel.
             */
            private IBinder mRemote;

            Proxy(IBinder mRemote) {
                super();
                this.mRemote = mRemote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void disconnectApp(final String clientId) throws RemoteException {
                // Parcels come from a shared pool, so each one obtained here is returned with
                // recycle in the finally block.
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.baidu.galdera.platform.service.IServiceBinder");
                    data.writeString(clientId);
                    // Flags 0 makes this a synchronous call: the thread waits until the remote
                    // onTransact has finished and filled the reply.
                    this.mRemote.transact(TRANSACTION_disconnectApp, data, reply, 0);
                    // Rethrows here any exception that the remote side recorded in the reply
                    // instead of writeNoException.
                    reply.readException();
                }
                finally {
                    // Recycling in finally returns both Parcels to the pool even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void getAlbumList(final String clientId) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.baidu.galdera.platform.service.IServiceBinder");
                    data.writeString(clientId);
                    this.mRemote.transact(TRANSACTION_getAlbumList, data, reply, 0);
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Returns the same token that the Stub writes for INTERFACE_TRANSACTION.
             */
            public String getInterfaceDescriptor() {
                return "com.baidu.galdera.platform.service.IServiceBinder";
            }

            @Override
            public void getSong(final String clientId, final String songId, final long position) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.baidu.galdera.platform.service.IServiceBinder");
                    data.writeString(clientId);
                    data.writeString(songId);
                    // Written after the two strings so that the Stub's readString, readString,
                    // readLong sequence lines up.
                    data.writeLong(position);
                    this.mRemote.transact(TRANSACTION_getSong, data, reply, 0);
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void getSongList(final String clientId, final String albumId, final int start, final int count) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.baidu.galdera.platform.service.IServiceBinder");
                    data.writeString(clientId);
                    data.writeString(albumId);
                    data.writeInt(start);
                    data.writeInt(count);
                    // Each argument is written in the same order that the Stub reads it; inserting
                    // a field here also requires the same change in onTransact.
                    this.mRemote.transact(TRANSACTION_getSongList, data, reply, 0);
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void stopDownloadSong(final String clientId) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.baidu.galdera.platform.service.IServiceBinder");
                    data.writeString(clientId);
                    this.mRemote.transact(TRANSACTION_stopDownloadSong, data, reply, 0);
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<String> getRemoteClients() throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.baidu.galdera.platform.service.IServiceBinder");
                    this.mRemote.transact(TRANSACTION_getRemoteClients, data, reply, 0);
                    reply.readException();
                    // The list is built before the finally block runs, so recycling the reply
                    // afterwards does not affect the returned value.
                    return reply.createStringArrayList();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean registerLocalCallback(final ILocalCallback localCallback) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                boolean result;
                try {
                    data.writeInterfaceToken("com.baidu.galdera.platform.service.IServiceBinder");
                    IBinder binder;
                    // A null callback is sent as a null binder rather than causing a
                    // NullPointerException on asBinder.
                    if (localCallback != null) {
                        binder = localCallback.asBinder();
                    }
                    else {
                        binder = null;
                    }
                    data.writeStrongBinder(binder);
                    this.mRemote.transact(TRANSACTION_registerLocalCallback, data, reply, 0);
                    reply.readException();
                    // Any nonzero int counts as true; the Stub writes 1 for true and 0 for false.
                    if (reply.readInt() == 0) {
                        result = false;
                    }
                    else {
                        result = true;
                    }
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
                // The result is read inside try and returned only after both Parcels have been
                // recycled.
                return result;
            }

            @Override
            public void onLocalError(final int errorCode, final String message) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.baidu.galdera.platform.service.IServiceBinder");
                    data.writeInt(errorCode);
                    data.writeString(message);
                    this.mRemote.transact(TRANSACTION_onLocalError, data, reply, 0);
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
