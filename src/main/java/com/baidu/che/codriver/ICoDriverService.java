/*
 * Defines a Binder contract through which clients send string commands to a service, register or
 * remove listener callbacks, and stream audio byte arrays to it. Stub is the service-side base
 * class: asInterface gives callers the Stub itself when it lives in the same process, and
 * otherwise wraps the binder in a Proxy. Each Proxy method writes the interface token and its
 * arguments into a Parcel in a fixed order and calls transact with a numeric code. On the
 * receiving side, onTransact reads the values back in that same order and calls the matching
 * abstract method. The codes and the argument order must therefore stay identical on both sides.
 */
package com.baidu.che.codriver;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder service interface.
 *
 * This is a AIDL(android interface definition language)
 * */
public interface ICoDriverService extends IInterface {
    /**
     * Returns the string the service produced. The Proxy sends both this and sendCommandSync with
     * flags 0, so each call blocks the calling thread until the remote reply arrives.
     */
    String sendCommand(String sessionId, String token, String command, String extra_data) throws RemoteException;
    String sendCommandSync(String sessionId, String token, String url, String query) throws RemoteException;
    void registerListener(String appId, ICoDriverListener listener) throws RemoteException;
    void unRegisterListener(ICoDriverListener listener) throws RemoteException;
    void feedAudioBuffer(byte[] buf, byte[] parseBuf) throws RemoteException;
    void feedRawAudioBuffer(byte[] buf) throws RemoteException;

    abstract class Stub extends Binder implements ICoDriverService{
        /**
         * Written first into every request and checked by enforceInterface. It is also the key
         * that attachInterface and queryLocalInterface use, so both ends must use the exact same
         * string.
         */
        private static final String DESCRIPTOR = "com.baidu.che.codriver.ICoDriverService";
        /**
         * Wire codes that onTransact switches on. A peer that numbers them differently would
         * dispatch a call to the wrong method. Note that 6 is sendCommandSync, so the numbering
         * does not follow the declaration order above.
         */
        static final int TRANSACTION_sendCommand = 1;
        static final int TRANSACTION_registerListener = 2;
        static final int TRANSACTION_unRegisterListener = 3;
        static final int TRANSACTION_feedAudioBuffer = 4;
        static final int TRANSACTION_feedRawAudioBuffer = 5;
        static final int TRANSACTION_sendCommandSync = 6;

        public Stub() {
            // Registers this object under DESCRIPTOR, so that queryLocalInterface in the same
            // process returns it directly instead of a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder that is local and implements this interface is
         * returned as is, so calls become plain Java calls with no parceling. Any other binder is
         * wrapped in a new Proxy on every call.
         */
        public static ICoDriverService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                return (iin != null && iin instanceof ICoDriverService)
                        ? ((ICoDriverService) iin) : new Proxy(obj);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply,
                                  int flags) throws RemoteException {
            switch (code) {
                // Framework query for the interface name, answered without enforceInterface.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_sendCommand: {
                    // Parcel.enforceInterface throws SecurityException when the token the caller
                    // wrote does not match DESCRIPTOR, so a mismatched request never reaches
                    // sendCommand.
                    data.enforceInterface(DESCRIPTOR);
                    // Read in the order the Proxy wrote them: session id, token, then the two
                    // remaining strings by position.
                    String str0 = data.readString();
                    String str1 = data.readString();
                    String str2 = data.readString();
                    String str3 = data.readString();
                    String rst = sendCommand(str0, str1, str2, str3);
                    // The no-exception status has to come before the result, because the Proxy
                    // calls readException before it reads the string.
                    reply.writeNoException();
                    reply.writeString(rst);
                    return true;
                }
                case TRANSACTION_registerListener: {
                    data.enforceInterface(DESCRIPTOR);
                    String packageName = data.readString();
                    // The callback arrives as a raw binder and is turned back into a listener
                    // through the listener's own stub before it is handed to registerListener.
                    ICoDriverListener listener = ICoDriverListener.ICoDriverListenerStub.asInterface(data
                            .readStrongBinder());
                    registerListener(packageName, listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unRegisterListener: {
                    data.enforceInterface(DESCRIPTOR);
                    ICoDriverListener listener = ICoDriverListener.ICoDriverListenerStub.asInterface(data
                            .readStrongBinder());
                    unRegisterListener(listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_feedAudioBuffer: {
                    data.enforceInterface(DESCRIPTOR);
                    // createByteArray reads the length prefix that writeByteArray wrote; a null
                    // array written by the Proxy comes back as null.
                    byte[] buf = data.createByteArray();
                    byte[] parseBuf = data.createByteArray();
                    feedAudioBuffer(buf, parseBuf);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_feedRawAudioBuffer: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] buf = data.createByteArray();
                    feedRawAudioBuffer(buf);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendCommandSync: {
                    data.enforceInterface(DESCRIPTOR);
                    String str0 = data.readString();
                    String str1 = data.readString();
                    String str2 = data.readString();
                    String str3 = data.readString();
                    String rst = sendCommandSync(str0, str1, str2, str3);
                    reply.writeNoException();
                    reply.writeString(rst);
                    return true;
                }
            }
            // Any code not listed here goes to the Binder default, which handles framework codes
            // and returns false for unknown ones.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side implementation, used only when asInterface could not find a local object. It
         * holds nothing but the remote binder.
         */
        private static  class  Proxy implements ICoDriverService {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote handle rather than this, so the proxy can be passed on or
                // compared by binder identity.
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public String sendCommand(String sessionId, String token, String url, String query)
                    throws RemoteException {
                // Parcels come from a shared pool; the finally block recycles both of them even
                // when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // Token first, then the arguments in exactly the order the
                    // TRANSACTION_sendCommand branch of onTransact reads them.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(sessionId);
                    _data.writeString(token);
                    _data.writeString(url);
                    _data.writeString(query);
                    // Flags 0 means a two-way call: the thread waits until the service's
                    // onTransact has written its reply.
                    mRemote.transact(Stub.TRANSACTION_sendCommand, _data, _reply, 0);
                    // Rethrows any exception the service reported before the result string is
                    // read.
                    _reply.readException();
                    String rst = _reply.readString();
                    return rst;
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerListener(String packageName, ICoDriverListener listener)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    // A null listener is sent as a null binder.
                    _data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_registerListener, _data, _reply, 0);
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unRegisterListener(ICoDriverListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_unRegisterListener, _data, _reply, 0);
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void feedAudioBuffer(byte[] buf, byte[] parseBuf) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // writeByteArray copies the whole array into the parcel. Large audio buffers
                    // therefore cost a copy on each call, and are bound by the Binder transaction
                    // buffer limit of roughly 1 MB per process.
                    _data.writeByteArray(buf);
                    _data.writeByteArray(parseBuf);
                    mRemote.transact(Stub.TRANSACTION_feedAudioBuffer, _data, _reply, 0);
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void feedRawAudioBuffer(byte[] buf) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(buf);
                    mRemote.transact(Stub.TRANSACTION_feedRawAudioBuffer, _data, _reply, 0);
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String sendCommandSync(String sessionId, String token, String url, String query)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(sessionId);
                    _data.writeString(token);
                    _data.writeString(url);
                    _data.writeString(query);
                    mRemote.transact(Stub.TRANSACTION_sendCommandSync, _data, _reply, 0);
                    _reply.readException();
                    String rst = _reply.readString();
                    return rst;
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
