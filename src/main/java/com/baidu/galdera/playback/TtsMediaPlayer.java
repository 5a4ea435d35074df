/*
 * Plays bundled audio assets through one shared MediaPlayer subclass, either one clip at a time or
 * as a queue of keys played back to back, and reports start and finish to an optional
 * SpeechSynthesizerListener. Each play method resets the player, points it at an asset or a
 * caller's descriptor and prepares it. The async methods start from mOnPreparedListener; the sync
 * ones call start directly. The completion listener is the hub: isFinish decides whether a
 * finished clip ends the speech or pulls the next key from pendingKeys through playRecordQueue.
 */
package com.baidu.galdera.playback;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;

import androidx.annotation.NonNull;

import com.baidu.che.codriver.util.GalderaLogUtil;
import com.baidu.tts.client.SpeechSynthesizerListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TtsMediaPlayer extends MediaPlayer {
    public static final String TAG = "TTSMediaPlayer";


    private static TtsMediaPlayer instance;

    /**
     * Lazily creates the single player. The context given on the first call is kept for all later
     * asset lookups, and any later context is ignored.
     */
    public static TtsMediaPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new TtsMediaPlayer(context);
        }
        return instance;
    }


    private TtsMediaPlayer(Context context) {
        mContext = context;
        setOnCompletionListener(mOnCompletionListener);
        // Reports speech start once async preparation is done. The async play methods replace this
        // listener with mOnPreparedListener, after which onSpeechStart is no longer raised.
        setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                GalderaLogUtil.d(TAG, "-----MediaPlayer.OnPreparedListener----");
                if (null != speechListener) {
                    speechListener.onSpeechStart(null);
                }
            }
        });

    }

    @Override
    public void pause() {
        // Forwarded only while playing, so a player that is idle, prepared or already paused is
        // left as it is.
        if (isPlaying()) {
            super.pause();
        }
    }

    @Override
    public void stop() {
        // A paused player is also left untouched here, not stopped.
        if (isPlaying()) {
            super.stop();
        }
    }

    /**
     * volume control
     */
    private float volume = 1.0f;
    private HashMap<String, String> recordMap = new HashMap<>();

    /**
     * Set or cleared only by the play methods that take a listener; the other play methods keep
     * whatever listener was set last.
     */
    private SpeechSynthesizerListener speechListener;


    public static final String SPEECH_END_EVENT = "bdspeech_speech_end";
    public static final String TTS_SPEECH_END_EVENT = "tts_speech_end";

    /**
     * True means the next completion ends the speech; false means completion goes on with
     * pendingKeys. Every single-clip method sets it to true before playing.
     */
    public boolean isFinish = true;

    /**
     * After playRecordQueue this is the caller's own list, shortened in place as each head is
     * taken.
     */
    public List<String> pendingKeys = new ArrayList<>();

    public static final String RECOGNITION_START_EVENT = "bdspeech_recognition_start";

    public static final String RECOGNITION_SUCCESS_EVENT = "bdspeech_recognition_success_new";


    /**
     * Empty, so an asset name is just the key plus its extension.
     */
    private String pathPrefix = "";

    /**
     * Applies the current volume and starts playback as soon as async preparation completes.
     */
    private MediaPlayer.OnPreparedListener mOnPreparedListener = new MediaPlayer.OnPreparedListener() {
        public void onPrepared(MediaPlayer mp) {
            GalderaLogUtil.d(TAG, "mOnPreparedListener playRecordAsync onPrepared");
            setVolume(volume, volume);
            start();
        }
    };

    private OnCompletionListener mOnCompletionListener = new OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            TtsMediaPlayer mTTSMediaPlayer = (TtsMediaPlayer) mediaPlayer;
            if (mTTSMediaPlayer.isFinish) {
                if (null != speechListener) {
                    speechListener.onSpeechFinish(null);
                }
                GalderaLogUtil.d(TAG, "--onSpeechFinish--");
            } else {
                // Example: for the queue [a, b, c], a plays with pendingKeys [b, c]; its
                // completion plays b, leaving [c]; the next plays c and leaves the list empty.
                if (mTTSMediaPlayer.pendingKeys.size() > 0) {
                    playRecordQueue(mTTSMediaPlayer.pendingKeys);
                    GalderaLogUtil.d(TAG, "--Media--onCompletion--");
                }
                // Once the last key has been taken, this makes the final clip's completion report
                // finish instead of looking for more keys.
                if (mTTSMediaPlayer.pendingKeys.isEmpty()) {
                    mTTSMediaPlayer.isFinish = true;
                    GalderaLogUtil.d(TAG, "mRecordKeyList.isEmpty()");

                }

            }
        }

    };

    private AssetManager mAssetManager;

    private Context mContext;

    private SpeechSynthesizerListener fallbackListener;

    /**
     * use asset tts
     *
     * @param key
     */
    public void playWithListener(String key, SpeechSynthesizerListener listener) {
        speechListener = listener;
        prepareAndPlayAsset(key, ".mp3");
    }

    public void playWithoutListener(String key) {
        speechListener = null;
        prepareAndPlayAsset(key, ".mp3");
    }

    public void prepareAndPlayAsset(String key, String format) {
        // Clears any queue state, so this clip's completion reports finish rather than continuing
        // leftover pendingKeys.
        isFinish = true;
        // Returns the player to the idle state, so setDataSource is allowed whatever the player
        // was doing.
        reset();
        AssetFileDescriptor afd = null;
        mAssetManager = mContext.getAssets();
        try {
            GalderaLogUtil.d(TAG, "----playRecord----" + key);
            // For example, key "hello" with format ".mp3" opens the asset "hello.mp3".
            afd = mAssetManager.openFd(pathPrefix + key + format);
            setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            prepareAsync();
            setOnPreparedListener(mOnPreparedListener);
        } catch (IOException e) {
            e.printStackTrace();
            // If the asset cannot be opened, finish is reported at once so the caller is not left
            // waiting.
            if (null != speechListener) {
                speechListener.onSpeechFinish(null);
            }
        } finally {
            // MediaPlayer keeps its own reference once setDataSource returns, so the descriptor
            // can be closed here.
            if (afd != null) {
                try {
                    afd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Closes the caller's descriptor whether or not setup succeeds; a failure is not reported to
     * any listener.
     */
    public void playFileDescriptor(@NonNull AssetFileDescriptor afd) {
        isFinish = true;
        reset();
        try {
            GalderaLogUtil.d(TAG, "----playRecordFd----");
            setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            prepareAsync();
            setOnPreparedListener(mOnPreparedListener);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                afd.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Synchronous variant: prepare blocks the calling thread until the clip is ready, then start
     * runs from the finally block.
     */
    public void playRecordWithListener(String key, String format, SpeechSynthesizerListener listener) {
        speechListener = listener;
        AssetFileDescriptor afd = null;
        isFinish = true;
        reset();
        mAssetManager = mContext.getAssets();

        try {
            GalderaLogUtil.d(TAG, "----playRecord----" + key);
            afd = mAssetManager.openFd(pathPrefix + key + format);
            setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            prepare();
            setVolume(volume, volume);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (afd != null) {
                try {
                    afd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            start();
        }
    }

    /**
     * Synchronous variant for a caller's descriptor, which this method closes.
     */
    public void playFileDescriptorSync(@NonNull AssetFileDescriptor afd) {
        isFinish = true;
        reset();
        try {
            GalderaLogUtil.d(TAG, "----playRecordFd----");
            setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            prepare();
            setVolume(volume, volume);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                afd.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            start();
        }
    }

    /**
     * Plays the head of the list now and leaves the rest as pendingKeys, so each completion plays
     * the next key.
     */
    public void playRecordQueue(List<String> recordKeyList) {
        GalderaLogUtil.d(TAG, "----playRecord(String firstRecordKey, List<String> recordKeyList)----");

        isFinish = false;

        // 构建音频播放器
        AssetFileDescriptor afd = null;
        String key = "";

        // On an empty list the key stays empty, so the asset opened is just ".mp3".
        if (!recordKeyList.isEmpty()) {
            key = recordKeyList.get(0);
            recordKeyList.remove(0);
        }

        // With nothing left after the head, isFinish goes back to true, so this clip's completion
        // reports finish.
        if (!recordKeyList.isEmpty()) {
            pendingKeys = recordKeyList;
        } else {
            isFinish = true;
        }
        reset();
        mAssetManager = mContext.getAssets();
        boolean prepared = false;

        try {
            afd = mAssetManager.openFd(pathPrefix + key + ".mp3");
            setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            prepare();
            setVolume(volume, volume);
            prepared = true;
            GalderaLogUtil.d(TAG, "----playRecord(String firstRecordKey, List<String> recordKeyList)--1--");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (afd != null) {
                try {
                    afd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            GalderaLogUtil.d(TAG, "----playRecord(String firstRecordKey, List<String> recordKeyList)--2--");
            if (prepared) {
                start();
            } else {
                // A clip that failed to prepare is treated as completed: the queue moves on to the
                // next key, or reports finish if it was the last one.
                mOnCompletionListener.onCompletion(this);
            }
        }
    }


    public void setVolumePercent(short percent) {
        // For example, 50 gives 0.5f. The new value only applies at the next prepare, not to a
        // clip that is already playing.
        volume = percent / 100.0f;
    }


}
