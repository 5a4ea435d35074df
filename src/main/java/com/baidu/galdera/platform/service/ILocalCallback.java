package com.baidu.galdera.platform.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The callback a third-party music client registers through ILocalBinder.registerLocalCallback.
 */
public interface ILocalCallback extends IInterface {

    abstract class Stub extends Binder implements ILocalCallback {
        private static final String DESCRIPTOR = "com.baidu.galdera.platform.service.ILocalCallback";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /** Null for a null binder, the local object in this process, else a proxy of the remote one. */
        public static ILocalCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ILocalCallback) {
                return (ILocalCallback) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements ILocalCallback {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }
        }
    }
}
