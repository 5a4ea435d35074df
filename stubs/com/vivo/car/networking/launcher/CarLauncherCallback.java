package com.vivo.car.networking.launcher;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.RemoteException;
import com.vivo.car.networking.MessageCallback;
import com.vivo.car.networking.sdk.bean.LyricsDisplayBean;
import java.util.List;

/**
 * Stands in for the vivo car service's Binder interface CarLauncherCallback (vivo's AIDL, not shipped here).
 * Plain stand-in: the methods the SDK's default implementation lists, and a local-only Stub.
 */
public interface CarLauncherCallback extends IInterface {

    abstract class Stub extends Binder implements CarLauncherCallback {
        public static CarLauncherCallback asInterface(IBinder binder) {
            return binder instanceof CarLauncherCallback ? (CarLauncherCallback) binder : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    void onLyricsUpdate(LyricsDisplayBean lyricsDisplayBean) throws RemoteException;
    void onProgressUpdate(int progress, int total) throws RemoteException;
    void onMusicInfoUpdate(String musicInfoJson) throws RemoteException;
    void onPlayStatusChange(int status) throws RemoteException;
    void onNavigationStart() throws RemoteException;
    void onNavigationStop() throws RemoteException;
    void onShowLoadingTips() throws RemoteException;
    void onDisLoadingTips() throws RemoteException;
    void onUpdateMusicImage(Bitmap bmp) throws RemoteException;
    void onUpdateVehicleState(int status) throws RemoteException;
    void onNavAddrAcquired(String addr, Bundle extras) throws RemoteException;
    boolean isNavShowing() throws RemoteException;
    void onLoadingMapCompleted() throws RemoteException;
    boolean isGalderaMusicStream() throws RemoteException;
    void onLostFocus(int mode) throws RemoteException;
    void switchToBigNavigation(boolean isFullScreen) throws RemoteException;
    void getDownloadAppState(String packageName, MessageCallback callback) throws RemoteException;
    void goBackLauncherMain() throws RemoteException;
    boolean isShowAutoNavi() throws RemoteException;
    String getHomeAddrsJson(int pid, MessageCallback callback) throws RemoteException;
    String getCompanyAddrsJson(int pid, MessageCallback callback) throws RemoteException;
    boolean isRealMusicPlaying() throws RemoteException;
    boolean hasCommuterAddressPermission() throws RemoteException;
    void notifyNavStatusChange(boolean on, Bundle extras) throws RemoteException;
    int getForegroundMapSource() throws RemoteException;
    int getSmallMapSource() throws RemoteException;
    void onUpdateVoiceTheme(int theme) throws RemoteException;
    void onUpdateOperationsCard(List<String> cards) throws RemoteException;
    void onNotifyClickedMap() throws RemoteException;
    void onNotifyClickedBack() throws RemoteException;
    boolean isBigNavigationState() throws RemoteException;
    void onNotifyDownloadApp(String packageName) throws RemoteException;
    void requestRecordPermission() throws RemoteException;
    void showLauncher() throws RemoteException;
    void closeLauncher() throws RemoteException;
}
