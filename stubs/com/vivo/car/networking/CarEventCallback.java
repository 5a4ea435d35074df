package com.vivo.car.networking;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.content.Intent;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.os.SharedMemory;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import com.vivo.car.networking.MessageCallback;
import com.vivo.car.networking.sdk.bean.CarConfig;
import java.util.List;

/**
 * Stands in for the vivo car service's Binder interface CarEventCallback (vivo's AIDL, not shipped here).
 * Plain stand-in: the methods the SDK's default implementation lists, and a local-only Stub.
 */
public interface CarEventCallback extends IInterface {

    abstract class Stub extends Binder implements CarEventCallback {
        public static CarEventCallback asInterface(IBinder binder) {
            return binder instanceof CarEventCallback ? (CarEventCallback) binder : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    void onCarConnectStart() throws RemoteException;
    void onCarConnectFinish(int density, int width, int height, Surface surface) throws RemoteException;
    void onCarConnectFinish2(CarConfig carConfig) throws RemoteException;
    void onCarConnectError(String error) throws RemoteException;
    void onCarDisconnect() throws RemoteException;
    void onControled(int id, int pointerCount) throws RemoteException;
    int createSplitDisplay(int width, int height, int density, Surface surface) throws RemoteException;
    void closeDisplay(int id) throws RemoteException;
    void startApp(int id, String pkg) throws RemoteException;
    void stopApp(String pkg) throws RemoteException;
    List<String> getSupportAppList() throws RemoteException;
    List<String> getExperienceAppList() throws RemoteException;
    void getDisplayInfo() throws RemoteException;
    void onTouch(MotionEvent event) throws RemoteException;
    void onSplitTouch(MotionEvent event, int displayId) throws RemoteException;
    void onKeyDown(KeyEvent event) throws RemoteException;
    void onSplitKeyDown(KeyEvent event, int displayId) throws RemoteException;
    void startVoiceEngine() throws RemoteException;
    void startVoiceEngineOnDisplay(int displayId) throws RemoteException;
    void sendVoiceText(String text) throws RemoteException;
    void ashmemSend(String jsonPkt, SharedMemory shObj, int delayMs, String jsonDataSrc, String jsonDataDest) throws RemoteException;
    void onShmemSendEnd(String jsonPkt) throws RemoteException;
    Bundle onMessage(String action, Bundle bundle) throws RemoteException;
    void onAsynMessage(String action, Bundle bundle, MessageCallback messageCallback) throws RemoteException;
    Bundle switchRecord(boolean running) throws RemoteException;
    void onStartCastScreen(int width) throws RemoteException;
    void onStopCastScreen(int width) throws RemoteException;
    void setRecordTarget(String packageName) throws RemoteException;
    void onServerSocketCreated(int command, String name, String uri, int backlog, Bundle bundle, MessageCallback callback) throws RemoteException;
    void onServerSocketSendEnd(int command, Bundle bundle, MessageCallback callback) throws RemoteException;
    void notifyVoiceRecordState(int state, Bundle extra, MessageCallback callback) throws RemoteException;
    Bundle getBleInfo() throws RemoteException;
    void sendVoiceCommand(String json, int arg1, boolean packEntry, Bundle extra, MessageCallback callback) throws RemoteException;
    void forceUpdateScreen() throws RemoteException;
    boolean isPhoneMicForVoice() throws RemoteException;
    void switchAppGround(boolean ground, Intent intent) throws RemoteException;
    int getVersionStatus() throws RemoteException;
    void notifyLauncherConfig(int config) throws RemoteException;
    boolean isFullScreenMode() throws RemoteException;
    int getStatuBarWidth() throws RemoteException;
    void onGalderaMapFragmentSwitch(int mode) throws RemoteException;
    void reportAudioEvent(int eventType, long happenTime, long benchmarkTime, Bundle extra) throws RemoteException;
    void onUcarConnectFailed(int i) throws RemoteException;
    void sendVoiceASRText(String text, int source) throws RemoteException;
    Bundle switchRecord2(boolean running, Bundle extra) throws RemoteException;
    void onCarAudioPipelineCreate(ParcelFileDescriptor readDescriptor, String audioConfigJson, int audioBufferSize, Bundle extra) throws RemoteException;
    void onCarAudioPipelineClose(ParcelFileDescriptor readDescriptor, String audioConfigJson, int audioBufferSize, Bundle extra) throws RemoteException;
    void playTts(String text, Bundle extra, MessageCallback callback) throws RemoteException;
    void stopVoiceEngine(Bundle extra, MessageCallback callback) throws RemoteException;
    void setNegotiationFramerate(int framerate, int phoneFramerate) throws RemoteException;
}
