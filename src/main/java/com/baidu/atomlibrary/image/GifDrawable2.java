/*
 * Playback controls for an animated GIF: start, stop and restart, autoplay, loop count and
 * end-of-playback listeners.
 */
package com.baidu.atomlibrary.image;

/**
 * Playback controls of a GIF drawable
 */

public interface GifDrawable2{

    void setAutoPlay(boolean autoPlay);

    void start();

    void stop();

    void setLoopCount(int loopCount);

    boolean isRunning();

    void restart();

    void registerGifEndListener(GifEndListener endListener);

    void unregisterGifEndListener(GifEndListener endListener);
}
