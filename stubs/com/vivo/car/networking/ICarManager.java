package com.vivo.car.networking;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.bluetooth.le.ScanResult;
import android.graphics.Bitmap;
import android.hardware.usb.UsbAccessory;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.os.SharedMemory;
import android.view.MotionEvent;
import com.vivo.car.networking.CarEventCallback;
import com.vivo.car.networking.MessageCallback;
import com.vivo.car.networking.sdk.bean.IUiService;
import com.vivo.car.networking.sdk.bean.TbtInfoBean;

/**
 * Stands in for the vivo car service's Binder interface ICarManager (vivo's AIDL, not shipped here).
 * Plain stand-in: the methods this app implements or calls, and a local-only Stub.
 */
public interface ICarManager extends IInterface {

    abstract class Stub extends Binder implements ICarManager {
        public static ICarManager asInterface(IBinder binder) {
            return binder instanceof ICarManager ? (ICarManager) binder : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    void ashmemSend(String s1, SharedMemory s2, int length, String socketName, String cmd) throws RemoteException;
    void register(IUiService service, CarEventCallback callback) throws RemoteException;
    void unregister() throws RemoteException;
    void onEvent(String s1, Bundle bundle) throws RemoteException;
    void startConnect() throws RemoteException;
    void disConnect() throws RemoteException;
    void request(final String action, final Bundle bundle, final MessageCallback messageCallback) throws RemoteException;
    void requestJson(String s1, String s2, MessageCallback messageCallback) throws RemoteException;
    Bundle query(String s1, Bundle bundle) throws RemoteException;
    void startMic(int value1, int value2, int value3) throws RemoteException;
    void startCarMic(final int sampleRate, final int channelCount, final int bitDepth, final int frameSize, Bundle bundle, MessageCallback messageCallback) throws RemoteException;
    void onBigNavigationEnter() throws RemoteException;
    void onBigNavigationExit() throws RemoteException;
    void onSwitchToPhoneMicForVoice(final boolean value) throws RemoteException;
    void onLauncherChoose(int id) throws RemoteException;
    void startWifiConnect(final int type) throws RemoteException;
    int getRecognizeEngineStatus() throws RemoteException;
    void onNluResult(String s1, MessageCallback messageCallback) throws RemoteException;
    void onNluError(int i1, String s1) throws RemoteException;
    void onParallelResult(String s1) throws RemoteException;
    void onTTS(String s1) throws RemoteException;
    void notifyCruiseModeChange(final boolean flag) throws RemoteException;
    void onProgressUpdate(final int duration, final int curTime) throws RemoteException;
    void onMusicInfoUpdate(final String jsonStr) throws RemoteException;
    Bundle onMusicInfoUpdate2(final String jsonStr, final Bitmap bitmap, Bundle bundle) throws RemoteException;
    void onTbtInfoUpdate(final TbtInfoBean bean) throws RemoteException;
    void onHudStateChange(final boolean switchOn) throws RemoteException;
    void onNaviStateChange(final boolean naviOn) throws RemoteException;
    void onUcarUpdateMusicInfo(String s) throws RemoteException;
    void onUcarUsbConnect(final String jsonStr) throws RemoteException;
    void onUcarStopMirror() throws RemoteException;
    void onTtsEv(final boolean isSpeaking, Bundle bundle) throws RemoteException;
    void setVolumeLevel(final int i1, final float f, Bundle bundle) throws RemoteException;
    void onUcarWifiConnect(final ScanResult info, final String pwd, final int type) throws RemoteException;
    void onUcarCancelConnect() throws RemoteException;
    void onUcarReconnect(final int type, final String jsonInfo, final ScanResult info) throws RemoteException;
    void startWifiConnect2(final int type, final String info) throws RemoteException;
    void onPhoneVoiceEngineFinish() throws RemoteException;
    void onGalderaGetFocus() throws RemoteException;
    void onBigNavigationTouch(final MotionEvent obj) throws RemoteException;
    void updateCommuterAddress(final int updateType, final String key, final String jsonStr) throws RemoteException;
    void onNotificationToRegainFocus() throws RemoteException;
    boolean isNavOn(Bundle bundle) throws RemoteException;
    void stopMic() throws RemoteException;
    void onAoaAttach(final UsbAccessory accessory) throws RemoteException;
    void onAoaDetach() throws RemoteException;
    void onServerSocketCreated(final int socketId, final String socketName, final String socketName2, final int bufferSize, Bundle bundle, MessageCallback messageCallback) throws RemoteException;
    void onServerSocketSendEnd(final int socketId, Bundle bundle, MessageCallback messageCallback) throws RemoteException;
    void onShmemSendEnd(String s) throws RemoteException;
    void startWifiSearch() throws RemoteException;
    void stopWifiSearch() throws RemoteException;
    void gotoHomeLauncher() throws RemoteException;
    void onVoiceStateChanged(final boolean flag, final Bundle bundle, MessageCallback messageCallback) throws RemoteException;
    void onConnected(final int type, final Bundle bundle) throws RemoteException;
    void createAudioChannel(ParcelFileDescriptor pfd, String connId, int sampleRate, Bundle extras) throws RemoteException;
    void closeAudioChannel(ParcelFileDescriptor pfd, String connId, int sampleRate, Bundle extras) throws RemoteException;
    void onDisplayCreated(int[] displayIds) throws RemoteException;
}
