/*
 * Defines a binder interface with three calls. Each sends a package name and either a service name
 * or an array of permission strings, and gets back a boolean or a string array. Stub decodes
 * incoming transactions and calls the implementation, while Proxy encodes the same calls for a
 * remote binder and decodes the replies. Each Proxy method must write its arguments in the order
 * the matching onTransact case reads them, and both sides must use the same transaction codes and
 * descriptor.
 */
package com.vivo.car.networking;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface PhoneServer
  extends IInterface
{
  public abstract boolean registerAcessiblity(String packageName, String serviceName)
    throws RemoteException;
  
  public abstract String[] registerPermissions(String[] permissions, String packageName)
    throws RemoteException;
  
  public abstract String[] registerPermissionsWithTag(String[] permissions, String packageName, String tag)
    throws RemoteException;
  
  public static abstract class Stub
    extends Binder
    implements PhoneServer
  {
    private static final String DESCRIPTOR = "com.vivo.car.networking.PhoneServer";
    /**
     * The codes do not follow declaration order: registerPermissions is 1, registerAcessiblity 2
     * and registerPermissionsWithTag 3. onTransact and Proxy use these constants, so the two sides
     * stay matched.
     */
    static final int TRANSACTION_registerAcessiblity = 2;
    static final int TRANSACTION_registerPermissions = 1;
    static final int TRANSACTION_registerPermissionsWithTag = 3;
    
    public Stub()
    {
      attachInterface(this, "com.vivo.car.networking.PhoneServer");
    }
    
    public static PhoneServer asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      // Returns the object itself when it lives in this process, skipping parceling.
      IInterface localInterface = binder.queryLocalInterface("com.vivo.car.networking.PhoneServer");
      if ((localInterface != null) && ((localInterface instanceof PhoneServer))) {
        return (PhoneServer)localInterface;
      }
      return new PhoneServer.Stub.Proxy(binder);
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
      // Shared by both array-returning cases.
      String[] result;
      switch (code)
      {
      default: 
        return super.onTransact(code, data, reply, flags);
      case INTERFACE_TRANSACTION: 
        // INTERFACE_TRANSACTION
        reply.writeString("com.vivo.car.networking.PhoneServer");
        return true;
      case TRANSACTION_registerPermissions: 
        data.enforceInterface("com.vivo.car.networking.PhoneServer");
        // Reads the array first and the package name second, the order Proxy.registerPermissions
        // writes them.
        result = registerPermissions(data.createStringArray(), data.readString());
        reply.writeNoException();
        reply.writeStringArray(result);
        return true;
      case TRANSACTION_registerAcessiblity: 
        data.enforceInterface("com.vivo.car.networking.PhoneServer");
        // The boolean travels as an int, 1 for true and 0 for false; Proxy reads any nonzero value
        // as true.
        int registered = registerAcessiblity(data.readString(), data.readString()) ? 1 : 0;
        reply.writeNoException();
        reply.writeInt(registered);
        return true;
      case TRANSACTION_registerPermissionsWithTag: 
        data.enforceInterface("com.vivo.car.networking.PhoneServer");
        // The tag is read after the package name; swapping the writes in Proxy would silently swap
        // the two strings.
        result = registerPermissionsWithTag(data.createStringArray(), data.readString(), data.readString());
        reply.writeNoException();
        reply.writeStringArray(result);
        return true;
      }
    }
    
    private static class Proxy
      implements PhoneServer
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
        return "com.vivo.car.networking.PhoneServer";
      }
      
      @Override
      public boolean registerAcessiblity(String packageName, String serviceName)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.vivo.car.networking.PhoneServer");
          data.writeString(packageName);
          data.writeString(serviceName);
          // Flags 0 make the call wait for the reply; readException then rethrows an exception the
          // remote side reported.
          this.mRemote.transact(TRANSACTION_registerAcessiblity, data, reply, 0);
          reply.readException();
          return reply.readInt() != 0;
        }
        finally
        {
          // The pooled parcels are returned in finally, even when transact throws.
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public String[] registerPermissions(String[] permissions, String packageName)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.vivo.car.networking.PhoneServer");
          data.writeStringArray(permissions);
          data.writeString(packageName);
          this.mRemote.transact(TRANSACTION_registerPermissions, data, reply, 0);
          reply.readException();
          // createStringArray gives null when the remote side wrote a null array, so callers can
          // receive null.
          return reply.createStringArray();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public String[] registerPermissionsWithTag(String[] permissions, String packageName, String tag)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.vivo.car.networking.PhoneServer");
          data.writeStringArray(permissions);
          data.writeString(packageName);
          data.writeString(tag);
          this.mRemote.transact(TRANSACTION_registerPermissionsWithTag, data, reply, 0);
          reply.readException();
          // Same read as registerPermissions: a null array written by the remote side comes back
          // as null.
          return reply.createStringArray();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
