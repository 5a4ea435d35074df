package com.baidu.baidunavis.behaviour;

import android.content.Context;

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
}
