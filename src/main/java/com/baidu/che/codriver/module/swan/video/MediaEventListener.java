package com.baidu.che.codriver.module.swan.video;

/**
 * What a card's video player reports while it plays: loaded, play/pause, buffering, time, end,
 * error, the next/previous/back keys, the controls shown or hidden and the end of a seek.
 */
public interface MediaEventListener {
    void onEnded();

    void onError(int what, int extra);

    void onLoaded(int position, int duration);

    void onPause();

    void onPlay();

    void onBufferingUpdate(int percent);

    void onTimeUpdate(int position, int duration);

    void onNext();

    void onPrev();

    void onBack();

    void onControlVisible(boolean isVisible);

    void onSeekEnd(int currentPosition);
}
