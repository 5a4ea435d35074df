/*
 * Defines the Binder contract for a scene-strategy service, with its stub and proxy written out by
 * hand. A client turns a raw IBinder into an ISceneStrategy with Stub.asInterface. Across
 * processes this gives a Proxy, which writes the interface token and the arguments into a Parcel,
 * calls transact with a fixed code, then reads back any exception and any result. On the service
 * side, Stub.onTransact checks the token, reads the arguments in the same order, calls the
 * matching abstract method on itself and writes the reply. Each code and each argument order must
 * agree on both ends.
 */
package com.baidu.xiaoduos.scenesdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.baidu.xiaoduos.scenesdk.callback.IResponseCallback;

/**
 *
 * 机制策略功能接口文件
 */
public interface ISceneStrategy extends IInterface {
    /**
     * Service-side base class: a service subclasses it and implements the interface methods, and
     * the Binder framework delivers each incoming call through onTransact.
     */
    abstract class Stub extends Binder implements ISceneStrategy {
        /**
         * The same string appears as a literal in each call below, and every copy must stay
         * identical, because a mismatch makes enforceInterface reject the call.
         */
        private static final String DESCRIPTOR = "com.baidu.xiaoduos.scenesdk.ISceneStrategy";
        /**
         * Transaction codes shared by Proxy and onTransact; changing one on only one side routes
         * calls to the wrong method. They start at 1, the value of IBinder.FIRST_CALL_TRANSACTION.
         */
        static final int TRANSACTION_getEmptyScene = 1;
        static final int TRANSACTION_getOffEmptyScene = 2;
        static final int TRANSACTION_registerCallback = 3;
        static final int TRANSACTION_unregisterCallback = 4;
        static final int TRANSACTION_reportMainitem = 5;
        static final int TRANSACTION_reportEmptyitem = 6;
        static final int TRANSACTION_feedBack = 7;
        static final int TRANSACTION_getRevelSign = 8;
        static final int TRANSACTION_recommendEvent = 9;
        static final int TRANSACTION_setCuid = 10;

        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface in the same
            // process return it, so asInterface can skip the proxy.
            this.attachInterface(this, "com.baidu.xiaoduos.scenesdk.ISceneStrategy");
        }

        public static ISceneStrategy asInterface(IBinder obj) {
            // A null binder gives a null interface, so callers must check the result.
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.baidu.xiaoduos.scenesdk.ISceneStrategy");
                // In the service's own process the local object is returned, and calls run
                // directly with no parceling; otherwise every call goes through a Proxy.
                return (iin != null && iin instanceof ISceneStrategy) ? (ISceneStrategy) iin : new Proxy(obj);
            }
        }

        /**
         * Returns true for each code it handles; other codes go to Binder.onTransact, which
         * answers framework codes and returns false for unknown ones.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String revelSign;
            switch(code) {
                case TRANSACTION_getRevelSign: //8
                    // enforceInterface throws SecurityException when the caller's token differs
                    // from the descriptor, so the method is never reached.
                    data.enforceInterface("com.baidu.xiaoduos.scenesdk.ISceneStrategy");
                    revelSign = this.getRevelSign();
                    // The exception header must come before the result, because Proxy.getRevelSign
                    // calls readException before readString.
                    reply.writeNoException();
                    reply.writeString(revelSign);
                    return true;
                case TRANSACTION_getEmptyScene: //1
                    data.enforceInterface("com.baidu.xiaoduos.scenesdk.ISceneStrategy");
                    // A null callback arrives as a null binder, and asInterface turns it into a
                    // null argument for the implementation.
                    this.getEmptyScene(IResponseCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getOffEmptyScene: //2
                    data.enforceInterface("com.baidu.xiaoduos.scenesdk.ISceneStrategy");
                    this.getOffEmptyScene(IResponseCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_registerCallback: //3
                    data.enforceInterface("com.baidu.xiaoduos.scenesdk.ISceneStrategy");
                    this.registerCallback(IResponseCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_unregisterCallback: //4
                    data.enforceInterface("com.baidu.xiaoduos.scenesdk.ISceneStrategy");
                    this.unregisterCallback(IResponseCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_reportMainitem: //5
                    data.enforceInterface("com.baidu.xiaoduos.scenesdk.ISceneStrategy");
                    // Java evaluates arguments left to right, so the reads run string, int,
                    // string, which matches the write order in Proxy.reportMainitem; reordering
                    // them would misread the parcel.
                    this.reportMainitem(data.readString(), data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_reportEmptyitem: //6
                    data.enforceInterface("com.baidu.xiaoduos.scenesdk.ISceneStrategy");
                    this.reportEmptyitem(data.readString(), data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_feedBack: //7
                    data.enforceInterface("com.baidu.xiaoduos.scenesdk.ISceneStrategy");
                    // Three strings are read in order, matching Proxy.feedBack's writes of type,
                    // businessIds and timestamp.
                    this.feedBack(data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_recommendEvent: //9
                    data.enforceInterface("com.baidu.xiaoduos.scenesdk.ISceneStrategy");
                    this.recommendEvent(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setCuid: //10
                    data.enforceInterface("com.baidu.xiaoduos.scenesdk.ISceneStrategy");
                    this.setCuid(data.readString());
                    reply.writeNoException();
                    return true;
                // Framework code that asks for the descriptor: no token is checked and no
                // exception header is written, only the descriptor string.
                case INTERFACE_TRANSACTION: //1598968902
                    reply.writeString("com.baidu.xiaoduos.scenesdk.ISceneStrategy");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * The stub itself is the binder that gets passed to other processes.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Client-side implementation around a remote binder. Each call is synchronous (flags 0):
         * it blocks until the service has replied.
         */
        private static class Proxy implements ISceneStrategy {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Not part of ISceneStrategy; it returns the same descriptor that each call writes as
             * its token.
             */
            public String getInterfaceDescriptor() {
                return "com.baidu.xiaoduos.scenesdk.ISceneStrategy";
            }

            public void getEmptyScene(IResponseCallback call) throws RemoteException {
                // Parcels come from a shared pool. They are recycled in finally, so they return to
                // the pool even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.baidu.xiaoduos.scenesdk.ISceneStrategy");
                    // The callback's binder is sent so the service can call back into this
                    // process; a null callback is sent as a null binder.
                    _data.writeStrongBinder(call != null ? call.asBinder() : null);
                    this.mRemote.transact(TRANSACTION_getEmptyScene, _data, _reply, 0);
                    // Rethrows on this side any exception the service wrote in place of
                    // writeNoException; otherwise it returns normally.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void getOffEmptyScene(IResponseCallback call) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.baidu.xiaoduos.scenesdk.ISceneStrategy");
                    _data.writeStrongBinder(call != null ? call.asBinder() : null);
                    this.mRemote.transact(TRANSACTION_getOffEmptyScene, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void registerCallback(IResponseCallback call) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.baidu.xiaoduos.scenesdk.ISceneStrategy");
                    _data.writeStrongBinder(call != null ? call.asBinder() : null);
                    this.mRemote.transact(TRANSACTION_registerCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void unregisterCallback(IResponseCallback call) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.baidu.xiaoduos.scenesdk.ISceneStrategy");
                    _data.writeStrongBinder(call != null ? call.asBinder() : null);
                    this.mRemote.transact(TRANSACTION_unregisterCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Writes type, value and item in the order that onTransact reads them.
             */
            public void reportMainitem(String type, int value, String item) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.baidu.xiaoduos.scenesdk.ISceneStrategy");
                    _data.writeString(type);
                    _data.writeInt(value);
                    _data.writeString(item);
                    this.mRemote.transact(TRANSACTION_reportMainitem, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public void reportEmptyitem(String weather, int duration, String temperature) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.baidu.xiaoduos.scenesdk.ISceneStrategy");
                    _data.writeString(weather);
                    _data.writeInt(duration);
                    _data.writeString(temperature);
                    this.mRemote.transact(TRANSACTION_reportEmptyitem, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public void feedBack(String type, String businessIds, String timestamp) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.baidu.xiaoduos.scenesdk.ISceneStrategy");
                    _data.writeString(type);
                    _data.writeString(businessIds);
                    _data.writeString(timestamp);
                    this.mRemote.transact(TRANSACTION_feedBack, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public String getRevelSign() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String _result;
                try {
                    _data.writeInterfaceToken("com.baidu.xiaoduos.scenesdk.ISceneStrategy");
                    this.mRemote.transact(TRANSACTION_getRevelSign, _data, _reply, 0);
                    _reply.readException();
                    // Returns null when the service wrote a null string.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public void recommendEvent(String event) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.baidu.xiaoduos.scenesdk.ISceneStrategy");
                    _data.writeString(event);
                    this.mRemote.transact(TRANSACTION_recommendEvent, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public void setCuid(String cuid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.baidu.xiaoduos.scenesdk.ISceneStrategy");
                    _data.writeString(cuid);
                    this.mRemote.transact(TRANSACTION_setCuid, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }
    }

    /**
     * Nothing is returned over the wire, so any data the service produces for the caller can only
     * arrive through the callback binder.
     */
    void getEmptyScene(IResponseCallback callback) throws RemoteException;

    void getOffEmptyScene(IResponseCallback callback) throws RemoteException;

    /**
     * The callback's binder is sent, so passing the same object to registerCallback and later
     * unregisterCallback gives the service the same binder identity to match.
     */
    void registerCallback(IResponseCallback callback) throws RemoteException;

    void unregisterCallback(IResponseCallback callback) throws RemoteException;

    void reportMainitem(String type, int value, String item) throws RemoteException;

    void reportEmptyitem(String type, int value, String item) throws RemoteException;

    void feedBack(String type, String businessIds, String timestamp) throws RemoteException;

    /**
     * The only method with a return value; all others reply with just the exception header.
     */
    String getRevelSign() throws RemoteException;

    void recommendEvent(String event) throws RemoteException;

    void setCuid(String cuid) throws RemoteException;
}
