package cn.zenrevik.autosdk;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The music app's player service as the car SDK sees it (AIDL "IAutoSdkAidlInterface"):
 * {@link AutoSdkStub} answers it on the service side, {@link AutoSdkProxy} calls it from here.
 */
public interface IPlayerService extends IInterface {

    int getVersion() throws RemoteException;

    int getStatus() throws RemoteException;

    int getPosition() throws RemoteException;
}
