/*
 * Provides a video player that shows and plays nothing. create returns null rather than a player.
 * Every command, parameter update, container call, full-screen switch and listener setter is
 * empty. The state queries return false, and duration, position, width and height all read as 0.
 * Because the listener setters store nothing, this class never fires a prepared, completion,
 * error, info, seek or size callback.
 */
package com.baidu.swan.apps.adaptation.implementation;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.baidu.swan.apps.runtime.player.IVideoPlayer;

public class NoOpVideoPlayer implements IVideoPlayer {
    @Override
    public void setVideoUrl(String url) {
    }

    @Override
    public IVideoPlayer create(Context mAppContext, @NonNull com.baidu.swan.apps.media.video.VideoParams videoObj) {
        // The context and video parameters are ignored; callers get null, not this instance.
        return null;
    }

    @Override
    public void attachContainer(FrameLayout parentView) {
    }

    @Override
    public void openVideo(com.baidu.swan.apps.media.video.VideoParams videoData, boolean fromEnd) {
    }

    @Override
    public void updatePlayerParams(com.baidu.swan.apps.media.video.VideoParams params) {
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public boolean isEnd() {
        return false;
    }

    @Override
    public void pause() {
    }

    @Override
    public void start() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void seekTo(int time) {
    }

    @Override
    public void reset() {
    }

    @Override
    public void mute(boolean isMute) {
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void onBackground() {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void setOnVideoSizeChangedListener(IVideoPlayer.OnVideoSizeChangedListener listener) {
    }

    @Override
    public void updateControlParams(com.baidu.swan.apps.media.video.VideoParams params) {
    }

    @Override
    public void switchFullScreen(boolean isFullscreen, int direction) {
    }

    @Override
    public void updateStyleParams(com.baidu.swan.apps.media.video.VideoParams params) {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void setControlsVisible(boolean show) {
    }

    @Override
    public void setOnPreparedListener(IVideoPlayer.OnPreparedListener listener) {
    }

    @Override
    public void setOnCompletionListener(IVideoPlayer.OnCompletionListener listener) {
    }

    @Override
    public void setOnErrorListener(IVideoPlayer.OnErrorListener listener) {
    }

    @Override
    public void setOnInfoListener(IVideoPlayer.OnInfoListener listener) {
    }

    @Override
    public void setOnSeekCompleteListener(IVideoPlayer.OnSeekCompleteListener listener) {
    }

    @Override
    public int getDuration() {
        // Duration and position are both 0, and isEnd is false, so these values cannot tell an
        // unstarted player from a finished one.
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        return 0;
    }

    @Override
    public int getVideoWidth() {
        // Width and height of 0 give no usable size, so any aspect ratio derived from them is
        // undefined.
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }
}
