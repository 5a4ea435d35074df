package com.baidu.swan.videoplayer;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.baidu.cyberplayer.sdk.c_2;
import com.baidu.swan.videoplayer.callback.SurfaceTextureCallback;
import com.baidu.swan.videoplayer.callback.VideoPlayerCallback;

import java.util.Map;

/**
 * Stand-in for the mini-app SDK's video view (its native player is not here): a texture view fed by the
 * SDK player stand-in (platform MediaPlayer); no control bar or full-screen switching.
 * Scaling modes: 1 cover, 2 contain, 3 fill.
 */
public class SwanVideoView extends FrameLayout {
    private final c_2 mPlayer = new c_2(0);
    private final TextureView mTexture;
    private VideoPlayerCallback mCallback;
    private String mPath;
    private Map<String, String> mHeaders;
    private boolean mPrepared;
    private boolean mStartWhenPrepared;
    private boolean mPaused;
    private boolean mLooping;
    private int mScalingMode = 3;
    private int mBufferPercent;

    public SwanVideoView(Context context) {
        super(context);
        mTexture = new TextureView(context);
        mTexture.setSurfaceTextureListener(new SurfaceTextureCallback(this, mTexture));
        addView(mTexture, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPlayer.setOnPreparedListener(() -> {
            mPrepared = true;
            applyScale();
            if (mCallback != null) {
                mCallback.onPrepared();
            }
            if (mStartWhenPrepared) {
                start();
            }
        });
        mPlayer.setOnCompletionListener(() -> {
            if (mLooping) {
                mPlayer.seekTo(0);
                mPlayer.start();
            } else if (mCallback != null) {
                mCallback.onEnd();
            }
        });
        mPlayer.setOnErrorListener((what, extra, obj) -> {
            if (mCallback != null) {
                mCallback.onError(what, extra, null);
            }
            return true;
        });
        mPlayer.setOnInfoListener((what, extra, obj) -> false);
        mPlayer.setOnBufferingUpdateListener(percent -> {
            mBufferPercent = percent;
            if (mCallback != null) {
                mCallback.onBufferingUpdate(percent);
            }
        });
        mPlayer.setOnSeekCompleteListener(() -> {
            if (mCallback != null) {
                mCallback.onSeekEnd();
            }
        });
        mPlayer.setOnVideoSizeChangedListener((w, h, sarNum, sarDen) -> {
            applyScale();
            if (mCallback != null) {
                mCallback.onVideoSizeChanged(w, h);
            }
        });
    }

    public void setVideoPlayerCallback(VideoPlayerCallback callback) {
        mCallback = callback;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mCallback != null) {
            mCallback.onViewReady(this);
        }
    }

    /** The surface goes to the player. */
    public void setSurface(Surface surface) {
        mPlayer.setSurface(surface);
    }

    public void setVideoPath(String path) {
        mPath = path;
    }

    public void setHeaders(Map<String, String> headers) {
        mHeaders = headers;
    }

    public void openVideo() {
        if (mPath == null) {
            return;
        }
        mPrepared = false;
        mPlayer.setDataSource(getContext(), Uri.parse(mPath), mHeaders);
        mPlayer.prepareAsync();
    }

    public void start() {
        if (!mPrepared) {
            mStartWhenPrepared = true;
            return;
        }
        mStartWhenPrepared = false;
        mPlayer.start();
        if (mCallback != null) {
            if (mPaused) {
                mCallback.onResume();
            } else {
                mCallback.onStart();
            }
        }
        mPaused = false;
    }

    public void pause() {
        mStartWhenPrepared = false;
        if (mPrepared && mPlayer.isPlaying()) {
            mPlayer.pause();
            mPaused = true;
            if (mCallback != null) {
                mCallback.onPause();
            }
        }
    }

    /** Stops and rewinds; the next start plays from the beginning. */
    public void stopPlayback() {
        pause();
        if (mPrepared) {
            mPlayer.seekTo(0);
        }
    }

    public void release() {
        mPrepared = false;
        mPlayer.release();
    }

    public void seekTo(int msec) {
        if (mPrepared) {
            mPlayer.seekTo(msec);
        }
    }

    public boolean isPlaying() {
        return mPrepared && mPlayer.isPlaying();
    }

    public int getCurrentPosition() {
        return mPrepared ? mPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return mPrepared ? mPlayer.getDuration() : 0;
    }

    public int getBufferPercentage() {
        return mBufferPercent;
    }

    public int getVideoWidth() {
        return mPlayer.getVideoWidth();
    }

    public int getVideoHeight() {
        return mPlayer.getVideoHeight();
    }

    public void setMuted(boolean muted) {
        mPlayer.muteOrUnmuteAudio(muted);
        if (mCallback != null) {
            mCallback.onMuteChanged(muted);
        }
    }

    public void setSpeed(float speed) {
        mPlayer.setSpeed(speed);
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    /** No control bar in this stand-in. */
    public void setMediaControllerEnabled(boolean enabled) {
    }

    /** No full-screen layout switching in this stand-in. */
    public void setIsLandscape(boolean isLandscape) {
    }

    public void setVideoScalingMode(int mode) {
        mScalingMode = mode;
        applyScale();
    }

    private void applyScale() {
        int vw = mPlayer.getVideoWidth();
        int vh = mPlayer.getVideoHeight();
        float sx = 1f;
        float sy = 1f;
        if (vw > 0 && vh > 0 && getWidth() > 0 && getHeight() > 0 && mScalingMode != 3) {
            float ratio = (vw / (float) vh) / (getWidth() / (float) getHeight());
            boolean wider = ratio > 1f;
            if (mScalingMode == 2) {
                sx = wider ? 1f : ratio;
                sy = wider ? 1f / ratio : 1f;
            } else {
                sx = wider ? ratio : 1f;
                sy = wider ? 1f : 1f / ratio;
            }
        }
        mTexture.setScaleX(sx);
        mTexture.setScaleY(sy);
    }
}
