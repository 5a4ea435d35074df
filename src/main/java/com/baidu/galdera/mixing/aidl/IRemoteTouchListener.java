/*
 * Defines the binder contract for forwarding a MotionEvent to a listener in another process and
 * getting back whether it consumed the touch. Stub.onTransact rebuilds the event from the Parcel
 * and writes the listener's boolean result as an int. Proxy.onTouchEvent writes the event behind a
 * presence flag, waits on a blocking transact, and turns the reply int back into a boolean.
 */
package com.baidu.galdera.mixing.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.MotionEvent;

public interface IRemoteTouchListener extends IInterface {
  public static abstract class Stub extends Binder implements IRemoteTouchListener {
    private static final String DESCRIPTOR = "com.baidu.galdera.mixing.aidl.IRemoteTouchListener";

    static final int TRANSACTION_onTouchEvent = 1;

    public Stub() {
      attachInterface(this, "com.baidu.galdera.mixing.aidl.IRemoteTouchListener");
    }

    public static IRemoteTouchListener asInterface(IBinder obj) {
      if (obj == null)
        return null; 
      IInterface iInterface = obj.queryLocalInterface("com.baidu.galdera.mixing.aidl.IRemoteTouchListener");
      return (iInterface != null && iInterface instanceof IRemoteTouchListener) ? (IRemoteTouchListener)iInterface : new Proxy(obj);
    }

    public IBinder asBinder() {
      return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // A code other than onTouchEvent is either INTERFACE_TRANSACTION, answered with the
      // descriptor, or handed to Binder.onTransact.
      if (code != TRANSACTION_onTouchEvent) {
        if (code != INTERFACE_TRANSACTION)
          return super.onTransact(code, data, reply, flags); 
        reply.writeString("com.baidu.galdera.mixing.aidl.IRemoteTouchListener");
        return true;
      } 
      data.enforceInterface("com.baidu.galdera.mixing.aidl.IRemoteTouchListener");
      MotionEvent motionEvent;
      // The flag mirrors the Proxy write. 0 means a null event was sent and is passed on as null;
      // nonzero means a MotionEvent follows.
      if (data.readInt() != 0) {
        motionEvent = MotionEvent.CREATOR.createFromParcel(data);
      } else {
        motionEvent = null;
      } 
      boolean handled = onTouchEvent(motionEvent);
      reply.writeNoException();
      // true is encoded as 1 and false as 0, so a listener that consumes the touch makes the
      // proxy's readInt return 1 and onTouchEvent return true.
      reply.writeInt(handled ? 1 : 0);
      return true;
    }

    private static class Proxy implements IRemoteTouchListener {
      private IBinder mRemote;

      Proxy(IBinder remote) {
        this.mRemote = remote;
      }

      public IBinder asBinder() {
        return this.mRemote;
      }

      public String getInterfaceDescriptor() {
        return "com.baidu.galdera.mixing.aidl.IRemoteTouchListener";
      }

      public boolean onTouchEvent(MotionEvent event) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          boolean handled;
          data.writeInterfaceToken("com.baidu.galdera.mixing.aidl.IRemoteTouchListener");
          if (event != null) {
            data.writeInt(1);
            event.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          } 
          // The call is two-way, so the caller's thread waits here until the remote listener has
          // decided whether the touch was handled.
          this.mRemote.transact(TRANSACTION_onTouchEvent, data, reply, 0);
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

  boolean onTouchEvent(MotionEvent event) throws RemoteException;
}
