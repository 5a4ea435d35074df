package com.baidu.che.codriver;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Binder contract of a DCS client's directive listener, called by the co-driver's DCS service. */
public interface ICoDriverDcsListener extends IInterface {
    String onReceived(String pkg, String dto, String data) throws RemoteException;

    String getClientContextJson(String request) throws RemoteException;

    abstract class Stub extends Binder implements ICoDriverDcsListener {
        private static final String DESCRIPTOR = "com.baidu.che.codriver.ICoDriverDcsListener";
        static final int TRANSACTION_onReceived = 1;
        static final int TRANSACTION_getClientContextJson = 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_onReceived: {
                    data.enforceInterface(DESCRIPTOR);
                    String result = onReceived(data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_getClientContextJson: {
                    data.enforceInterface(DESCRIPTOR);
                    String result = getClientContextJson(data.readString());
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
