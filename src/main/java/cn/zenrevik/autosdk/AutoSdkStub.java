/*
 * Server side of the player service binder. asInterface returns a same-process implementation when
 * the binder holds one and otherwise wraps the binder in AutoSdkProxy. onTransact unpacks calls 1
 * to 3, runs the matching abstract getter on the subclass and writes its int result back.
 */
package cn.zenrevik.autosdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AutoSdkStub extends Binder implements IPlayerService {
	public static IPlayerService asInterface(IBinder obj){
		if(obj == null)
			return null;
		
		// A null lookup result means no local object is registered under this descriptor, so the
		// call falls through to the proxy.
		IInterface iin = obj.queryLocalInterface("cn.zenrevik.autosdk.IAutoSdkAidlInterface");
		if(iin != null && iin instanceof IPlayerService)
			return (IPlayerService) iin;
		
		return new AutoSdkProxy(obj);
	}
	
	
	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		switch (code) {
		case INTERFACE_TRANSACTION:{
			reply.writeString("cn.zenrevik.autosdk.IAutoSdkAidlInterface");
			return true;
		}
		
		case 1:{ // getVersion
			// Each case checks the descriptor first, then writes the no-exception marker before
			// the int, the order in which the reply is read.
			data.enforceInterface("cn.zenrevik.autosdk.IAutoSdkAidlInterface");
			int result = this.getVersion();
			reply.writeNoException();
			reply.writeInt(result);
			return true;
		}
		
		case 2:{ // getStatus
			data.enforceInterface("cn.zenrevik.autosdk.IAutoSdkAidlInterface");
			int result = this.getStatus();
			reply.writeNoException();
			reply.writeInt(result);
			return true;
		}

		case 3:{ // getPosition
			data.enforceInterface("cn.zenrevik.autosdk.IAutoSdkAidlInterface");
			int result = this.getPosition();
			reply.writeNoException();
			reply.writeInt(result);
			return true;
		}
		}
		
		
		return super.onTransact(code, data, reply, flags);
	}
}
