package com.baidu.swan.videoplayer.callback;

import com.baidu.swan.videoplayer.SwanVideoView;

/**
 * Interface for callback to application on events of video player
 */
public interface VideoPlayerCallback {

    /**
     * When video prepared
     */
    void onPrepared();

    /**
     * When video started
     */
    void onStart();

    /**
     * When video playing resume
     */
    void onResume();

    /**
     * When video playing pause
     */
    void onPause();

    /**
     * When video playback completed
     */
    void onEnd();

    /**
     * On mute changed
     *
     * @param isMute is mute
     */
    void onMuteChanged(boolean isMute);

    /**
     * On buffering update
     *
     * @param percent buffering percentage
     */
    void onBufferingUpdate(int percent);

    /**
     * On video size changed
     *
     * @param width  video width
     * @param height video height
     */
    void onVideoSizeChanged(int width, int height);

    /**
     * On error
     *
     * @param what  error type
     * @param extra error code
     * @param data  error msg
     */
    void onError(int what, int extra, String data);

    /**
     * On seek end
     */
    void onSeekEnd();

    /**
     * On video view ready
     *
     * @param videoView video player view
     */
    void onViewReady(SwanVideoView videoView);

}
