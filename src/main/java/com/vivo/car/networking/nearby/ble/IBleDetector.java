/*
 * Defines a Binder callback that delivers BLE scan hits across processes. A caller gets an
 * IBleDetector from asInterface. A call on a remote binder goes through Proxy, which flattens the
 * arguments into a Parcel and sends transaction code 1. On the receiving side, Stub.onTransact
 * checks the interface token, rebuilds the arguments in the same order and calls the concrete
 * onBleDeviceFound. The write order in Proxy and the read order in onTransact form one wire
 * format, so they must change together.
 */
package com.vivo.car.networking.nearby.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IBleDetector extends IInterface {
   void onBleDeviceFound(BluetoothDevice device, ScanResult result, String info, String extraInfo) throws RemoteException;

   public abstract static class Stub extends Binder implements IBleDetector {
      private static final String DESCRIPTOR = "com.vivo.car.networking.nearby.ble.IBleDetector";
      static final int TRANSACTION_onBleDeviceFound = 1;

      public Stub() {
         this.attachInterface(this, "com.vivo.car.networking.nearby.ble.IBleDetector");
      }

      /**
       * A null binder gives null. A binder in this process answers queryLocalInterface with the
       * Stub itself, so calls skip parceling; any other binder is wrapped in a Proxy.
       */
      public static IBleDetector asInterface(IBinder binder) {
         if (binder == null) {
            return null;
         } else {
            IInterface localInterface = binder.queryLocalInterface("com.vivo.car.networking.nearby.ble.IBleDetector");
            return localInterface != null && localInterface instanceof IBleDetector ? (IBleDetector)localInterface : new Proxy(binder);
         }
      }

      @Override
      public IBinder asBinder() {
         return this;
      }

      @Override
      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         // Codes other than 1 and INTERFACE_TRANSACTION go to Binder's default handling, whose
         // result is returned as is.
         if (code != TRANSACTION_onBleDeviceFound) {
            // INTERFACE_TRANSACTION
            if (code != INTERFACE_TRANSACTION) {
               return super.onTransact(code, data, reply, flags);
            } else {
               reply.writeString("com.vivo.car.networking.nearby.ble.IBleDetector");
               return true;
            }
         } else {
            data.enforceInterface("com.vivo.car.networking.nearby.ble.IBleDetector");
            BluetoothDevice device;
            // Proxy writes an int flag before each parcelable. A 0 means the argument was null and
            // nothing else follows for it; a nonzero value means the object follows.
            if (data.readInt() != 0) {
               device = BluetoothDevice.CREATOR.createFromParcel(data);
            } else {
               device = null;
            }

            ScanResult result;
            if (data.readInt() != 0) {
               result = ScanResult.CREATOR.createFromParcel(data);
            } else {
               result = null;
            }

            // Java evaluates arguments left to right, so the two strings are read as info then
            // extraInfo, matching the order Proxy writes them.
            this.onBleDeviceFound(device, result, data.readString(), data.readString());
            return true;
         }
      }

      private static class Proxy implements IBleDetector {
         private IBinder mRemote;

         Proxy(IBinder remote) {
            this.mRemote = remote;
         }

         @Override
         public IBinder asBinder() {
            return this.mRemote;
         }

         public String getInterfaceDescriptor() {
            return "com.vivo.car.networking.nearby.ble.IBleDetector";
         }

         @Override
         public void onBleDeviceFound(BluetoothDevice device, ScanResult result, String info, String extraInfo) throws RemoteException {
            // The parcel comes from the shared pool and is recycled in finally even if transact
            // throws. No reply parcel is obtained because the call does not wait for an answer.
            Parcel data = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.vivo.car.networking.nearby.ble.IBleDetector");
               if (device != null) {
                  data.writeInt(1);
                  device.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }

               if (result != null) {
                  data.writeInt(1);
                  result.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }

               data.writeString(info);
               data.writeString(extraInfo);
               // one-way call
               this.mRemote.transact(TRANSACTION_onBleDeviceFound, data, null, 1);
            } finally {
               data.recycle();
            }

         }
      }
   }
}
