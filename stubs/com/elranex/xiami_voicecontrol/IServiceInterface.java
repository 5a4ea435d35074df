package com.elranex.xiami_voicecontrol;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the Xiami app's AudioService AIDL interface (bound from the Xiami app). The local
 * {@link Stub} is what a binding hands back; {@code XiamiAudioServiceStandIn} answers the calls.
 */
public interface IServiceInterface extends IInterface {

    void toClose() throws RemoteException;

    void toPlay() throws RemoteException;

    void toPause() throws RemoteException;

    void toPrevious() throws RemoteException;

    void toNext() throws RemoteException;

    void setPlayMode(int mode) throws RemoteException;

    int getPlayMode() throws RemoteException;

    void getPlayState(IXiaMiPlayStateCallBack callBack) throws RemoteException;

    void toGuess() throws RemoteException;

    void toCollect() throws RemoteException;

    void toOmnibus() throws RemoteException;

    void toRanks() throws RemoteException;

    void toRadio() throws RemoteException;

    void toSearchSong(String artist, String songName) throws RemoteException;

    boolean isGetAudioFocus() throws RemoteException;

    abstract class Stub extends Binder implements IServiceInterface {
        private static final String DESCRIPTOR = "com.elranex.xiami_voicecontrol.IServiceInterface";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** Only an in-process binder can be used here; any other gives null. */
        public static IServiceInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IServiceInterface ? (IServiceInterface) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
