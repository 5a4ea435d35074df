package com.baidu.galdera.playback;

import android.text.TextUtils;

import com.baidu.baidunavis.behaviour.TtsDataListener;
import com.baidu.baidunavis.behaviour.TtsErrorListener;
import com.baidu.baidunavis.behaviour.TtsPauseListener;
import com.baidu.baidunavis.behaviour.TtsProgressListener;
import com.baidu.che.voice.control.TtsListener;
import com.baidu.navisdk.comapi.tts.TTSPlayerControl;

/**
 * The app's spoken prompts (navigation, map, home cards and the voice assistant's answers), all
 * through the navigation SDK's voice output: `type` is the prompt's priority there. Navigation
 * mute silences the prompts but not the assistant's own speech (speak / speakText). One listener
 * of each kind hears when a prompt starts and ends.
 */
public class VoicePromptManager {

    /** Whether the head unit is ready to play a prompt sent to it. */
    public interface ReadyChecker {
        boolean isReady();
    }

    private static final VoicePromptManager INSTANCE = new VoicePromptManager();

    private volatile TtsProgressListener mProgressListener;
    private volatile TtsErrorListener mErrorListener;
    private volatile TtsListener mTtsListener;
    private volatile TtsPauseListener mPauseListener;
    private volatile ReadyChecker mReadyChecker;
    private volatile TtsDataListener mSource;
    private volatile boolean mVoiceState;

    private VoicePromptManager() {
        TTSPlayerControl.addTTSPlayStateListener(new TTSPlayerControl.OnTTSPlayStateListener() {
            @Override
            public void onPlayStart(String logId) {
                TtsProgressListener progress = mProgressListener;
                if (progress != null) {
                    progress.onStart();
                }
                TtsErrorListener error = mErrorListener;
                if (error != null) {
                    error.onStart();
                }
                TtsListener tts = mTtsListener;
                if (tts != null) {
                    tts.onVoiceOutputStarted();
                }
                TtsPauseListener pause = mPauseListener;
                if (pause != null) {
                    pause.onStart();
                }
                TtsDataListener source = mSource;
                if (source != null) {
                    source.onStart();
                }
            }

            @Override
            public void onPlayEnd(String logId) {
                TtsProgressListener progress = mProgressListener;
                if (progress != null) {
                    progress.onStop();
                }
                TtsErrorListener error = mErrorListener;
                if (error != null) {
                    error.onStop();
                }
                TtsListener tts = mTtsListener;
                if (tts != null) {
                    tts.onVoiceOutputFinished();
                }
                TtsPauseListener pause = mPauseListener;
                if (pause != null) {
                    pause.onStop();
                }
                TtsDataListener source = mSource;
                if (source != null) {
                    source.onStop();
                }
            }

            @Override
            public void onPlayStop() {
                TtsPauseListener pause = mPauseListener;
                if (pause != null) {
                    pause.onPause();
                }
            }
        });
    }

    public static VoicePromptManager getInstance() {
        return INSTANCE;
    }

    /** The assistant's speech: spoken even while navigation voice is muted. 0 when handed on, -1 when not. */
    public int speak(String text, int type) {
        return TTSPlayerControl.playXDTTSText(text, type);
    }

    public int speakText(String text, int type) {
        return speak(text, type);
    }

    public int playTTSText(String text, int type) {
        return TTSPlayerControl.playTTS(text, type);
    }

    public int playTTS(String text, int type) {
        return playTTSText(text, type);
    }

    public int play(String text, int type) {
        return playTTSText(text, type);
    }

    public int playPrompt(String text, int type) {
        return playTTSText(text, type);
    }

    /** A prompt for the connected head unit is dropped while it is not ready for one. */
    public int playConnectedTTS(String text, int type) {
        ReadyChecker checker = mReadyChecker;
        if (TextUtils.isEmpty(text) || (checker != null && !checker.isReady())) {
            return -1;
        }
        return playTTSText(text, type);
    }

    public void stopTTS() {
        TTSPlayerControl.stopVoiceTTSOutput();
    }

    public void setNaviMuteState(boolean mute) {
        TTSPlayerControl.setNaviMuteState(mute);
    }

    public void setTtsProgressListener(TtsProgressListener listener) {
        mProgressListener = listener;
    }

    public void setTtsErrorListener(TtsErrorListener listener) {
        mErrorListener = listener;
    }

    public void setTtsListener(TtsListener listener) {
        mTtsListener = listener;
    }

    /** A listener told when a prompt starts, ends, or is cut off (onPause, then onStop). */
    public void setTtsListener(TtsPauseListener listener) {
        mPauseListener = listener;
    }

    /** Where the prompts' audio goes (the car's TTS channel): opened as a prompt starts, closed as it ends. */
    public void setSource(TtsDataListener source) {
        mSource = source;
    }

    public void setReadyChecker(ReadyChecker checker) {
        mReadyChecker = checker;
    }

    /** Whether the assistant's voice is using the head unit's audio now (set by the TTS handler). */
    public void setVoiceState(boolean state) {
        mVoiceState = state;
    }

    public boolean getVoiceState() {
        return mVoiceState;
    }
}
