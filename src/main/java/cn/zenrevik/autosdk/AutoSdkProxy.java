/*
 * Client-side Binder proxy that turns three integer queries into blocking transactions on a remote
 * object. Each call writes an interface token into a pooled request parcel, sends a numbered
 * transaction and rethrows any exception the remote side wrote into the reply. It then reads one
 * int. Both parcels go back to the pool in a finally block, even when the call throws.
 */
package cn.zenrevik.autosdk;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class AutoSdkProxy implements IPlayerService {
    /**
     * Every transaction goes through this binder, and asBinder hands back the same object.
     */
    private IBinder remote;

	AutoSdkProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public final int getVersion() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken("cn.zenrevik.autosdk.IAutoSdkAidlInterface");
            // Transaction code 1 selects the version query; flags 0 makes the call wait for the
            // reply instead of being one-way.
            this.remote.transact(1, _data, _reply, 0);
            // readException must come before readInt: it consumes the reply's exception header and
            // rethrows a remote failure rather than letting it be read as the result.
            _reply.readException();
            _result = _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final int getStatus() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken("cn.zenrevik.autosdk.IAutoSdkAidlInterface");
            // Code 2 selects the status query; the steps match getVersion.
            this.remote.transact(2, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public final int getPosition() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken("cn.zenrevik.autosdk.IAutoSdkAidlInterface");
            // Code 3 selects the position query.
            this.remote.transact(3, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
}
