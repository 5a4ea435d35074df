/*
 * Drives an IjkVideoView on behalf of a VideoPlayerView, loading the native player libraries at
 * construction and registering itself as the view's completion, error, info, prepared and
 * buffering listener. The URL, autoplay and preload setters lead into startPlayback, which sets
 * the path, installs a texture render view (from a RenderViewProvider when one is set) and starts
 * the view, recording whether the start was automatic. Player events go two ways: to the optional
 * PlayerCallback and to playerView's sync and progress methods, so the view can show buffering,
 * playing, paused, ended or error states. The notify methods pass other user actions through the
 * same callback.
 */
package com.baidu.atomlibrary.customview.video;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;

import com.baidu.atomlibrary.R;
import com.baidu.atomlibrary.customview.video.ijk.IjkVideoView;
import com.baidu.atomlibrary.customview.video.ijk.TextureRenderView;
import com.baidu.atomlibrary.util.LogUtils;

import java.util.Locale;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class PlayerController implements
        IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnPreparedListener {
    /**
     * These six strings are the only values setAspectRatio accepts; each maps to index 0 to 5 in
     * the order declared here.
     */
    public static final String ASPECT_FIT_PARENT = "fitParent"; // 适应父布局
    public static final String ASPECT_FILL_PARENT = "fillParent";
    public static final String ASPECT_WRAP_CONTENT = "wrapContent";
    public static final String ASPECT_FIT_XY = "fitXY";
    public static final String ASPECT_16_9 = "16:9";
    public static final String ASPECT_4_3 = "4:3";

    public static final String TAG = "VideoView";
    // model
    private PlayerCallback callback;
    private String videoUrl;
    private boolean autoPlay;
    private boolean preload;
    /**
     * Set to false when loading the native libraries throws, after which startPlayback skips all
     * player setup and setRenderView does nothing.
     */
    private boolean playerSupported;
    // true when playback was started by the preload / auto-play checks
    private boolean autoStarted;

    // context stuff
    private final Context context;
    private final VideoPlayerView playerView;
    private final IjkVideoView videoView;

    private final AudioManager audioManager;
    private final int mMaxVolume;
    /**
     * -1 means the stream volume has not been read yet; adjustVolume reads it once and then always
     * adds its offset to that first value.
     */
    private int volume = -1;
    /**
     * Holds the clamped seek target computed by adjustProgress; -1 until that method runs.
     */
    private long progressTarget = -1;
    private RenderViewProvider renderProvider = null;

    public interface RenderViewProvider {
        TextureRenderView createRenderView(boolean forPlay);
    }

    public PlayerController(Context context, VideoPlayerView playerView) {
        this.playerSupported = true;
        this.preload = true;
        this.renderProvider = null;
        // Any Throwable is caught, including link errors from missing native code, so a device
        // without the libraries still gets a controller with playerSupported false instead of a
        // crash.
        try {
            IjkMediaPlayer.loadLibrariesOnce(null);
            IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        } catch (Throwable e) {
            LogUtils.e(TAG, "loadLibraries error", e);
            this.playerSupported = false;
        }

        this.context = context;
        this.playerView = playerView;
        this.videoView = playerView.videoView;

        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnInfoListener(this);
        videoView.setOnPreparedListener(this);
        videoView.setOnBufferingUpdateListener(this);

        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        mMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        if (!this.playerSupported) {
            LogUtils.e(TAG, "----------播放器不支持此设备------------");
        }
    }

    public TextureRenderView getRenderView() {
        return videoView.getTextureRenderView();
    }

    public void play() {
        startPlayback(false);
    }

    private void setRenderView(TextureRenderView renderView) {
        if (playerSupported) {
            if (renderView != null) {
                videoView.setTextureRenderView(renderView);
            } else {
                videoView.setRender(2);
            }
        }
    }

    /**
     * forPlay is a boxed Boolean unboxed by the if, so it must not be null. With forPlay true the
     * render view is built right away with createRenderView(false); otherwise the provider is used
     * only on the next startPlayback.
     */
    public void setRenderProvider(RenderViewProvider provider, Boolean forPlay) {
        this.renderProvider = provider;
        if (forPlay) {
            setRenderView(this.renderProvider != null ? this.renderProvider.createRenderView(false) : null);
        }
    }

    /**
     * Order matters: the path is set before the surface texture is cleared and a new render view
     * installed, and resume runs last. The buffering status is set to true at the end even when
     * the player is unsupported, so the view shows loading either way.
     */
    private void startPlayback(boolean auto) {
        autoStarted = auto;
        LogUtils.d(TAG, "play(), playerSupport:" + playerSupported);
        if (playerSupported) {
            playerView.syncBuffingStatus(false);
            videoView.setVideoPath(videoUrl);
            videoView.clearSurfaceTexture();
            if (renderProvider != null) {
                setRenderView(renderProvider.createRenderView(true));
            } else {
                setRenderView((TextureRenderView) null);
            }
            resume();
        }
        playerView.syncBuffingStatus(true);
    }

    /**
     * Playing status is synced here only if the state is already 3 right after start; otherwise it
     * comes later from the rendering-start info event.
     */
    public void resume() {
        videoView.start();
        // 3: playing state
        if (videoView.getCurrentState() == 3)
            playerView.syncPlayingStatus();
    }

    /**
     * A view not yet in a playback state gets a full play, which reloads the URL, instead of a
     * plain start.
     */
    public void playOrResume() {
        if (videoView.isInPlaybackState())
            resume();
        else
            play();
    }

    public void pause() {
        videoView.pause();
        if (callback != null)
            callback.onPause();
    }

    public void setVideoUrl(String videoUrl) {
        // Null is stored as an empty string, so the emptiness checks in the auto-start methods
        // treat both the same.
        if (videoUrl == null)
            videoUrl = "";
        LogUtils.d(TAG, "setVideoUrl(), videoUrl:" + videoUrl);
        String oldUrl = this.videoUrl;
        this.videoUrl = videoUrl;
        // The flag passed is whether the previous URL was empty, which decides if a URL change
        // restarts playback without preload or autoplay.
        checkAutoStartAfterUrlSet(TextUtils.isEmpty(oldUrl));
    }

    public boolean isPlayerSupported() {
        return playerSupported;
    }

    public boolean isPlaying() {
        return videoView != null && videoView.isPlaying();
    }

    public int getDuration() {
        return videoView == null ? 0 : videoView.getDuration();
    }

    public int getCurrentPosition() {
        return videoView == null ? 0 : videoView.getCurrentPosition();
    }

    /**
     * The float position is truncated toward zero, so 1500.9 seeks to 1500.
     */
    public void seekTo(float position) {
        videoView.seekTo((int) position);
    }

    public PlayerController toggleAspectRatio() {
        if (videoView != null)
            videoView.toggleAspectRatio();

        return null;
    }

    public int getCurrentState() {
        return videoView.getCurrentState();
    }

    /**
     * 调节音量
     */
    private void adjustVolume(float percent) {
        // The stream volume is read only on the first call; a negative reading is clamped to 0.
        if (volume == -1) {
            volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (volume < 0)
                volume = 0;
        }
        // 计算当前音量
        int setVolume = volume + (int) ((percent * mMaxVolume));
        if (setVolume > mMaxVolume) {
            setVolume = mMaxVolume;
        } else if (setVolume < 0) {
            setVolume = 0;
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, setVolume, 0);
        int itmp = setVolume;
        int rate = (int) ((itmp * 1.0 / mMaxVolume) * 100);
        String d;
        // 显示
        if (rate == 0)
            d = "off";
        else
            d = rate + "%";

        LogUtils.d(TAG, "onVolumeSlide:" + d);
    }

    /**
     * 调节进度
     */
    private void adjustProgress(float percent) {
        long oldPosition = videoView.getCurrentPosition();
        long duration = videoView.getDuration();
        // The step is capped at 100000 from the current position. Example: position 30000,
        // duration 200000, percent 0.5 gives min(100000, 170000) * 0.5 = 50000, target 80000,
        // shown as +50.
        long delta = (long) (Math.min(100000L, duration - oldPosition) * percent);
        progressTarget = delta + oldPosition;
        if (progressTarget > duration) {
            progressTarget = duration;
        } else if (progressTarget <= 0) {
            progressTarget = 0;
            delta = -oldPosition;
        }
        int showDelta = (int) delta / 1000; // 用户显示偏移
        if (showDelta != 0) {
            LogUtils.d(TAG, "onProgressSlide:" + (showDelta > 0 ? ("+" + showDelta) : "" + showDelta));
        }
    }

    /**
     * Null or any unlisted string matches nothing and leaves the current ratio unchanged.
     */
    public void setAspectRatio(String ratio) {
        if (ASPECT_FIT_PARENT.equals(ratio))
            videoView.setAspectRatio(0);
        else if (ASPECT_FILL_PARENT.equals(ratio))
            videoView.setAspectRatio(1);
        else if (ASPECT_WRAP_CONTENT.equals(ratio))
            videoView.setAspectRatio(2);
        else if (ASPECT_FIT_XY.equals(ratio))
            videoView.setAspectRatio(3);
        else if (ASPECT_16_9.equals(ratio))
            videoView.setAspectRatio(4);
        else if (ASPECT_4_3.equals(ratio))
            videoView.setAspectRatio(5);
    }

    public void setCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    public void setAutoPlay(boolean autoPlay) {
        LogUtils.d(TAG, "setAutoPlay(), autoPlay:" + autoPlay);
        this.autoPlay = autoPlay;
        // preload starts as true, so with a URL already set, any call here starts playback again;
        // each such setter call reloads the path.
        checkAutoStart();
    }

    public void setPreload(boolean preload) {
        LogUtils.d(TAG, "setPreload(), preload:" + preload);
        this.preload = preload;
        checkAutoStart();
    }

    private void checkAutoStart() {
        if (TextUtils.isEmpty(videoUrl)) {
            LogUtils.d(TAG, "checkAutoStartPlay return for mVideoUrl is null");
        } else if (!preload && !autoPlay) {
            LogUtils.d(TAG, "checkAutoStartPlay return for preload and autoPlay all false");
        } else {
            startPlayback(true);
        }
    }

    /**
     * Starts when preload or autoPlay is set, or when a non-empty URL replaces another one.
     * Example: old URL empty, both flags false, so nothing starts; old URL non-empty, so the new
     * URL starts anyway.
     */
    private void checkAutoStartAfterUrlSet(boolean wasUrlEmpty) {
        if (TextUtils.isEmpty(videoUrl)) {
            LogUtils.d(TAG, "checkAutoStartPlay return for mVideoUrl is null");
        } else if (preload || autoPlay || !wasUrlEmpty) {
            startPlayback(true);
        }
    }

    public void setLoopPlay(boolean loopPlay) {
        LogUtils.d(TAG, "setLoopPlay(), loopPlay:" + loopPlay);
        videoView.setLoopPlay(loopPlay);
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        LogUtils.d(TAG, "[onCompletion]");
        if (callback != null)
            callback.onEnded();
        playerView.syncEndStatus();
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        LogUtils.e(TAG, "[onError] what " + what + " extra " + extra);
        if (mp != null) {
            // The player is reset before the message is built and the listeners are told.
            mp.reset();
        }
        String errorTip = context.getResources().getString(R.string.error_tip);
        // The resource string is a format pattern that takes what and extra as its two arguments.
        String errorString = String.format(Locale.CHINA, errorTip, what, extra);
        if (callback != null) {
            callback.onError(what, extra);
        }
        playerView.syncErrorStatus(errorString);
        // Returning true reports the error as handled by this listener.
        return true;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        LogUtils.d(TAG, "[onInfo] what " + what + " extra " + extra);
        switch (what) {
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                // Buffering is shown only while in state 3, so buffering before playback starts
                // does not change the view.
                if (videoView.getCurrentState() == 3)
                    playerView.syncBuffingStatus(true);
                break;

            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                playerView.syncBuffingStatus(false);
                break;
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                playerView.syncPlayingStatus();
                break;
        }
        // Returns false for every code, including the three handled above.
        return false;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        LogUtils.d(TAG, "[onPrepared] state " + videoView.getCurrentState());
        if (callback != null)
            callback.onLoaded(getCurrentPosition(), getDuration());
        playerView.syncBuffingStatus(false);
        playerView.updateSeekBarMaxValue(videoView.getDuration());
        // A start made by the preload check alone (autoPlay false) prepares the video but shows
        // the paused state, so preloading does not look like playback.
        if (autoStarted && !autoPlay)
            playerView.syncPauseStatus();
    }

    public void notifyTimeUpdate() {
        if (callback != null)
            callback.onTimeUpdate(getCurrentPosition(), getDuration());
    }

    public void notifyNext() {
        if (callback != null)
            callback.onNext();
    }

    public void notifyPrev() {
        if (callback != null)
            callback.onPrev();
    }

    public void notifySeekEnd(int position) {
        if (callback != null)
            callback.onSeekEnd(position);
    }

    public void notifyPlay() {
        if (callback != null)
            callback.onPlay();
    }

    public void notifyBack() {
        if (callback != null)
            callback.onBack();
    }

    public void notifyControlVisible(boolean visible) {
        if (callback != null)
            callback.onControlVisible(visible);
    }

    public void addHeaders(String headers) {
        videoView.setHeader(headers);
    }

    public void release() {
        videoView.release(true);
        LogUtils.i(TAG, "videoView release");
    }

    /**
     * The percent goes to the callback as load progress and to the view's secondary progress bar.
     */
    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        if (callback != null)
            callback.onProgress(percent);
        playerView.updateSecondaryProgress(percent);
    }
}
