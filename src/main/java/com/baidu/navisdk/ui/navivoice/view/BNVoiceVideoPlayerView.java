/*
 * Plays a voice-package video: onCreate reads VIDEO_URL and VIDEO_MD5 from the arguments, builds a
 * looping MediaPlayerView in the container and starts a MediaDownload that reports back to this
 * view. The download callbacks switch between three screens: a loading spinner, the video playing
 * the downloaded file, or a failure view with a retry button. Retry checks connectivity, downloads
 * straight away on Wi-Fi and otherwise asks through a dialog whose cancel finishes the page. The
 * player follows the page's resume, pause and destroy, and both back and the left title button
 * finish the activity.
 */
package com.baidu.navisdk.ui.navivoice.view;

import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.navisdk.R;
import com.baidu.navisdk.module.routeresult.view.support.widgit.RouteResultLoadingImageView;
import com.baidu.navisdk.ui.navivoice.abstraction.BaseVoiceView;
import com.baidu.navisdk.ui.navivoice.abstraction.VoiceAction;
import com.baidu.navisdk.ui.navivoice.utils.MediaDownload;
import com.baidu.navisdk.ui.navivoice.utils.VoiceDialogUtils;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.ui.widget.BNBaseDialog;
import com.baidu.navisdk.ui.widget.BNCommonTitleBar;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.common.StringUtils;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.statistic.userop.UserOPController;
import com.baidu.navisdk.widget.media.MediaPlayerView;

public class BNVoiceVideoPlayerView extends BaseVoiceView implements View.OnClickListener, MediaDownload.DownloadStateListener {
    private static final String TAG = "voice_page" + "-BNVoiceVideoPlayerView";

    private RelativeLayout mVideoContainer;
    private RouteResultLoadingImageView mLoadingBar;
    private MediaPlayerView mMediaPlayerView;
    private SurfaceView mSurfaceView;
    private View mFailView;
    private View mReLoading;
    private String videoUrl;
    /**
     * The MD5 may be null, and it is passed unchanged to MediaDownload together with the URL.
     */
    private String videoMd5;

    private BNCommonTitleBar mTitleBar;

    public BNVoiceVideoPlayerView(VoiceAction mVoiceAction) {
        super(mVoiceAction);
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.nsdk_layout_voice_video_player, null);
    }

    @Override
    protected void onCreate(View contentView) {
        Bundle argument = getArgument();
        // With no arguments nothing is set up or downloaded, and the null checks in the lifecycle
        // and state methods make them do nothing.
        if (argument != null) {
            // Views must exist before downloadVideo so the download callbacks can update them.
            initView(contentView);
            videoUrl = argument.getString("VIDEO_URL");
            videoMd5 = argument.getString("VIDEO_MD5", null);
            downloadVideo();
        }
    }

    private void downloadVideo() {
        // An empty or null URL starts no download and fires no callback, so every screen stays
        // hidden.
        if (!StringUtils.isEmpty(videoUrl)) {
            // A new MediaDownload is created for each attempt, so a retry starts a separate
            // download.
            MediaDownload mediaDownload = new MediaDownload();
            mediaDownload.downloadVideo(videoUrl, videoMd5, this);
        }
    }

    private void initView(View contentView) {
        mVideoContainer = (RelativeLayout) contentView.findViewById(R.id.video_container);
        mLoadingBar = (RouteResultLoadingImageView) contentView.findViewById(R.id.download_progress);
        mFailView = contentView.findViewById(R.id.video_loading_failed);
        mReLoading = contentView.findViewById(R.id.tv_try_again_btn);
        mReLoading.setOnClickListener(this);
        // The player's surface is bound into the container but stays hidden until onSucceed.
        mMediaPlayerView = new MediaPlayerView(getContext(), true, true);
        mMediaPlayerView.setIsLooping(true);
        mSurfaceView = mMediaPlayerView.getVideoPlayerView();
        mMediaPlayerView.bindVideoPlayerView(mVideoContainer);
        // Starting state: video, failure view and spinner are all hidden until onStartDownload.
        setVideoViewVisibility(View.GONE);
        hideFailView();
        dismissLoading();
        mTitleBar = (BNCommonTitleBar) contentView.findViewById(R.id.voice_video_title_bar);
        // A transparent bar and divider let the title bar sit over the video.
        mTitleBar.setTitleBarBackgroundColor(JarUtils.getResources().getColor(R.color.nsdk_rg_transparent));
        mTitleBar.setTitleBarDivideLineBackgroudColor(JarUtils.getResources().getColor(R.color.nsdk_rg_transparent));
        mTitleBar.setMiddleTextColor(JarUtils.getResources().getColor(R.color.nsdk_voice_video_titlebar_middle_text_color));
        // Finishes the whole activity rather than returning to an earlier voice page.
        mTitleBar.setLeftOnClickedListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (BNVoiceVideoPlayerView.this.getActivity() != null) {
                    BNVoiceVideoPlayerView.this.getActivity().finish();
                }
            }
        });
    }

    private void setVideoViewVisibility(int visibility) {
        // Returns early when initView has not run, as happens when there are no arguments.
        if (mVideoContainer == null || mSurfaceView == null) {
            return;
        }
        mSurfaceView.setVisibility(visibility);
        mVideoContainer.setVisibility(visibility);
    }

    private void showFailView() {
        if (mFailView != null) {
            mFailView.setVisibility(View.VISIBLE);
        }
    }

    private void hideFailView() {
        if (mFailView != null) {
            mFailView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        if (mMediaPlayerView != null) {
            mMediaPlayerView.resume();
        }
    }

    @Override
    public void onPause() {
        if (mMediaPlayerView != null) {
            mMediaPlayerView.pause();
        }
    }

    @Override
    public void onDestroy() {
        if (mMediaPlayerView != null) {
            mMediaPlayerView.release();
        }
    }

    @Override
    public boolean onBackPressed() {
        if (getActivity() != null) {
            getActivity().finish();
        }
        // Always reports back as handled, even when there is no activity to finish.
        return true;
    }

    private void showLoading() {
        // The spinner and the failure view are never shown together.
        hideFailView();
        if (mLoadingBar != null) {
            mLoadingBar.setVisibility(View.VISIBLE);
        }
    }

    private void dismissLoading() {
        if (mLoadingBar != null) {
            mLoadingBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStartDownload(String url) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onStartDownload-> ");
        }
        setVideoViewVisibility(View.GONE);
        hideFailView();
        showLoading();
    }

    @Override
    public void onSucceed(String url, String filePath) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onSucceed-> filePath= " + filePath);
        }
        dismissLoading();
        hideFailView();
        // The container is made visible before play so the SurfaceView can create the surface that
        // playback draws on.
        setVideoViewVisibility(View.VISIBLE);
        if (mMediaPlayerView != null) {
            mMediaPlayerView.play(filePath);
        }
    }

    @Override
    public void onFailed(String url, String msg) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onFailed-> msg= " + msg);
        }
        dismissLoading();
        // The video stays hidden from onStartDownload on, so only the failure view and its retry
        // button remain.
        showFailView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_try_again_btn) {
            reloadVideo();
        }
    }

    private void reloadVideo() {
        // Without a network it only shows a toast, leaving the failure view in place.
        if (!NetworkUtils.isNetworkAvailable(BNVoiceVideoPlayerView.this.getContext())) {
            TipTool.onCreateToastDialog(BNVoiceVideoPlayerView.this.getContext(), JarUtils.getResources().getString(R.string.nsdk_voice_not_network));
            return;
        }
        // Only Wi-Fi downloads without asking; on other networks the dialog's confirm runs
        // downloadVideo and its cancel finishes the page.
        if (NetworkUtils.isTypeNetworkAvailable(BNVoiceVideoPlayerView.this.getContext(), ConnectivityManager.TYPE_WIFI)) {
            downloadVideo();
        } else {
            VoiceDialogUtils.createWifiDownDialog(getActivity(), new BNBaseDialog.OnNaviClickListener() {

                @Override
                public void onClick() {
                    downloadVideo();
                }
            }, new BNBaseDialog.OnNaviClickListener() {

                @Override
                public void onClick() {
                    BNVoiceVideoPlayerView.this.finish(null);
                }
            }).show();
            // An operation statistic is recorded each time the Wi-Fi dialog is shown.
            UserOPController.getInstance().add("3.12.1.5", "2", null, null);
        }
    }
}
