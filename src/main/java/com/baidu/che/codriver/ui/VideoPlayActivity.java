/*
 * Plays one video, whose URL comes from the launch intent, in an activity that closes itself when
 * playback ends, when it stops being visible, or when an exit command arrives. init loads the
 * layout, gives up on an empty URL, starts playback and registers on the EventBus, and onDestroy
 * undoes this. Voice commands arrive as UiControlMessageEvent or VideoControlEvent, pause or
 * resume the player and record that choice in voicePause. onDialogClose reads voicePause so that a
 * closing dialog does not undo a spoken pause. isInit (a bound player view) guards the lifecycle
 * callbacks, because init can finish before the views are bound.
 */
package com.baidu.che.codriver.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.CoDriverApplication;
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
import com.baidu.shortvideocore.KeyboardFinishListeners;
import com.baidu.shortvideocore.exception.PlaybackException;
import com.baidu.shortvideocore.exception.ShortVideoParamException;
import com.baidu.shortvideocore.view.PlayerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoPlayActivity extends BaseActivity implements View.OnClickListener, ConversationPresenter.DialogListener, NavigationDeviceModule.NaviStateListener {

    // util tag
    public static final String TAG = "VideoPlayActivity";

    private PlayerView mVideoView;
    private ErrorView mErrorView;

    /**
     * Set true in onResume and false in onStop, and controlPlayVideo and onDialogClose do nothing
     * while it is false. controlPlayVideo is subscribed without a thread mode, so EventBus runs it
     * on the posting thread, which need not be the main thread where the lifecycle writes this
     * flag.
     */
    private volatile boolean mFrontFlag;
    private String mNewUrl;
    /**
     * True after a spoken pause and false after a spoken resume, from either event path; while it
     * is true, onDialogClose leaves the video paused.
     */
    private boolean voicePause;


    /**
     * The intent starts from the application context rather than an activity, so
     * FLAG_ACTIVITY_NEW_TASK is required; the "url" extra is the one init checks and plays.
     */
    public static void startUi(String url, String title) {
        Intent intent = new Intent(CoDriverApplication.getInstance(), VideoPlayActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CoDriverApplication.getInstance().startActivity(intent);
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        LogUtil2.debug(TAG, "onCreate " + this);
        setContentView(R.layout.activity_video_play_activity2);

        // A missing or empty URL finishes before mVideoView is assigned, so isInit stays false and
        // onPause and onDestroy skip every player call; EventBus registration is also skipped.
        if (TextUtils.isEmpty(getIntent().getStringExtra("url"))) {
            finish();
            return;
        }
        mVideoView = (PlayerView) findViewById(R.id.videoView);
        mErrorView = (ErrorView) findViewById(R.id.errView);
        // 隐藏电影海报
        findViewById(R.id.cover_root).setVisibility(View.GONE);

        mErrorView.findViewById(R.id.btn_refresh).setOnClickListener(this);
        findViewById(R.id.exit).setOnClickListener(this);

        setTitle(getIntent());

        /**
         * 设置播放视频源
         */
        Uri uri = Uri.parse(getIntent().getStringExtra("url"));
        try {
            // A parameter error from play is only printed, so init still installs the listener and
            // registers for events.
            mVideoView.play(uri, 1);
        } catch (ShortVideoParamException e) {
            e.printStackTrace();
        }

        mVideoView.setPlayerEventListener(new KeyboardFinishListeners() {

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                super.onPlayerStateChanged(playWhenReady, playbackState);
                LogUtil2.debug(TAG, "onPlayerStateChanged() called with: " + "playWhenReady = ["
                        + playWhenReady + "], playbackState = [" + playbackState + "]");
                // Only state 4 finishes the activity; every other state is just logged.
                switch (playbackState) {
                    // 播放完毕
                    case 4:
                        finish();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPlaybackError(PlaybackException e) {
                // The error can be null, so a fixed text is logged in that case.
                LogUtil2.error(TAG, e != null ? e.toString() : "unknow error");
                super.onPlaybackError(e);
            }

        });

        EventBus.getDefault().register(this);
    }

    public void close(View v) {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil2.debug(TAG, "onPause " + this);
        // Pauses the player only when it was bound. The conversation listener added in onResume is
        // removed here, so dialog show and close callbacks stop while the activity is in the
        // background.
        if (isInit()) {
            mVideoView.pause();
        }
        // remove video hyper utterances
        MediaControl.clearVideoHyperUtterances();

        PresenterManager.getInstance().getConversationPresenter().removeUiListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mFrontFlag = false;
        // The video never stays in the background: each stop ends the activity. The isFinishing
        // check skips a second finish when exit or completion already began one.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PresenterManager.getInstance().getConversationPresenter().addUiListener(this);

        mFrontFlag = true;
        // Resumes only a player that reports itself paused; the hyper utterances updated below are
        // cleared again in onPause.
        if (isInit() && mVideoView.isPaused()) {
            mVideoView.resume();
        }
        MediaControl.updateVideoHyperUtterances();

    }

    /**
     * MAIN thread mode keeps the player calls on the UI thread. For "ClickLink", the payload's url
     * field carries the command word, and words other than "resume" or "pause" are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UiControlMessageEvent event) {
        // 关闭动作
        if ("Exit".equals(event.getName())) {
            finish();
        } else if ("ClickLink".equals(event.getName())) {
            if (event.getPayload() instanceof BepClickLinkPayload) {
                String message = ((BepClickLinkPayload) event.getPayload()).getUrl();
                if ("resume".equals(message)) {
                    voicePause = false;
                    mVideoView.resume();
                } else if ("pause".equals(message)) {
                    voicePause = true;
                    mVideoView.pause();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        LogUtil2.debug(TAG, "onDestroy " + this);
        // Unregistering comes before release, so no later event reaches a released player;
        // CleanTokenEvent is posted only when a player was bound.
        EventBus.getDefault().unregister(this);
        if (isInit()) {
            mVideoView.release();
            EventBus.getDefault().post(new CleanTokenEvent());
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            LogUtil2.error(TAG, "intent is null");
            return;
        }
        LogUtil2.debug(TAG, "onNewIntent");
        setTitle(intent);
        mNewUrl = intent.getStringExtra("url");
    }

    private void setTitle(Intent intent) {
    }


    @Subscribe
    public void controlPlayVideo(VideoControlEvent controlEvent) {
        if (controlEvent == null) {
            LogUtil2.error(TAG, "controlEvent == null");
            return;
        }
        // 在VideoActivity Activity的情况下才可操作
        if (!mFrontFlag) {
            LogUtil2.error(TAG, "Video not at front");
            return;
        }
        LogUtil2.error(TAG, "controlPlayVideo " + controlEvent);
        // 1 pauses and 2 resumes, each also setting voicePause; any other code is ignored.
        switch (controlEvent.controlEvent) {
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

    /**
     * 视频播完要结束
     */
    @Subscribe
    public void startNewVideo(VideoFinishEvent videoFinishEvent) {
        // Finishes on any VideoFinishEvent without looking at its contents.
        finish();
    }

    @Override
    public void onDialogClose(int from) {
        LogUtil2.debug(TAG, "onDialogClose voicePause " + voicePause);
        // 需求座舱TTS播放时，视频暂停。TTS播放完视频再次播放
        if (voicePause) {
            // 如果语音停止就不再播放了
            return;
        }
        // Resumes only a bound, visible player that is not already playing. For example, a TTS
        // dialog opens and onDialogShow pauses; when it closes with voicePause false, playback
        // resumes; after a spoken "pause", voicePause is true and the video stays paused.
        if (!isInit() || !mFrontFlag || mVideoView.isPlaying()) {
            return;
        }
        mVideoView.resume();
    }

    @Override
    public void onDialogShow() {
        // Pauses only while playing, so a video that was already paused is left alone.
        if (!isInit() || !mVideoView.isPlaying()) {
            return;
        }

        mVideoView.pause();
    }

    @Override
    public void onNaviStateChanged(boolean show) {
    }

    private boolean isInit() {
        return mVideoView != null;

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Refresh hides the error view, shows the player again and resumes it in place, without
        // calling play again.
        if (id == R.id.exit) {
            finish();
        } else if (id == R.id.btn_refresh) {
            mErrorView.setVisibility(View.GONE);
            mVideoView.setVisibility(View.VISIBLE);
            mVideoView.resume();
        }
    }



}
