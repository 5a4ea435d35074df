/*
 * A RelativeLayout that inflates the player layout around an IjkVideoView and serves as its media
 * controller. It shows the play button, seek bar, time text, loading spinner, thumbnail and top
 * bar, and hands playback itself to a PlayerController. Two java.util.Timer tasks drive the UI: a
 * progress task every 500 ms and a one-shot hide task after 5 s. Both run off the UI thread and
 * only send messages to a PlayerHandler, which then calls syncProgress or
 * syncControllerStatus(false). The sync* methods set the UI for each playback state and swap the
 * play button's click listener, so one button serves as play, pause and resume.
 */
package com.baidu.atomlibrary.customview.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.atomlibrary.R;
import com.baidu.atomlibrary.customview.video.ijk.IjkVideoView;
import com.baidu.atomlibrary.customview.video.ijk.MediaControlView;
import com.baidu.atomlibrary.util.LogUtils;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 视频播放器，基于ijkplayer
 */
public class VideoPlayerView extends RelativeLayout implements SeekBar.OnSeekBarChangeListener, MediaControlView {

    private static final String TAG = "VideoView";

    /**
     * Set by setHideControlBarFirstTime. While true the bottom bar stays INVISIBLE, and the first
     * hide() or hide-timer run makes it visible again and clears the flag.
     */
    private boolean hideControlBarOnce = false;

    private ImageView playButton;
    private ImageView nextButton;
    private ImageView prevButton;
    private TextView timeText;
    public IjkVideoView videoView;
    private SeekBar seekBar;
    private View loadingView;
    private ImageView thumbImageView;
    private PlayerController playerManager;
    private View controlBarLayout;
    private View topLayout;
    private TextView titleText;
    private TextView sloganText;
    private ImageView backButton;

    /**
     * When true, setControlLayoutVisible2 keeps the control bar GONE whatever it is asked to do.
     */
    private boolean forceHide;

    /**
     * A cancelled Timer cannot schedule again, so the start methods always build a new Timer and
     * task rather than reusing these.
     */
    private Timer progressTimer, hideTimer;
    private TimerTask progressTask, hideTask;
    private PlayerHandler handler;
    private ErrorListener errorListener;

    private RelativeLayout controlBarBottom;


    public VideoPlayerView(Context context) {
        super(context);
        init(context);
    }

    public VideoPlayerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoPlayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * initView runs first so the fields exist. In the layout editor the method returns early,
     * leaving handler and playerManager null. syncControllerStatus(true) must come after both are
     * created because it reaches the controller through getManager() and starts the hide timer.
     */
    public void init(Context context) {
        initView(context);
        if (isInEditMode())
            return;
        handler = new PlayerHandler(this);
        playerManager = new PlayerController(context, this);
        loadingView.setVisibility(GONE);
        playButton.setImageResource(R.drawable.style_player_play_selector);
        syncControllerStatus(true);

        initAction();

    }

    public void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_player, this, true);

        controlBarBottom = findViewById(R.id.rl_controlbar_bottom);
        playButton = findViewById(R.id.player_controllbar_play_btn);
        nextButton = findViewById(R.id.player_controllbar_next_btn);
        prevButton = findViewById(R.id.player_controllbar_previoust_btn);
        timeText = findViewById(R.id.player_controllbar_time_textview);
        seekBar = findViewById(R.id.player_controllbar_seekbar);
        loadingView = findViewById(R.id.app_video_loading);
        thumbImageView = findViewById(R.id.player_trumb_imageview);
        videoView = findViewById(R.id.player_video_view);
        controlBarLayout = findViewById(R.id.player_controllbar_layout);
        titleText = findViewById(R.id.player_top_title);
        sloganText = findViewById(R.id.player_top_slogan);
        backButton = findViewById(R.id.player_top_back);
        topLayout = findViewById(R.id.player_top_layout);

        // Passes this view to IjkVideoView as its media controller, which connects it to the
        // MediaControlView methods below.
        videoView.setMediaController(this);

        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getManager().notifyNext();
            }
        });

        prevButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getManager().notifyPrev();
            }
        });

        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getManager().notifyBack();
            }
        });

        configureMediaCodec();
        // Both buttons start disabled until setNextBtnEnable or setPrevBtnEnable turns them on.
        nextButton.setEnabled(false);
        prevButton.setEnabled(false);
    }


    private void configureMediaCodec() {
        //是否自动选中MediaCodec 硬编码，若启动失败，使用IjkPlayer 软编码播放；
        videoView.setUsingMediaCodec(true);

        //是否自动检测播放视频方向， 旋转
        videoView.setUsingMediaCodecAutoRotate(true);
    }

    /**
     * 设置是否使用Android系统播放器
     *
     * @param usingAndroidPlayer
     */
    public void setUsingAndroidPlayer(boolean usingAndroidPlayer) {
        LogUtils.i(TAG, "setUsingAndroidPlayer(), usingAndroidPlayer:" + usingAndroidPlayer);
        videoView.setUsingAndroidPlayer(usingAndroidPlayer);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void initAction() {
        // The first click starts playback. syncPlayingStatus, syncPauseStatus and syncEndStatus
        // later replace this listener.
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playerManager.play();
            }
        });
        seekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Both timers are cancelled after the controller is released, so no further progress or hide
     * messages get scheduled.
     */
    public void release() {
        playerManager.release();
        stopProgressTimer();
        stopHideTimer();
    }

    public void setVideoUrl(String url) {
        playerManager.setVideoUrl(url);
    }

    public void setThumbImage(ThumbImageLoader loader) {
        // The loader is called right away with the thumbnail view; it has to be non-null.
        loader.load(thumbImageView);
    }

    public void setTitle(String title) {
        LogUtils.d(TAG, "setTitle(), title:" + title);
        boolean show = !TextUtils.isEmpty(title);
        titleText.setText(title);
        setTitleVisible(show);
    }

    /**
     * 设置顶部的slogan，为空时隐藏
     * @param slogan
     */
    public void setSlogan(String slogan) {
        LogUtils.d(TAG, "setSlogan(), slogan:" + slogan);
        boolean show = !TextUtils.isEmpty(slogan);
        sloganText.setText(slogan);
        setTopSloganVisible(show);
    }

    public void setHideControlBarFirstTime(boolean hideControlBarFirstTime) {
        LogUtils.d(TAG, "setHideControlBarFirstTime(), hideControlBarFirstTime:" + hideControlBarFirstTime);
        // Only true has any effect; passing false does not bring back a bar that is already
        // hidden.
        if (hideControlBarFirstTime) {
            controlBarBottom.setVisibility(View.INVISIBLE);
            hideControlBarOnce = true;
        }
    }

    public void setForceHideControllerLayout(boolean forceHide) {
        LogUtils.d(TAG, "setForceHideControllerLayout(), forceHide:" + forceHide);
        this.forceHide = forceHide;
        // Passing false only clears the flag; the bar appears again only on the next
        // syncControllerStatus(true).
        if (forceHide) {
            setControlLayoutVisible2(false);
        }
    }

    /**
     * 是否显示 bar
     * @param isShow
     * @return  执行结果
     */
    private boolean setControlLayoutVisible2(boolean isShow) {
        // Returns true only when the bar was actually shown; syncControllerStatus uses this to
        // decide whether to start the hide timer. In the forced case the controller is not
        // notified.
        if (forceHide) {
            controlBarLayout.setVisibility(GONE);
            LogUtils.d(TAG, "setControlLayoutVisible(), force hide");

            return false;
        }

        controlBarLayout.setVisibility(isShow ? VISIBLE : GONE);

        getManager().notifyControlVisible(isShow);

        return isShow;
    }

    public void setBackButtonVisible(boolean visible) {
        LogUtils.d(TAG, "setBackButtonVisible(), visible:" + visible);
        backButton.setVisibility(visible ? VISIBLE : GONE);

        updateTopLayoutVisibility();
    }

    public void setTopSloganVisible(boolean visible) {
        LogUtils.d(TAG, "setTopSloganVisible(), visible:" + visible);
        sloganText.setVisibility(visible ? VISIBLE : GONE);
    }

    private void updateTopLayoutVisibility() {
        // The slogan does not count here, so a slogan alone does not make the top layout visible.
        boolean visible = backButton.getVisibility() == VISIBLE || titleText.getVisibility() == VISIBLE;
        topLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setPrevBtnVisible(boolean visible) {
        LogUtils.d(TAG, "setPrevBtnVisible(), visible:" + visible);
        prevButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setNextBtnVisible(boolean visible) {
        LogUtils.d(TAG, "setNextBtnVisible(), visible:" + visible);
        nextButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setNextBtnEnable(boolean enable) {
        LogUtils.d(TAG, "setNextBtnEnable(), enable:" + enable);
        nextButton.setEnabled(enable);
    }

    public void setPrevBtnEnable(boolean enable) {
        LogUtils.d(TAG, "setPrevBtnEnable(), enable:" + enable);
        prevButton.setEnabled(enable);
    }

    public void setTitleVisible(boolean visible) {
        LogUtils.d(TAG, "setTitleVisible(), visible:" + visible);
        titleText.setVisibility(visible ? VISIBLE : GONE);

        updateTopLayoutVisibility();
    }

    /**
     * 是否正在缓冲
     * @param isStatus
     */
    public void syncBuffingStatus(boolean isStatus) {
        LogUtils.d(TAG, "syncBuffingStatus(), isBuffing:" + isStatus);

        // The video surface is made visible on every call, whether buffering starts or stops.
        videoView.setVisibility(VISIBLE);
        if (isStatus) {
            loadingView.setVisibility(VISIBLE);
        } else {
            loadingView.setVisibility(GONE);
        }
    }

    public void updateSeekBarMaxValue(int max) {
        LogUtils.d(TAG, "updateSeekBarMaxValue(), max:" + max);

        // The maximum uses the same units as the positions written in syncProgress, which
        // generateTime treats as milliseconds.
        seekBar.setMax(max);
        syncProgress();
    }

    public void syncPlayingStatus() {
        LogUtils.d(TAG, "syncPlayingStatus()");

        //开始播发
        thumbImageView.setVisibility(GONE);
        playButton.setImageResource(R.drawable.style_player_stop_selector);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                syncPauseStatus();
            }
        });

        startProgressTimer();
        startHideTimer();

        getManager().notifyPlay();
    }

    public void syncPauseStatus() {
        LogUtils.d(TAG, "syncPauseStatus()");

        // Pauses playback through the controller, not just the UI, then stops both timers. The
        // button's next click resumes.
        playerManager.pause();
        thumbImageView.setVisibility(GONE);
        stopProgressTimer();
        stopHideTimer();
        playButton.setImageResource(R.drawable.style_player_play_selector);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playerManager.resume();
            }
        });
    }

    /**
     * 播放状态结束
     */
    public void syncEndStatus() {
        LogUtils.d(TAG, "syncEndStatus()");

        // Only the progress timer is stopped. The bar is filled and the text shows
        // duration/duration, for example 03:00/03:00, and the next click resumes.
        stopProgressTimer();
        long duration = playerManager.getDuration();
        thumbImageView.setVisibility(GONE);
        seekBar.setProgress(seekBar.getMax());
        timeText.setText(formatProgressText(generateTime(duration), generateTime(duration)));
        playButton.setImageResource(R.drawable.style_player_play_selector);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playerManager.resume();
            }
        });
    }

    /**
     * 播放异常
     * @param error
     */
    public void syncErrorStatus(String error) {
        LogUtils.d(TAG, "syncErrorStatus()， error:" + error);
        syncBuffingStatus(false);
        if (errorListener != null) {
            errorListener.onError(error);
        }
    }

    public void syncProgress() {

        long current = playerManager.getCurrentPosition();
        long duration = playerManager.getDuration();

        String currentTime = generateTime(current);
        String durationTime = generateTime(duration);

        // An unknown or zero duration puts the bar at 0 and still updates the text, but skips
        // notifyTimeUpdate.
        if (duration <= 0) {
            seekBar.setProgress(0);
            timeText.setText(formatProgressText(currentTime, durationTime));
            return;
        }

        LogUtils.v(TAG, "progress:" + seekBar.getMax() + " / " + current);
        //时间更新时，同步进行进度的更新
        int progress = (int) current;
        seekBar.setProgress(progress);
        timeText.setText(formatProgressText(currentTime, durationTime));

        getManager().notifyTimeUpdate();
    }

    private String formatProgressText(String currentTime, String durationTime) {
        return String.format("%s/%s", currentTime, durationTime);
    }

    public void updateSecondaryProgress(int percent) {
        long duration = playerManager.getDuration();
        float floatPercent = percent / 100f;
        // Buffered percent is turned into a position: 40 on a duration of 180000 gives 0.4 *
        // 180000 = 72000.
        seekBar.setSecondaryProgress((int) (duration * floatPercent));
    }

    /**
     * 同步控制显示的状态
     * @param isShow 是否显示
     */
    public void syncControllerStatus(boolean isShow) {
        LogUtils.d(TAG, "syncControllerStatus()， isShow:" + isShow);

        // Showing starts the 5 s hide timer only when the bar really became visible, so a
        // forced-hidden bar never schedules a hide. Hiding cancels any pending hide.
        if (isShow) {

            if (setControlLayoutVisible2(true)) {
                startHideTimer();
            }

        } else {
            // 将控制栏变换为隐藏
            setControlLayoutVisible2(false);
            stopHideTimer();
        }
    }

    /**
     * 启动定时器，同步时间
     */
    private void startProgressTimer() {

        // Stopping first means repeated starts never leave two timers running. The first run comes
        // after 200 ms, then one every 500 ms.
        stopProgressTimer();
        progressTimer = new Timer();
        progressTask = new ProgressTask();
        progressTimer.schedule(progressTask, 200L, 500L);
    }

    /**
     * 停止启动定时器 同步时间
     */
    private void stopProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }

        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
    }

    /**
     * 隐藏控制栏时间启动
     */
    private void startHideTimer() {
        // Restarting on each show pushes the hide back to a full 5000 ms after the latest show or
        // touch.
        stopHideTimer();
        hideTimer = new Timer();
        hideTask = new ControlBarHideTask();
        hideTimer.schedule(hideTask, 5000L);
    }

    /**
     * 停止隐藏控制栏时间
     */
    private void stopHideTimer() {
        if (this.hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }

        if (this.hideTask != null) {
            hideTask.cancel();
            hideTask = null;
        }
    }


    @Override
    public void setAnchorView(View view) {

    }

    @Override
    public void setMediaPlayer(MediaController.MediaPlayerControl controller) {

    }

    @Override
    public void show(int timeout) {
        // The timeout is ignored; the bar always hides through the fixed 5 s timer.
        syncControllerStatus(true);
    }

    @Override
    public void showOnce(View view) {

    }

    /**
     * 隐藏控制栏
     */
    @Override
    public void hide() {
        // The first hide after setHideControlBarFirstTime(true) shows the whole bar and restores
        // the bottom part instead of hiding; later calls hide as normal.
        if (hideControlBarOnce) {
            syncControllerStatus(true);
            controlBarBottom.setVisibility(View.VISIBLE);
            hideControlBarOnce = false;
        } else {
            syncControllerStatus(false);
        }

    }

    @Override
    public boolean isShowing() {
        return controlBarLayout.getVisibility() == VISIBLE;
    }

    /**
     * 显示控制栏
     */
    @Override
    public void show() {
        syncControllerStatus(true);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags by the user update the text to preview the target time; the seek itself waits
        // for onStopTrackingTouch.
        if (!fromUser)
            return;
        long newPosition = seekBar.getProgress();
        long duration = playerManager.getDuration();
        timeText.setText(formatProgressText(generateTime(newPosition), generateTime(duration)));
    }

    public static String generateTime(long time) {
        // Input is in milliseconds. 3725000 gives 3725 s, which is 1 h 2 min 5 s and prints
        // 01:02:05. 65000 has no hours and prints 01:05.
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        return hours > 0 ? String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds) : String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Progress updates stop during a drag, including any message already queued, so they
        // cannot move the thumb under the finger. The hide timer stops so the bar stays up.
        handler.removeMessages(PlayerHandler.MSG_SYNC_PROGRESS);
        stopProgressTimer();
        stopHideTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        //拖动
        long position = seekBar.getProgress();
        // The controller is notified, then told to seek. While playing, the progress timer
        // resumes; otherwise one sync refreshes the display. The hide countdown restarts either
        // way.
        playerManager.notifySeekEnd((int) position);
        playerManager.seekTo(position);
        if (playerManager.isPlaying()) {
            startProgressTimer();
        } else {
            syncProgress();
        }

        startHideTimer();
    }

    public interface ThumbImageLoader {
        void load(ImageView thumbImageView);
    }

    public static interface ErrorListener {
        void onError(String error);
    }

    /**
     * Runs on the Timer's own thread, so it only sends a message and the UI work happens in the
     * handler.
     */
    private class ProgressTask extends TimerTask {
        @Override
        public void run() {
            handler.sendEmptyMessage(PlayerHandler.MSG_SYNC_PROGRESS);
        }
    }

    private class ControlBarHideTask extends TimerTask {
        @Override
        public void run() {
            // The handler message hides the control bar. The posted runnable runs on the view's UI
            // thread and restores the bottom bar hidden by setHideControlBarFirstTime.
            handler.sendEmptyMessage(PlayerHandler.MSG_SYNC_CONTROLLER);
            if (videoView != null) {
                videoView.post(new Runnable() {
                    @Override
                    public void run() {
                        //首次隐藏的底部控制栏恢复显示
                        if (hideControlBarOnce && controlBarBottom != null) {
                            controlBarBottom.setVisibility(View.VISIBLE);
                            hideControlBarOnce = false;
                        }
                    }
                });

            }
        }
    }

    /**
     * Returns null in the layout editor because init returns before the controller is created.
     */
    public PlayerController getManager() {
        return playerManager;
    }

    public void addHeaders(String headers) {
        playerManager.addHeaders(headers);
    }

    public void setAutoPlay(boolean autoPlay) {
        playerManager.setAutoPlay(autoPlay);
    }

    public void setLoopPlay(boolean isLoopPlay) {
        playerManager.setLoopPlay(isLoopPlay);
    }

    public void setErrorHandler(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }
}
