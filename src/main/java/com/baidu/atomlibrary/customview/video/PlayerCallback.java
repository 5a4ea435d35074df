/*
 * Declares the callbacks a listener implements to follow player events: time and load updates,
 * play, pause, end, errors, seeks, buffering percent, control-bar visibility and the previous,
 * next and back buttons.
 */
package com.baidu.atomlibrary.customview.video;

/**
 * 简述:状态回调类
 */
public interface PlayerCallback {
    void onTimeUpdate(int position, int duration);
    void onLoaded(int position, int duration);
    void onEnded();
    void onPlay();
    void onPause();
    void onError(int what, int extra);
    void onSeekEnd(int position);
    void onProgress(int percent);
    void onControlVisible(boolean isVisible);
    void onPrev();
    void onNext();
    void onBack();
}
