/*
 * Gives each of the eleven VideoPlayerCallback methods an empty body, so a subclass overrides only
 * the events it cares about and silently ignores the rest. The class is abstract, so it must be
 * subclassed before use, as SwanVideoPlayer's forwarder does.
 */
package com.baidu.swan.videoplayer.callback;

import com.baidu.swan.videoplayer.SwanVideoView;

/**
 * Implementation for VideoPlayerCallback
 */
public abstract class VideoPlayerCallbackAdapter implements VideoPlayerCallback {

    @Override
    public void onVideoSizeChanged(int width, int height) {
    }

    @Override
    public void onError(int what, int extra, String data) {
    }

    @Override
    public void onViewReady(SwanVideoView videoView) {
    }

    @Override
    public void onMuteChanged(boolean isMute) {
    }

    @Override
    public void onBufferingUpdate(int percent) {
    }

    @Override
    public void onEnd() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onPrepared() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onSeekEnd() {
    }

    @Override
    public void onStart() {

    }
}
