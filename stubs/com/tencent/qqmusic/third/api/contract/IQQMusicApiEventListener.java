package com.tencent.qqmusic.third.api.contract;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the music app's AIDL event listener (play state and other pushed events).
 */
public interface IQQMusicApiEventListener extends IInterface {

    void onEvent(String event, Bundle extras) throws RemoteException;

    abstract class Stub extends Binder implements IQQMusicApiEventListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
