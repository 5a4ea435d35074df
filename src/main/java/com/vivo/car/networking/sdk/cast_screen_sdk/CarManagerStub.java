/*
 * Exposes the cast-screen side of the car networking link as a binder service, receiving calls
 * from a remote car connection process and relaying them to the SDK's cast-screen and launcher
 * managers. Most one-way calls hand their work to TaskExecutor and return at once, so the binder
 * caller never waits for the manager. Socket notifications go to SocketExecutor instead, and audio
 * channel calls run on the binder thread itself. register must come first: it installs the UI
 * proxy and event callback, schedules onServiceReady on the main thread, and links to the
 * callback's binder so that the remote process dying tears the cast-screen state down.
 */
package com.vivo.car.networking.sdk.cast_screen_sdk;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.le.ScanResult;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.hardware.display.DisplayManager;
import android.hardware.usb.UsbAccessory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.RemoteException;
import android.os.SharedMemory;
import android.text.TextUtils;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Surface;

import androidx.annotation.RequiresApi;

import com.vivo.car.networking.CarEventCallback;
import com.vivo.car.networking.ICarManager;
import com.vivo.car.networking.MessageCallback;
import com.vivo.car.networking.launcher.CarLauncherCallback;
import com.vivo.car.networking.sdk.CarLinkSdk;
import com.vivo.car.networking.sdk.bean.IUiService;
import com.vivo.car.networking.sdk.bean.TbtInfoBean;
import com.vivo.car.networking.sdk.cast_screen_sdk.phone.audio.AudioReaderManager;
import com.vivo.car.networking.sdk.cast_screen_sdk.phone.socket.SocketExecutor;
import com.vivo.car.networking.sdk.cast_screen_sdk.ui.UiProxyImpl;
import com.vivo.car.networking.sdk.util.Logger2;
import com.vivo.car.networking.sdk.util.TaskExecutor;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Binder implementation created with its owning CastScreenService. It holds both managers fetched
 * once from the CarLinkSdk singleton, so later changes to that singleton are not seen by an
 * existing stub.
 */
public class CarManagerStub extends ICarManager.Stub {
    private static final String DISPLAY_NAME = "vivo_car_screen";
    private static final String TAG = "ICarStub";

    /**
     * Handler on the main looper, used where work must run on the main thread: onServiceReady and
     * stopSelf.
     */
    private Handler mMainHandler;
    private CastScreenService mService;
    private CastScreenManager mCastScreenManager;
    private CastScreenControl mAbsLauncherManager;
    /**
     * Set true when startCarMic's task runs and false on stopMic or resetMic, so resetMic stops
     * the mic only when this stub started it.
     */
    private AtomicBoolean mMicStart = new AtomicBoolean(false);
    /**
     * Owned per stub; it tracks the audio readers opened through createAudioChannel until they are
     * closed one by one or all at once.
     */
    private AudioReaderManager mAudioReaderManager;

    public CarManagerStub(CastScreenService service) {
        mService = service;
        // Both managers are read here once; a null from the SDK would surface later as a
        // NullPointerException inside the forwarded calls.
        mCastScreenManager = CarLinkSdk.getInstance().getCastScreenManager();
        mAbsLauncherManager = CarLinkSdk.getInstance().getAbsLauncherManager();
        mMainHandler = new Handler(Looper.getMainLooper());
        mAudioReaderManager = new AudioReaderManager();
    }

    @Override
    public void ashmemSend(String s1, SharedMemory s2, int length, String socketName, String cmd) throws RemoteException {

    }

    @Override
    public void register(IUiService service, CarEventCallback callback) throws RemoteException {
        Logger2.d(TAG, "ICarStub register current process = " + Process.myPid());

        // getApplicationContext can return null on a Service that is not fully attached yet, so
        // the service itself serves as the fallback context.
        Context context = mService.getApplicationContext();
        if (context == null) {
            context = mService;
        }

        UiProxyImpl proxyImpl = new UiProxyImpl(context, service);
        // The event callback and UI proxy are set before onServiceReady is posted, so the ready
        // handler already sees both when it runs on the main thread.
        CastScreenManager.getPhoneManager().setCarEventCallback(callback);
        mCastScreenManager.setUiProxy(proxyImpl);

        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                Logger2.d("ICarStub", "******onServiceReady*******");
                mCastScreenManager.onServiceReady();
            }
        });

        // linkToDeath throws RemoteException if the callback's process has already died; that
        // exception leaves register after the proxy has been set and onServiceReady posted. Flag 0
        // means no special link options.
        callback.asBinder().linkToDeath(new IBinder.DeathRecipient() {
            @Override
            public void binderDied() {
                Logger2.d(TAG, "车联网服务意外终止");
                Intent intent = new Intent();
                intent.setPackage("com.vivo.car.networking");
                intent.setAction("com.vivo.car.networking.intent.action.diedservice");
                // On death, a bind is made to the action in the fixed package with
                // BIND_AUTO_CREATE, which starts that service, and the connection unbinds itself
                // as soon as it is connected. The teardown below runs right after the bind
                // request, without waiting for the connection.
                mService.bindService(intent, new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        if (mService != null) {
                            mService.unbindService(this);
                        }
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {}
                }, Context.BIND_AUTO_CREATE);
                if (mService != null) {
                    mService.clear();
                }
                // Teardown order is service state, then phone manager, then dropping the UI proxy,
                // then onServiceDestroy, so the destroy handler runs with no proxy left to call
                // back through.
                CastScreenManager.getPhoneManager().clear();
                mCastScreenManager.setUiProxy(null);
                mCastScreenManager.onServiceDestroy();
                Logger2.d(TAG, "退出合作方应用");
            }
        }, 0);
    }

    @Override
    public void unregister() throws RemoteException {
        // stopSelf is posted to the main thread rather than run on the binder thread that
        // delivered unregister.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mService.stopSelf();
            }
        });
    }

    @Override
    public void onEvent(String s1, Bundle bundle) throws RemoteException {

    }

    @Override
    public void startConnect() throws RemoteException {
        mCastScreenManager.startConnect();
    }

    @Override
    public void disConnect() throws RemoteException {
        mCastScreenManager.disConnect();
    }

    @Override
    public void request(final String action, final Bundle bundle, final MessageCallback messageCallback) throws RemoteException {
        // The binder call returns before the action runs; any answer reaches the caller only
        // through messageCallback.onComplete inside executeAction.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Logger2.d(TAG, "request " + action);
                // A RemoteException, for example when the caller's callback process is gone by the
                // time onComplete is called, is only logged and the task ends.
                try {
                    executeAction(action, bundle, messageCallback);
                } catch (RemoteException e) {
                    Logger2.e(TAG, "request error " + e);
                }
            }
        });
    }

    @Override
    public void requestJson(String s1, String s2, MessageCallback messageCallback) throws RemoteException {

    }

    /**
     * Runs synchronously on the binder thread and returns null for any key other than the
     * permission query.
     */
    @Override
    public Bundle query(String s1, Bundle bundle) throws RemoteException {
        Logger2.d(TAG, "query " + s1);
        switch (s1) {
            case "com.vivo.car.action.permission":
                boolean result = true;
                // The result defaults to true: with a null bundle or any permission other than
                // RECORD_AUDIO, the reply is key_result=true. Only RECORD_AUDIO is actually
                // checked with the manager.
                if (bundle != null
                        && TextUtils.equals(Manifest.permission.RECORD_AUDIO, bundle.getString("key_permission"))) {
                    result = mCastScreenManager.hasRecordPermission();
                }
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean("key_result", result);
                return bundle2;
            default:
                return null;
        }
    }

    @Override
    public void startMic(int value1, int value2, int value3) throws RemoteException {
    }

    @Override
    public void startCarMic(final int sampleRate, final int channelCount, final int bitDepth, final int frameSize, Bundle bundle, MessageCallback messageCallback) throws RemoteException {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The flag is set on the executor thread, not when the binder call arrives, so a
                // resetMic that runs before this task finds the flag false and does nothing.
                mMicStart.set(true);
                mCastScreenManager.startCarMic(sampleRate, channelCount, bitDepth, frameSize);
            }
        });
    }

    @Override
    public void onBigNavigationEnter() throws RemoteException {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Logger2.d(TAG, "onBigNavigationEnter");
                mAbsLauncherManager.onBigNavigationEnter();
            }
        });
    }

    @Override
    public void onBigNavigationExit() throws RemoteException {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Logger2.d(TAG, "onBigNavigationExit");
                mAbsLauncherManager.onBigNavigationExit();
            }
        });
    }

    @Override
    public void onSwitchToPhoneMicForVoice(final boolean value) throws RemoteException {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                mCastScreenManager.onSwitchToPhoneMicForVoice(value);
            }
        });
    }

    @Override
    public void onLauncherChoose(int id) throws RemoteException {
        mCastScreenManager.onLauncherChoose(id);
    }

    @Override
    public void startWifiConnect(final int type) throws RemoteException {
        Logger2.d(TAG, "startWifiConnect type" + type);
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                mCastScreenManager.startWifiConnect(type);
            }
        });
    }

    @Override
    public int getRecognizeEngineStatus() throws RemoteException {
        return mCastScreenManager.getRecognizeEngineStatus();
    }

    @Override
    public void onNluResult(String s1, MessageCallback messageCallback) throws RemoteException {

    }

    @Override
    public void onNluError(int i1, String s1) throws RemoteException {

    }

    @Override
    public void onParallelResult(String s1) throws RemoteException {

    }

    @Override
    public void onTTS(String s1) throws RemoteException {

    }

    @Override
    public void notifyCruiseModeChange(final boolean flag) throws RemoteException {
        Logger2.d(TAG, "notifyCruiseModeChange:" + flag);
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                mCastScreenManager.notifyCruiseModeChange(flag);
            }
        });
    }

    @Override
    public void onProgressUpdate(final int duration, final int curTime) throws RemoteException {
        Logger2.d(TAG, "onProgressUpdate:duration=" + duration + ",curTime=" + curTime);
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                mCastScreenManager.onProgressUpdate(duration, curTime);
            }
        });
    }

    @Override
    public void onMusicInfoUpdate(final String jsonStr) throws RemoteException {
        Logger2.d(TAG, "onMusicInfoUpdate:" + jsonStr);
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The single-argument form passes a null cover bitmap, so the same manager path
                // handles updates with and without artwork.
                mCastScreenManager.onImageReceived(jsonStr, null);
            }
        });
    }

    @Override
    public Bundle onMusicInfoUpdate2(final String jsonStr, final Bitmap bitmap, Bundle bundle) throws RemoteException {
        Logger2.d(TAG, "onMusicInfoUpdate2:" + jsonStr + ",cover:" + bitmap);
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                mCastScreenManager.onImageReceived(jsonStr, bitmap);
            }
        });
        // An empty Bundle is returned at once, before onImageReceived has run, so the reply
        // carries no result of the update.
        return new Bundle();
    }

    @Override
    public void onTbtInfoUpdate(final TbtInfoBean bean) throws RemoteException {
        Logger2.d(TAG, "onGaldeRaTBTUpdate");
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                mCastScreenManager.onTbtInfoUpdate(bean);
            }
        });
    }

    @Override
    public void onHudStateChange(final boolean switchOn) throws RemoteException {
        Logger2.d(TAG, "onHudStateChange:"+switchOn);
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                mCastScreenManager.onHudStateChange(switchOn);
            }
        });
    }

    @Override
    public void onNaviStateChange(final boolean naviOn) throws RemoteException {
        Logger2.d(TAG, "onNaviStateChange:"+naviOn);
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                mCastScreenManager.onNaviStateChange(naviOn);
            }
        });
    }

    @Override
    public void onUcarUpdateMusicInfo(String s) throws RemoteException {
        TaskExecutor.getInstance().execute(new Runnable() {
            @SuppressLint("NewApi")
            @Override
            public void run() {
                mCastScreenManager.onUcarUpdateMusicInfo(s);
            }
        });
    }

    @Override
    public void onUcarUsbConnect(final String jsonStr) throws RemoteException {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                mCastScreenManager.onUcarUsbConnect(jsonStr);
            }
        });
    }

    @Override
    public void onUcarStopMirror() throws RemoteException {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The only forwarded call here that checks the manager for null before using it.
                if (mCastScreenManager != null) {
                    mCastScreenManager.onUcarStopMirror();
                }
            }
        });
    }

    @Override
    public void onTtsEv(final boolean isSpeaking, Bundle bundle) throws RemoteException {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                mCastScreenManager.onTtsEvent(isSpeaking);
            }
        });
    }

    @Override
    public void setVolumeLevel(final int i1, final float f, Bundle bundle) throws RemoteException {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Forwards the integer and float arguments unchanged to onRateChanged; the extras
                // bundle is ignored.
                mCastScreenManager.onRateChanged(i1, f);
            }
        });
    }

    @Override
    public void onUcarWifiConnect(final ScanResult info, final String pwd, final int type) throws RemoteException {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                mCastScreenManager.onUcarWifiConnect(info, pwd, type);
            }
        });
    }

    @Override
    public void onUcarCancelConnect() throws RemoteException {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                mCastScreenManager.onUcarCancelConnect();
            }
        });
    }

    @Override
    public void onUcarReconnect(final int type, final String jsonInfo, final ScanResult info) throws RemoteException {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                mCastScreenManager.onUcarReconnect(type, jsonInfo, info);
            }
        });
    }

    @Override
    public void startWifiConnect2(final int type, final String info) throws RemoteException {
        Logger2.d(TAG, "startWifiConnect2 type" + type + " info =" + info);
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                mCastScreenManager.startWifiConnect2(type, info);
            }
        });
    }

    @Override
    public void onPhoneVoiceEngineFinish() throws RemoteException {

    }

    @Override
    public void onGalderaGetFocus() throws RemoteException {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                mAbsLauncherManager.onGalderaGetFocus();
            }
        });
    }

    @Override
    public void onBigNavigationTouch(final MotionEvent obj) throws RemoteException {
        // Touch events are queued with a 10 ms delay instead of being run at once; the MotionEvent
        // object is the one unparceled for this call.
        TaskExecutor.getInstance().executeDelayed(new Runnable() {
            @Override
            public void run() {
                mAbsLauncherManager.onBigNavigationTouch(obj);
            }
        }, 10);

    }

    @Override
    public void updateCommuterAddress(final int updateType, final String key, final String jsonStr) throws RemoteException {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // updateType is not forwarded; only key and jsonStr reach sendCommand.
                mAbsLauncherManager.sendCommand(key, jsonStr);
            }
        });
    }

    @Override
    public void onNotificationToRegainFocus() throws RemoteException {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                mAbsLauncherManager.onNotificationToRegainFocus();
            }
        });
    }

    @Override
    public boolean isNavOn(Bundle bundle) throws RemoteException {
        // Answered synchronously on the binder thread from the launcher manager's cast state; the
        // bundle is ignored.
        return mAbsLauncherManager.isCastScreenActive();
    }

    @Override
    public void stopMic() throws RemoteException {
        // Also delayed by 10 ms. The flag is cleared before stopMic, so a resetMic that runs after
        // this task will not stop the mic a second time.
        TaskExecutor.getInstance().executeDelayed(new Runnable() {
            @Override
            public void run() {
                mMicStart.set(false);
                mCastScreenManager.stopMic();
            }
        }, 10);
    }

    @Override
    @RequiresApi(api = 23)
    public void onDisplayCreated(final int[] displayIds) throws RemoteException {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Only the first id is used. An empty array logs nothing and changes nothing; with
                // ids {5, 7}, display 5 is looked up and 7 is ignored.
                if (displayIds.length > 0) {
                    Logger2.d(TAG, "onDisplayCreated :" + displayIds[0]);
                }
                // The runtime SDK check matches the annotation's API 23, the level at which
                // getSystemService(Class) is available.
                if (displayIds.length > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    DisplayManager displayManager = mService.getSystemService(DisplayManager.class);
                    final Display display = displayManager.getDisplay(displayIds[0]);
                    // getDisplay returns null for an id the DisplayManager does not know, in which
                    // case the manager is left untouched; otherwise setDisplay runs before
                    // onDisplayChanged so the change handler sees the new display.
                    if (display != null) {
                        Logger2.d(TAG, "onDisplayCreated id :" + display.getDisplayId() + ",name :" + display.getName());
                        mCastScreenManager.setDisplay(display);
                        mCastScreenManager.onDisplayChanged(display);
                    }
                }
            }
        });
    }

    @Override
    public void onAoaAttach(final UsbAccessory accessory) throws RemoteException {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Logger2.d("ICarStub", "thrid app onAoaAttach");
                mCastScreenManager.onAoaAttach(accessory);
            }
        });
    }

    @Override
    public void onAoaDetach() throws RemoteException {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Logger2.d("ICarStub", "thrid app onAoaDetach");
                mCastScreenManager.onAoaDetach();
            }
        });
    }

    @Override
    public void onServerSocketCreated(final int socketId, final String socketName, final String socketName2, final int bufferSize, Bundle bundle, MessageCallback messageCallback) throws RemoteException {
        // Socket events go to SocketExecutor rather than TaskExecutor; the bundle and callback
        // arguments are not used.
        SocketExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                mService.onServerSocketCreated(socketId, socketName, socketName2, bufferSize);
            }
        });
    }

    @Override
    public void onServerSocketSendEnd(final int socketId, Bundle bundle, MessageCallback messageCallback) throws RemoteException {
        SocketExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                mService.onServerSocketSendEnd(socketId);
            }
        });
    }

    @Override
    public void onShmemSendEnd(String s) throws RemoteException {

    }

    @Override
    public void startWifiSearch() throws RemoteException {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                mCastScreenManager.startWifiSearch();
            }
        });
    }

    @Override
    public void stopWifiSearch() throws RemoteException {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                mCastScreenManager.stopWifiSearch();
            }
        });
    }

    @Override
    public void gotoHomeLauncher() throws RemoteException {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                mCastScreenManager.gotoHomeLauncher();
            }
        });
    }

    @Override
    public void onVoiceStateChanged(final boolean flag, final Bundle bundle, MessageCallback messageCallback) throws RemoteException {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // A missing bundle or a missing key_by_who both give from=0.
                int from = bundle != null ? bundle.getInt("key_by_who", 0) : 0;
                mCastScreenManager.onFlagChanged(flag, from);
            }
        });
    }

    @Override
    public void onConnected(final int type, final Bundle bundle) throws RemoteException {
        // Connection events are queued with the same 10 ms delay as touch and stopMic calls; type
        // and bundle are passed on unchanged.
        TaskExecutor.getInstance().executeDelayed(new Runnable() {
            @Override
            public void run() {
                mCastScreenManager.onConnected(type, bundle);
            }
        }, 10);
    }

    @Override
    public void createAudioChannel(ParcelFileDescriptor pfd, String connId, int sampleRate, Bundle extras) {
        // Runs on the binder thread. A null extras bundle or a missing key_channel_id both give a
        // null channelId, which is passed to the reader as is.
        String channelId = extras == null ? null : extras.getString("key_channel_id");
        mAudioReaderManager.startReader(pfd, connId, sampleRate, channelId);
    }

    @Override
    public void closeAudioChannel(ParcelFileDescriptor pfd, String connId, int sampleRate, Bundle extras) {
        String channelId = extras == null ? null : extras.getString("key_channel_id");
        // The descriptor is not used when closing; the reader is identified by connId, sampleRate
        // and channelId.
        mAudioReaderManager.stopReader(connId, sampleRate, channelId);
    }

    /**
     * Not part of the binder interface; it lets in-process code stop every reader that
     * createAudioChannel started.
     */
    public void closeAllAudioChannels() {
        mAudioReaderManager.stopAll();
    }

    public void resetMic() {
        // getAndSet makes the stop happen at most once per start: after startCarMic, two resetMic
        // calls give one stopMic, and with no prior start, none.
        if (mMicStart.getAndSet(false)) {
            mCastScreenManager.stopMic();
        }
    }

    private void executeAction(String action, Bundle bundle, MessageCallback messageCallback) throws RemoteException {
        // A null or empty action is dropped before the switch, so it is neither handled nor
        // forwarded to the default branch.
        if (TextUtils.isEmpty(action)) {
            return;
        }
        // Cases that find a required bundle missing return early and so are also not forwarded;
        // any action not listed reaches the default branch.
        switch (action) {
            case "action_notify_playing_state":
                int playingState = 0;
                String currentPlayer = "";
                // Without a bundle the update still goes out, with state 0 and an empty player
                // name; with a bundle, a missing key_current_player gives null, not "".
                if (bundle != null) {
                    playingState = bundle.getInt("key_playing_state");
                    currentPlayer = bundle.getString("key_current_player");
                }
                mAbsLauncherManager.onUpdate(playingState, currentPlayer);
                break;

            case "action_query_current_nav_state":
                // Query actions reply only through messageCallback; with no callback the state is
                // not even read.
                if (messageCallback != null) {
                    String stateInfo = mAbsLauncherManager.getCarStatusInfo();

                    Bundle result = new Bundle();
                    result.putString("key_query_nav_state", stateInfo);
                    messageCallback.onComplete(result);
                }
                break;

            case "action_nav_button_type":
                int buttonType = bundle != null ? bundle.getInt("key_nav_button_type", 0) : 0;
                mAbsLauncherManager.setNavButtonType(buttonType);
                break;

            case "action_get_vehicle_drive_condition":
                if (messageCallback != null) {
                    int vehicleState = mAbsLauncherManager.getCastState();
                    Bundle result = new Bundle();
                    result.putInt("key_vehicle_state", vehicleState);
                    messageCallback.onComplete(result);
                }
                break;

            case "com.vivo.car.action.navigation.address.info":
                if (messageCallback != null) {
                    String addressInfo = mAbsLauncherManager.getNavigationAddressInfo();

                    Bundle result = new Bundle();
                    result.putString("key_navigation_address_info", addressInfo);
                    messageCallback.onComplete(result);
                }
                break;

            case "action_notify_start_app":
                mAbsLauncherManager.onGalderaExit();
                break;

            case "action_playing_state_changed":
                // Only the value 1 counts as playing: 1 gives true, while 0, 2, a missing key or a
                // null bundle give false.
                boolean musicPlaying = bundle != null && bundle.getInt("key_playing_state", 0) == 1;
                mCastScreenManager.setFlag(musicPlaying);
                break;

            case "action_query_whitelist_state":
                if (messageCallback != null) {
                    boolean isWhiteList = mAbsLauncherManager.isGalderaConnected();

                    Bundle result = new Bundle();
                    result.putBoolean("KEY_white_list_INFO", isWhiteList);
                    messageCallback.onComplete(result);
                }
                break;

            // Navigation block
            case "com.vivo.car.action.start.car.launcher":
                mAbsLauncherManager.resetState();
                break;

            case "com.vivo.car.action.navigation.stop":
                // The surface hash code identifies which navigation surface to stop; a missing key
                // reads as 0.
                if (bundle != null) {
                    mAbsLauncherManager.stopNavigation(bundle.getInt("key_navigation_surface_hashcode"));
                }
                break;

            case "com.vivo.car.action.navigation.start":
                if (bundle != null) {
                    // Each missing int key reads as 0, so a bundle carrying only the surface
                    // starts navigation with hash, width, height and dpi all 0. The surface itself
                    // is null if its key is absent.
                    Surface surface = bundle.getParcelable("key_navigation_surface");
                    int surfaceHashCode = bundle.getInt("key_navigation_surface_hashcode");
                    int surfaceWidth = bundle.getInt("key_navigation_screen_width");
                    int surfaceHeight = bundle.getInt("key_navigation_screen_height");
                    int dpi = bundle.getInt("key_navigation_screen_densitydpi");
                    mAbsLauncherManager.startNavigation(surface, surfaceHashCode, surfaceWidth, surfaceHeight, dpi);
                }
                break;

            case "com.vivo.car.action.navigation.onreceive":
                if (bundle != null) {
                    String funcKey = bundle.getString("key_navigation_onreceive_func_key");
                    String paramsKey = bundle.getString("key_navigation_onreceive_params_key");
                    mAbsLauncherManager.onReceive(funcKey, paramsKey);
                }
                break;

            case "com.vivo.car.action.navigation.ontouchevent":
                if (bundle != null) {
                    // The parcelable reads as null if key_navigation_ontouch_event is absent, and
                    // that null is passed on.
                    MotionEvent motionEvent = bundle.getParcelable("key_navigation_ontouch_event");
                    mAbsLauncherManager.onGalderaTouch(motionEvent);
                }
                break;

            // voice control view
            case "com.vivo.car.action.click.voice.engine":
                mAbsLauncherManager.resumeMusic();
                break;

            case "com.vivo.car.action.close.voice.engine":
                // A null bundle passes a null reason to setNavigationAddress.
                String reason = bundle != null ? bundle.getString("key_reason") : null;
                mAbsLauncherManager.setNavigationAddress(reason);
                break;

            case "action_click_home_button":
                mAbsLauncherManager.pauseMusic();
                break;

            case "com.vivo.car.audio.monitor":
                if (bundle == null) {
                    return;
                }
                // Each missing key reads as -1, so a bundle with only clear_threshold=200
                // configures (200, -1, -1).
                int clearThreshold = bundle.getInt("clear_threshold", -1);
                int triggerFrame = bundle.getInt("trigger_frame", -1);
                int recoverFrame = bundle.getInt("recover_frame", -1);
                mAudioReaderManager.configure(clearThreshold, triggerFrame, recoverFrame);
                break;

            // Music control
            case "com.vivo.car.action.music.control":
                if (bundle == null) {
                    return;
                }
                // A missing key_music_control reads as 0 and is still passed to control.
                int controlAction = bundle.getInt("key_music_control");
                mAbsLauncherManager.control(controlAction);
                break;

            case "com.vivo.car.action.music.info":
                if (messageCallback != null) {
                    String musicInfo = mAbsLauncherManager.getMusicInfo();
                    Bundle result = new Bundle();
                    result.putString("key_music_info", musicInfo);
                    messageCallback.onComplete(result);
                }
                break;

            case "com.vivo.car.action.get.addr":
                if (bundle == null) {
                    return;
                }
                int[] volumeType = bundle.getIntArray("key_addr_type");
                // Only the first element is used: {3, 5} calls setVolume(3), while an empty or
                // absent array calls nothing.
                if (volumeType != null && volumeType.length != 0) {
                    mAbsLauncherManager.setVolume(volumeType[0]);
                }
                break;

            case "com.vivo.car.action.start.galdera.app":
                // A null bundle or a missing pageid both pass 0 to setBrightness.
                int pageId = bundle != null ? bundle.getInt("pageid", 0) : 0;
                mAbsLauncherManager.setBrightness(pageId);
                break;

            case "com.vivo.car.action.register.launcher.callback":
                if (bundle != null) {
                    // The binder is wrapped with CarLauncherCallback.Stub.asInterface, which
                    // returns null for a null binder. Registration goes through
                    // CastScreenControl.getInstance() rather than the mAbsLauncherManager field.
                    CarLauncherCallback launcherCallback = CarLauncherCallback.Stub.asInterface(bundle.getBinder("key_launcher_binder"));
                    if (launcherCallback != null) {
                        Logger2.d(TAG, "launcherCallback != null");
                        CastScreenControl.getInstance().setLauncherCallback(launcherCallback);
                    } else {
                        Logger2.d(TAG, "launcherCallback = null");
                    }
                }
                break;

            case "com.vivo.car.action.request.permission":
                if (bundle == null) {
                    return;
                }
                String permission = bundle.getString("key_permission");
                // RECORD_AUDIO first triggers the manager's own permission request; in every case
                // with a bundle, the action, bundle and callback are then also forwarded to the
                // manager's request.
                if (TextUtils.equals(Manifest.permission.RECORD_AUDIO, permission)) {
                    mCastScreenManager.requestRecordPermission();
                }
                // the request is forwarded as well
                mCastScreenManager.request(action, bundle, messageCallback);
                break;

            case "com.vivo.car.action.voice.multi.rounds.start":
                Logger2.d(TAG, "onVoiceMultiRoundsStart");
                mCastScreenManager.onVoiceMultiRoundsStart();
                break;

            case "com.vivo.car.action.voice.multi.rounds.end":
                Logger2.d(TAG, "onVoiceMultiRoundsEnd");
                mCastScreenManager.onVoiceMultiRoundsEnd();
                break;

            case "com.vivo.car.action.phone_status":
                if (bundle == null) {
                    return;
                }
                // A missing key_phone_status reads as 0 and is passed on as the phone status.
                int phoneStatus = bundle.getInt("key_phone_status", 0);
                mCastScreenManager.onPhoneStatusChanged(phoneStatus);
                break;

            default:
                // Unlisted actions go to the cast-screen manager with the original bundle and
                // callback, so that manager decides whether and how to answer.
                mCastScreenManager.request(action, bundle, messageCallback);
                break;
        }
    }
}
