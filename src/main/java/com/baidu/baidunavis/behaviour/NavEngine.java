package com.baidu.baidunavis.behaviour;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.File;

import com.baidu.che.codriver.tts.TTSPlayerManager;
import com.baidu.galdera.core.audio.AudioConfig;
import com.baidu.galdera.tts.TtsManager;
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
                TTSPlayerControl.removeTTSPlayStateListener(sInstance.mPlayStateListener);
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

    private volatile TtsStateListener mStateListener;
    private volatile TtsErrorListener mErrorListener;
    private volatile TtsProgressListener mProgressListener;
    private volatile TtsDataListener mDataListener;
    private volatile TtsPauseListener mPauseListener;
    private volatile TtsManager.Condition mChecker;
    private volatile boolean mAudioFocus;

    /** Each listener hears when a text starts and ends; the pause listener also hears a cut-off one. */
    private final TTSPlayerControl.OnTTSPlayStateListener mPlayStateListener = new TTSPlayerControl.OnTTSPlayStateListener() {
        @Override
        public void onPlayStart(String logId) {
            TtsStateListener state = mStateListener;
            if (state != null) {
                state.onStart();
            }
            TtsErrorListener error = mErrorListener;
            if (error != null) {
                error.onStart();
            }
            TtsProgressListener progress = mProgressListener;
            if (progress != null) {
                progress.onStart();
            }
            TtsPauseListener pause = mPauseListener;
            if (pause != null) {
                pause.onStart();
            }
            TtsDataListener data = mDataListener;
            if (data != null) {
                data.onStart();
            }
        }

        @Override
        public void onPlayEnd(String logId) {
            TtsStateListener state = mStateListener;
            if (state != null) {
                state.onStop();
            }
            TtsErrorListener error = mErrorListener;
            if (error != null) {
                error.onStop();
            }
            TtsProgressListener progress = mProgressListener;
            if (progress != null) {
                progress.onStop();
            }
            TtsPauseListener pause = mPauseListener;
            if (pause != null) {
                pause.onStop();
            }
            TtsDataListener data = mDataListener;
            if (data != null) {
                data.onStop();
            }
        }

        @Override
        public void onPlayStop() {
            TtsPauseListener pause = mPauseListener;
            if (pause != null) {
                pause.onPause();
            }
        }
    };

    private NavEngine() {
        TTSPlayerControl.addTTSPlayStateListener(mPlayStateListener);
    }

    public void setTtsStateListener(TtsStateListener listener) {
        mStateListener = listener;
    }

    public void setTtsErrorListener(TtsErrorListener listener) {
        mErrorListener = listener;
    }

    public void setTtsProgressListener(TtsProgressListener listener) {
        mProgressListener = listener;
    }

    /** Where the speech's audio goes (the car's TTS channel): opened as a text starts, closed as it ends. */
    public void setTtsDataListener(TtsDataListener listener) {
        mDataListener = listener;
    }

    public void setTtsPauseListener(TtsPauseListener listener) {
        mPauseListener = listener;
    }

    /** Navigation mute: the navigation's own prompts are silenced; urgent texts and speakText still speak. */
    public void setMuted(boolean muted) {
        TTSPlayerControl.setNaviMuteState(muted);
    }

    /** Whether the head unit can take speech now; asked before a prompt meant for it. */
    public void setChecker(TtsManager.Condition checker) {
        mChecker = checker;
    }

    public TtsManager.Condition getChecker() {
        return mChecker;
    }

    /** 1 when the text was taken, 0 when not (navigation mute drops it); urgent texts go at priority 1. */
    public int speak(String text, boolean urgent) {
        int result = TTSPlayerControl.playTTS(text, urgent ? 1 : 0);
        return result == 0 ? 1 : 0;
    }

    /** Speaks a text at the given priority, through navigation mute; 1 when taken, 0 when not. */
    public int speakText(String text, int priority) {
        return TTSPlayerControl.playXDTTSText(text, priority) == 0 ? 1 : 0;
    }

    /** Plays a recorded voice file; 1 when it started, 0 when it can't be played. */
    public int playFile(String fileName, int priority) {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(fileName);
            player.setOnCompletionListener(MediaPlayer::release);
            player.prepare();
            player.start();
            return 1;
        } catch (Exception e) {
            player.release();
            return 0;
        }
    }

    /** The host's player can't hold speech: pausing cuts it off (the pause listener hears onPause). */
    public void pause() {
        stopTTS();
    }

    public void setSpeakerEnabled(boolean enabled) {
        AudioConfig.getInstance().setSpeakerOn(enabled);
    }

    /** Whether the speech has the head unit's audio now. */
    public void setAudioFocus(boolean hasFocus) {
        mAudioFocus = hasFocus;
    }

    public boolean hasAudioFocus() {
        return mAudioFocus;
    }
}
