/*
 * Defines a binder callback interface in the usual AIDL shape for pushing lyrics, music info, play
 * status and progress. On the calling side, Proxy writes the interface token and the arguments
 * into a Parcel and transacts with a fixed code. On the receiving side, Stub.onTransact checks the
 * token, reads the arguments in the same order and calls the implementation. Both sides must agree
 * on the descriptor, the four codes and the argument order. Otherwise a call fails the token check
 * or reads the wrong values.
 */
package com.baidu.carlife.core.common;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IGaldeRaCommonCallback extends IInterface {
    void onLyricsUpdate(String lyric) throws RemoteException;

    void onMusicInfoUpdate(String music_info) throws RemoteException;

    void onPlayStatusChange(int i) throws RemoteException;

    void onProgressUpdate(int i, int i2) throws RemoteException;

    /**
     * Subclassed by the callback's implementer. The constructor ties the descriptor to this object
     * so that lookups in the same process skip marshalling.
     */
    abstract class Stub extends Binder implements IGaldeRaCommonCallback {
        private static final String DESCRIPTOR = "com.baidu.carlife.core.common.IGaldeRaCommonCallback";
        /**
         * These codes are the wire contract with the other process, so their values must stay as
         * they are on both sides.
         */
        static final int TRANSACTION_onLyricsUpdate = 1;
        static final int TRANSACTION_onMusicInfoUpdate = 2;
        static final int TRANSACTION_onPlayStatusChange = 3;
        static final int TRANSACTION_onProgressUpdate = 4;

        /**
         * Used when the binder lives in another process. Each call blocks until the remote side
         * returns, because the flags are 0 rather than one-way.
         */
        private static class Proxy implements IGaldeRaCommonCallback {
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

            public void onLyricsUpdate(String lyric) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(lyric);
                    this.mRemote.transact(TRANSACTION_onLyricsUpdate, _data, _reply, 0);
                    // Rethrows an exception the remote side wrote into the reply; otherwise it
                    // consumes the no-exception marker.
                    _reply.readException();
                } finally {
                    // Both parcels are recycled in finally, so they return to the pool even when
                    // transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onMusicInfoUpdate(String music_info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(music_info);
                    this.mRemote.transact(TRANSACTION_onMusicInfoUpdate, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onPlayStatusChange(int status) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(status);
                    this.mRemote.transact(TRANSACTION_onPlayStatusChange, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes currentTime before totalTime, the order in which onTransact reads them back.
             */
            public void onProgressUpdate(int currentTime, int totalTime) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(currentTime);
                    _data.writeInt(totalTime);
                    this.mRemote.transact(TRANSACTION_onProgressUpdate, _data, _reply, 0);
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
         * Returns null for null, the local object when the binder belongs to this process, and
         * otherwise a new Proxy around the binder.
         */
        public static IGaldeRaCommonCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof IGaldeRaCommonCallback)) {
                return new Proxy(obj);
            }
            return (IGaldeRaCommonCallback) iin;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Each known code first checks the interface token, which throws SecurityException on a
         * mismatch. It then unmarshals the arguments, calls the method and writes the no-exception
         * marker. INTERFACE_TRANSACTION answers with the descriptor, and unknown codes fall
         * through to Binder's default handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_onLyricsUpdate /*1*/:
                    data.enforceInterface(DESCRIPTOR);
                    onLyricsUpdate(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onMusicInfoUpdate /*2*/:
                    data.enforceInterface(DESCRIPTOR);
                    onMusicInfoUpdate(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onPlayStatusChange /*3*/:
                    data.enforceInterface(DESCRIPTOR);
                    onPlayStatusChange(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onProgressUpdate /*4*/:
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the first readInt becomes
                    // currentTime and the second totalTime, matching the Proxy's write order.
                    onProgressUpdate(data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
