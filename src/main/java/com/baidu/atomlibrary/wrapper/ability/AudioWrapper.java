/*
 * Wraps one Android MediaPlayer behind script-callable methods and reports its state back as
 * statusChange, error, focusGain and focusLoss events. prepare picks a data source from the URI,
 * installs listeners that turn player callbacks into events, then prepares asynchronously; play
 * either starts at once or sets a flag that the prepared listener acts on. While playing, a
 * Handler reposts itself every 300 ms to report the current position in seconds. Audio focus is
 * requested on each start and abandoned on stop and release. After release, the guarded methods
 * return early and emit error 700 instead of touching the player.
 */
package com.baidu.atomlibrary.wrapper.ability;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.baidu.atomlibrary.processor.MethodInject;
import com.baidu.atomlibrary.util.LogUtils;
import com.baidu.atomlibrary.util.ParserUtils;
import com.baidu.atomlibrary.wrapper.ObjectWrapper;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * 音频播放器
 *
 */

public class AudioWrapper extends ObjectWrapper implements AudioManager.OnAudioFocusChangeListener {

    private static final String TAG = "AudioWrapper";
    private static final String EVENT_STATUS_CHANGE = "statusChange";
    private static final String EVENT_ERROR = "error";
    private static final String EVENT_FOCUS_GAIN = "focusGain";
    private static final String EVENT_FOCUS_LOSS = "focusLoss";
    /**
     * Wrapper-defined codes sent in the what field of error events, alongside the MediaPlayer
     * codes that the error listener forwards unchanged.
     */
    private static final int ERROR_SPEED_UNSUPPORTED = 600;
    private static final int ERROR_ALREADY_RELEASED = 700;
    private static final int ERROR_PREPARE_FAILED = 900;

    private Context mContext;

    /**
     * Set only by the prepared listener; it gates whether play can start at once and whether stop
     * may seek.
     */
    private boolean prepared = false;

    /**
     * Set by play while preparing is under way; the prepared listener reads it to start playback
     * as soon as preparation ends.
     */
    private boolean playWhenReady = false;

    private boolean preparing = false;

    /**
     * Public so ProgressHandler can stop its loop once the player has been released.
     */
    public boolean released = false;

    /**
     * Starts at -1, outside the 0 to 100 range the player reports, so the first buffering update
     * always emits an event.
     */
    private int bufferPercent = -1;

    private Handler progressHandler;

    private AudioManager mAudioManager;

    /**
     * Stream type applied to URL and file sources during prepare and immediately by setType.
     */
    private int mType = AudioManager.STREAM_MUSIC;

    private int focusType = AudioManager.AUDIOFOCUS_GAIN;

    /**
     * Divisor that turns player milliseconds into the seconds sent in events, for example 83500 ms
     * becomes 83.5.
     */
    public static double millisPerSecond = 1000;

    @Override
    public Object unwrap() {
        return getPlayer();
    }

    /**
     * The Handler is built with the no-argument constructor, so it binds to the Looper of the
     * thread running this constructor.
     */
    public AudioWrapper(Context context) {
        mContext = context;
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        progressHandler = new ProgressHandler(this);
        wrap(new MediaPlayer());
    }

    @MethodInject(value = "prepare")
    public void prepare(final String uri) {
        if (isReleased()) {
            return;
        }
        // preparing is cleared only when the data source fails, so only a failed call lets a
        // later call get past here.
        if (preparing) {
            return;
        }
        preparing = true;
        // Clearing preparing on a bad source is what lets a later prepare call retry.
        if (!setDataSource(uri)) {
            preparing = false;
            triggerEvent(EVENT_ERROR, "what", ERROR_PREPARE_FAILED, "message", "prepare fail with uri \"" + uri + "\"");
            return;
        }

        getPlayer().setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                prepared = true;
                if (playWhenReady) {
                    startPlayback();
                }
                triggerEvent(EVENT_STATUS_CHANGE,
                        "state", "onPrepared",
                        "duration", mediaPlayer.getDuration() / millisPerSecond
                );
            }
        });

        getPlayer().setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                triggerEvent(EVENT_ERROR, "what", what, "extra", extra);
                // Returning false lets MediaPlayer go on to call the completion listener, so an
                // error is followed by an onComplete status event.
                return false;
            }
        });

        getPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                triggerEvent(EVENT_STATUS_CHANGE,
                        "state", "onComplete"
                );
            }
        });

        getPlayer().setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
                // Only changed percentages are emitted, so repeated reports of the same value send
                // one event.
                if (percent != bufferPercent) {
                    bufferPercent = percent;
                    triggerEvent(EVENT_STATUS_CHANGE,
                            "state", "onBufferingUpdate",
                            "percent", percent
                    );
                }
            }
        });

        getPlayer().setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mediaPlayer) {
                triggerEvent(EVENT_STATUS_CHANGE,
                        "state", "onSeekComplete",
                        "currentPosition", mediaPlayer.getCurrentPosition() / millisPerSecond);
            }
        });

        // Returns at once; the prepared listener above fires later and may start playback.
        getPlayer().prepareAsync();
    }

    /**
     * Not guarded by the released check. Null or an unknown name resets to AUDIOFOCUS_GAIN, for
     * example "may-duck" maps to AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK and "other" to plain gain.
     */
    @MethodInject(value = "setFocusType")
    public void setFocusType(String focusType) {
        this.focusType = AudioManager.AUDIOFOCUS_GAIN;
        if (focusType != null) {
            if (focusType.equals("none")) {
                this.focusType = AudioManager.AUDIOFOCUS_NONE;
            } else if (focusType.equals("transient")) {
                this.focusType = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT;
            } else if (focusType.equals("may-duck")) {
                this.focusType = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK;
            } else if (focusType.equals("exclusive")) {
                this.focusType = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE;
            }
        }
    }

    @MethodInject(value = "play")
    public void play() {
        if (isReleased()) {
            return;
        }
        // Skipping when already playing stops a second start from queueing another progress
        // message, which would run two 300 ms loops at once.
        if (getPlayer().isPlaying()) {
            return;
        }
        if (prepared) {
            startPlayback();
        } else if (preparing) {
            playWhenReady = true;
        }
    }

    private void startPlayback() {
        // Focus is requested on every start unless the focus type is none. The result is not
        // checked, so playback starts even when focus is denied.
        if (focusType != AudioManager.AUDIOFOCUS_NONE) {
            mAudioManager.requestAudioFocus(this, mType, focusType);
        }
        getPlayer().start();
        // Starts the progress loop that ProgressHandler keeps alive while the player is playing.
        progressHandler.sendEmptyMessage(0);
    }

    @MethodInject(value = "pause")
    public void pause() {
        if (isReleased()) {
            return;
        }
        // Removing pending ticks first ends the progress loop even if the player state lags.
        progressHandler.removeMessages(0);
        if (getPlayer().isPlaying()) {
            getPlayer().pause();
        }
        // onPause is emitted even when the player was not playing.
        triggerEvent(EVENT_STATUS_CHANGE,
                "state", "onPause"
        );
    }

    @MethodInject(value = "stop")
    public void stop() {
        if (isReleased()) {
            return;
        }
        progressHandler.removeMessages(0);
        if (getPlayer().isPlaying()) {
            getPlayer().pause();
        }
        mAudioManager.abandonAudioFocus(this);
        // Seeking is only attempted after preparation; rewinding to 0 makes the next play start
        // from the beginning.
        if (prepared) {
            getPlayer().seekTo(0);
        }
        triggerEvent(EVENT_STATUS_CHANGE,
                "state", "onStop"
        );
    }

    @MethodInject(value = "release")
    public void release() {
        if (isReleased()) {
            return;
        }
        progressHandler.removeMessages(0);
        getPlayer().release();
        mAudioManager.abandonAudioFocus(this);
        // Set after the player is released so every later guarded call reports error 700 instead
        // of using the dead player.
        released = true;
        triggerEvent(EVENT_STATUS_CHANGE,
                "state", "onRelease"
        );
    }

    @MethodInject(value = "setType")
    public void setType(String type) {
        if (isReleased()) {
            return;
        }
        mType = ParserUtils.attrValueToStreamType(type);
        getPlayer().setAudioStreamType(mType);
    }

    @MethodInject(value = "seekTo")
    public void seekToSeconds(double second) {
        if (isReleased()) {
            return;
        }
        // Seconds become whole milliseconds, for example 12.5 becomes 12500 and 0.0004 becomes 0.
        getPlayer().seekTo((int) (second * 1000));
    }

    @MethodInject(value = "setLooping")
    public void setLooping(boolean looping) {
        if (isReleased()) {
            return;
        }
        getPlayer().setLooping(looping);
    }

    @MethodInject(value = "setMute")
    public void setMute(boolean muted) {
        if (isReleased()) {
            return;
        }
        if (muted) {
            // Volume is a 0 to 1 scale for each channel, so mute sets both to 0 and unmute
            // restores full volume.
            getPlayer().setVolume(0, 0);
        } else {
            getPlayer().setVolume(1, 1);
        }
    }

    @MethodInject(value = "setSpeed")
    public void setSpeed(float speed) {
        if (isReleased()) {
            return;
        }
        // MediaPlayer playback params exist from API 23, the first level above LOLLIPOP_MR1; older
        // devices get error 600 and speed stays unchanged.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            getPlayer().setPlaybackParams(getPlayer().getPlaybackParams().setSpeed(speed));
        } else {
            triggerEvent(EVENT_ERROR, "what", ERROR_SPEED_UNSUPPORTED, "message", "setSpeed ignored due to sdk limit");
        }
    }

    /**
     * Has a side effect: every check that finds the player released emits an error event.
     */
    private boolean isReleased() {
        if (released) {
            triggerEvent(EVENT_ERROR, "what", ERROR_ALREADY_RELEASED);
        }
        return released;
    }

    private boolean setDataSource(String uri) {
        MediaPlayer player = getPlayer();
        if (uri.startsWith("http://") || uri.startsWith("https://")) {
            player.setAudioStreamType(mType);
            try {
                player.setDataSource(uri);
                return true;
            } catch (IOException e) {
                LogUtils.e(TAG, e);
                return false;
            }
        } else if (uri.startsWith("assets://")) {
            boolean ret = true;
            try {
                AssetFileDescriptor fd = mContext.getAssets().openFd(uri.replace("assets://", ""));
                try {
                    player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                } finally {
                    // Closing the descriptor right after setDataSource returns is allowed by
                    // MediaPlayer; the finally block also closes it if setDataSource throws.
                    fd.close();
                }
            } catch (IOException e) {
                LogUtils.e(TAG, e);
                ret = false;
            }
            return ret;
        } else {
            // getIdentifier returns 0 when no raw resource has this name, which sends the URI on
            // to the file-path branch.
            int res_id = mContext.getResources().getIdentifier(uri, "raw", mContext.getPackageName());
            if (res_id != 0) {
                boolean ret = true;
                try {
                    AssetFileDescriptor afd =
                            mContext.getResources().openRawResourceFd(res_id);
                    try {
                        player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    } finally {
                        afd.close();
                    }
                } catch (IOException e) {
                    LogUtils.e(TAG, e);
                    ret = false;
                }
                return ret;
            } else {
                File f = new File(uri);
                if (f.exists()) {
                    player.setAudioStreamType(mType);
                    try {
                        player.setDataSource(uri);
                    } catch (IOException e) {
                        LogUtils.e(TAG, e);
                        return false;
                    }
                    return true;
                }
            }
        }
        // Reached when the name is neither a raw resource nor an existing file.
        return false;
    }

    /**
     * 循环事件
     */
    private static class ProgressHandler extends Handler {

        /**
         * Weak so the queued messages do not keep the wrapper alive after it is dropped.
         */
        private WeakReference<AudioWrapper> playerRef;

        public ProgressHandler(AudioWrapper player) {
            playerRef = new WeakReference<>(player);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The loop ends by not reposting once the wrapper is gone, released or no longer
            // playing, so pause and completion stop it without extra calls.
            if (playerRef.get() != null && playerRef.get().getPlayer() != null &&
                    !playerRef.get().released && playerRef.get().getPlayer().isPlaying()) {
                playerRef.get().triggerEvent(EVENT_STATUS_CHANGE,
                        "state", "onPlaying",
                        "currentPosition", playerRef.get().getPlayer().getCurrentPosition() / millisPerSecond);
                sendEmptyMessageDelayed(0, 300);
            }
        }
    }

    public MediaPlayer getPlayer() {
        return (MediaPlayer) super.unwrap();
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Android reports focus losses as negative values and gains as positive, so the sign alone
        // picks the event; playback itself is not changed here.
        if (focusChange < 0) {
            triggerEvent(EVENT_FOCUS_LOSS);
        } else {
            triggerEvent(EVENT_FOCUS_GAIN);
        }
    }

    @Override
    public void onDestroy() {
        // Releasing first frees the player and abandons focus before the base class tears down.
        release();
        super.onDestroy();
    }
}
