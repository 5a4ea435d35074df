/*
 * Defines a two-call Binder interface for sending statistics events and header parameters to
 * another process, in the shape Android's AIDL tooling produces. A client turns the service's
 * IBinder into an IAnalyticsManager with Stub.asInterface, which yields the local object when the
 * service is in the same process and a Proxy otherwise. The Proxy packs each call into a Parcel
 * behind the interface token and a transaction code. The service-side Stub.onTransact checks the
 * token, unpacks the arguments in the same order and calls the implementation. Both sides must
 * agree on the descriptor string, the codes and the argument layout.
 */
package com.baidu.xiaoduos.statistics;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.baidu.xiaoduos.statistics.analytics.data.BinderTransferBean;

import java.util.HashMap;
import java.util.Map;

public abstract interface IAnalyticsManager extends IInterface {

    public abstract void onEvent(BinderTransferBean data) throws RemoteException;

    public abstract void onHeadEvent(Map headParams) throws RemoteException;

    public static abstract class Stub extends Binder implements IAnalyticsManager {
        private static final String DESCRIPTOR = "com.baidu.xiaoduos.statistics.IAnalyticsManager";
        /**
         * Transaction codes shared by Proxy and onTransact; changing one side alone sends calls to
         * the wrong branch or to super.onTransact.
         */
        static final int TRANSACTION_onEvent = 1;
        static final int TRANSACTION_onHeadEvent = 2;

        public Stub() {
            // Registers this object under the descriptor so queryLocalInterface in the same
            // process returns it directly instead of a Proxy.
            this.attachInterface(this, "com.baidu.xiaoduos.statistics.IAnalyticsManager");
        }

        public static IAnalyticsManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.baidu.xiaoduos.statistics.IAnalyticsManager");
                return iin != null && iin instanceof IAnalyticsManager ? (IAnalyticsManager) iin : new Proxy(obj);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Runs on the service side for each incoming call; returning true marks the code as
         * handled, and writeNoException lets the caller's readException return normally.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_onEvent:
                    data.enforceInterface("com.baidu.xiaoduos.statistics.IAnalyticsManager");
                    BinderTransferBean bean;
                    // A leading int flags whether a bean follows: zero means the caller passed
                    // null, matching the 1 or 0 written by Proxy.onEvent.
                    if (0 != data.readInt()) {
                        bean = BinderTransferBean.CREATOR.createFromParcel(data);
                    } else {
                        bean = null;
                    }

                    this.onEvent(bean);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onHeadEvent:
                    data.enforceInterface("com.baidu.xiaoduos.statistics.IAnalyticsManager");
                    // The class loader of the Stub's runtime class resolves any Parcelable values
                    // inside the map.
                    HashMap headParams = data.readHashMap(this.getClass().getClassLoader());
                    this.onHeadEvent(headParams);
                    reply.writeNoException();
                    return true;
                // INTERFACE_TRANSACTION is the framework's query for the descriptor, answered
                // without checking a token.
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.baidu.xiaoduos.statistics.IAnalyticsManager");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IAnalyticsManager {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.baidu.xiaoduos.statistics.IAnalyticsManager";
            }

            public void onEvent(BinderTransferBean data) throws RemoteException {
                // Parcels come from a pool and go back to it in the finally block whether or not
                // the call succeeds.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.baidu.xiaoduos.statistics.IAnalyticsManager");
                    if (data != null) {
                        _data.writeInt(1);
                        data.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // Flags 0 makes the call synchronous: it waits for the service's reply, and
                    // readException rethrows any exception the service wrote into it.
                    this.mRemote.transact(TRANSACTION_onEvent, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void onHeadEvent(Map headParams) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.baidu.xiaoduos.statistics.IAnalyticsManager");
                    // Pairs with readHashMap on the service side, so keys and values must be types
                    // Parcel can write.
                    _data.writeMap(headParams);
                    this.mRemote.transact(TRANSACTION_onHeadEvent, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }
    }
}
