/*
 * Plays a video full screen from the intent extras "url", "title" and "offset", and lets voice
 * commands control it. init binds the views and the navigation cover, then starts playback.
 * onNewIntent reloads the player with the new extras. On a mobile data connection, playback waits
 * for the traffic dialog. After it starts, a connectivity receiver pauses playback and asks again
 * when the network switches to mobile. Voice control reaches the player through the media control
 * registered on the video device module, the IVideoView attached to the video presenter, EventBus
 * events and the conversation dialog callbacks. Player state is reported back to the module's
 * listener, with a progress heartbeat every 3000 ms. Stopping the activity finishes it, and
 * onDestroy detaches every hook.
 */
package com.baidu.che.codriver.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.MediaController;

import androidx.annotation.Nullable;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.R;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.conversation.CleanTokenEvent;
import com.baidu.che.codriver.module.conversation.ConversationPresenter;
import com.baidu.che.codriver.module.customuserinteraction.BepClickLinkPayload;
import com.baidu.che.codriver.module.music.MediaControl;
import com.baidu.che.codriver.module.navigation.NavigationDeviceModule;
import com.baidu.che.codriver.module.screennavigation.UiControlMessageEvent;
import com.baidu.che.codriver.module.swan.event.VideoControlEvent;
import com.baidu.che.codriver.module.swan.event.VideoFinishEvent;
import com.baidu.che.codriver.module.swan.video.ErrorView;
import com.baidu.che.codriver.module.videoplayer.IVideoView;
import com.baidu.che.codriver.module.videoplayer.VideoPlayDeviceModule;
import com.baidu.che.codriver.module.videoplayer.message.VideoPlayPayload;
import com.baidu.platform.comapi.util.NetworkUtil;
import com.baidu.che.codriver.vr2.VrManager2;
import com.baidu.che.codriver.widget.DataTrafficDialog;
import com.baidu.duer.dcs.api.BaseDeviceModule;
import com.baidu.duer.dcs.api.player.IMediaPlayer;
import com.baidu.shortvideocore.KeyboardFinishListeners;
import com.baidu.shortvideocore.exception.PlaybackException;
import com.baidu.shortvideocore.exception.ShortVideoParamException;
import com.baidu.shortvideocore.view.PlayerView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LongVideoPlayActivity extends BaseActivity implements View.OnClickListener , ConversationPresenter.DialogListener,
        NavigationDeviceModule.NaviStateListener {

    public static final String TAG = "LongVideoPlayActivity";

    private PlayerView mVideoView;

    private IMediaPlayer.IMediaPlayerListener mediaPlayerListener;

    /**
     * True after a voice command or UI event paused playback, so onDialogClose does not resume it.
     * It is reset whenever the player reaches READY.
     */
    private boolean voicePause;
    /**
     * True between onResume and onStop. onDialogClose resumes only while this is set.
     */
    private boolean mFrontFlag;
    /**
     * Player type passed to PlayerView.play: 1 for URLs containing ".mp4", otherwise 3. A value of
     * 3 also stops the progress heartbeat.
     */
    int mType;

    private Dialog mDataWarningDialog;
    private BroadcastReceiver mNetBroadcast;
    /**
     * Set only when the receiver paused a video that was actually playing, so the dialog's confirm
     * button resumes only that case.
     */
    private boolean isPauseByMobileData = false;

    private View mVideoCoverView; // 视频的遮罩view
    private ErrorView mErrorView; // 视频播放失败时错误遮罩布局

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            LogUtil2.e(TAG, "intent is null");
            return;
        }
        // Reuses the existing player and view bindings, replacing playback with the new intent's
        // video.
        initVideoDataAndPlay(intent);
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_video_play_activity2);
        // A missing or empty url ends the activity before any view is bound. mVideoView stays
        // null, so every isInit() guard afterwards returns false.
        if (TextUtils.isEmpty(getIntent().getStringExtra("url"))){
            finish();
            return;
        }
        mVideoCoverView = findViewById(R.id.cover_root);
        mErrorView = (ErrorView) findViewById(R.id.errView);
        mErrorView.findViewById(R.id.btn_refresh).setOnClickListener(this);
        // Sets the cover from the current navigation state. Later changes arrive through
        // onNaviStateChanged once registerNaviState has run.
        updateVideoCoverUI();
        registerNaviState();

        findViewById(R.id.exit).setOnClickListener(this);
        mVideoView = (PlayerView) findViewById(R.id.videoView);

        // 添加播放器监听器
        mVideoView.setPlayerEventListener(defaultEventListener);

        // Must follow the assignment of mVideoView, because initVideoDataAndPlay finishes the
        // activity when the view is null.
        initVideoDataAndPlay(getIntent());

        // Fills mediaPlayerListener, which the player callbacks and the heartbeat use to report
        // state to the voice module.
        initVideoDeviceModule();
    }

    private void registerNetwork() {
        // The receiver object is created lazily and kept until unregisterNetwork clears the field.
        if (mNetBroadcast == null) {
            mNetBroadcast = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                        LogUtil2.d(TAG, "ConnectivityManager.CONNECTIVITY_ACTION");
                        NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                        // Only a switch onto a mobile connection reacts. Missing network info and
                        // other connection types are ignored.
                        if (networkInfo == null) {
                            return;
                        }
                        int connectivityType = networkInfo.getType();
                        if (connectivityType == ConnectivityManager.TYPE_MOBILE) {
                            // Only a video that was playing is marked for auto-resume. The warning
                            // dialog shows either way.
                            if (mVideoView.isPlaying()) {
                                isPauseByMobileData = true;
                                mVideoView.pause();
                            }
                            showDataWarningDialog(null, true, 0);
                        }
                    }
                }
            };
        }
        registerReceiver(mNetBroadcast, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private void unregisterNetwork() {
        if (mNetBroadcast != null) {
            try {
                // unregisterReceiver throws when the receiver is not registered, so that case is
                // only logged. The field is then cleared so the next registration builds a new
                // receiver.
                unregisterReceiver(mNetBroadcast);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mNetBroadcast = null;
        }
    }

    private void showDataWarningDialog(Uri uri, boolean isNetworkSwitch, long offset) {
        LogUtil2.i(TAG, "showDataWarningDialog: uri = " + uri + " isNetworkSwitch = " + isNetworkSwitch);
        // Only one dialog at a time: a request made while one is showing is dropped, including its
        // uri and offset.
        if (mDataWarningDialog != null && mDataWarningDialog.isShowing()) {
            LogUtil2.w(TAG, "showDataWarningDialog: but is Showing");
            return;
        }
        mDataWarningDialog = new DataTrafficDialog(this);
        mDataWarningDialog.findViewById(R.id.data_traffic_sure).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDataWarningDialog.dismiss();
                        // In the network-switch case, confirming resumes only what the receiver
                        // paused. In the initial case it starts playback with the saved uri and
                        // offset.
                        if (isNetworkSwitch) {
                            if (isPauseByMobileData) {
                                try {
                                    mVideoView.resume();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                isPauseByMobileData = false;
                            }
                        } else {
                            playUri(uri, offset);
                        }
                        // Once the user confirms, later connectivity changes no longer prompt
                        // until playUri registers the receiver again.
                        unregisterNetwork();
                    }
                });
        mDataWarningDialog.findViewById(R.id.data_traffic_cancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDataWarningDialog.dismiss();
                        // Declining mobile data use closes the player entirely.
                        finish();
                    }
                });
        mDataWarningDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mFrontFlag = true;
        // Guarded because onResume runs many times, and EventBus throws when the same subscriber
        // is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        PresenterManager.getInstance().getConversationPresenter().addUiListener(this);
        // Resumes playback that onPause stopped. isInit ensures the player's manager exists.
        if (isInit() && !mVideoView.isPlaying()) {
            mVideoView.resume();
        }
        // Voice shortcuts for video are enabled only while in the foreground; onPause clears them.
        MediaControl.updateVideoHyperUtterances();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isInit()) {
            mVideoView.pause();
        }
        MediaControl.clearVideoHyperUtterances();
        PresenterManager.getInstance().getConversationPresenter().removeUiListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mFrontFlag = false;
        // Leaving the foreground finishes the activity, so it never stays in the back stack.
        if (!isFinishing()){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the heartbeat before the player is released, so no pending tick reads a released
        // player.
        mHandler.removeCallbacksAndMessages(null);
        ((VideoPlayDeviceModule) VrManager2.getInstance().getDeviceModule("ai.dueros.device_interface.video_player"))
                .setMediaPlayerControl(null);
        EventBus.getDefault().unregister(this);
        if (isInit()) {
            mVideoView.setPlayerEventListener(null);
            mVideoView.release();
        }
        // Detaches iVideoView from the presenter for the same reason.
        PresenterManager.getInstance().getVideoPresenter().attachView(null);
        EventBus.getDefault().post(new CleanTokenEvent());
        unregisterNaviState();
        if (mDataWarningDialog != null && mDataWarningDialog.isShowing()) {
            mDataWarningDialog.dismiss();
        }
        super.onDestroy();
        unregisterNetwork();
    }

    @Subscribe
    public void startNewVideo(VideoFinishEvent videoFinishEvent) {
        finish();
    }


    /**
     * Message 1 is the progress heartbeat. While playing with a known duration it reports the
     * percentage played. Example: position 50000 and duration 200000 give 50000*100/200000 = 25.
     * When mType is 3 or the value is below -1, the break skips the repost, so reporting stops
     * until the next READY state.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    long duration = mVideoView.getDuration();
                    if (isInit() && mVideoView.isPlaying() && duration != 0) {
                        try {
                            int curPosition = (int) (mVideoView.getCurPosition() * 100 / duration);
                            Log.d(TAG, "onUpdateProgress() called " + curPosition);
                            if (mType == 3 || curPosition < -1) {
                                break;
                            }
                            mediaPlayerListener.onUpdateProgress(curPosition);
                        } catch (ShortVideoParamException e) {
                            e.printStackTrace();
                        }
                    }
                    // When not playing or the duration is 0, nothing is reported but the tick is
                    // still rescheduled.
                    sendEmptyMessageDelayed(1, 3000);
                    break;
            }
        }
    };

    private void initVideoDeviceModule() {
        // The cast assumes the module registered under this interface name is a
        // VideoPlayDeviceModule.
        VideoPlayDeviceModule videoPlayDeviceModule = (VideoPlayDeviceModule) VrManager2.getInstance().getDeviceModule("ai.dueros.device_interface.video_player");
        mediaPlayerListener = videoPlayDeviceModule.getMediaPlayerListener();

        // Adapter through which the voice module drives the player. start does nothing when
        // already playing, seeking in either direction is reported as unsupported, and buffer and
        // audio session are fixed at 0.
        videoPlayDeviceModule.setMediaPlayerControl(new MediaController.MediaPlayerControl() {
            @Override
            public void start() {
                if (!isInit() || mVideoView.isPlaying()) {
                    return;
                }
                mVideoView.resume();
            }

            @Override
            public void pause() {
                if (!isInit()) {
                    return;
                }
                mVideoView.pause();
            }

            @Override
            public int getDuration() {
                // The long duration is narrowed to int, as MediaPlayerControl requires.
                return (int) mVideoView.getDuration();
            }

            @Override
            public int getCurrentPosition() {
                return (int) mVideoView.getCurrentPosition();
            }

            @Override
            public void seekTo(int i) {
                mVideoView.seekTo(i);
            }

            @Override
            public boolean isPlaying() {
                return mVideoView.isPlaying();
            }

            @Override
            public int getBufferPercentage() {
                return 0;
            }

            @Override
            public boolean canPause() {
                return !mVideoView.isPaused();
            }

            @Override
            public boolean canSeekBackward() {
                //don't support now
                return false;
            }

            @Override
            public boolean canSeekForward() {
                return false;
            }

            @Override
            public int getAudioSessionId() {
                return 0;
            }
        });
        PresenterManager.getInstance().getVideoPresenter().attachView(iVideoView);
    }

    /**
     * Receives commands from the video presenter. play releases the current playback and starts
     * the new stream URL with type 1, whatever mType holds.
     */
    private IVideoView iVideoView = new IVideoView() {
        @Override
        public void play(VideoPlayPayload.VideoItem data) {
            mVideoView.release();
            Uri uri = Uri.parse(data.stream.url);
            try {
                mVideoView.play(uri, 1);
            } catch (ShortVideoParamException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void pause() {
            // Marks the pause as voice-initiated so closing a dialog does not resume it.
            voicePause = true;
            mVideoView.pause();
        }

        @Override
        public void stop() {
            mVideoView.stop();
        }

        @Override
        public void resume() {
            mVideoView.resume();
        }

        @Override
        public void seekTo(int timeInMillisecond) {
            long position = timeInMillisecond;
            // Positions past the duration are ignored. Example: with a duration of 60000,
            // seekTo(90000) does nothing.
            if (position <= mVideoView.getDuration()) {
                mVideoView.seekTo(position);
            }
        }

        @Override
        public long getCurrentPosition() {
            return mVideoView.getCurrentPosition();
        }

        @Override
        public long getDuration() {
            return mVideoView.getDuration();
        }

        @Override
        public boolean isPlaying() {
            return mVideoView.isPlaying();
        }

        @Override
        public float getBufferPercentage() {
            return 0;
        }
    };

    public void close(View view) {
        LogUtil2.d(TAG, "onClick");
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UiControlMessageEvent event) {
        // "Exit" finishes the activity. A ClickLink payload whose url is "resume" or "pause" acts
        // as a playback command; pause sets voicePause even before the player is ready.
        if ("Exit".equals(event.getName())) {
            finish();
        } else if ("ClickLink".equals(event.getName())) {
            if (event.getPayload() instanceof BepClickLinkPayload) {
                String url = ((BepClickLinkPayload) event.getPayload()).getUrl();
                if ("resume".equals(url) && isInit()) {
                    voicePause = false;
                    mVideoView.resume();
                } else if ("pause".equals(url)) {
                    voicePause = true;
                    if (isInit()) {
                        mVideoView.pause();
                    }
                }
            }
        }
    }

    /**
     * 初始化视频地址，并播放
     */
    private void initVideoDataAndPlay(Intent intent) {
        String videoUrl = intent.getStringExtra("url");
        // The url is required; an empty title clears any name left from a previous intent.
        if (TextUtils.isEmpty(videoUrl) || mVideoView == null) {
            finish();
            return;
        }
        String videoName = intent.getStringExtra("title");
        if (!TextUtils.isEmpty(videoName)) {
            mVideoView.setName(videoName);
        } else {
            mVideoView.setName("");
        }
        Uri uri = Uri.parse(videoUrl);
        // Defaults to 3. Example: ".../a.m3u8" gives 3, ".../a.mp4" gives 1, and any other URL
        // keeps 3. ".m3u8" is checked first when a URL contains both.
        mType = 3;
        if (videoUrl.contains(".m3u8")) {
            mType = 3;
        } else if (videoUrl.contains(".mp4")) {
            mType = 1;
        }

        // On mobile data, playback waits for confirmation in the traffic dialog, which carries the
        // uri and offset forward.
        if (NetworkUtil.isDataTrafficConnected(this)) {
            showDataWarningDialog(uri, false, intent.getLongExtra("offset", 0));
        } else {
            playUri(uri, intent.getLongExtra("offset", 0));
        }

    }

    private void playUri(Uri uri, long offset) {
        try {
            // Seeks right after play so playback starts at the offset extra, which is 0 when
            // absent. If play throws, the seek is skipped, but the receiver is still registered.
            mVideoView.play(uri, mType);
            mVideoView.seekTo(offset);
        } catch (ShortVideoParamException e) {
            e.printStackTrace();
        }
        registerNetwork();
    }

    @Subscribe
    public void controlPlayVideo(VideoControlEvent videoControlEvent) {
        if (videoControlEvent == null || !isInit()) {
            LogUtil2.e(TAG, "controlEvent == null");
            return;
        }
        // 1 pauses and 2 resumes, each recording whether the pause came from voice. Other values
        // are ignored.
        switch (videoControlEvent.controlEvent) {
            case 1:
                voicePause = true;
                mVideoView.pause();
                break;
            case 2:
                voicePause = false;
                mVideoView.resume();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDialogClose(int source) {
        LogUtil2.d(TAG, "onDialogClose voicePause " + voicePause);
        // A voice-requested pause takes priority over resuming after the dialog closes.
        if (voicePause) {
            return;
        }
        if (isInit() && mFrontFlag) {
            if (!mVideoView.isPlaying()) {
                mVideoView.resume();
            }
        }
    }

    @Override
    public void onDialogShow() {
        // Pauses while a conversation dialog is shown without setting voicePause, so onDialogClose
        // resumes it.
        if (isInit()) {
            if (mVideoView.isPlaying()) {
                mVideoView.pause();
            }
        }
    }

    /**
     * 监控播放器事件
     */
    KeyboardFinishListeners defaultEventListener = new KeyboardFinishListeners() {
        /**
         * 拖动处理完成时回调
         */
        @Override
        public void onSeekProcessed() {
            Log.d(TAG, "onSeekProcessed() called");
            // Reports the new percentage right after a seek instead of waiting for the next
            // heartbeat. A zero duration is skipped to avoid dividing by zero.
            long duration = mVideoView.getDuration();
            if (duration != 0) {
                try {
                    int cur = (int) (mVideoView.getCurPosition() * 100 / duration);
                    Log.d(TAG, "onSeekProcessed() called" + " " + cur);
                    mediaPlayerListener.onUpdateProgress(cur);
                } catch (ShortVideoParamException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            super.onTracksChanged(trackGroups, trackSelections);
            LogUtil2.d(TAG, "onTracksChanged() called with: trackGroups = [" + trackGroups + "], trackSelections = [" + trackSelections + "]");
        }

        @Override
        public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {
            super.onTimelineChanged(timeline, manifest, reason);
            LogUtil2.d(TAG, "onTimelineChanged() called with: timeline = [" + timeline + "], manifest = [" + manifest + "], reason = [" + reason + "]");
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            super.onLoadingChanged(isLoading);
            LogUtil2.d(TAG,"onLoadingChanged() called with: isLoading = [" + isLoading + "]");
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            super.onPlayerStateChanged(playWhenReady, playbackState);
            LogUtil2.d(TAG,"onPlayerStateChanged() called with: playWhenReady = [" + playWhenReady + "], playbackState = [" + playbackState + "]");
            // Every state change cancels the heartbeat. Only READY with playWhenReady restarts it,
            // so buffering, pause, idle and end stop progress reports.
            mHandler.removeCallbacksAndMessages(null);
            switch (playbackState) {
                case Player.STATE_BUFFERING:
                    //ignored
                    break;
                case Player.STATE_ENDED:
                    mediaPlayerListener.onCompletion();
                    break;
                case Player.STATE_IDLE:
                    break;
                case Player.STATE_READY:
                    if (playWhenReady) {
                        mediaPlayerListener.onPlaying();
                        // start heartbeat to report play progress
                        mHandler.sendEmptyMessageDelayed(1, 3000);
                    } else {
                        mediaPlayerListener.onPaused();
                    }
                    // Reaching READY clears the voice-pause mark whether playback runs or is
                    // paused.
                    voicePause = false;
                    break;
            }
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            super.onPlayerError(error);
            LogUtil2.d(TAG,"onPlayerError() called with: error = [" + error + "]");
            // Every playback error is reported with code "0" and an unknown error type.
            mediaPlayerListener.onError("0", IMediaPlayer.ErrorType.MEDIA_ERROR_UNKNOWN);
        }
    };

    private boolean isInit() {
        // True only when both the view and its video manager exist; guards every call that needs a
        // prepared player.
        return mVideoView != null && mVideoView.getVideoManager() != null;
    }

    /**
     * 注册车机state变化，为了视频遮罩UI
     */
    private void registerNaviState() {
        NavigationDeviceModule deviceModule = getNavigationDeviceModule();
        if (deviceModule != null) {
            deviceModule.addNaviStateListener(this);
        }
    }

    /**
     * 注销车机state变化
     */
    private void unregisterNaviState() {
        NavigationDeviceModule deviceModule = getNavigationDeviceModule();
        if (deviceModule != null) {
            deviceModule.removeNaviStateListener(this);
        }
    }

    /**
     * 注册监听之后，update遮罩Ui
     */
    private void updateVideoCoverUI() {
        NavigationDeviceModule deviceModule = getNavigationDeviceModule();
        if (deviceModule != null) {
            updateVideoCoverUI(deviceModule.isNaviState());
        } else {
            updateVideoCoverUI(false);
        }
    }

    /**
     * 设置视频遮罩显示隐藏
     */
    private void updateVideoCoverUI(boolean visible) {
        // The cover shows while navigation state is active and is removed from layout otherwise.
        mVideoCoverView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private NavigationDeviceModule getNavigationDeviceModule() {
        // Returns null when no module is registered under the navigation interface name; callers
        // then skip registration or hide the cover.
        BaseDeviceModule module = VrManager2.getInstance().getDeviceModule("ai.dueros.device_interface.extensions.iov_navigation");
        if (module != null) {
            return (NavigationDeviceModule) module;
        }
        return null;
    }

    /**
     * state 变化监听
     *
     * @param naviState 导航模式
     */
    @Override
    public void onNaviStateChanged(boolean naviState) {
        updateVideoCoverUI(naviState);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.exit) {
            finish();
        } else if (id == R.id.btn_refresh) {
            // Refresh hides the error overlay, shows the player again and resumes playback.
            mErrorView.setVisibility(View.GONE);
            mVideoView.setVisibility(View.VISIBLE);
            mVideoView.resume();
        }
    }
}
