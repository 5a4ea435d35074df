/*
 * Defines a binder callback that carries one optional Bundle, as the usual AIDL pair. Stub is
 * extended by a receiver to handle onComplete, and Proxy marshals the call to a remote binder.
 * asInterface returns the local object when the binder lives in this process and wraps it in a
 * Proxy otherwise. Both sides must agree on the descriptor string and on transaction code 1.
 */
package com.vivo.car.networking;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface MessageCallback
  extends IInterface
{
  public abstract void onComplete(Bundle bundle)
    throws RemoteException;
  
  public static abstract class Stub
    extends Binder
    implements MessageCallback
  {
    private static final String DESCRIPTOR = "com.vivo.car.networking.MessageCallback";
    static final int TRANSACTION_onComplete = 1;
    
    public Stub()
    {
      attachInterface(this, "com.vivo.car.networking.MessageCallback");
    }
    
    public static MessageCallback asInterface(IBinder binder)
    {
      // A null binder yields null rather than a Proxy.
      if (binder == null) {
        return null;
      }
      IInterface localInterface = binder.queryLocalInterface("com.vivo.car.networking.MessageCallback");
      if ((localInterface != null) && ((localInterface instanceof MessageCallback))) {
        return (MessageCallback)localInterface;
      }
      return new MessageCallback.Stub.Proxy(binder);
    }
    
    @Override
    public IBinder asBinder()
    {
      return this;
    }
    
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      switch (code)
      {
      default: 
        return super.onTransact(code, data, reply, flags);
      case INTERFACE_TRANSACTION: 
        // INTERFACE_TRANSACTION
        reply.writeString("com.vivo.car.networking.MessageCallback");
        return true;
      case TRANSACTION_onComplete: 
        data.enforceInterface("com.vivo.car.networking.MessageCallback");
        // A leading int says whether a Bundle follows: nonzero reads it, 0 passes null, matching
        // what Proxy.onComplete writes.
        onComplete(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
        reply.writeNoException();
        return true;
      }
    }
    
    private static class Proxy
      implements MessageCallback
    {
      private IBinder mRemote;
      
      Proxy(IBinder remote)
      {
        this.mRemote = remote;
      }
      
      @Override
      public IBinder asBinder()
      {
        return this.mRemote;
      }
      
      public String getInterfaceDescriptor()
      {
        return "com.vivo.car.networking.MessageCallback";
      }
      
      @Override
      public void onComplete(Bundle bundle)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.vivo.car.networking.MessageCallback");
          // Writes 1 and then the bundle, or only 0 for null, so the Stub side can restore a null
          // argument.
          if (bundle != null)
          {
            data.writeInt(1);
            bundle.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          // Flags 0 make the call wait for the reply; readException rethrows an exception the
          // receiver wrote into it.
          this.mRemote.transact(TRANSACTION_onComplete, data, reply, 0);
          reply.readException();
        }
        finally
        {
          // The pooled parcels are returned in finally, even when transact throws.
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
