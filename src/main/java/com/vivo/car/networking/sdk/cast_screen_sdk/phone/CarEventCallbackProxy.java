/*
 * Forwards car-connection, input, voice, audio and app-list events to a settable CarEventCallback,
 * and uses a logging no-op stub whenever none is set, so no forwarder touches a null field. Most
 * forwarders pass arguments straight through and log then rethrow a RemoteException. A few check
 * their arguments first, and several swallow errors and return a fallback value. Audio is the one
 * stateful path: writeAudioData lazily creates a CarAudioTask under audioLock, announces it to the
 * callback, writes into it, and tears it down on a config change or on stopAudioPipeline. Wi-Fi
 * Direct notices skip the callback and go through the given Context.
 */
package com.vivo.car.networking.sdk.cast_screen_sdk.phone;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.os.SharedMemory;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;

import com.google.gson.Gson;
import com.vivo.car.networking.CarEventCallback;
import com.vivo.car.networking.MessageCallback;
import com.vivo.car.networking.sdk.bean.AudioConfig;
import com.vivo.car.networking.sdk.bean.CarConfig;
import com.vivo.car.networking.sdk.bean.CarConnInfo;
import com.vivo.car.networking.sdk.bean.CarData;
import com.vivo.car.networking.sdk.bean.DisconnectConfig;
import com.vivo.car.networking.sdk.cast_screen_sdk.phone.audio.CarAudioTask;
import com.vivo.car.networking.sdk.util.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * 做一层代理，不直接使用CarEventCallback
 */
public final class CarEventCallbackProxy {

    /**
     * Guards every read and write of audioTask. writeAudioData and stopAudioPipeline take it.
     * closeAudioPipeline takes no lock of its own, so it must only run while this lock is held. No
     * other forwarder uses it.
     */
    private final Object audioLock = new Object(); // 音频操作锁

    /**
     * Sets the pattern for most forwarders below. The call goes to the current callback or to the
     * logging stub, and a RemoteException is logged and rethrown so the caller still sees the
     * binder failure.
     */
    public void onCarConnectStart() throws RemoteException {
        try {
            resolveCallback().onCarConnectStart();
        } catch (RemoteException e) {
            Logger2.d(TAG, "onConnectStart() error:" + e);
            throw e;
        }
    }

    /**
     * Forwards only when all three sizes are zero or more and the surface is non-null. Otherwise
     * the values are logged and the method returns normally without throwing. For example,
     * width=0, height=720, density=160 with a surface is forwarded, while width=-1 is dropped.
     */
    public void onCarConnectFinish(int width, int height, int density, Surface surface) throws RemoteException {
        Logger2.d(TAG, "CarEventCallbackProxy onCarConnectFinish1");
        if (width >= 0 && height >= 0 && density >= 0 && surface != null) {
            try {
                resolveCallback().onCarConnectFinish(width, height, density, surface);
                // Returning here means the trailing log line runs only for rejected input.
                return;
            } catch (RemoteException e) {
                Logger2.d(TAG, "onConnectFinish() error:" + e);
                throw e;
            }
        }
        Logger2.d(TAG, "onCarConnectFinish1,width = " + width + ",height = " + height
                + ",density = " + density + ",surface = " + surface);
    }

    /**
     * Applies the same check as onCarConnectFinish to the fields of carConfig, then forwards the
     * whole object rather than the extracted values. A null carConfig is logged as an error and
     * ignored.
     */
    public void onCarConnectFinish2(CarConfig carConfig) throws RemoteException {
        if (carConfig == null) {
            Logger2.e(TAG, "onCarConnectFinish2() error!! carConfig is null!!");
            return;
        }
        Logger2.d(TAG, "CarEventCallbackProxy onCarConnectFinish2");
        if (carConfig.getWidth() >= 0 && carConfig.getHeight() >= 0 && carConfig.getDensity() >= 0
                && carConfig.getSurface() != null) {
            try {
                resolveCallback().onCarConnectFinish2(carConfig);
                return;
            } catch (RemoteException e) {
                Logger2.d(TAG, "onCarConnectFinish carConfig:" + e);
                throw e;
            }
        }
        Logger2.d(TAG, "onCarConnectFinish2,width = " + carConfig.getWidth() + ",height = " + carConfig.getHeight()
                + ",density = " + carConfig.getDensity() + ",surface = " + carConfig.getSurface());
    }

    /**
     * The error string passes through unchecked, null included.
     */
    public void onCarConnectError(String error) throws RemoteException {
        try {
            Logger2.d(TAG, "onCarConnectError()");
            resolveCallback().onCarConnectError(error);
        } catch (RemoteException e) {
            Logger2.d(TAG, "onConnectError() error:" + e);
            throw e;
        }
    }

    /**
     * Unlike the overload taking a DisconnectConfig, this one reaches the callback's own
     * onCarDisconnect method.
     */
    public void onCarDisconnect() throws RemoteException {
        try {
            Logger2.d(TAG, "onCarDisconnect()");
            resolveCallback().onCarDisconnect();
        } catch (RemoteException e) {
            Logger2.d(TAG, "onDisconnect() error:" + e);
            throw e;
        }
    }

    /**
     * Sends the disconnect as an asynchronous message: the action string plus config.toBundle(),
     * with no reply callback, so nothing comes back. A null config is logged and dropped before
     * any call.
     */
    public void onCarDisconnect(DisconnectConfig config) throws RemoteException {
        if (config == null) {
            Logger2.e(TAG, "onCarDisconnect() error: config is null!!");
            return;
        }
        try {
            Logger2.d(TAG, "onCarDisconnect()");
            resolveCallback().onAsynMessage("com.vivo.car.action.car.disconnect", config.toBundle(), null);
        } catch (RemoteException e) {
            Logger2.d(TAG, "onDisconnect() error:" + e);
            throw e;
        }
    }

    public void onControled(int width, int height) throws RemoteException {
        try {
            Logger2.d(TAG, "onControled()");
            resolveCallback().onControled(width, height);
        } catch (RemoteException e) {
            Logger2.d(TAG, "onControled() error:" + e);
            throw e;
        }
    }

    /**
     * Stricter than onCarConnectFinish, because zero sizes are rejected too: width=0 returns -1
     * here. A RemoteException is logged and also mapped to -1 rather than thrown. With no callback
     * set, the stub answers 0, so a result of 0 does not prove a display was made.
     */
    public int createSplitDisplay(int width, int height, int density, Surface surface) {
        if (width <= 0 || height <= 0 || density <= 0 || surface == null) {
            Logger2.e(TAG, "createSplitDisplay() error. width=" + width + ", height=" + height
                    + ", density=" + density + ", surface=" + surface);
            return -1;
        }
        try {
            return resolveCallback().createSplitDisplay(width, height, density, surface);
        } catch (RemoteException e) {
            Logger2.e(TAG, "", e);
            return -1;
        }
    }

    /**
     * Calls for either of the two package names in this check are dropped without reaching the
     * callback. The debug log follows the call, so it appears only when the call was made and did
     * not throw.
     */
    public void startApp(int id, String pkg) throws RemoteException {
        try {
            if (TextUtils.equals("com.vivo.carlauncher", pkg) || TextUtils.equals("com.vivo.car.networking", pkg)){
                return;
            }
            resolveCallback().startApp(id, pkg);
            Logger2.d(TAG,"cp startApp :" + id + ",packageName :" + pkg);
        } catch (RemoteException e) {
            Logger2.e(TAG, "", e);
            throw e;
        }
    }

    public void stopApp(String pkg) throws RemoteException {
        try {
            resolveCallback().stopApp(pkg);
        } catch (RemoteException e) {
            Logger2.e(TAG, "", e);
            throw e;
        }
    }

    /**
     * The displayId is passed through unchanged; this proxy does not check that it came from
     * createSplitDisplay.
     */
    public void onSplitTouch(MotionEvent event, int displayId) throws RemoteException {
        try {
            resolveCallback().onSplitTouch(event, displayId);
        } catch (RemoteException e) {
            Logger2.e(TAG, "", e);
            throw e;
        }
    }

    public void onSplitKeyDown(KeyEvent event, int displayId) throws RemoteException {
        try {
            resolveCallback().onSplitKeyDown(event, displayId);
        } catch (RemoteException e) {
            Logger2.e(TAG, "", e);
            throw e;
        }
    }

    public void onTouch(MotionEvent event) throws RemoteException {
        try {
            resolveCallback().onTouch(event);
        } catch (RemoteException e) {
            Logger2.d(TAG, "onTouch() error:" + e);
            throw e;
        }
    }

    public void onKeyDown(KeyEvent event) throws RemoteException {
        try {
            resolveCallback().onKeyDown(event);
        } catch (RemoteException e) {
            Logger2.d(TAG, "onKeyDown() error:" + e);
            throw e;
        }
    }

    /**
     * The text is passed through unchecked, null included.
     */
    public void sendVoiceText(String text) throws RemoteException {
        try {
            resolveCallback().sendVoiceText(text);
        } catch (RemoteException e) {
            Logger2.d(TAG, "sendVoiceText() error:" + e);
            throw e;
        }
    }

    /**
     * The sendVoiceCommand wrappers differ only in the integer they pass (3 here, 5, 2 or 4
     * elsewhere) and in the extra bundle. Each sets the flag argument to true and passes no reply
     * callback.
     */
    public void sendVoiceJsonFromCloud2(String json) throws RemoteException {
        try {
            resolveCallback().sendVoiceCommand(json, 3, /*supportEntry=*/true,/*extra=*/null, null);
        } catch (RemoteException e) {
            Logger2.d(TAG, "sendVoiceJsonFromCloud() error:" + e);
            throw e;
        }
    }

    public void sendVoiceJson2(String json) throws RemoteException {
        try {
            resolveCallback().sendVoiceCommand(json, 5, /*supportEntry=*/true,/*extra=*/null, null);
        } catch (RemoteException e) {
            Logger2.d(TAG, "sendVoiceJson() error:" + e);
            throw e;
        }
    }

    /**
     * Uses the same integer 5 as sendVoiceJson2, but with an extra bundle carrying isSilent under
     * the key isSilence. With isSilent false the bundle still exists and holds false, whereas
     * sendVoiceJson2 passes null.
     */
    public void sendVoiceJsonSilently(String json, boolean isSilent) throws RemoteException {
        try {
            Bundle extra = new Bundle();
            extra.putBoolean("isSilence", isSilent);
            resolveCallback().sendVoiceCommand(json, 5, /*supportEntry=*/true, extra, null);
        } catch (RemoteException e) {
            Logger2.d(TAG, "sendVoiceJson() error:" + e);
            throw e;
        }
    }

    public void sendNluCommand2(String json) throws RemoteException {
        try {
            resolveCallback().sendVoiceCommand(json, 2, /*supportEntry=*/true,/*extra=*/null, null);
        } catch (RemoteException e) {
            Logger2.d(TAG, "sendNluCommand() error:" + e);
            throw e;
        }
    }

    /**
     * The source value is passed through without any range check.
     */
    public void sendVoiceASRText(String text, int source) throws RemoteException {
        try {
            resolveCallback().sendVoiceASRText(text, source);
        } catch (RemoteException e) {
            Logger2.d(TAG, "sendVoiceASRText() error:" + e);
            throw e;
        }
    }

    public void sendEncodedNluCommand2(String json) throws RemoteException {
        try {
            resolveCallback().sendVoiceCommand(json, 4, /*supportEntry=*/true,/*extra=*/null, null);
        } catch (RemoteException e) {
            Logger2.d(TAG, "sendEncodedNluCommand() error:" + e);
            throw e;
        }
    }

    public void startVoiceEngine() throws RemoteException {
        try {
            resolveCallback().startVoiceEngine();
        } catch (RemoteException e) {
            Logger2.d(TAG, "startVoiceEngine() error:" + e);
            throw e;
        }
    }

    public void startVoiceEngineOnDisplay(int displayId) throws RemoteException {
        try {
            resolveCallback().startVoiceEngineOnDisplay(displayId);
        } catch (RemoteException e) {
            Logger2.d(TAG, "startVoiceEngineOnDisplay() error:" + e);
            throw e;
        }
    }

    /**
     * Passes null for both the bundle and the reply callback, so no result from the remote side is
     * observed.
     */
    public void stopVoiceEngine2() throws RemoteException {
        try {
            resolveCallback().stopVoiceEngine(/*bundle=*/null, /*callback=*/null);
        } catch (RemoteException e) {
            Logger2.d(TAG, "stopVoiceEngine() error:" + e);
            throw e;
        }
    }

    /**
     * With no callback set, the stub answers false.
     */
    public boolean isPhoneMicForVoice() throws RemoteException {
        try {
            return resolveCallback().isPhoneMicForVoice();
        } catch (RemoteException e) {
            Logger2.d(TAG, "isPhoneMicForVoice() error:" + e);
            throw e;
        }
    }

    /**
     * A null byte array is dropped with a log, and a null config is replaced by
     * AudioConfig.createOutAudioConfig(). The whole array then goes to writeAudioData; for
     * example, 3200 bytes become offset 0, length 3200.
     */
    public void onMicRecord2(byte[] bytes, AudioConfig audioConfig) {
        if (bytes == null) {
            Logger2.e(TAG, "onMicRecord() error. bytes is null");
            return;
        }
        if (audioConfig == null) {
            audioConfig = AudioConfig.createOutAudioConfig();
        }
        writeAudioData(bytes, 0, bytes.length, audioConfig);
    }

    /**
     * Builds the audio pipeline lazily and writes into it, all under audioLock. On the first call
     * audioTask is null, so a CarAudioTask is made. Its read descriptor, config JSON and minimum
     * buffer size are announced to the callback before any bytes are written. Later calls with an
     * available task and a matching config only write. A config change or an unavailable task
     * closes the old pipeline first, so the callback sees a close before the next create.
     */
    public void writeAudioData(byte[] bytes, int offset, int length, AudioConfig audioConfig) {
        synchronized (audioLock) {
            // 配置变化或当前通道不可用，先关闭旧通道。
            if (audioTask != null && !(audioTask.isAvailable() && audioTask.matchesConfig(audioConfig))) {
                closeAudioPipeline();
            }
            if (audioTask == null) {
                audioTask = CarAudioTask.create(audioConfig);
                // If creation fails, this chunk is dropped and audioTask stays null, so the next
                // write tries creation again.
                if (audioTask == null) {
                    Logger2.e(TAG, "mCarAudioTask is null. create CarAudioTaskFail.");
                    return;
                }
                try {
                    Bundle extra = new Bundle();
                    extra.putString("key_channel_id", audioTask.getChannelId());
                    // closeAudioPipeline sends the same key_channel_id, so a create and its close
                    // carry one channel id.
                    resolveCallback().onCarAudioPipelineCreate(
                            audioTask.getReadDescriptor(),
                            audioConfig.toJson(),
                            audioConfig.getMinBufferSize(),
                            extra);
                } catch (Exception e) {
                    // Any exception from the announcement, not only RemoteException, releases the
                    // new task and clears the field. No bytes are then written into a pipeline the
                    // callback was never told about. The chunk is lost and the next call retries.
                    audioTask.release();
                    audioTask = null;
                    Logger2.e(TAG, "call carEventCallback onCarAudioPipelineCreate fail.", e);
                }
            }
            // Null here means creation or announcement failed during this same call.
            if (audioTask != null) {
                audioTask.write(bytes, offset, length);
            }
        }
    }

    /**
     * Public entry to teardown. It takes audioLock because closeAudioPipeline does not. With no
     * open pipeline it does nothing.
     */
    public void stopAudioPipeline() {
        synchronized (audioLock) {
            closeAudioPipeline();
        }
    }

    /**
     * Has the same effect as stopAudioPipeline.
     */
    public void stopAudio() {
        stopAudioPipeline();
    }

    /**
     * The caller must hold audioLock. Tells the callback the pipeline is closing, using the task's
     * own config and getAudioBufferSize rather than the new config that may have triggered the
     * close.
     */
    private void closeAudioPipeline() {
        if (audioTask == null) {
            return;
        }
        try {
            Bundle extra = new Bundle();
            extra.putString("key_channel_id", audioTask.getChannelId());
            resolveCallback().onCarAudioPipelineClose(
                    audioTask.getReadDescriptor(),
                    audioTask.getConfig().toJson(),
                    audioTask.getAudioBufferSize(),
                    extra);
        } catch (RemoteException e) {
            Logger2.e(TAG, "onServerSocketClosed exception", e);
        }
        // A RemoteException from the close notice is only logged. Release and clearing still
        // happen, so the next write starts a fresh pipeline.
        audioTask.release();
        audioTask = null;
    }

    /**
     * Tries switchRecord2 first and falls back to switchRecord(true) only when it returns a null
     * Bundle. With no callback set, the stub returns null from both, so both are called and both
     * log. A RemoteException from either is rethrown, and one thrown by switchRecord2 skips the
     * fallback.
     */
    public void switchRecordOn() throws RemoteException {
        try {
            Bundle ret = resolveCallback().switchRecord2(true, null);
            if (ret == null) {
                Logger2.d(TAG, "fallback to switchRecord(true)");
                resolveCallback().switchRecord(true);
            }
        } catch (RemoteException e) {
            Logger2.e(TAG, "", e);
            throw e;
        }
    }

    /**
     * Mirrors switchRecordOn with false; releaseRecord also lands here.
     */
    public void switchRecordOff() throws RemoteException {
        try {
            Bundle ret = resolveCallback().switchRecord2(false, null);
            if (ret == null) {
                Logger2.d(TAG, "fallback to switchRecord(false)");
                resolveCallback().switchRecord(false);
            }
        } catch (RemoteException e) {
            Logger2.e(TAG, "", e);
            throw e;
        }
    }

    /**
     * May return null, which the stub answers when no callback is set.
     */
    public List<String> getSupportAppList() throws RemoteException {
        try {
            return resolveCallback().getSupportAppList();
        } catch (RemoteException e) {
            Logger2.e(TAG, "", e);
            throw e;
        }
    }

    // 异步获取AppList
    public void requestSupportAppList(CarConfig carConfig, final CardUpdateCallback listener, int appType) throws RemoteException {
        // If carConfig or listener is null, this only logs and returns normally, so the caller
        // gets no signal of the rejection. Otherwise Gson serializes carConfig into key_car_config
        // and appType goes into key_app_type. The request is sent as an asynchronous message whose
        // reply arrives in the stub below.
        try {
            if (carConfig == null || listener == null) {
                Logger2.e(TAG, "CarConfig and ApplistCallback can't be null");
            } else {
                Bundle bundle = new Bundle();
                Gson gson = new Gson();
                String carConfigString = gson.toJson(carConfig);
                bundle.putString("key_car_config", carConfigString);
                bundle.putInt("key_app_type", appType);
                resolveCallback().onAsynMessage("com.vivo.car.action.get_support_applist", bundle, new MessageCallback.Stub() {
                    @Override
                    public void onComplete(Bundle bundle1) throws RemoteException {
                        Logger2.d(TAG, "getAppListAsyn result = null?" + (bundle1 == null));
                        // The listener is called only for a non-null reply containing key_applist;
                        // any other reply is ignored and the listener never hears back. The app
                        // type is read from the reply, not from the appType argument, and reads as
                        // 0 when its key is absent. With no callback set, the stub never replies.
                        if (bundle1 != null && bundle1.containsKey("key_applist")) {
                            ArrayList<String> list = bundle1.getStringArrayList("key_applist");
                            int itemAppType = bundle1.getInt("key_app_type");
                            listener.onCardsUpdate(list, itemAppType);
                            Logger2.d(TAG, "apps:" + list + ",apptype:" + itemAppType);
                        }
                    }
                });
            }

        } catch (RemoteException e) {
            Logger2.e(TAG, "", e);
            throw e;
        }
    }

    /**
     * Skips the callback entirely and sends an explicit broadcast to a fixed receiver component,
     * carrying manufacturer as key_manufacturer. A null or empty manufacturer, or a null context,
     * sends nothing. Nothing here throws RemoteException.
     */
    public void sendWifiDirectBroadcast(String manufacturer, Context context) throws RemoteException {
        // 发送Wifi Direct端的广播给链接助手
        if (TextUtils.isEmpty(manufacturer)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key_manufacturer", manufacturer);
        Intent wifiIntent = new Intent("com.vivo.car.action.wifi_direct");
        wifiIntent.putExtra("key_manufacturer", manufacturer);
        wifiIntent.setComponent(new ComponentName("com.vivo.car.networking", "com.vivo.car.networking.base.monitor.WifiDirectReceiver"));
        if (context != null) {
            context.sendBroadcast(wifiIntent);
        }
    }

    /**
     * As with getSupportAppList, null is possible when no callback is set.
     */
    public List<String> getExperienceAppList() throws RemoteException {
        try {
            return resolveCallback().getExperienceAppList();
        } catch (RemoteException e) {
            Logger2.e(TAG, "", e);
            throw e;
        }
    }


    public void onStartCastScreen(int mode) throws RemoteException {
        try {
            resolveCallback().onStartCastScreen(mode);
        } catch (RemoteException e) {
            Logger2.e(TAG, "", e);
            throw e;
        }
    }

    /**
     * Both values are passed through as given. The stub ignores this call without even logging.
     */
    public void setNegotiationFramerate(int width, int height) throws RemoteException {
        try {
            resolveCallback().setNegotiationFramerate(width, height);
        } catch (RemoteException e) {
            Logger2.e(TAG, "", e);
            throw e;
        }
    }

    // 通知车机连接手机失败
    public void onUcarConnectFailed(int errCode) throws RemoteException {
        try {
            resolveCallback().onUcarConnectFailed(errCode);
        } catch (RemoteException e) {
            Logger2.e(TAG, "", e);
            throw e;
        }
    }

    public void onStopCastScreen(int mode) throws RemoteException {
        try {
            resolveCallback().onStopCastScreen(mode);
        } catch (RemoteException e) {
            Logger2.e(TAG, "", e);
            throw e;
        }
    }

    /** Ends the phone's recording for the car: the same call as switchRecordOff. */
    public void releaseRecord() throws RemoteException {
        switchRecordOff();
    }

    /**
     * Passes packageName unchanged, null included, with no filtering like the check in startApp.
     */
    public void setRecordTarget2(String packageName) throws RemoteException {
        try {
            resolveCallback().setRecordTarget(packageName);
        } catch (RemoteException e) {
            Logger2.e(TAG, "", e);
            throw e;
        }
    }

    /**
     * The extra bundle and the reply callback are both null, so the state is sent with no reply.
     */
    public void notifyVoiceRecordState2(int state) throws RemoteException {
        try {
            resolveCallback().notifyVoiceRecordState(state, null, null);
        } catch (RemoteException e) {
            Logger2.e(TAG, "", e);
            throw e;
        }
    }

    public void playTts2(String text) throws RemoteException {
        try {
            resolveCallback().playTts(text, null, null);
        } catch (RemoteException e) {
            Logger2.e(TAG, "", e);
            throw e;
        }
    }

    /**
     * Makes a synchronous query by action string with no payload. Returns false when the reply is
     * null, when the flag key is missing (Bundle.getBoolean defaults to false), or when the call
     * throws. The error is logged, not rethrown.
     */
    public boolean isBaiduMapForeground() {
        try {
            // 同步RPC通信
            Bundle bundle = resolveCallback().onMessage("com.vivo.car.action.nav.pkg", null);
            if (bundle != null) {
                return bundle.getBoolean("key_baidu_map_fg");
            }
        } catch (RemoteException e) {
            Logger2.e(TAG, "", e);
        }
        return false;
    }

    /**
     * Fire and forget: the flag goes out in key_support_car_wakeup with no reply callback, and a
     * RemoteException is only logged.
     */
    public void setCarWakeupSupport(boolean isSupport) {
        try {
            Bundle bundle = new Bundle();
            bundle.putBoolean("key_support_car_wakeup", isSupport);
            // 异步RPC通信
            resolveCallback().onAsynMessage("com.vivo.car.action.support.car.wakeup", bundle, null);
        } catch (RemoteException e) {
            Logger2.e(TAG, "", e);
        }
    }

    /**
     * The stack trace goes to standard error and the exception is rethrown. The stub answers null.
     */
    public Bundle getBleInfo() throws RemoteException {
        Logger2.e(TAG, "getBleInfo empty");
        try {
            return resolveCallback().getBleInfo();
        }catch (RemoteException e){
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Same handling as getBleInfo: the stack trace is printed and the exception rethrown.
     */
    public void forceUpdateScreen() throws RemoteException {
            try {
            resolveCallback().forceUpdateScreen();
        }catch (RemoteException e){
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Starts a fixed service component with a bundle under key_wifi_p2p_bundle. The bundle holds
     * the caller's package name, the manufacturer and info as Gson JSON; a null info becomes the
     * JSON literal null. A null context does nothing.
     */
    public final void notifyWifiDirectSearching(Context context, String manufacturer, CarConnInfo info) {
        Logger2.e(TAG, "onWifiDirectSearching...");
        if (context == null) {
            return;
        }
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // The service is started only when Wi-Fi is enabled; with Wi-Fi off the method returns
        // silently. notifyWifiConnected sends the same bundle without this check.
        if (wm.isWifiEnabled()) {
            Logger2.e(TAG, "onWifiDirectSearching...wifi is ON info =" + (info == null ? "" : info.toString()));
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("key_package_name", context.getPackageName());
            bundle.putString("key_manufacturer", manufacturer);
            bundle.putString("key_wifi_p2p_info", new Gson().toJson(info));
            intent.putExtra("key_wifi_p2p_bundle", bundle);
            intent.setComponent(new ComponentName("com.vivo.car.networking", "com.vivo.vivo_car_service.CarProxyService"));
            context.startService(intent);
        }
    }

    /**
     * Builds the same intent and bundle as notifyWifiDirectSearching, but sends them whether or
     * not Wi-Fi is enabled.
     */
    public final void notifyWifiConnected(Context context, String manufacturer, CarConnInfo info) {
        Logger2.d(TAG, "onWifiConnected...");
        if (context == null) {
            return;
        }
        Logger2.e(TAG, "onWifiConnected...info =" + (info == null ? "" : info.toString()));
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("key_package_name", context.getPackageName());
        bundle.putString("key_manufacturer", manufacturer);
        bundle.putString("key_wifi_p2p_info", new Gson().toJson(info));
        intent.putExtra("key_wifi_p2p_bundle", bundle);
        intent.setComponent(new ComponentName("com.vivo.car.networking", "com.vivo.vivo_car_service.CarProxyService"));
        context.startService(intent);
    }

    /**
     * The MAC string goes out under key_result, null included, with no reply. A RemoteException is
     * only logged.
     */
    public void sendCarBleMac(String mac) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("key_result", mac);
            resolveCallback().onAsynMessage("com.vivo.car.action.car.ble.mac", bundle, null);
        } catch (RemoteException e) {
            Logger2.e(TAG, "", e);
        }
    }

    // 传递车机数据
    public void restoreCarData(CarData carData) {
        // A null carData is logged and skipped. toBundle() is called twice, once for the log and
        // once for the send. The reply of the synchronous onMessage call is ignored.
        try {
            if (carData == null) {
                Logger2.e(TAG, "onRestoreCarData invalid info");
                return;
            }
            Logger2.d(TAG, "onMessage:" + carData.toBundle());
            // 通知app 其他数据项
            resolveCallback().onMessage("com.vivo.car.action.car.data", carData.toBundle());
        } catch (RemoteException e) {
            Logger2.e(TAG, "", e);
        }
    }

    private static final String TAG = "CarEventCallbackProxy";
    private static final String actionAudio = "ACTION_AUDIO";
    private static final String screenAppInfosUri = "content://com.vivo.car.networking.screen/screen_app_infos";
    /**
     * Target for every forwarder. Null means no target, and resolveCallback then supplies a
     * logging stub.
     */
    private CarEventCallback carEventCallback;
    /**
     * Current audio pipeline, read and written only under audioLock. Non-null means the callback
     * has been told the pipeline was created and not yet that it closed.
     */
    private CarAudioTask audioTask;

    /**
     * 设置回调。
     */
    public CarEventCallbackProxy setCarEventCallback(CarEventCallback carEventCallback) {
        // Accepts null, which returns the proxy to stub behaviour, and returns this so calls can
        // be chained. An open audio pipeline is left untouched.
        this.carEventCallback = carEventCallback;
        return this;
    }

    /**
     * A callback that is already set is dropped. One no-op stub is then stored,
     * so later calls reuse it instead of building a new one each time.
     */
    public void clear() {
        // Nulling the field first makes resolveCallback build a fresh stub instead of returning
        // the old callback.
        carEventCallback = null;
        carEventCallback = resolveCallback();
    }

    /**
     * Foreground and background switches share one remote method and are told apart by the
     * boolean. Failures are logged, not thrown.
     */
    public void switchAppToBackground(Intent intent) {
        try {
            resolveCallback().switchAppGround(false, intent);
        } catch (RemoteException e) {
            Logger2.e(TAG, "", e);
        }
    }

    public void switchAppToForeground(Intent intent) {
        try {
            resolveCallback().switchAppGround(true, intent);
        } catch (RemoteException e) {
            Logger2.e(TAG, "", e);
        }
    }

    /**
     * -1000 means either a RemoteException or no callback set, since the stub returns the same
     * value. Callers cannot tell the two apart from the result.
     */
    public int getVersionStatus() {
        try {
            return resolveCallback().getVersionStatus();
        } catch (RemoteException e) {
            Logger2.e(TAG, "", e);
            return -1000;
        }
    }

    public void notifyLauncherConfig(int config) {
        try {
            resolveCallback().notifyLauncherConfig(config);
        } catch (RemoteException e) {
            Logger2.e(TAG, "", e);
        }
    }

    /**
     * Although declared to throw RemoteException, this catches it and returns false, the same
     * answer the stub gives.
     */
    public boolean isFullScreenMode() throws RemoteException {
        try {
            return resolveCallback().isFullScreenMode();
        } catch (RemoteException e) {
            Logger2.e(TAG, "isFullScreenMode",e);
            return false;
        }

    }

    /**
     * Any exception, or a width of zero or less, yields the default 80. For example, a reply of 0
     * (the stub's answer) or -5 gives 80, while 96 is returned as is.
     */
    public int getStatuBarWidth() throws RemoteException{
        try {
            int barWidth = resolveCallback().getStatuBarWidth();
            if (barWidth > 0){
                return barWidth;
            }
        }catch (Exception e){
            Logger2.e(TAG, "getStatuBarWidth",e);
        }
        return 80;
    }


    /**
     * Catches any exception and logs it; this method never throws.
     */
    public void onGalderaMapFragmentSwitch(int state)  {
        try {
            resolveCallback().onGalderaMapFragmentSwitch(state);
        }catch (Exception e){
            Logger2.e(TAG, "getStatuBarWidth",e);
        }
    }

    /**
     * Parameters go through unchanged. Any exception is logged with the event type and swallowed.
     */
    public void reportAudioEvent(int eventType, long happenTime, long benchmarkTime, Bundle extra) {
        try {
            resolveCallback().reportAudioEvent(eventType, happenTime, benchmarkTime, extra);
        } catch (Exception e) {
            Logger2.e(TAG, "reportAudioEvent eventType=" + eventType, e);
        }
    }

    /**
     * Returns the set callback or, when none is set, a new anonymous stub. The stub is not stored
     * here, so each such call builds another one unless clear() has saved it. Stub methods log an
     * error and answer null, false, 0 or -1000, which lets every forwarder call through without a
     * null check.
     */
    private CarEventCallback resolveCallback() {
        if (carEventCallback == null) {
            return new CarEventCallback() {
                @Override
                public void onCarConnectStart() throws RemoteException {
                    Logger2.e(TAG, "onCarConnectStart empty");
                }

                @Override
                public void onCarConnectFinish(int density, int width, int height, Surface surface) throws RemoteException {
                    Logger2.e(TAG, "onCarConnectFinish empty");
                }

                @Override
                public void onCarConnectFinish2(CarConfig carConfig) throws RemoteException {
                    Logger2.e(TAG, "onCarConnectFinish2 empty");
                }

                @Override
                public void onCarConnectError(String error) throws RemoteException {
                    Logger2.e(TAG, "onCarConnectError empty");
                }

                @Override
                public void onCarDisconnect() throws RemoteException {
                    Logger2.e(TAG, "onCarDisconnect empty");
                }

                @Override
                public void onControled(int id, int pointerCount) throws RemoteException {
                    Logger2.e(TAG, "onControled empty");
                }

                @Override
                public int createSplitDisplay(int width, int height, int density, Surface surface) throws RemoteException {
                    Logger2.e(TAG, "createSplitDisplay empty");
                    // Answers 0, not -1, so createSplitDisplay returns 0 when no callback is set.
                    return 0;
                }

                @Override
                public void closeDisplay(int id) throws RemoteException {
                    Logger2.e(TAG, "closeDisplay empty");
                }

                @Override
                public void startApp(int id, String pkg) throws RemoteException {
                    Logger2.e(TAG, "startApp empty");
                }

                @Override
                public void stopApp(String pkg) throws RemoteException {
                    Logger2.e(TAG, "stopApp empty");
                }

                @Override
                public List<String> getSupportAppList() throws RemoteException {
                    Logger2.e(TAG, "getSupportAppList empty");
                    return null;
                }

                @Override
                public List<String> getExperienceAppList() throws RemoteException {
                    Logger2.e(TAG, "getExperienceAppList empty");
                    return null;
                }

                @Override
                public void getDisplayInfo() throws RemoteException {
                    Logger2.e(TAG, "getDisplayInfo empty");
                }

                @Override
                public void onTouch(MotionEvent event) throws RemoteException {
                    Logger2.e(TAG, "MotionEvent empty");
                }

                @Override
                public void onSplitTouch(MotionEvent event, int displayId) throws RemoteException {
                    Logger2.e(TAG, "onSplitTouch empty");
                }

                @Override
                public void onKeyDown(KeyEvent event) throws RemoteException {
                    Logger2.e(TAG, "KeyEvent empty");
                }

                @Override
                public void onSplitKeyDown(KeyEvent event, int displayId) throws RemoteException {
                    Logger2.e(TAG, "onSplitKeyDown empty");
                }

                @Override
                public void startVoiceEngine() throws RemoteException {
                    Logger2.e(TAG, "startVoiceEngine empty");
                }

                @Override
                public void startVoiceEngineOnDisplay(int displayId) throws RemoteException {
                    Logger2.e(TAG, "startVoiceEngineOnDisplay empty");
                }

                @Override
                public void sendVoiceText(String text) throws RemoteException {
                    Logger2.e(TAG, "sendVoiceText empty");
                }

                @Override
                public void ashmemSend(String jsonPkt, SharedMemory shObj, int delayMs, String jsonDataSrc, String jsonDataDest) throws RemoteException {
                    Logger2.e(TAG, "ashmemSend empty");
                }

                @Override
                public void onShmemSendEnd(String jsonPkt) throws RemoteException {
                    Logger2.e(TAG, "onShmemSendEnd empty");
                }

                @Override
                public Bundle onMessage(String action, Bundle bundle) throws RemoteException {
                    Logger2.e(TAG, "onMessage empty");
                    return null;
                }

                @Override
                public void onAsynMessage(String action, Bundle bundle, MessageCallback messageCallback) throws RemoteException {
                    Logger2.e(TAG, "onAsynMessage empty");
                }

                @Override
                public Bundle switchRecord(boolean running) throws RemoteException {
                    Logger2.e(TAG, "switchRecord empty");
                    return null;
                }

                @Override
                public void onStartCastScreen(int width) throws RemoteException {
                    Logger2.e(TAG, "onStartCastScreen empty");
                }

                @Override
                public void onStopCastScreen(int width) throws RemoteException {
                    Logger2.e(TAG, "onStopCastScreen empty");
                }

                @Override
                public void setRecordTarget(String packageName) throws RemoteException {
                    Logger2.e(TAG, "setRecordTarget empty");
                }

                @Override
                public void onServerSocketCreated(int command, String name, String uri, int backlog, Bundle bundle, MessageCallback callback) throws RemoteException {
                    Logger2.e(TAG, "onServerSocketCreated empty");
                }

                @Override
                public void onServerSocketSendEnd(int command, Bundle bundle, MessageCallback callback) throws RemoteException {
                    Logger2.e(TAG, "onServerSocketSendEnd empty");
                }

                @Override
                public void notifyVoiceRecordState(int state, Bundle extra, MessageCallback callback) throws RemoteException {
                    Logger2.e(TAG, "notifyVoiceRecordState empty");
                }

                @Override
                public Bundle getBleInfo() throws RemoteException {
                    Logger2.e(TAG, "getBleInfo empty");
                    return null;
                }

                @Override
                public void sendVoiceCommand(String json, int arg1, boolean packEntry, Bundle extra, MessageCallback callback) throws RemoteException {
                    Logger2.e(TAG, "sendVoiceCommand empty");
                }

                @Override
                public void forceUpdateScreen() throws RemoteException {
                    Logger2.e(TAG, "forceUpdateScreen empty");
                }

                @Override
                public boolean isPhoneMicForVoice() throws RemoteException {
                    Logger2.e(TAG, "isPhoneMicForVoice empty");
                    return false;
                }

                @Override
                public void switchAppGround(boolean ground, Intent intent) throws RemoteException {
                    Logger2.e(TAG, "switchAppGround empty");
                }

                @Override
                public int getVersionStatus() throws RemoteException {
                    Logger2.e(TAG, "getVersionStatus empty");
                    // Matches the value getVersionStatus in this proxy returns on a
                    // RemoteException.
                    return -1000;
                }

                @Override
                public void notifyLauncherConfig(int config) throws RemoteException {
                    Logger2.e(TAG, "notifyLauncherConfig empty");
                }

                @Override
                public boolean isFullScreenMode() throws RemoteException{
                    Logger2.e(TAG, "isFullScreenMode empty");
                    return false;
                }

                @Override
                public int getStatuBarWidth() throws RemoteException{
                    Logger2.e(TAG, "getStatuBarWidth empty");
                    return 0;
                }

                @Override
                public void onGalderaMapFragmentSwitch(int mode) throws RemoteException{
                    Logger2.e(TAG, "onGalderaMapFragmentSwitch empty "+mode);
                }

                @Override
                public void reportAudioEvent(int eventType, long happenTime, long benchmarkTime, Bundle extra) throws RemoteException {
                    Logger2.e(TAG, "reportAudioEvent empty. eventType=" + eventType);
                }

                @Override
                public void onUcarConnectFailed(int i) throws RemoteException {
                    Logger2.e(TAG, "onUcarConnectFailed empty");
                }

                @Override
                public void sendVoiceASRText(String text, int source) throws RemoteException {
                    Logger2.e(TAG, "sendVoiceASRText empty");
                }

                @Override
                public Bundle switchRecord2(boolean running, Bundle extra) throws RemoteException {
                    Logger2.e(TAG, "switchRecord2 empty");
                    return null;
                }

                @Override
                public void onCarAudioPipelineCreate(ParcelFileDescriptor readDescriptor, String audioConfigJson, int audioBufferSize, Bundle extra) throws RemoteException {
                    Logger2.e(TAG, "onCarAudioPipelineCreate empty");
                }

                @Override
                public void onCarAudioPipelineClose(ParcelFileDescriptor readDescriptor, String audioConfigJson, int audioBufferSize, Bundle extra) throws RemoteException {
                    Logger2.e(TAG, "onCarAudioPipelineClose empty");
                }

                @Override
                public void playTts(String text, Bundle extra, MessageCallback callback) throws RemoteException {
                    Logger2.e(TAG, "playTts empty");
                }

                @Override
                public void stopVoiceEngine(Bundle extra, MessageCallback callback) throws RemoteException {
                    Logger2.e(TAG, "stopVoiceEngine empty");
                }

                // Returns a null binder because the stub is a local object with no remote side.
                @Override
                public IBinder asBinder() {
                    return null;
                }

                @Override
                public void setNegotiationFramerate(int framerate, int phoneFramerate) throws RemoteException {
                }
            };
        }
        // Returns the stored callback itself, whether it was set by setCarEventCallback or saved
        // by clear().
        return carEventCallback;
    }
}
