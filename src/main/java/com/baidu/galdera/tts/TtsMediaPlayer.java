/*
 * Plays prerecorded audio clips from the app's assets through one shared MediaPlayer subclass,
 * either one clip at a time or as a queue of asset keys played back to back. Single-clip methods
 * reset the player, point it at an asset descriptor and prepare it, either asynchronously and
 * starting in the prepared callback, or synchronously and starting at once. List playback plays
 * the first key and keeps the rest in recordKeys, and the completion listener calls playRecordList
 * again until the queue drains. singleMode tells the completion listener which path applies, and
 * the stored volume is applied before each start.
 */
package com.baidu.galdera.tts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;

import com.baidu.carlife.core.Logger;
import com.baidu.tts.client.SpeechSynthesizerListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TtsMediaPlayer extends MediaPlayer {
	public static final String TTS_SPEECH_END = "tts_speech_end";
	public static final String SPEECH_RECOGNITION_START = "bdspeech_recognition_start";

	// true while a single record plays; false while a list of records is queued
	public boolean singleMode = true;
	/**
	 * Keys still waiting in list mode; playRecordList stores the caller's own list here and
	 * removes from it as each key plays.
	 */
	public List<String> recordKeys = new ArrayList<String>();

	@SuppressLint("StaticFieldLeak")
    private static TtsMediaPlayer INSTANCE;

	public static final String TAG = "TTSMediaPlayer";
	private AssetManager assetManager;
	private Context context;
    private SpeechSynthesizerListener listener;
    private SpeechSynthesizerListener secondaryListener;
    private float volume = 1.0f;
	private HashMap<String, String> extraParams = new HashMap<String, String>();
	private String pathPrefix = "";

	/**
	 * The completion listener is installed once here; the prepared listener set here reports
	 * onSpeechStart, but the async play methods replace it with mOnPreparedListener.
	 */
	private TtsMediaPlayer(Context context) {
		this.context = context;
		this.setOnCompletionListener(completionListener);
		this.setOnPreparedListener(new OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				Logger.d(TAG, "-----MediaPlayer.OnPreparedListener----");
                if(listener != null){
                    listener.onSpeechStart(null);
                }
			}
		});
	}

	/**
	 * Lazily creates the one instance; only the Context from the first call is kept, and later
	 * calls ignore their argument.
	 */
	public static TtsMediaPlayer getInstance(Context context) {
		if (INSTANCE == null) {
			INSTANCE = new TtsMediaPlayer(context);
		}
		return INSTANCE;
	}

    @Override
	public void pause() {
		if (this != null && isPlaying()) {
			super.pause();
		}
    }

    @Override
	public void stop() {
		if (this != null && isPlaying()) {
			super.stop();
		}
    }

    // plays the next queued record when one finishes
    private OnCompletionListener completionListener = new OnCompletionListener() {

		@Override
		public void onCompletion(MediaPlayer mp) {
			// The cast holds because this listener is only registered on the TtsMediaPlayer
			// instance itself.
			TtsMediaPlayer ttsPlayer = (TtsMediaPlayer) mp;
			if (ttsPlayer.singleMode) {
				if(listener != null){
					listener.onSpeechFinish(null);
				}
				Logger.d(TAG, "--onSpeechFinish--");
			} else {
				// List mode plays the next key. Example with [b] left after a: playRecordList
				// takes b, empties the list and sets singleMode, so when b completes the
				// single-mode branch fires onSpeechFinish.
				if (ttsPlayer.recordKeys.size() > 0) {
					playRecordList(ttsPlayer.recordKeys);
					Logger.d(TAG, "--Media--onCompletion--");
				}
				// Re-checks after playRecordList, which empties this same list object when it
				// takes the last key, so the next completion is treated as the end.
				if (ttsPlayer.recordKeys.isEmpty()) {
					ttsPlayer.singleMode = true;
					Logger.d(TAG, "mRecordKeyList.isEmpty()");
				}
			}

		}
	};



    public void playRecordWithListener(String key, SpeechSynthesizerListener listener){
        this.listener = listener;
        playRecordFile(key, ".mp3");
    }

    /**
     * Plays without callbacks by clearing any listener left from an earlier call.
     */
    public void playRecord2(String key){
        this.listener = null;
        playRecordFile(key, ".mp3");
    }

    public void playRecordFile(String fileName, String suffix) {
        singleMode = true;
		// setDataSource is only allowed in the idle state, so any previous clip is discarded
		// first.
		reset();// set to idle state

		assetManager = context.getAssets();

		AssetFileDescriptor smazFileDescriptor = null;
		try {
			Logger.d(TAG, "----playRecord----" + fileName);
			smazFileDescriptor = assetManager.openFd(pathPrefix + fileName + suffix);

			// The player holds its own reference once setDataSource returns, which is why the
			// descriptor can be closed in finally while playback continues.
			this.setDataSource(smazFileDescriptor.getFileDescriptor(),
					smazFileDescriptor.getStartOffset(), smazFileDescriptor.getLength());
			this.prepareAsync();
			this.setOnPreparedListener(mOnPreparedListener);
		} catch (IOException e) {
			e.printStackTrace();
			// When the asset is missing or unreadable, the listener still gets onSpeechFinish.
			if(listener != null){
				listener.onSpeechFinish(null);
			}
		} finally {
			try {
				if (smazFileDescriptor != null) {
					smazFileDescriptor.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The caller hands over the descriptor; it is closed here on every path, so callers must not
	 * reuse it.
	 */
	public void playRecordFd(@NonNull AssetFileDescriptor descriptor) {
		singleMode = true;
		reset();
		try {
			Logger.d(TAG, "----playRecordFd----");
			this.setDataSource(descriptor.getFileDescriptor(),
					descriptor.getStartOffset(), descriptor.getLength());
			this.prepareAsync();
			this.setOnPreparedListener(mOnPreparedListener);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				descriptor.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Synchronous variant: prepare blocks until the clip is ready, and volume is applied before
	 * start.
	 */
	public void playRecordFileWithListener(String key, String suffix, SpeechSynthesizerListener listener) {

		this.listener = listener;
		singleMode = true;

		reset();// set to idle state

		assetManager = context.getAssets();

		AssetFileDescriptor smazFileDescriptor = null;
		try {
			Logger.d(TAG, "----playRecord----" + key);
			smazFileDescriptor = assetManager.openFd(pathPrefix
					+ key + suffix);

			this.setDataSource(smazFileDescriptor.getFileDescriptor(),
					smazFileDescriptor.getStartOffset(), smazFileDescriptor.getLength());
			this.prepare();
			this.setVolume(volume, volume);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (smazFileDescriptor != null) {
					smazFileDescriptor.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// start sits in the innermost finally, so it runs after the descriptor is closed,
				// on every path out of the try.
				start();
			}
		}
	}

	public void playRecordFdSync(@NonNull AssetFileDescriptor descriptor) {

		singleMode = true;

		reset();// set to idle state

		try {
			Logger.d(TAG, "----playRecordFd----");
			this.setDataSource(descriptor.getFileDescriptor(),
					descriptor.getStartOffset(), descriptor.getLength());
			this.prepare();
			this.setVolume(volume, volume);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				descriptor.close();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				start();
			}
		}
	}

	// plays the first key of the list and queues the rest
	public void playRecordList(List<String> recordKeyList) {

		Logger.d(TAG, "----playRecord(String firstRecordKey, List<String> recordKeyList)----");

		// Example with [a, b]: a is removed and played, recordKeys becomes the list now holding
		// [b], and singleMode stays false; with [a] alone, singleMode returns to true.
		singleMode = false;

		// With an empty list the key stays empty and singleMode ends true.
		String firstRecordKey = "";

		if (!recordKeyList.isEmpty()) {
			firstRecordKey = recordKeyList.get(0);
			recordKeyList.remove(0);
		}

		if (!recordKeyList.isEmpty()) {
			recordKeys = recordKeyList;
		} else {
			singleMode = true;
		}

		reset();// set to idle state

		assetManager = context.getAssets();

		AssetFileDescriptor smazFileDescriptor = null;
		boolean prepared = false;
		try {
			smazFileDescriptor = assetManager.openFd(pathPrefix
					+ firstRecordKey + ".mp3");
			this.setDataSource(smazFileDescriptor.getFileDescriptor(),
					smazFileDescriptor.getStartOffset(),
					smazFileDescriptor.getLength());
			this.prepare();
			this.setVolume(volume, volume);
			prepared = true;

			Logger.d(TAG, "----playRecord(String firstRecordKey, List<String> recordKeyList)--1--");
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (smazFileDescriptor != null) {
					smazFileDescriptor.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				Logger.d(TAG, "----playRecord(String firstRecordKey, List<String> recordKeyList)--2--");
				if (prepared) {
					start();
				} else {
					// When the first key cannot be prepared, the completion path runs directly,
					// moving to the next queued key or, in single mode, reporting onSpeechFinish;
					// repeated failures recurse through the queue.
					completionListener.onCompletion(this);
				}
			}
		}
	}

	private OnPreparedListener mOnPreparedListener = new OnPreparedListener() {

		@Override
		public void onPrepared(MediaPlayer mp) {
			Logger.d(TAG, "mOnPreparedListener playRecordAsync onPrepared");

			// Applying volume here lets a value set through setVolumePercent take effect from the
			// next asynchronously prepared clip.
			setVolume(volume, volume);
			start();
		}
	};

	public void setVolumePercent(short volume) {
		// Maps a percentage to MediaPlayer's gain, e.g. 50 gives 0.5f and 100 gives 1.0f; it only
		// affects clips prepared after this call.
		this.volume = (float) volume / 100.0f;
	}

}
