/*
 * Base class that a host app subclasses to receive car-connection, media-stream, voice and update
 * events, plus shared statics that other code reads without an instance. Constructing any subclass
 * replaces the static CarEventCallbackProxy, and setUiProxy and setDisplay fill the static UiProxy
 * and Display, so the static getters return null until those steps run. Every subclass must
 * implement the abstract methods, while the empty-bodied ones are optional hooks. Two settings
 * read from a content provider, display agreement and voice broadcast, reach a StateListener
 * immediately and then on changes reported by a ContentObserver.
 */
package com.vivo.car.networking.sdk.cast_screen_sdk;

import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.hardware.usb.UsbAccessory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;

import com.vivo.car.networking.MessageCallback;
import com.vivo.car.networking.sdk.bean.TbtInfoBean;
import com.vivo.car.networking.sdk.bean.UiProxy;
import com.vivo.car.networking.sdk.cast_screen_sdk.phone.CarEventCallbackProxy;
import com.vivo.car.networking.sdk.util.Logger2;

public abstract class CastScreenManager {


    private static final String TAG = "CastScreenManager";

    public static final String DISPLAY_NAME = "vivo_car_screen";

    /**
     * Both settings are read by queryBooleanSetting, so the provider behind these URIs must return
     * a row with an integer RESULT column, where a value above zero means true.
     */
    public static final String AGREED_URI = "content://com.vivo.car.networking.screen/is_display_agreed";
    public static final String VOICE_BROADCAST_URI = "content://com.vivo.car.networking.screen/is_voice_broadcast";

    /**
     * Static, so every instance shares it; each constructor call overwrites it with a new proxy
     * and the last-constructed instance wins.
     */
    private static CarEventCallbackProxy phoneManager;
    private static UiProxy uiProxy;

    /**
     * Written only through setDisplay, so getDisplay returns null until a subclass passes a
     * Display in.
     */
    private static Display display;


    public CastScreenManager() {
        Logger2.d(TAG, "init CastScreenManager");
        phoneManager = new CarEventCallbackProxy();
    }

    public interface StateListener {
        void onStateChanged(boolean agreed);
    }

    public static CarEventCallbackProxy getPhoneManager() {
        return phoneManager;
    }

    /**
     * Built once when the class is initialized and never replaced, unlike phoneManager, so every
     * caller gets the same PhoneVoiceService even before any CastScreenManager exists.
     */
    private static final com.vivo.car.networking.sdk.cast_screen_sdk.phone.PhoneVoiceService phoneService =
            new com.vivo.car.networking.sdk.cast_screen_sdk.phone.PhoneVoiceService();

    /** The phone's voice service (JoviVrEventHandler tells it the dialog's progress). */
    public static com.vivo.car.networking.sdk.cast_screen_sdk.phone.PhoneVoiceService getPhoneService() {
        return phoneService;
    }

    public static UiProxy getUiProxy() {
        return uiProxy;
    }

    /**
     * A final instance method that writes a static field: calling it on any instance changes what
     * getUiProxy returns for all code, and passing null clears it.
     */
    public final void setUiProxy(UiProxy uiProxy) {
        CastScreenManager.uiProxy = uiProxy;
    }

    public static final Display getDisplay() {
        return display;
    }

    protected void setDisplay(Display display) {
        CastScreenManager.display = display;
    }

    /**
     * Abstract callbacks like this one have no default, so a concrete subclass must implement each
     * of them; methods with empty bodies, such as onStatusChangedBT below, can be left as they
     * are.
     */
    public abstract void onServiceReady();

    public abstract void onConnected(int reason, Bundle bundle);

    public abstract void onAoaAttach(UsbAccessory accessory);

    public abstract void onAoaDetach();

    public abstract void onStatusChangedB(int status, int audioPort, int videoPort);

    public void onStatusChangedBT(int status) {

    }

    public abstract void onStatusChangedC(int status, int audioPort, int videoPort);

    public abstract void request(String bundleName,
                                 Bundle params, MessageCallback callback);

    public void onUcarUsbConnect(String ucarName) {

    }

    public void onUcarUpdateMusicInfo(String musicInfo) {

    }
    public void onUcarReconnect(int reason, String ucarName, ScanResult device) {

    }
    public void onUcarWifiConnect(ScanResult device, String ucarName, int wifiConnectType) {

    }
    public void onUcarCancelConnect() {
    }

    /** Hooks for the head unit's microphone, TTS, voice and phone events; the app overrides what it uses. */
    public void startCarMic(int sampleRate, int channelCount, int bitDepth, int frameSize) {
    }

    public void stopMic() {
    }

    public void onTtsEvent(boolean isSpeaking) {
    }

    public void requestRecordPermission() {
    }

    public void onVoiceMultiRoundsStart() {
    }

    public void onVoiceMultiRoundsEnd() {
    }

    public void onPhoneStatusChanged(int phoneStatus) {
    }

    public void onUcarStopMirror() {
    }

    public abstract void startWifiConnect(int connectType);

    public abstract void startWifiConnect2(int connectType, String ssid);

    public abstract void startWifiSearch();

    public abstract void stopWifiSearch();

    public abstract void startConnect();

    public abstract void disConnect();

    public abstract void onServiceDestroy();

    public abstract void onImageReceived(String format, Bitmap bitmap);

    public abstract void onBufferReceived(byte[] buffer, int offset, int length, int flag);

    public abstract void onVideoData(byte[] ppsSpsBuffer, int ppsSpsBufferStartIndex, int ppsSpsLen, int offset, int length);

    public abstract void onAudioData(byte[] buffer, int offset, int length, int flag);

    public abstract void setFlag(boolean isSessionStop);

    public abstract boolean hasRecordPermission();

    public abstract void onLauncherChoose(int status);

    public abstract void onDisplayChanged(Display display);

    public abstract void onMetricsI(int bitrate, int width, int height, int displayChangeCount);

    public abstract void onMetricsJ(int inFps, int outFps, int droppedFrame, int droppedTotalFrames);

    public void onRateChanged(int bitrate, float fps) {

    }
    public abstract void onMetricsK(int width, int height, int bitrate, int fps);

    public abstract void onEventNe();

    public abstract void onEventMN();

    public abstract void onEventNf();

    public abstract void onEventNg();

    public void onTbtInfoUpdate(TbtInfoBean tbtInfo) {}

    public void onFlagChanged(boolean tag, int messageId) {}

    public void onFeatureStateChanged(boolean flag) {}

    public void onOptionStateChanged(boolean flag) {}

    public abstract int getRecognizeEngineStatus();

    public abstract void gotoHomeLauncher();

    public abstract void onHudStateChange(boolean state);

    public abstract void onNaviStateChange(boolean naviStatus);

    public abstract void onSwitchToPhoneMicForVoice(boolean status);

    public abstract void notifyCruiseModeChange(boolean enable);

    public abstract void onProgressUpdate(int version, int progress);

    public abstract void onProgressW(int version, int progress, int status);

    public abstract void onProgressY(int version, int progress, int status);

    public abstract void onProgressV(int version, int progress, int status);


    /**
     * Reads the RESULT column of the first row at the given URI; true when it is positive.
     */
    private boolean queryBooleanSetting(Context context, String uri) {
        // Stays false for a null cursor, a cursor with no rows, or any exception while reading.
        boolean result = false;
        Cursor cursor = context.getContentResolver().query(Uri.parse(uri), null, null, null, null);
        try {
            if (cursor != null) {
                // Rewinds to before the first row so that moveToNext lands on row 0; only that
                // first row is read even when the cursor holds more.
                cursor.moveToPosition(-1);
                if (cursor.moveToNext()) {
                    // Example: RESULT 1 gives true, while 0 or -1 gives false.
                    result = cursor.getInt(cursor.getColumnIndex("RESULT")) > 0 ? true : false;
                }
            } else {
                Logger2.d(TAG, "DisplayAgreedListener cursor is null");
            }
        } catch (Exception e) {
            Logger2.e(TAG, "", e);
        } finally {
            // Closed in finally so the cursor is released whether reading succeeded or threw.
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    private void registerSettingObserver(Context context, StateListener listener, String uri) {
        // The Handler on the main looper makes onChange, and so the listener callback, run on the
        // main thread; passing false for notifyForDescendants limits notifications to this exact
        // URI.
        context.getContentResolver().registerContentObserver(Uri.parse(uri), false, new ContentObserver(new Handler(context.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                // Re-reads the setting instead of using the change notice, so the listener always
                // gets the value current at that moment; repeated notices can deliver the same
                // value twice.
                boolean b = queryBooleanSetting(context, uri);
                listener.onStateChanged(b);
            }
        });
    }

    /**
     * Always reports the current value to the listener first; a null listener is only logged and
     * nothing is read or registered.
     */
    public final void observeDisplayAgreed(Context context, StateListener listener) {
        if (listener == null) {
            Logger2.d(TAG, "listener is null!");
            return;
        }
        boolean agreed = queryBooleanSetting(context, AGREED_URI);
        listener.onStateChanged(agreed);

        // If the setting is already true, no observer is added and later changes are not reported.
        // Each call that finds false adds another observer, so two such calls give two callbacks
        // per change.
        if (!agreed) {
            registerSettingObserver(context, listener, AGREED_URI);
        }
    }

    public final void observeVoiceBroadcast(Context context, StateListener listener) {
        if (listener == null) {
            Logger2.d(TAG, "listener is null!");
            return;
        }
        boolean voiceBroadcast = queryBooleanSetting(context, VOICE_BROADCAST_URI);
        listener.onStateChanged(voiceBroadcast);
        // Unlike observeDisplayAgreed, the observer is added whatever the current value, so
        // changes in both directions reach the listener; repeated calls add duplicate observers.
        registerSettingObserver(context, listener, VOICE_BROADCAST_URI);
    }
}
