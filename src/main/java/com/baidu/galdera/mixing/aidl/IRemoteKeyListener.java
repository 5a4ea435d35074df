/*
 * Defines the binder contract for forwarding a KeyEvent to a listener in another process and
 * getting back whether it was handled. Stub.onTransact unparcels the event and sends the
 * listener's boolean result back as an int. Proxy.onKeyEvent writes the event behind a presence
 * flag, blocks on transact, and turns the reply int back into a boolean.
 */
package com.baidu.galdera.mixing.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.KeyEvent;

public interface IRemoteKeyListener extends IInterface {
  public static abstract class Stub extends Binder implements IRemoteKeyListener {
    private static final String DESCRIPTOR = "com.baidu.galdera.mixing.aidl.IRemoteKeyListener";

    static final int TRANSACTION_onKeyEvent = 1;

    public Stub() {
      attachInterface(this, "com.baidu.galdera.mixing.aidl.IRemoteKeyListener");
    }

    public static IRemoteKeyListener asInterface(IBinder obj) {
      if (obj == null)
        return null; 
      IInterface iInterface = obj.queryLocalInterface("com.baidu.galdera.mixing.aidl.IRemoteKeyListener");
      return (iInterface != null && iInterface instanceof IRemoteKeyListener) ? (IRemoteKeyListener)iInterface : new Proxy(obj);
    }

    public IBinder asBinder() {
      return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // A code other than onKeyEvent is either INTERFACE_TRANSACTION, answered with the
      // descriptor, or passed to Binder.onTransact.
      if (code != TRANSACTION_onKeyEvent) {
        if (code != INTERFACE_TRANSACTION)
          return super.onTransact(code, data, reply, flags); 
        reply.writeString("com.baidu.galdera.mixing.aidl.IRemoteKeyListener");
        return true;
      } 
      data.enforceInterface("com.baidu.galdera.mixing.aidl.IRemoteKeyListener");
      KeyEvent keyEvent;
      // A 0 flag means the caller passed a null event, and that null reaches onKeyEvent, so
      // implementations must accept it.
      if (data.readInt() != 0) {
        keyEvent = KeyEvent.CREATOR.createFromParcel(data);
      } else {
        keyEvent = null;
      } 
      boolean handled = onKeyEvent(keyEvent);
      reply.writeNoException();
      // The boolean crosses as an int. true is written as 1, and the proxy reads any nonzero value
      // as true, so handled arrives unchanged.
      reply.writeInt(handled ? 1 : 0);
      return true;
    }

    private static class Proxy implements IRemoteKeyListener {
      private IBinder mRemote;

      Proxy(IBinder remote) {
        this.mRemote = remote;
      }

      public IBinder asBinder() {
        return this.mRemote;
      }

      public String getInterfaceDescriptor() {
        return "com.baidu.galdera.mixing.aidl.IRemoteKeyListener";
      }

      public boolean onKeyEvent(KeyEvent event) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          boolean handled;
          data.writeInterfaceToken("com.baidu.galdera.mixing.aidl.IRemoteKeyListener");
          if (event != null) {
            data.writeInt(1);
            event.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          } 
          this.mRemote.transact(TRANSACTION_onKeyEvent, data, reply, 0);
          // If the remote onKeyEvent threw, the exception is rethrown here and no handled value is
          // returned.
          reply.readException();
          if (reply.readInt() != 0) {
            handled = true;
          } else {
            handled = false;
          } 
          return handled;
        } finally {
          reply.recycle();
          data.recycle();
        } 
      }
    }
  }

  boolean onKeyEvent(KeyEvent event) throws RemoteException;
}
