package com.elranex.xiami_voicecontrol;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the Xiami app's AIDL play state callback.
 */
public interface IXiaMiPlayStateCallBack extends IInterface {

    void onGetPlayState(int state) throws RemoteException;

    abstract class Stub extends Binder implements IXiaMiPlayStateCallBack {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
