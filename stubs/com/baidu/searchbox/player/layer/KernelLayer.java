// Stand-in for the feed video player library's kernel layer (the maker's player library and its kernels are not
// here): the layer that plays, through the mini-app video view stand-in (platform MediaPlayer), reporting to its
// player. The kernel type names no engine here; options and external info are dropped (the platform player has none).
package com.baidu.searchbox.player.layer;

import android.content.Context;
import android.view.Surface;
import android.view.View;

import com.baidu.searchbox.player.kernel.KernelCallback;
import com.baidu.searchbox.player.session.PlayerSession;
import com.baidu.swan.videoplayer.SwanVideoView;
import com.baidu.swan.videoplayer.callback.VideoPlayerCallbackAdapter;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class KernelLayer extends Layer {
    private final String mKernelType;
    private final Map<String, String> mHeaders = new HashMap<>();
    private KernelCallback mCallback;
    private SwanVideoView mVideoView;
    private String mUrl = "";

    public KernelLayer(String kernelType) {
        mKernelType = kernelType;
    }

    @Override
    protected View onCreateContentView(Context context) {
        mVideoView = new SwanVideoView(context);
        mVideoView.setVideoPlayerCallback(new VideoPlayerCallbackAdapter() {
            @Override
            public void onPrepared() {
                mCallback.onPrepared();
            }

            @Override
            public void onEnd() {
                mCallback.onCompletion();
            }

            @Override
            public void onBufferingUpdate(int percent) {
                mCallback.onBufferingUpdate(percent);
            }

            @Override
            public void onVideoSizeChanged(int width, int height) {
                mCallback.onVideoSizeChanged(width, height, width, height);
            }

            @Override
            public void onError(int what, int extra, String data) {
                mCallback.onError(what, extra, data);
            }

            @Override
            public void onSeekEnd() {
                mCallback.onSeekComplete();
            }
        });
        return mVideoView;
    }

    public void bindPlayer(KernelCallback callback) {
        mCallback = callback;
    }

    public void bindSession(PlayerSession session) {
        session.addKernelLayer(this);
    }

    public void setVideoUrl(String url) {
        mUrl = url;
        mVideoView.setVideoPath(url);
        mVideoView.setHeaders(mHeaders);
        mVideoView.openVideo();
    }

    /** Another address is opened first; playing starts once it is prepared. */
    public void play(String url) {
        if (!Objects.equals(mUrl, url)) {
            setVideoUrl(url);
        }
        mVideoView.start();
    }

    public void prepare() {
        mVideoView.openVideo();
    }

    public void pause() {
        mVideoView.pause();
    }

    public void resume() {
        mVideoView.start();
    }

    /** Stops and rewinds. */
    public void stop() {
        mVideoView.stopPlayback();
    }

    public void stopPlayback() {
        mVideoView.stopPlayback();
    }

    public void release() {
        mVideoView.release();
    }

    public void seekTo(int msec) {
        mVideoView.seekTo(msec);
    }

    public void setSurface(Surface surface) {
        mVideoView.setSurface(surface);
    }

    public void mute(boolean mute) {
        mVideoView.setMuted(mute);
    }

    public void setLooping(boolean looping) {
        mVideoView.setLooping(looping);
    }

    public void setSpeed(float speed) {
        mVideoView.setSpeed(speed);
    }

    public void setVideoScalingMode(int mode) {
        mVideoView.setVideoScalingMode(mode);
    }

    public void setVideoRotation(int rotation) {
        mVideoView.setRotation(rotation);
    }

    public void setUserAgent(String userAgent) {
        mHeaders.put("User-Agent", userAgent);
    }

    /** Header lines "Name: value", one per line; they go with the next address opened. */
    public void setHeaders(String headers) {
        if (headers == null) {
            return;
        }
        for (String line : headers.split("\r?\n")) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                mHeaders.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
            }
        }
    }

    public void setOption(String key, String value) {
    }

    public void setExternalInfo(String key, Object value) {
    }

    public void updateExternalInfo(Map<String, String> externalInfo) {
    }

    public String getKernelInfo() {
        return mKernelType;
    }

    public String getVideoUrl() {
        return mUrl;
    }

    public int getDuration() {
        return mVideoView.getDuration();
    }

    public int getPosition() {
        return mVideoView.getCurrentPosition();
    }

    public int getBufferPercent() {
        return mVideoView.getBufferPercentage();
    }

    /** How far the buffered part reaches, in milliseconds. */
    public int getBufferPosition() {
        return getDuration() * getBufferPercent() / 100;
    }

    public int getCachePosition() {
        return getBufferPosition();
    }

    /** Buffered time left ahead of the position. */
    public int getBufferDuration() {
        return Math.max(0, getBufferPosition() - getPosition());
    }

    public int getVideoWidth() {
        return mVideoView.getVideoWidth();
    }

    public int getVideoHeight() {
        return mVideoView.getVideoHeight();
    }
}
