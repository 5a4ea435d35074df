/*
 * Defines one cross-process call, onCommand, which takes four strings and returns a string,
 * together with the Binder code that carries it. The stub is the receiving side: a subclass
 * implements onCommand, and onTransact unpacks incoming parcels into that call. asInterface gives
 * a caller the stub itself when it lives in the same process, or otherwise a proxy that writes the
 * arguments into a Parcel and reads the reply. Proxy and stub must agree on the descriptor, the
 * transaction code and the argument order pkg, cmd, param, extra.
 */
package com.baidu.che.codriver;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICoDriverListener extends IInterface {
    String onCommand(String pkg, String cmd, String param, String extra) throws RemoteException;

    abstract class ICoDriverListenerStub extends Binder implements ICoDriverListener {
        private static final String DESCRIPTOR = "com.baidu.che.codriver.ICoDriverListener";
        /**
         * This is the only custom code the stub handles, and the proxy sends the same value.
         */
        static final int TRANSACTION_INVOKE = 1;

        public ICoDriverListenerStub() {
            // Registering under DESCRIPTOR lets queryLocalInterface in asInterface return this
            // object directly for in-process callers, which skips all marshalling.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ICoDriverListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            // A remote binder returns null here, so it falls through to the proxy wrapper below.
            if (localInterface != null && localInterface instanceof ICoDriverListener) {
                return (ICoDriverListener) localInterface;
            }
            return new ICoDriverListener.ICoDriverListenerStub.ICoDriverListenerProxy(binder);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_INVOKE:
                    // This checks the token the proxy wrote with writeInterfaceToken and throws
                    // SecurityException on a mismatch.
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates the arguments left to right, so the four reads match the
                    // proxy's write order.
                    String content = onCommand(data.readString(),
                            data.readString(),
                            data.readString(),
                            data.readString());
                    // The no-exception header must come before the result, because the proxy calls
                    // readException before it calls readString.
                    reply.writeNoException();
                    reply.writeString(content);
                    return true;
                // This answers the framework's descriptor query.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class ICoDriverListenerProxy implements ICoDriverListener {
            private IBinder remote;

            ICoDriverListenerProxy(
                    IBinder remoteBinder) {
                remote = remoteBinder;
            }

            public IBinder asBinder() {
                return remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public String onCommand(String pkg, String cmd, String param, String extra) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;
                try {
                    data.writeInterfaceToken(getInterfaceDescriptor());
                    data.writeString(pkg);
                    data.writeString(cmd);
                    data.writeString(param);
                    data.writeString(extra);
                    // Flags of 0 make the call synchronous, so it blocks until the remote
                    // onTransact returns.
                    this.remote.transact(TRANSACTION_INVOKE, data, reply, 0);
                    // This rethrows any exception the remote side wrote instead of the
                    // no-exception header.
                    reply.readException();
                    result = reply.readString();
                    return result;
                } finally {
                    // The finally block recycles both parcels even when transact or readException
                    // throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
