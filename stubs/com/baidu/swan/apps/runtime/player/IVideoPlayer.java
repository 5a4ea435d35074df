// Stand-in for the mini-app runtime's video player hook (the runtime is not here).
package com.baidu.swan.apps.runtime.player;

import android.content.Context;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;

public interface IVideoPlayer {
    void setVideoUrl(String url);

    IVideoPlayer create(Context mAppContext, @NonNull com.baidu.swan.apps.media.video.VideoParams videoObj);

    void attachContainer(FrameLayout parentView);

    void openVideo(com.baidu.swan.apps.media.video.VideoParams videoData, boolean fromEnd);

    void updatePlayerParams(com.baidu.swan.apps.media.video.VideoParams params);

    boolean isPlaying();

    boolean isEnd();

    void pause();

    void start();

    void resume();

    void stop();

    void seekTo(int time);

    void reset();

    void mute(boolean isMute);

    void onForeground();

    void onBackground();

    boolean onBackPressed();

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    void updateControlParams(com.baidu.swan.apps.media.video.VideoParams params);

    void switchFullScreen(boolean isFullscreen, int direction);

    void updateStyleParams(com.baidu.swan.apps.media.video.VideoParams params);

    void destroy();

    void setControlsVisible(boolean show);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    int getDuration();

    int getCurrentPosition();

    int getVideoWidth();

    int getVideoHeight();

    interface OnVideoSizeChangedListener {
    }

    interface OnPreparedListener {
    }

    interface OnCompletionListener {
    }

    interface OnErrorListener {
    }

    interface OnInfoListener {
    }

    interface OnSeekCompleteListener {
    }
}
