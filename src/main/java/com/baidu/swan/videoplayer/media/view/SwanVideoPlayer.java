/*
 * Presents a SwanVideoView through the VideoView2 interface; nearly every call is forwarded
 * unchanged to the view, which getView exposes for layout. The view's callbacks go to an inner
 * VideoCallbackForwarder registered in the constructor, which passes them on to the
 * VideoViewListener given to setListener, if one is set. Error codes are converted with
 * LiveCodeMapper before they reach that listener. Scale models are turned into the view's integer
 * scaling modes.
 */
package com.baidu.swan.videoplayer.media.view;

import android.content.Context;
import android.view.View;

import com.baidu.iov.aiapp.adapter.video.model.VideoPlayParams;
import com.baidu.iov.aiapp.adapter.video.player.VideoView2;
import com.baidu.iov.aiapps.common.util.DuerLog;
import com.baidu.swan.videoplayer.SwanVideoView;
import com.baidu.swan.videoplayer.callback.VideoPlayerCallbackAdapter;
import com.baidu.swan.videoplayer.media.live.util.LiveCodeMapper;

/**
 * swan video player wrapper
 */
public class SwanVideoPlayer implements VideoView2 {
    private final String TAG = SwanVideoPlayer.class.getSimpleName();
    private SwanVideoView videoView;
    /**
     * May stay null; every forwarding callback checks it first, so events that arrive before
     * setListener are only logged or dropped.
     */
    private VideoViewListener listener;

    public SwanVideoPlayer(Context context) {
        videoView = new SwanVideoView(context);
        // The forwarder reads listener only when a callback fires, so a listener set after
        // construction still receives every later event.
        videoView.setVideoPlayerCallback(new VideoCallbackForwarder());
    }

    @Override
    public View getView() {
        return videoView;
    }

    @Override
    public void setMuted(boolean mute) {
        videoView.setMuted(mute);
    }

    @Override
    public void release() {
        videoView.release();
    }

    @Override
    public void seekTo(int ms) {
        videoView.seekTo(ms);
    }

    @Override
    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    @Override
    public void setListener(VideoViewListener listener2) {
        listener = listener2;
    }

    @Override
    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return videoView.getDuration();
    }

    @Override
    public int getBufferPercentage() {
        return videoView.getBufferPercentage();
    }

    @Override
    public void setMediaControllerEnabled(boolean enabled) {
        videoView.setMediaControllerEnabled(enabled);
    }

    @Override
    public void setLooping(boolean looping) {
        videoView.setLooping(looping);
    }

    @Override
    public void setScaleModel(VideoPlayParams.ScalModel scalModel) {
        // FILL maps to mode 3, CONTAIN to 2 and COVER to 1; for any other model the current mode
        // stays in place.
        switch (scalModel) {
            case FILL:
                videoView.setVideoScalingMode(3);
                break;
            case CONTAIN:
                videoView.setVideoScalingMode(2);
                break;
            case COVER:
                videoView.setVideoScalingMode(1);
                break;
            default:
                // keep default not changed
                break;
        }
    }

    @Override
    public void pause() {
        videoView.pause();
    }

    @Override
    public void start() {
        videoView.start();
    }

    @Override
    public void openVideo() {
        videoView.openVideo();
    }

    @Override
    public void hideController() {
        // Uses the same call as setMediaControllerEnabled(false), so showing the controller again
        // needs setMediaControllerEnabled(true).
        videoView.setMediaControllerEnabled(false);
    }

    @Override
    public void setVideoPath(String path) {
        videoView.setVideoPath(path);
    }

    @Override
    public void setIsLandscape(boolean isLandscape) {
        videoView.setIsLandscape(isLandscape);
    }

    @Override
    public int getVideoWidth() {
        return videoView.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return videoView.getVideoHeight();
    }

    /**
     * Because it extends the adapter, onBufferingUpdate, onVideoSizeChanged and onSeekEnd keep
     * empty bodies and never reach the listener.
     */
    private class VideoCallbackForwarder extends VideoPlayerCallbackAdapter {

        @Override
        public void onStart() {
            if (listener != null) {
                listener.onStart();
            }
        }

        @Override
        public void onEnd() {
            if (listener != null)
                listener.onEnd();
            DuerLog.debug(TAG, "onEnded call home_back");
        }


        @Override
        public void onError(int what, int extra, String data) {
            // The listener gets the mapped code while the log keeps the raw what, so the two
            // values for one error can differ.
            if (listener != null)
                listener.onError(LiveCodeMapper.convertCode(what), extra, data);
            DuerLog.error(TAG, "onError what " + what + " ,extra " + extra);
        }

        @Override
        public void onPrepared() {
            DuerLog.debug(TAG, "onPrepared call home_back");
            if (listener != null) {
                listener.onPrepared();
            }
        }

        @Override
        public void onResume() {
            // The adapter's onResume has an empty body, so this super call adds nothing to the
            // forwarding.
            super.onResume();
            if (listener != null) {
                listener.onResume();
            }
        }

        @Override
        public void onMuteChanged(boolean isMute) {
            if (listener != null) {
                // The mute flag is passed on through the listener's onFullscreenChanged.
                listener.onFullscreenChanged(isMute);
            }
        }

        @Override
        public void onPause() {
            DuerLog.debug(TAG, "onPaused call home_back");
            if (listener != null) {
                listener.onPause();
            }
        }

        @Override
        public void onViewReady(SwanVideoView videoView) {
            // The parameter shadows the outer videoView field; the listener is handed this
            // wrapper, not the view.
            if (listener != null) {
                listener.onAttached(SwanVideoPlayer.this);
            }
        }
    }


}
