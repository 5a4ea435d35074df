/*
 * Defines the binder contract for a callback that receives system audio from the serving side.
 * onAudioStreamReady carries a byte array plus size, sample rate, channel configuration and audio
 * format, while onAudioStateChange carries two ints for an audio type and its state. The callback
 * is registered through IGaldeRaCastManager.setSystemAudioCallback, whose stub turns the passed
 * binder into this interface with Stub.asInterface. Proxy methods block until the receiver's
 * onTransact has run and rethrow any exception it reported.
 */
package com.baidu.galdera.mixing.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISystemAudioCallback extends IInterface {
  public static abstract class Stub extends Binder implements ISystemAudioCallback {
    private static final String DESCRIPTOR = "com.baidu.galdera.mixing.aidl.ISystemAudioCallback";

    /**
     * Code 1 is the stream callback and code 2 the state change, and both ends must use the same
     * numbers.
     */
    static final int TRANSACTION_onAudioStateChange = 2;

    static final int TRANSACTION_onAudioStreamReady = 1;

    public Stub() {
      attachInterface(this, "com.baidu.galdera.mixing.aidl.ISystemAudioCallback");
    }

    public static ISystemAudioCallback asInterface(IBinder obj) {
      if (obj == null)
        return null; 
      IInterface iInterface = obj.queryLocalInterface("com.baidu.galdera.mixing.aidl.ISystemAudioCallback");
      return (iInterface != null && iInterface instanceof ISystemAudioCallback) ? (ISystemAudioCallback)iInterface : new Proxy(obj);
    }

    public IBinder asBinder() {
      return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // INTERFACE_TRANSACTION returns the descriptor, code 1 goes to onAudioStreamReady, code 2
      // goes to onAudioStateChange, and any other code goes to Binder.onTransact.
      if (code != INTERFACE_TRANSACTION) {
        if (code != TRANSACTION_onAudioStreamReady) {
          if (code != TRANSACTION_onAudioStateChange)
            return super.onTransact(code, data, reply, flags); 
          data.enforceInterface("com.baidu.galdera.mixing.aidl.ISystemAudioCallback");
          // Arguments are evaluated left to right, so audioType is read before state, matching the
          // order Proxy writes them.
          onAudioStateChange(data.readInt(), data.readInt());
          reply.writeNoException();
          return true;
        } 
        data.enforceInterface("com.baidu.galdera.mixing.aidl.ISystemAudioCallback");
        // The array is read first, then size, sampleRate, channelConfig and audioFormat, in
        // exactly the order Proxy.onAudioStreamReady writes them.
        onAudioStreamReady(data.createByteArray(), data.readInt(), data.readInt(), data.readInt(), data.readInt());
        reply.writeNoException();
        return true;
      } 
      reply.writeString("com.baidu.galdera.mixing.aidl.ISystemAudioCallback");
      return true;
    }

    private static class Proxy implements ISystemAudioCallback {
      private IBinder mRemote;

      Proxy(IBinder remote) {
        this.mRemote = remote;
      }

      public IBinder asBinder() {
        return this.mRemote;
      }

      public String getInterfaceDescriptor() {
        return "com.baidu.galdera.mixing.aidl.ISystemAudioCallback";
      }

      public void onAudioStateChange(int audioType, int state) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.baidu.galdera.mixing.aidl.ISystemAudioCallback");
          data.writeInt(audioType);
          data.writeInt(state);
          this.mRemote.transact(TRANSACTION_onAudioStateChange, data, reply, 0);
          reply.readException();
          return;
        } finally {
          reply.recycle();
          data.recycle();
        } 
      }

      public void onAudioStreamReady(byte[] audioData, int size, int sampleRate, int channelConfig, int audioFormat) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.baidu.galdera.mixing.aidl.ISystemAudioCallback");
          // A null audioData is written with a null marker, and createByteArray on the stub side
          // returns null for it.
          data.writeByteArray(audioData);
          data.writeInt(size);
          data.writeInt(sampleRate);
          data.writeInt(channelConfig);
          data.writeInt(audioFormat);
          this.mRemote.transact(TRANSACTION_onAudioStreamReady, data, reply, 0);
          reply.readException();
          return;
        } finally {
          reply.recycle();
          data.recycle();
        } 
      }
    }
  }

  void onAudioStateChange(int audioType, int state) throws RemoteException;

  void onAudioStreamReady(byte[] audioData, int size, int sampleRate, int channelConfig, int audioFormat) throws RemoteException;
}
