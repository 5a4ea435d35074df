package com.baidu.baidunavis.behaviour;

import android.content.Context;

import java.io.File;

import com.baidu.che.codriver.tts.TTSPlayerManager;
import com.baidu.navisdk.comapi.tts.TTSPlayerControl;

/**
 * The navigation voice engine: started once with the app's navigation data folder; its speech goes through
 * TTSPlayerControl (the host's player), so speaking, busy and stopping are that player's.
 */
public class NavEngine {
    public static final int STATUS_UNINIT = 0;
    public static final int STATUS_IDLE = 1;
    public static final int STATUS_PLAYING = 2;

    private static volatile NavEngine sInstance;
    private static volatile boolean sLibraryLoaded;

    private String mDataPath;
    /** The speech data file the engine speaks with; set when a voice pack is switched in. */
    private volatile String mVoicePath;

    public static NavEngine getInstance() {
        if (sInstance == null) {
            synchronized (NavEngine.class) {
                if (sInstance == null) {
                    sInstance = new NavEngine();
                }
            }
        }
        return sInstance;
    }

    /** The engine's native part is the host's player here, so there is no library to load. */
    public static void loadLibrary() {
        sLibraryLoaded = true;
    }

    public static void prepare() {
        loadLibrary();
    }

    /** Stops any speech and drops the engine; the next getInstance starts a fresh, uninitialised one. */
    public static void destory() {
        synchronized (NavEngine.class) {
            if (sInstance != null) {
                sInstance.stopTTS();
                sInstance = null;
            }
        }
    }

    /** Starts the engine on the navigation data folder (the context is the player's, already set). */
    public synchronized void init(Context context, String dataPath) {
        if (!sLibraryLoaded) {
            loadLibrary();
        }
        mDataPath = dataPath;
    }

    public synchronized int getStatus() {
        if (mDataPath == null) {
            return STATUS_UNINIT;
        }
        return isTTSPlaying() ? STATUS_PLAYING : STATUS_IDLE;
    }

    public boolean isTTSPlaying() {
        return TTSPlayerControl.getTTSPlayStatus();
    }

    /** Busy while a text is being spoken. */
    public boolean isBusy() {
        return isTTSPlaying();
    }

    public void stopTTS() {
        TTSPlayerControl.stopVoiceTTSOutput();
    }

    /** The speech data file in use (null until a voice pack has been switched in). */
    public String getVoicePath() {
        return mVoicePath;
    }

    /** The voice id of the speaker the app's TTS speaks with (the player's current speaker). */
    public int getCurrentSpeakerID() {
        return TTSPlayerManager.getInstance().getCurrentSpeaker().perId;
    }

    /** Whether that speaker is synthesised in the cloud (not one with local voice data). */
    public boolean isCurrentSpeakerOnline() {
        return !TTSPlayerManager.getInstance().getCurrentSpeaker().isOfflineSpeaker();
    }

    private volatile String mOpusVoicePath;
    private volatile boolean mVoiceSwitchFlag;
    private volatile String mVoiceTag;
    private volatile int mTtsPitch;

    public void setTTSVoiceSwitchFlag(boolean flag) {
        mVoiceSwitchFlag = flag;
    }

    public void setTTSVoiceTag(String tag) {
        mVoiceTag = tag;
    }

    /** The built-in voice data (by file name) a switch without a speech file takes. */
    public void setOpusVoicePath(String path) {
        mOpusVoicePath = path;
    }

    public void switchTTSVoiceData(String speechPath, TtsVoiceSwitchListener listener) {
        switchTTSVoiceDataWithText(speechPath, null, listener);
    }

    /**
     * Switches the speech data to the given files, or with no speech file to the built-in voice of
     * setOpusVoicePath. A file that can't be read fails and keeps the voice in use; the listener hears which.
     */
    public void switchTTSVoiceDataWithText(String speechPath, String textPath, TtsVoiceSwitchListener listener) {
        String path = speechPath != null ? speechPath : mOpusVoicePath;
        boolean ok = path != null && (speechPath == null || new File(speechPath).canRead())
                && (textPath == null || new File(textPath).canRead());
        if (ok) {
            stopTTS();
            mVoicePath = path;
        }
        if (listener != null) {
            listener.onTTSVoiceDataSwitched(ok);
        }
    }

    /** Speech rate for the app's speaker. */
    public void setTtsSpeed(int speed) {
        TTSPlayerManager.getInstance().setTTSSpeed(String.valueOf(speed));
    }

    public void setTtsPitch(int pitch) {
        mTtsPitch = pitch;
    }

    private volatile boolean mTimeOutEnabled = true;

    /** Whether the engine's time-out is on (light navigation turns it off when it ends). */
    public void setEnableTimeOut(boolean enable) {
        mTimeOutEnabled = enable;
    }
}
