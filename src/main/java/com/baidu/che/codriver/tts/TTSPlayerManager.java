package com.baidu.che.codriver.tts;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.carlife.dcs.audio.ITtsToolImpl;
import com.baidu.che.codriver.carlife.audio.CarLifeAudioTool;
import com.baidu.che.codriver.carlife.audio.ITtsTool;
import com.baidu.tts.client.SpeechError;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The co-driver's speech: a text is spoken by the app's TTS tool, and the text's listener (and the
 * permanent listener, which hears every text) is told when it starts, how far it got, and when it
 * finished or failed. Without a TTS tool a text fails at once.
 */
public class TTSPlayerManager {
    public static final int ERROR_NO_TTS = -1;

    private static final TTSPlayerManager INSTANCE = new TTSPlayerManager();

    /** Told once the speech engine is ready. */
    public interface InitTtsListener {
        void onInitTtsSuccess();
    }

    private final AtomicInteger mNextId = new AtomicInteger();
    private volatile boolean mEngineInited;
    private volatile TTSConstants.SpeechType mSpeaker = TTSConstants.SpeechType.STANDARD;
    private volatile String mVolume = "5";
    private volatile String mSpeed = "5";
    private volatile int mStreamType;
    private volatile int mAudioUsage;
    private volatile boolean mUseNewSpeaker;
    private volatile boolean mLogOpen;
    private volatile CustomSpeechListener mPermanentListener;

    public static TTSPlayerManager getInstance() {
        return INSTANCE;
    }

    /** The tool that speaks; the app's front end (ITtsToolImpl) speaks through this manager, so it is none. */
    private static ITtsTool engine() {
        ITtsTool tts = CarLifeAudioTool.getInstance().getTtsTool();
        return tts instanceof ITtsToolImpl ? null : tts;
    }

    /** The speech engine here is the app's TTS tool, which needs no set-up: it is ready at once. */
    public void initialTtsManager(Context context, InitTtsListener listener, int vehicleType) {
        mEngineInited = true;
        if (listener != null) {
            listener.onInitTtsSuccess();
        }
    }

    public boolean isTtsEngineInited() {
        return mEngineInited;
    }

    public void switchSpeak(TTSConstants.SpeechType speaker) {
        if (speaker != null) {
            mSpeaker = speaker;
        }
    }

    public TTSConstants.SpeechType getCurrentSpeaker() {
        return mSpeaker;
    }

    public void setTTSVolume(String volume) {
        mVolume = volume;
    }

    public void setTTSSpeed(String speed) {
        mSpeed = speed;
    }

    public String getTTSSpeed() {
        return mSpeed;
    }

    public void setAudioStreamType(int streamType) {
        mStreamType = streamType;
    }

    public void setAudioUsage(int audioUsage) {
        mAudioUsage = audioUsage;
    }

    public void setIsUseNewSpeaker(boolean useNewSpeaker) {
        mUseNewSpeaker = useNewSpeaker;
    }

    public void setLogOpen(boolean open) {
        mLogOpen = open;
    }

    /** The TTS tool cannot hold speech: pausing interrupts it, and there is nothing to resume. */
    public void pause() {
        ITtsTool tts = engine();
        if (tts != null) {
            tts.interrupt();
        }
    }

    public void resume() {
    }

    /** The navigation guidance's listener on the assistant's speech played over it; its callers only clear it. */
    private volatile CustomSpeechListener mBackVoiceListener;

    public void setIBNTTSBackVoiceListener(CustomSpeechListener listener) {
        mBackVoiceListener = listener;
    }

    public void setPermanentSpeechListener(CustomSpeechListener listener) {
        mPermanentListener = listener;
    }

    public void speak(String text) {
        speak(text, null);
    }

    public void speak(String text, final CustomSpeechListener listener) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        final String id = "codriver-" + mNextId.incrementAndGet();
        final CustomSpeechListener permanent = mPermanentListener;
        ITtsTool tts = engine();
        if (tts == null) {
            SpeechError error = new SpeechError();
            error.code = ERROR_NO_TTS;
            error.description = "no tts";
            if (permanent != null) {
                permanent.onError(id, error);
            }
            if (listener != null) {
                listener.onError(id, error);
            }
            return;
        }
        tts.speak(text, new ITtsTool.TtsPlayCallback() {
            @Override
            public void onSpeechStart() {
                if (permanent != null) {
                    permanent.onSpeechStart(id);
                }
                if (listener != null) {
                    listener.onSpeechStart(id);
                }
            }

            @Override
            public void onSpeechProgressChanged(String utteranceId, int progress) {
                if (permanent != null) {
                    permanent.onSpeechProgressChanged(id, progress);
                }
                if (listener != null) {
                    listener.onSpeechProgressChanged(id, progress);
                }
            }

            @Override
            public void onSpeechFinish() {
                if (permanent != null) {
                    permanent.onSpeechFinish(id);
                }
                if (listener != null) {
                    listener.onSpeechFinish(id);
                }
            }

            @Override
            public void onSynthesizeDataArrived(String utteranceId, byte[] data, int sampleRate, int audioFormat) {
            }

            @Override
            public void onError(int ttsError, String description) {
                SpeechError error = new SpeechError();
                error.code = ttsError;
                error.description = description;
                if (permanent != null) {
                    permanent.onError(id, error);
                }
                if (listener != null) {
                    listener.onError(id, error);
                }
            }
        });
    }

    /** A prompt of the given kind; the kind does not change how it is spoken here. */
    public void playSpeechTTS(String text, int type, CustomSpeechListener listener) {
        speak(text, listener);
    }

    public void stop(boolean notify) {
        stop();
    }

    public void stop() {
        ITtsTool tts = engine();
        if (tts != null) {
            tts.stop();
        }
    }

    public boolean isTtsPlaying() {
        ITtsTool tts = engine();
        return tts != null && tts.isPlaying();
    }
}
