/*
 * Single entry point the host app calls for the car link, delegating nearly every method to a core
 * singleton. Screen and video go to CoreVideoManager, touch and hard keys to TouchManager, audio
 * to AudioPlaybackManager, the link to ConnectManager, ConnectManager2 and AoaConnectManager, and
 * encryption to ConnectionManager. Its own state is just the sdkReady flag and the sdkBuild string
 * that selects the vivo or Samsung variant. Start-up order matters: attachContext comes before
 * anything that reads GaldeRaContext, such as the first AudioPlaybackManager use, and prepare
 * comes before music calls, while initAsync may run on another thread.
 */
package com.baidu.galdera.sdk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.hardware.usb.UsbAccessory;
import android.os.Message;

import com.baidu.galdera.core.GaldeRaComponent;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.galdera.core.audio.AudioRecorder;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.common.CommonMsgTransmit;
import com.baidu.galdera.core.common.callback.GalderaListener;
import com.baidu.galdera.core.connect.AoaConnectManager;
import com.baidu.carlife.core.connect.ConnectManager;
import com.baidu.carlife.core.connect.ConnectManager2;
import com.baidu.carlife.core.connect.ConnectMessage;
import com.baidu.carlife.core.connect.HexUtil;
import com.baidu.carlife.core.connect.pairing.KeyExchangeCallback;
import com.baidu.carlife.core.mix.MixScreenManager;
import com.baidu.galdera.core.screen.input.HardKeyListener;
import com.baidu.galdera.core.screen.input.TouchManager;
import com.baidu.galdera.core.screen.presentation.FakePresentationConnection;
import com.baidu.carlife.core.vivo.VivoCarLinkManager;
import com.baidu.navisdk.comapi.tts.TTSPlayerControl;

import java.io.IOException;
import java.util.ArrayList;

public class GaldeRaSdk implements GaldeRaComponent {

    public static final String TAG = "GalderaCoreSDK";

    public static final boolean DEBUG_ENABLE = true;
    public static final boolean FLAG_DISABLED = false;

    public static final int VALUE_ONE = 1;
    public static final int VALUE_TWO = 2;
    public static final int DEFAULT_CODE = 0x1101;
    public static final int VALUE_300 = 300;
    public static final int VALUE_301 = 301;
    public static final int VALUE_302 = 302;
    public static final int VALUE_303 = 303;
    public static final int VALUE_304 = 304;
    public static final int VALUE_305 = 305;

    private static final String BUILD_MAIN = "sdk.build.main";
    private static final String BUILD_SAMSUNG = "sdk.build.samsung";
    private static final String BUILD_VIVO = "sdk.build.vivo";

    private static GaldeRaSdk instance = null;

    /**
     * Only written by setSdkReady and read by isSdkReady; nothing in this class acts on it.
     */
    private boolean sdkReady;

    /**
     * Stays BUILD_MAIN until setSdkBuild; the checks below ignore case, so "SDK.BUILD.VIVO" also
     * counts as the vivo build, and any other string, null included, counts as neither variant.
     */
    private String sdkBuild = BUILD_MAIN;

    private GaldeRaSdk() {
        // Singleton
    }

    public static GaldeRaSdk getInstance() {
        if (instance == null) {
            instance = new GaldeRaSdk();
        }
        return instance;
    }

    public void setContainerSize(int width, int height) {
        TouchManager.getInstance().setContainerSize(width, height);
    }

    public void startScreen(Context context, Class mediaCallback, Drawable defaultDrawable, int orientation) {
        // Both the presentation and the vivo cast-screen manager are set up on every call,
        // whatever the build.
        CoreVideoManager.getInstance().initPresentation(mediaCallback, defaultDrawable, orientation);
        VivoCarLinkManager.getInstance().initCastScreenManager(context);
    }

    public int getVideoWidth() {
        return CoreVideoManager.getInstance().getVideoWidth();
    }

    public int getVideoHeight() {
        return CoreVideoManager.getInstance().getVideoHeight();
    }

    public Bitmap getBitmap() {
        return CoreVideoManager.getInstance().getBitmap();
    }

    public boolean isVideoActive() {
        return CoreVideoManager.getInstance().isVideoActive();
    }

    public void setVideoFlagA(boolean value) {
        CoreVideoManager.getInstance().setVideoFlagA(value);
    }

    public void startVideo() {
        CoreVideoManager.getInstance().startVideo();
    }

    public void stopVideo() {
        CoreVideoManager.getInstance().stopVideo();
    }

    public boolean isVideoPaused() {
        return CoreVideoManager.getInstance().isVideoPaused();
    }

    public void setVideoFlagB(boolean value) {
        CoreVideoManager.getInstance().setVideoFlagB(value);
    }

    public void setVideoFlagC(boolean value) {
        CoreVideoManager.getInstance().setVideoFlagC(value);
    }

    public boolean isVideoReady() {
        return CoreVideoManager.getInstance().isVideoReady();
    }

    public boolean isVideoMuted() {
        return CoreVideoManager.getInstance().isVideoMuted();
    }

    public void setVideoFlagD(boolean value) {
        CoreVideoManager.getInstance().setVideoFlagD(value);
    }

    public boolean isSdkReady() {
        return sdkReady;
    }

    public void setSdkReady(boolean ready) {
        sdkReady = ready;
    }

    public void onActivityDestroy() {
        CoreVideoManager.getInstance().onActivityDestroy();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        CoreVideoManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public boolean isBackground() {
        // Answers with CoreVideoManager's isVideoEnabled.
        return CoreVideoManager.getInstance().isVideoEnabled();
    }

    public FakePresentationConnection getPresentation() {
        return CoreVideoManager.getInstance().getPresentation();
    }

    /** On the starting thread, before the SDK's music calls: its audio command thread. */
    public void prepare() {
        initAudio();
    }

    /** The start-up work that may run on a background thread: the link's key exchange is made early. */
    public void initAsync() {
        initConnectionHelper();
    }

    /** The context the SDK's parts reach through GaldeRaContext (the first one given stays). */
    public void attachContext(Context context) {
        GaldeRaContext.init(context);
    }

    /**
     * The activity service whose presentations the car screen shows. The host's logo and notification icon are not
     * used by the build's presentation manager.
     */
    public void registerActivityService(Context context, Class<?> service, Drawable logo, int icon) {
        com.baidu.carlife.core.screen.presentation.mvp.GalderaPresentationManager.getInstance().init(service);
    }

    /**
     * The car's hard keys go to the listener (it answers whether it used the key). The size of the app's side bar is
     * not used: the build's touch mapping takes the car screen's size from the link.
     */
    public void initScreenModule(int barSize, HardKeyListener listener) {
        addScreenListener(0, listener);
    }

    public void addScreenListener(int type, HardKeyListener listener) {
        TouchManager.getInstance().addHardKeyListener(type, listener);
    }

    public void removeScreenListener(HardKeyListener listener) {
        TouchManager.getInstance().removeHardKeyListener(listener);
    }

    public int getContainerWidth() {
        return TouchManager.getInstance().getContainerWidth();
    }

    public int getContainerHeight() {
        return TouchManager.getInstance().getContainerHeight();
    }

    /** The car screen's size (the container the app is drawn into), as the main screen's debug overlay shows it. */
    public int getScreenWidth() {
        return getContainerWidth();
    }

    public int getScreenHeight() {
        return getContainerHeight();
    }

    public int getScreenOffsetX() {
        return TouchManager.getInstance().getScreenOffsetX();
    }

    public int getScreenOffsetY() {
        return TouchManager.getInstance().getScreenOffsetY();
    }

    public boolean initAudio() {
        // Starts the audio command thread; calling it again keeps the running thread but replaces
        // its handler.
        return AudioPlaybackManager.getInstance().init();
    }

    public boolean uninitAudio() {
        // Queues a music stop and then quits the audio command thread; music calls need initAudio
        // again afterwards.
        return AudioPlaybackManager.getInstance().unInit();
    }

    public void playMusicFile(String filePath, int lastTime, String songId) {
        // A single file is sent with a null fileList, which reaches prepareWithList as null.
        AudioPlaybackManager.getInstance().playMusic(filePath, null, lastTime, songId);
    }

    public void playMusicList(String filePath, ArrayList<String> fileList, int lastTime, String songId) {
        AudioPlaybackManager.getInstance().playMusic(filePath, fileList, lastTime, songId);
    }

    public void pauseMusic() {
        // Music calls only queue a command and return at once; the effect follows later on the
        // audio command thread.
        AudioPlaybackManager.getInstance().pauseMusic();
    }

    public boolean isPlaying() {
        return AudioPlaybackManager.getInstance().isPlaying();
    }

    public void resumeMusic() {
        AudioPlaybackManager.getInstance().resumeMusic();
    }

    public void stopMusic() {
        AudioPlaybackManager.getInstance().stopMusic();
    }

    public void resetAudio() {
        AudioPlaybackManager.getInstance().resetPlayers();
    }

    public void initNavigationAudio(int rate, int channel, int format) {
        AudioPlaybackManager.getInstance().initNavigationPlayer(rate, channel, format);
    }

    public void stopNavigationAudio() {
        // Navigation audio runs on the caller's thread, with no connection check.
        AudioPlaybackManager.getInstance().stopNavigation();
    }

    public void playNavigationAudio() {
        AudioPlaybackManager.getInstance().playNavigation();
    }

    public void pauseNavigationAudio() {
        AudioPlaybackManager.getInstance().pauseNavigation();
    }

    public void writeNavigationAudio(byte[] data, int length) {
        AudioPlaybackManager.getInstance().writeNavigationData(data, length);
    }

    public void initTtsAudio(int rate, int channel, int format) {
        // AudioPlaybackManager gates this on ConnectManager2's getConnectionStopped and on
        // AudioUtil's connection, so isTtsReady may stay false after the call.
        AudioPlaybackManager.getInstance().initTts(rate, channel, format);
    }

    public void stopTtsAudio() {
        AudioPlaybackManager.getInstance().stopTts();
    }

    public boolean isTtsReady() {
        return AudioPlaybackManager.getInstance().isTtsReady();
    }

    public boolean isVrReady() {
        return AudioPlaybackManager.getInstance().isVrReady();
    }

    public void writeTtsAudio(byte[] data, int length) {
        AudioPlaybackManager.getInstance().writeTtsData(data, length);
    }

    public void initVrAudio(int rate, int channel, int format) {
        AudioPlaybackManager.getInstance().initVr(rate, channel, format);
    }

    public void stopVrAudio() {
        AudioPlaybackManager.getInstance().stopVr();
    }

    public void writeVrAudio(byte[] data, int length) {
        AudioPlaybackManager.getInstance().writeVrData(data, length);
    }

    public void requestAudioFocus() {
        AudioPlaybackManager.getInstance().requestAudioFocus();
    }

    public void gainAudioFocus() {
        // Needs initAudio first, while releaseAudioFocus below is silently skipped until then.
        AudioPlaybackManager.getInstance().gainAudioFocus();
    }

    public void releaseAudioFocus() {
        AudioPlaybackManager.getInstance().releaseAudioFocus();
    }

    public void ensureMediaVolume(Context context) {
        AudioPlaybackManager.getInstance().ensureMediaVolume(context);
    }

    public void setSpeakerOn() {
        AudioPlaybackManager.getInstance().setSpeakerOn();
    }

    public boolean isAudioEnabled() {
        return AudioPlaybackManager.getInstance().isAudioEnabled();
    }

    public void setAudioVolume(int volume) {
        AudioPlaybackManager.getInstance().setAudioVolume(volume);
    }

    public boolean isAudioFocused() {
        return AudioPlaybackManager.getInstance().isAudioFocused();
    }

    public void setAudioMode(int mode) {
        AudioPlaybackManager.getInstance().setAudioMode(mode);
    }

    public byte[] buildPcmPacket(int rate, int channel) {
        return AudioPlaybackManager.getInstance().buildPcmPacket(rate, channel);
    }

    /** The 12-byte head of a VR-channel message of the given type carrying dataLength bytes. */
    public byte[] buildMessage(int msgType, int dataLength) {
        // A new AudioRecorder per call; buildHeader must run after the type and length are set and
        // before getHeader returns the result.
        AudioRecorder recorder = new AudioRecorder();
        recorder.setMsgType(msgType);
        recorder.setDataLength(dataLength);
        recorder.buildHeader();
        return recorder.getHeader();
    }

    /** The navigation voice's mute setting, which the voice prompts follow. */
    public boolean isMuted() {
        return TTSPlayerControl.isNaviMuteState();
    }

    public void initConnection(Context context) {
        ConnectManager.getInstance().init(context);
    }

    public void uninitAccessory() {
        // uninitAccessory tears down ConnectManager, whereas uninitConnection below tears down
        // AoaConnectManager.
        ConnectManager.getInstance().uninit();
    }

    public void connectAccessory(Context context, UsbAccessory accessory) {
        // UsbAccessoryManager calls this once the USB permission is held.
        AoaConnectManager.getInstance().initAoaConnect(context, accessory);
    }

    public void uninitConnection() {
        AoaConnectManager.getInstance().uninit();
    }

    public boolean isConnected() {
        // The same ConnectManager state gates sendEmptyCommand and UsbAccessoryManager's handling
        // of a repeated attach.
        return ConnectManager.getInstance().isConnected();
    }

    /** Linked to the car over Wi-Fi (not the USB cable). */
    public boolean isWirelessConnected() {
        return ConnectManager.getInstance().isWifiConnected();
    }

    /** Connected to a car through a phone maker's car-link SDK (the vivo or Samsung build). */
    public boolean isSdkConnected() {
        return isEmbeddedBuild() && isConnected();
    }

    public boolean isHandshakeDone() {
        return ConnectManager.getInstance().isHandshakeDone();
    }

    public boolean isVerified() {
        return ConnectManager.getInstance().isVerified();
    }

    public void clearConnectFlag() {
        // Clears ConnectManager's flag, which is separate from the KeyExchange flag that
        // setSimulated sets.
        ConnectManager.getInstance().setConnectFlag(false);
    }

    public boolean sendMessage(Message msg) {
        // A null message is logged and refused with false; otherwise ConnectManager's result is
        // returned as is.
        if (msg == null) {
            LogUtil2.error(TAG, "send error: msg is null");
            return false;
        }
        return ConnectManager.getInstance().sendMessage(msg);
    }

    public void setLoopEnabled(boolean enabled) {
        // Sets ConnectManager2's connection-stopped flag to the same value, the flag initTtsAudio
        // checks before it marks TTS ready.
        ConnectManager2.getInstance().setConnectionStopped(enabled);
    }

    public void startLoop() {
        ConnectManager2.getInstance().resetConnection();
    }

    public void stopLoop() {
        ConnectManager2.getInstance().closeConnectSockets();
    }

    public int getQueueSize() {
        // Returns ConnectManager2's getConnectType value.
        return ConnectManager2.getInstance().getConnectType();
    }

    public void sendEmptyCommand(int serviceType) {
        LogUtil2.debug(TAG, "sendEmptyCMDToHu---serviceType-----" + HexUtil.toHex(serviceType, 8));
        // While ConnectManager reports no connection, nothing is sent; the call logs and returns,
        // and the caller gets no result.
        if (!ConnectManager.getInstance().isConnected()) {
            LogUtil2.error(TAG, "--disconnected!!!---");
            return;
        }
        ConnectMessage message = new ConnectMessage(true);
        message.setServiceType(serviceType);
        // The Message carries the service type as what, 1001 as arg1, 0 as arg2 and the empty
        // ConnectMessage as obj; ConnectManager's return value is dropped.
        Message msg = Message.obtain(null, message.getServiceType(), 1001, 0, message);
        ConnectManager.getInstance().sendMessage(msg);
    }

    public int writeVrBuffer(byte[] buffer, int length) {
        // Both VR buffer calls return -1 for a null buffer without reaching ConnectManager2; any
        // other value is ConnectManager2's own.
        if (buffer == null) {
            LogUtil2.error(TAG, "write error: VR buffer is null");
            return -1;
        }
        return ConnectManager2.getInstance().writeVr(buffer, length);
    }

    public int readVrBuffer(byte[] buffer, int offset, int length) {
        if (buffer == null) {
            LogUtil2.error(TAG, "read error: VR buffer is null");
            return -1;
        }
        return ConnectManager2.getInstance().readVr(buffer, offset, length);
    }

    public int readVrFrame() throws IOException {
        // Returns ConnectManager2's getAvailableVr value and lets its IOException through.
        return ConnectManager2.getInstance().getAvailableVr();
    }

    public int writeDataBuffer(ConnectMessage message) {
        if (message == null) {
            LogUtil2.error(TAG, "write error: data buffer is null");
            return -1;
        }
        return ConnectManager2.getInstance().writeData(message);
    }

    public void initConnectionHelper() {
        ConnectionManager.getInstance().init();
    }

    public void setSimulated(boolean simulated) {
        // Sets KeyExchange's RSA-key-requested flag, the same flag isConnectedFlag reads back.
        ConnectionManager.getInstance().setConnectFlag(simulated);
    }

    public boolean isConnectedFlag() {
        return ConnectionManager.getInstance().isDeviceConnected();
    }

    public boolean isReadyFlag() {
        return ConnectionManager.getInstance().isConnectionReady();
    }

    public void addConnectListener(KeyExchangeCallback callback) {
        // The callback goes through ConnectionManager to KeyExchange's runExchange.
        ConnectionManager.getInstance().addConnectListener(callback);
    }

    public void startConnect() {
        // Resets KeyExchange.
        ConnectionManager.getInstance().startConnect();
    }

    public byte[] encryptData(byte[] data, int length) {
        // Both directions share one AesCipher held by ConnectionManager.
        return ConnectionManager.getInstance().encryptData(data, length);
    }

    public byte[] decryptData(byte[] data, int length) {
        return ConnectionManager.getInstance().decryptData(data, length);
    }

    public long getFileDuration(String filePath) {
        return AudioPlaybackManager.getInstance().getFileDuration(filePath);
    }

    public long getCurrentPosition() {
        return AudioPlaybackManager.getInstance().getCurrentPosition();
    }

    public void seekFile(String filePath, long position) {
        // Only position is passed on, multiplied by 1000 in long arithmetic, so 45 becomes 45000.
        // The seek runs at once on the caller's thread, not through the music command queue.
        AudioPlaybackManager.getInstance().seekTo(position * 1000);
    }

    public String getStatusText() {
        // Returns CoreVideoManager's video save path.
        return CoreVideoManager.getInstance().getVideoSavePath();
    }

    public void addCommonListener(GalderaListener listener) {
        CommonMsgTransmit.getInstance().setCoreCallback(listener);
    }

    public boolean isPlatformReady() {
        return VivoCarLinkManager.getInstance().isVivoServiceReady();
    }

    public void setDataFlag(boolean visible) {
        // The value goes to MixScreenManager's displaySwitch, and isDataFlagSet reads back its
        // isShowGaldera.
        MixScreenManager.getInstance().displaySwitch(visible);
    }

    public boolean isDataFlagSet() {
        return MixScreenManager.getInstance().isShowGaldera();
    }

    public void setSdkBuild(String value) {
        LogUtil2.debug(TAG, "setPhoneSdk, sdkBuild=" + value);
        sdkBuild = value;
    }

    public String getSdkBuild() {
        return sdkBuild;
    }

    public boolean isVivoBuild() {
        // Calling equalsIgnoreCase on the constant means a null sdkBuild just gives false.
        return BUILD_VIVO.equalsIgnoreCase(sdkBuild);
    }

    public boolean isSamsungBuild() {
        return BUILD_SAMSUNG.equalsIgnoreCase(sdkBuild);
    }

    /** A build made for a maker's launcher (vivo, Samsung) rather than the main app. */
    public boolean isEmbeddedBuild() {
        return isVivoBuild() || isSamsungBuild();
    }

    /** The form CommonParams calls: the Samsung build. */
    public boolean isSamsungVersion() {
        return isSamsungBuild();
    }

    public boolean needsVivoWorkaround() {
        // True only for the vivo build in any scene mode other than 97; the main and Samsung
        // builds give false whatever the scene mode.
        return isVivoBuild() && GaldeRaSettings.getInstance().getSceneMode() != 97;
    }

    /** The form ApServer and WifiBroadReceiver call: the service need not go foreground (the vivo workaround). */
    public boolean isForegroundServiceExempt() {
        return needsVivoWorkaround();
    }

    /** The form the co-driver service calls: no foreground notice for it (the same vivo workaround). */
    public boolean isForegroundServiceDisabled() {
        return needsVivoWorkaround();
    }
}
