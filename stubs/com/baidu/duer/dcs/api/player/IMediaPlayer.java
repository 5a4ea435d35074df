package com.baidu.duer.dcs.api.player;

/**
 * Stand-in for the DuerOS SDK's media player interface (tone, speech and audio channels): play
 * a resource, pause/resume/stop, volume and mute, position, and listeners for its state.
 */
public interface IMediaPlayer {
    enum PlayState {
        IDLE, PREPARING, PREPARED, PLAYING, PAUSED, STOPPED, COMPLETED, ERROR
    }

    enum ErrorType {
        MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_INVALID_REQUEST, MEDIA_ERROR_SERVICE_UNAVAILABLE,
        MEDIA_ERROR_INTERNAL_SERVER_ERROR, MEDIA_ERROR_INTERNAL_DEVICE_ERROR
    }

    /** What to play: a url or a stream. */
    class MediaResource {
        public String url;
        public Object stream;

        public MediaResource(String url) {
            this.url = url;
        }

        public MediaResource(Object stream) {
            this.stream = stream;
        }
    }

    interface IMediaPlayerListener {
        void onInit();

        void onPrepared();

        void onRelease();

        void onPlaying();

        void onPaused();

        void onResume();

        void onStopped();

        void onCompletion();

        void onError(String error, ErrorType errorType);

        void onBufferingUpdate(int percent);

        void onBufferingStart();

        void onBufferingEnd();

        void onDuration(long duration);

        void onUpdateProgress(int progress);
    }

    class SimpleMediaPlayerListener implements IMediaPlayerListener {
        public void onInit() {
        }

        public void onPrepared() {
        }

        public void onRelease() {
        }

        public void onPlaying() {
        }

        public void onPaused() {
        }

        public void onResume() {
        }

        public void onStopped() {
        }

        public void onCompletion() {
        }

        public void onError(String error, ErrorType errorType) {
        }

        public void onBufferingUpdate(int percent) {
        }

        public void onBufferingStart() {
        }

        public void onBufferingEnd() {
        }

        public void onDuration(long duration) {
        }

        public void onUpdateProgress(int progress) {
        }
    }

    PlayState getPlayState();

    void play(MediaResource mediaResource);

    void pause();

    void stop();

    void resume();

    void seekTo(int milliseconds);

    void reset();

    void release();

    void setVolume(float volume);

    float getVolume();

    void setMute(boolean mute);

    boolean getMute();

    long getCurrentPosition();

    long getDuration();

    float getBufferPercentage();

    void addMediaPlayerListener(IMediaPlayerListener listener);

    void removeMediaPlayerListener(IMediaPlayerListener listener);
}
