/*
 * Defines the binder contract for pushing one chunk of audio data to a listener in another
 * process, with a byte array and three ints passed together in one call. The receiving process
 * extends Stub and implements onReceiveAudioStream. A sender wraps the listener's binder with
 * asInterface and calls through the Proxy, which blocks until the stub has run and rethrows any
 * exception raised there.
 */
package com.baidu.galdera.mixing.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemoteAudioListener extends IInterface {
  public static abstract class Stub extends Binder implements IRemoteAudioListener {
    private static final String DESCRIPTOR = "com.baidu.galdera.mixing.aidl.IRemoteAudioListener";

    /**
     * This is the only call code the listener handles; INTERFACE_TRANSACTION is answered with the
     * descriptor instead.
     */
    static final int TRANSACTION_onReceiveAudioStream = 1;

    public Stub() {
      attachInterface(this, "com.baidu.galdera.mixing.aidl.IRemoteAudioListener");
    }

    public static IRemoteAudioListener asInterface(IBinder obj) {
      if (obj == null)
        return null; 
      IInterface iInterface = obj.queryLocalInterface("com.baidu.galdera.mixing.aidl.IRemoteAudioListener");
      return (iInterface != null && iInterface instanceof IRemoteAudioListener) ? (IRemoteAudioListener)iInterface : new Proxy(obj);
    }

    public IBinder asBinder() {
      return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code != TRANSACTION_onReceiveAudioStream) {
        if (code != INTERFACE_TRANSACTION)
          return super.onTransact(code, data, reply, flags); 
        reply.writeString("com.baidu.galdera.mixing.aidl.IRemoteAudioListener");
        return true;
      } 
      data.enforceInterface("com.baidu.galdera.mixing.aidl.IRemoteAudioListener");
      // Java evaluates arguments left to right, so the array and the three ints are read in the
      // order Proxy writes them. Reordering either side shifts every value; sampleRate, for
      // example, would then arrive as size.
      onReceiveAudioStream(data.createByteArray(), data.readInt(), data.readInt(), data.readInt());
      reply.writeNoException();
      return true;
    }

    private static class Proxy implements IRemoteAudioListener {
      private IBinder mRemote;

      Proxy(IBinder remote) {
        this.mRemote = remote;
      }

      public IBinder asBinder() {
        return this.mRemote;
      }

      public String getInterfaceDescriptor() {
        return "com.baidu.galdera.mixing.aidl.IRemoteAudioListener";
      }

      public void onReceiveAudioStream(byte[] audioData, int size, int sampleRate, int channelConfig) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.baidu.galdera.mixing.aidl.IRemoteAudioListener");
          // writeByteArray also records the array length, or a null marker, which createByteArray
          // uses to rebuild the array. size travels separately and is not checked against that
          // length here.
          data.writeByteArray(audioData);
          data.writeInt(size);
          data.writeInt(sampleRate);
          data.writeInt(channelConfig);
          this.mRemote.transact(TRANSACTION_onReceiveAudioStream, data, reply, 0);
          reply.readException();
          return;
        } finally {
          reply.recycle();
          data.recycle();
        } 
      }
    }
  }

  void onReceiveAudioStream(byte[] audioData, int size, int sampleRate, int channelConfig) throws RemoteException;
}
