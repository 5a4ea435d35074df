/*
 * Defines the binder contract for controlling a cast session across processes. A caller can
 * prepare a cast with a CastConfig, stop it, register two callback binders, and send an Intent to
 * invokeMethod, which returns a Bundle. The serving side extends Stub, whose onTransact unpacks
 * each incoming Parcel by transaction code and calls the matching abstract method. For a binder in
 * another process, asInterface hands the client a Proxy. Each Proxy method writes its arguments in
 * the order the stub reads them, makes a blocking transact, and rethrows any remote exception.
 */
package com.baidu.galdera.mixing.aidl;

import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.baidu.carlife.mixing.CastConfig;

public interface IGaldeRaCastManager extends IInterface {
  public static abstract class Stub extends Binder implements IGaldeRaCastManager {
    private static final String DESCRIPTOR = "com.baidu.galdera.mixing.aidl.IGaldeRaCastManager";

    /**
     * Transaction codes pick the method on the wire, and Proxy and onTransact must use the same
     * number for each method. Renumbering one side alone sends calls to the wrong method.
     */
    static final int TRANSACTION_invokeMethod = 5;

    static final int TRANSACTION_prepareCast = 1;

    static final int TRANSACTION_setCastCallback = 4;

    static final int TRANSACTION_setSystemAudioCallback = 3;

    static final int TRANSACTION_stopCast = 2;

    /**
     * Registering the descriptor lets queryLocalInterface in asInterface find this object when the
     * caller is in the same process.
     */
    public Stub() {
      attachInterface(this, "com.baidu.galdera.mixing.aidl.IGaldeRaCastManager");
    }

    /**
     * Returns null for a null binder. For a binder that lives in this process it returns the local
     * Stub, so calls run directly without parceling. Otherwise it returns a new Proxy that
     * marshals each call through transact.
     */
    public static IGaldeRaCastManager asInterface(IBinder obj) {
      if (obj == null)
        return null; 
      IInterface iInterface = obj.queryLocalInterface("com.baidu.galdera.mixing.aidl.IGaldeRaCastManager");
      return (iInterface != null && iInterface instanceof IGaldeRaCastManager) ? (IGaldeRaCastManager)iInterface : new Proxy(obj);
    }

    public IBinder asBinder() {
      return this;
    }

    /**
     * Returns true once a known code has been handled and its reply written; codes not listed fall
     * through to Binder.onTransact.
     */
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      CastConfig castConfig;
      Intent intent;
      // INTERFACE_TRANSACTION is answered with the descriptor and reads
      // no interface token.
      if (code != INTERFACE_TRANSACTION) {
        Bundle bundle;
        switch (code) {
          default:
            return super.onTransact(code, data, reply, flags);
          case TRANSACTION_invokeMethod:
            // enforceInterface checks the token written by writeInterfaceToken in Proxy and throws
            // if the caller used a different descriptor.
            data.enforceInterface("com.baidu.galdera.mixing.aidl.IGaldeRaCastManager");
            // A leading int says whether a parcelable follows. 0 means null was sent, and any
            // other value means an Intent is parceled next, matching the 1 or 0 written by
            // Proxy.invokeMethod.
            if (data.readInt() != 0) {
              intent = Intent.CREATOR.createFromParcel(data);
            } else {
              intent = null;
            } 
            bundle = invokeMethod(intent);
            // The no-exception marker must come before the result, because Proxy calls
            // readException before reading anything else.
            reply.writeNoException();
            if (bundle != null) {
              // The 1 tells the proxy that a Bundle follows, and the flag 1 passed to
              // writeToParcel marks it as a return value.
              reply.writeInt(1);
              bundle.writeToParcel(reply, 1);
            } else {
              reply.writeInt(0);
            } 
            return true;
          case TRANSACTION_setCastCallback:
            data.enforceInterface("com.baidu.galdera.mixing.aidl.IGaldeRaCastManager");
            // A null binder from the caller becomes a null callback here, since asInterface
            // returns null for null.
            setCastCallback(IGaldeRaCastCallback.Stub.asInterface(data.readStrongBinder()));
            reply.writeNoException();
            return true;
          case TRANSACTION_setSystemAudioCallback:
            data.enforceInterface("com.baidu.galdera.mixing.aidl.IGaldeRaCastManager");
            setSystemAudioCallback(ISystemAudioCallback.Stub.asInterface(data.readStrongBinder()));
            reply.writeNoException();
            return true;
          case TRANSACTION_stopCast:
            data.enforceInterface("com.baidu.galdera.mixing.aidl.IGaldeRaCastManager");
            stopCast();
            reply.writeNoException();
            return true;
          case TRANSACTION_prepareCast:
            // prepareCast leaves the switch and is handled by the shared code below, which reads
            // the same presence flag and CastConfig layout that Proxy.prepareCast writes.
            break;
        } 
        data.enforceInterface("com.baidu.galdera.mixing.aidl.IGaldeRaCastManager");
        if (data.readInt() != 0) {
          castConfig = CastConfig.CREATOR.createFromParcel(data);
        } else {
          castConfig = null;
        } 
        prepareCast(castConfig);
        reply.writeNoException();
        return true;
      } 
      reply.writeString("com.baidu.galdera.mixing.aidl.IGaldeRaCastManager");
      return true;
    }

    /**
     * mRemote is the only state here. Each call obtains and recycles its own pair of Parcels, so
     * calls share no buffers.
     */
    private static class Proxy implements IGaldeRaCastManager {
      private IBinder mRemote;

      Proxy(IBinder remote) {
        this.mRemote = remote;
      }

      public IBinder asBinder() {
        return this.mRemote;
      }

      public String getInterfaceDescriptor() {
        return "com.baidu.galdera.mixing.aidl.IGaldeRaCastManager";
      }

      public Bundle invokeMethod(Intent intent) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          Bundle bundle;
          data.writeInterfaceToken("com.baidu.galdera.mixing.aidl.IGaldeRaCastManager");
          if (intent != null) {
            data.writeInt(1);
            intent.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          } 
          // Flags 0 make this a two-way call, so transact blocks until the remote onTransact has
          // written the reply.
          this.mRemote.transact(TRANSACTION_invokeMethod, data, reply, 0);
          // Rethrows an exception that the remote side wrote into the reply, before any result is
          // read.
          reply.readException();
          if (reply.readInt() != 0) {
            // The Bundle is fully read here, before the finally block recycles the reply Parcel it
            // came from.
            bundle = Bundle.CREATOR.createFromParcel(reply);
          } else {
            bundle = null;
          } 
          return bundle;
        } finally {
          // Both Parcels go back to the pool even when transact or readException throws, and
          // neither may be used after this.
          reply.recycle();
          data.recycle();
        } 
      }

      public void prepareCast(CastConfig config) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.baidu.galdera.mixing.aidl.IGaldeRaCastManager");
          if (config != null) {
            data.writeInt(1);
            config.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          } 
          this.mRemote.transact(TRANSACTION_prepareCast, data, reply, 0);
          reply.readException();
          return;
        } finally {
          reply.recycle();
          data.recycle();
        } 
      }

      public void setCastCallback(IGaldeRaCastCallback callback) throws RemoteException {
        IBinder iBinder = null;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.baidu.galdera.mixing.aidl.IGaldeRaCastManager");
          if (callback != null)
            iBinder = callback.asBinder(); 
          // A null callback is sent as a null binder, which the stub side turns back into a null
          // callback.
          data.writeStrongBinder(iBinder);
          this.mRemote.transact(TRANSACTION_setCastCallback, data, reply, 0);
          reply.readException();
          return;
        } finally {
          reply.recycle();
          data.recycle();
        } 
      }

      public void setSystemAudioCallback(ISystemAudioCallback callback) throws RemoteException {
        IBinder iBinder = null;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.baidu.galdera.mixing.aidl.IGaldeRaCastManager");
          if (callback != null)
            iBinder = callback.asBinder(); 
          data.writeStrongBinder(iBinder);
          this.mRemote.transact(TRANSACTION_setSystemAudioCallback, data, reply, 0);
          reply.readException();
          return;
        } finally {
          reply.recycle();
          data.recycle();
        } 
      }

      public void stopCast() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.baidu.galdera.mixing.aidl.IGaldeRaCastManager");
          this.mRemote.transact(TRANSACTION_stopCast, data, reply, 0);
          reply.readException();
          return;
        } finally {
          reply.recycle();
          data.recycle();
        } 
      }
    }
  }

  Bundle invokeMethod(Intent intent) throws RemoteException;

  void prepareCast(CastConfig config) throws RemoteException;

  void setCastCallback(IGaldeRaCastCallback callback) throws RemoteException;

  void setSystemAudioCallback(ISystemAudioCallback callback) throws RemoteException;

  void stopCast() throws RemoteException;
}
