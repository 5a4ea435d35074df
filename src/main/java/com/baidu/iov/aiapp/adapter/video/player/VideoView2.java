/*
 * Contract for a video component exposed as an Android View through getView. It is configured by
 * path, looping, scale mode, controller and orientation, driven by openVideo, start, pause, seekTo
 * and release, and reports back through VideoViewListener.
 */
package com.baidu.iov.aiapp.adapter.video.player;

import android.view.View;

import com.baidu.iov.aiapp.adapter.video.model.VideoPlayParams;

/**
 *
 * 视频组件
 */
public interface VideoView2 {
    /**
     * 设置监听
     *
     * @param listener
     */
    void setListener(VideoViewListener listener);

    /**
     * 设置视频路径
     *
     * @param url
     */
    void setVideoPath(String url);

    /**
     * 播放视频
     */
    void openVideo();

    /**
     * 开始播放
     */
    void start();

    /**
     * 是否循环播放
     *
     * @param looping
     */
    void setLooping(boolean looping);

    /**
     * 设置缩放模式
     *
     * @param scaleModel
     */
    void setScaleModel(VideoPlayParams.ScalModel scaleModel);

    /**
     * 是否显示控制条
     *
     * @param enabled
     */
    void setMediaControllerEnabled(boolean enabled);

    void setIsLandscape(boolean isLandscape);

    boolean isPlaying();

    int getCurrentPosition();

    void seekTo(int msec);

    int getDuration();

    int getVideoWidth();

    int getVideoHeight();

    void hideController();

    void pause();

    void release();

    int getBufferPercentage();

    void setMuted(boolean isMuted);

    View getView();

    /**
     * Callback set registered via setListener; it covers lifecycle, errors, size, seek, buffering,
     * fullscreen changes and attachment.
     */
    interface VideoViewListener {
        void onPrepared();

        void onStart();

        void onPause();

        void onResume();

        void onEnd();

        /**
         * Unlike PlayerListener.onError, this returns nothing and carries a String message.
         */
        void onError(int what, int extra, String msg);

        void onSizeChanged(int width, int height);

        void onSeekEnd();

        void onBufferingUpdate(int percent);

        void onFullscreenChanged(boolean showFullScreen);

        void onAttached(VideoView2 view);
    }
}
