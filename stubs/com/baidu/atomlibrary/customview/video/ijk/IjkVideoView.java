package com.baidu.atomlibrary.customview.video.ijk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Stands in for the ijkplayer video view (its native decoder is not here): it keeps the path,
 * options and listeners the page's player sets, and stays idle — nothing is decoded, prepared or
 * played, so no listener is ever called.
 */
public class IjkVideoView extends FrameLayout {
    public static final int STATE_IDLE = 0;

    private String path;
    private TextureRenderView renderView;
    private MediaControlView controller;
    private int aspectRatio;
    private IMediaPlayer.OnPreparedListener onPrepared;
    private IMediaPlayer.OnCompletionListener onCompletion;
    private IMediaPlayer.OnErrorListener onError;
    private IMediaPlayer.OnInfoListener onInfo;
    private IMediaPlayer.OnBufferingUpdateListener onBuffering;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoPath(String path) {
        this.path = path;
    }

    public void setHeader(String headers) {
    }

    public void setMediaController(MediaControlView controller) {
        this.controller = controller;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        onPrepared = l;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        onCompletion = l;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        onError = l;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
        onInfo = l;
    }

    public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener l) {
        onBuffering = l;
    }

    public TextureRenderView getTextureRenderView() {
        return renderView;
    }

    public void setTextureRenderView(TextureRenderView renderView) {
        this.renderView = renderView;
    }

    public void setRender(int render) {
    }

    public void clearSurfaceTexture() {
    }

    public void start() {
    }

    public void pause() {
    }

    public void seekTo(int position) {
    }

    public void release(boolean clearTargetState) {
    }

    public boolean isPlaying() {
        return false;
    }

    public boolean isInPlaybackState() {
        return false;
    }

    public int getCurrentState() {
        return STATE_IDLE;
    }

    public int getDuration() {
        return 0;
    }

    public int getCurrentPosition() {
        return 0;
    }

    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public int toggleAspectRatio() {
        aspectRatio = (aspectRatio + 1) % 6;
        return aspectRatio;
    }

    public void setLoopPlay(boolean loopPlay) {
    }

    public void setMute(boolean mute) {
    }

    public void setUsingMediaCodec(boolean using) {
    }

    public void setUsingMediaCodecAutoRotate(boolean using) {
    }

    public void setUsingAndroidPlayer(boolean using) {
    }
}
