/*
 * Wraps one Android MediaPlayer for audio, or for video drawn on a SurfaceView that it creates
 * itself. play() loads a path and calls prepareAsync; onPrepared sizes the bound container for
 * video and starts playback; onCompletion either starts again when looping is on or stops and
 * reports the path to the listener. In video mode, surfaceCreated attaches the display and
 * prepares a source that was loaded but not yet prepared. pause() and resume() carry the position
 * in mProgress, and stop() and release() reset the shared flags. When built with needStopMusic, it
 * requests transient audio focus on start and abandons it on pause and stop.
 */
package com.baidu.navisdk.widget.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.common.StringUtils;

import java.io.IOException;

/**
 * 视频和音频播放统一控制
 */
public class MediaPlayerView implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
        SurfaceHolder.Callback {

    private static final String TAG = "voice_page-MediaPlayerView";
    /**
     * Null after release(); play() builds a new one, and restart() swaps in a fresh instance.
     */
    private MediaPlayer player;
    private SurfaceHolder holder;
    private Context mContext;

    private boolean isVideoPlayer = false;
    /**
     * Set by start() and cleared by stop(); stop() only stops and resets the player while it is
     * set, and resume() only acts while it is set.
     */
    private boolean isStartPlay = false;
    /**
     * True once prepareAsync has been issued for the current source; cleared when loading fails
     * and on release, so that play() and surfaceCreated know to prepare again.
     */
    private boolean isInit = false;
    /**
     * Position in milliseconds saved by pause() and restored by resume(); stop() and
     * readyToStart() set it back to 0.
     */
    private int mProgress = 0;
    private SurfaceView mSurfaceView;
    private ViewGroup mContainerView;
    private PlayStatusListener mListener;
    /**
     * Set only after setDataSource succeeds; surfaceCreated prepares only when this is true.
     */
    private boolean isSourceReady;
    private String mMediaFilePath;
    private boolean isLooping = false;
    private boolean isNeedStopMusic = false; //播放时请求音频焦点，停止时释放

    /**
     * Bound to the looper of the thread that builds this object; resume() posts to it, and
     * release() drops anything still pending.
     */
    private Handler mHandler = new Handler();


    /**
     * 语音回放对外接口
     */
    public interface PlayStatusListener {
        void onCompletion(String filePath);
    }

    /**
     * @param isVideoPlayer 是否是视频播放
     */
    public MediaPlayerView(Context mContext, boolean isVideoPlayer) {
        this(mContext, isVideoPlayer, false);
    }

    /**
     * initPlayer runs before initView, so a player exists by the time the surface callback can
     * fire.
     */
    public MediaPlayerView(Context mContext, boolean isVideoPlayer, boolean needStopMusic) {
        super();
        this.mContext = mContext;
        this.isVideoPlayer = isVideoPlayer;
        this.isNeedStopMusic = needStopMusic;
        initPlayer();
        initView();
    }

    public void setIsLooping(boolean isLooping) {
        this.isLooping = isLooping;
    }

    private void initView() {
        if (isVideoPlayer) {
            mSurfaceView = new SurfaceView(mContext);
            holder = mSurfaceView.getHolder();
            holder.addCallback(this);
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }

    private void initPlayer() {
        player = new MediaPlayer();
        player.setOnCompletionListener(this);
        player.setOnPreparedListener(this);
    }

    public void play(String mediaFilePath) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "play-> videoPath= " + mediaFilePath);
        }

        // An empty path tears everything down and shows this message instead of playing.
        if (StringUtils.isEmpty(mediaFilePath)) {
            release("播放路径错误");
            return;
        }

        mMediaFilePath = mediaFilePath;
        if (player == null) {
            initPlayer();
        }

        // Starts as true so that a player whose isPlaying() throws IllegalStateException is also
        // replaced by restart().
        boolean isPlaying = true;
        try {
            //检测mediapalyer的正常
            isPlaying = player.isPlaying();
        } catch (IllegalStateException e) {
            if (LogUtil.LOGGABLE) {
                LogUtil.printException(TAG + "-play1->", e);
                e.printStackTrace();
            }
        }

        if (isPlaying) {
            restart();
        }

        // Setting a source on a player that already holds one throws; this is logged, isInit is
        // cleared, and the block below retries only while isInit is false.
        try {
            readyToStart();
        } catch (Exception e) {
            if (LogUtil.LOGGABLE) {
                LogUtil.printException(TAG + "-play2->", e);
                e.printStackTrace();
            }
            isInit = false;
        }

        // Second attempt, on a freshly built player, only when the first load or prepare threw.
        try {
            if (!isInit) {
                restart();
                readyToStart();
            }
        } catch (Exception e) {
            if (LogUtil.LOGGABLE) {
                LogUtil.printException(TAG + "-play3->", e);
                e.printStackTrace();
            }
        }

    }

    /**
     * stop() must run while the old instance is still alive, because it calls stop and reset on
     * it; the new player gets both listeners registered again.
     */
    private void restart() {
        stop();
        player.release();
        player = null;
        initPlayer();
    }

    /**
     * prepareAsync returns at once and playback begins later in onPrepared; isInit becomes true
     * only when neither call threw.
     */
    private void readyToStart() throws IOException {
        loadDataSource(mMediaFilePath);

        player.prepareAsync();
        isInit = true;
        mProgress = 0;

    }

    /**
     * Only resumes something that was started and is not playing now; the 20 ms delay runs seek
     * and start on the handler, and release() removes the task before the player is dropped.
     */
    public void resume() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "resume-> isStartPlay= " + isStartPlay);
        }

        if (player != null && isStartPlay && !player.isPlaying()) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    player.seekTo(mProgress);
                    start();
                }
            }, 20);

        }
    }

    public void pause() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "pause-> isPlaying= " + player);
        }

        if (player != null && player.isPlaying()) {
            // Read before pausing so that resume() can seek back to this position.
            mProgress = player.getCurrentPosition();

            if (isNeedStopMusic) {
                releaseAudioFocus(mContext);
            }

            player.pause();
        }
    }

    /**
     * reset returns the player to its idle state, which allows a new data source to be set on the
     * same instance.
     */
    public void stop() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "stop->");
        }

        if (isNeedStopMusic) {
            releaseAudioFocus(mContext);
        }

        if (player != null && isStartPlay) {
            player.stop();
            player.reset();
        }

        mProgress = 0;
        isStartPlay = false;
    }

    private void loadDataSource(String videoPath) throws IOException {
        player.setDataSource(videoPath);
        isSourceReady = true;
    }

    public SurfaceView getVideoPlayerView() {
        return mSurfaceView;
    }

    /**
     * Only video mode has a surface to add; it fills the container, and onPrepared later resizes
     * the container itself.
     */
    public void bindVideoPlayerView(ViewGroup container) {
        mContainerView = container;
        if (mContainerView != null && mSurfaceView != null) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mContainerView.addView(mSurfaceView, params);
        }
    }

    /**
     * 释放语音相关资源
     */
    public void release(String toastMsg) {
        // Clearing the handler before the player is released keeps a pending resume from running
        // against a null player.
        isInit = false;
        mHandler.removeCallbacksAndMessages(null);
        stop();
        if (player != null) {
            player.release();
            player = null;
        }

        if (mSurfaceView != null) {
            mSurfaceView.setVisibility(View.GONE);
            mSurfaceView = null;
        }

        if (!TextUtils.isEmpty(toastMsg)) {
            // A failure to show the toast is swallowed, so release finishes either way.
            try {
                Toast.makeText(mContext, toastMsg, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                // ignore failures to show the toast
            }
        }

    }

    /**
     * Unlike release(String), this also forgets the container, so a later surface would need
     * bindVideoPlayerView again.
     */
    public void release() {
        release(null);
        mContainerView = null;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onCompletion-> ");
        }

        // With looping on, the finished player is started again from the beginning, and no
        // completion is reported.
        if (isLooping) {
            start();
        } else {
            stop();
            if (null != mListener) {
                mListener.onCompletion(mMediaFilePath);
            }
        }

    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onPrepared-> ");
        }

        // Fits the video to the screen while keeping its ratio: landscape 1280x720 on a 1080-wide
        // screen gives height 720*1080/1280 = 607 after integer division, with width left at
        // MATCH_PARENT; portrait 720x1280 on a 1920-high screen gives width 720*1920/1280 = 1080.
        if (isVideoPlayer) {
            int screenWidth = ScreenUtil.getInstance().getAbsoluteWidth();
            int screenHeight = ScreenUtil.getInstance().getAbsoluteHeight();
            int videoWidth = player.getVideoWidth();
            int videoHeight = player.getVideoHeight();

            int calculateWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            int calculateHeight = ViewGroup.LayoutParams.MATCH_PARENT;
            if (videoWidth <= 0 || videoHeight <= 0) {
                // No video size reported; the container keeps MATCH_PARENT.
            } else if (videoWidth >= videoHeight) {
                // Multiplying before dividing keeps the integer division from truncating the ratio
                // to 0.
                calculateHeight = videoHeight * screenWidth / videoWidth;
            } else {
                calculateWidth = videoWidth * screenHeight / videoHeight;
            }

            if (mContainerView != null) {
                ViewGroup.LayoutParams layoutParams = mContainerView
                        .getLayoutParams();
                layoutParams.width = calculateWidth;
                layoutParams.height = calculateHeight;
                mContainerView.setLayoutParams(layoutParams);
            }
        }

        start();

    }

    /**
     * isStartPlay is set even when the player is null.
     */
    private void start() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "start-> ");
        }

        if (isNeedStopMusic) {
            requestAudioFocusToStopMusic(mContext);
        }

        if (null != player) {
            player.start();
        }
        isStartPlay = true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "surfaceCreated-> ");
        }

        if (player != null) {
            player.setDisplay(holder);
            // Prepares here only when a source was loaded but no prepare was issued yet; after
            // play() has already called prepareAsync, isInit is true and this is skipped.
            if (!isInit && isSourceReady) {
                isInit = true;
                player.prepareAsync();
            }
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "surfaceDestroyed-> ");
        }
    }

    public void setPlayStatusListener(PlayStatusListener listener) {
        mListener = listener;
    }

    public AudioManager getAudioManager(Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * On transient or permanent loss, focus is abandoned through the application context; a gain
     * needs no action.
     */
    public AudioManager.OnAudioFocusChangeListener mOnAudioFocusChange = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            LogUtil.e(TAG, "onAudioFocusChange focusChange = " + focusChange);
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS:
                    Context context = BNContextManager.getInstance().getApplicationContext();
                    releaseAudioFocus(context);
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    break;
            }

        }
    };

    /**
     * Asks for transient focus on the music stream and returns true only when it is granted; a
     * null context or any Throwable gives false.
     */
    public boolean requestAudioFocusToStopMusic(Context context) {
        LogUtil.e(TAG, "Audio baidunavis requestAudioFocus");
        if (context == null) {
            LogUtil.e(TAG, "baidunavis requestAudioFocus context is null");
            return false;
        }
        try {
            AudioManager am = getAudioManager(context);
            if (am != null) {
                int result = am.requestAudioFocus(mOnAudioFocusChange, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    return true;
                }
            }
        } catch (Throwable e) {

            return false;
        }
        return false;
    }


    /**
     * Returns false only for a null context; otherwise it abandons focus for mOnAudioFocusChange
     * and returns true.
     */
    public boolean releaseAudioFocus(Context context) {
        if (context == null) {
            LogUtil.e(TAG, "baidunavis releaseAudioFocus context is null");
            return false;
        }
        AudioManager am = getAudioManager(context);
        am.abandonAudioFocus(mOnAudioFocusChange);
        return true;
    }

}
