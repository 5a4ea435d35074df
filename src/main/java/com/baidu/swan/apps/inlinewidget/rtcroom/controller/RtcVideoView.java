package com.baidu.swan.apps.inlinewidget.rtcroom.controller;

import android.view.Surface;

import androidx.annotation.NonNull;

/**
 * Rtc Video View
 *
 */
public interface RtcVideoView extends RtcSurfaceControl {
    /**
     * Set data source.
     *
     * @param flvUrl address
     */
    void setDataSource(String flvUrl);

    /**
     * Set crop region.
     *
     * @param x OriginX coordinate
     * @param y OriginY coordinate
     * @param endX EndX coordinate
     * @param endY EndY coordinate
     */
    void setCropRegion(int x, int y, int endX, int endY);

    /**
     * VideoSizeListener.
     *
     */
    interface VideoSizeListener {
        /**
         * Called when width/height changes.
         *
         * @param width width
         * @param height height
         */
        void onVideoSizeChanged(int width, int height);
    }

    /**
     * Register listener.
     *
     * @param videoSizeListener listener
     */
    void setVideoSizeListener(@NonNull VideoSizeListener videoSizeListener);

    /**
     * Notify video size changed.
     *
     * @param width width
     * @param height height
     */
    void setVideoSize(int width, int height);

    /**
     * Seek to specific position.
     *
     * @param position position
     */
    void seekTo(long position);

    /**
     * Get video height
     *
     * @return height
     */
    int getVideoHeight();

    /**
     * Get video width
     *
     * @return width
     */
    int getVideoWidth();

    /**
     * Zoom the video.
     *
     * @param level zoom level
     */
    void zoom(int level);

    /**
     * Set surface.
     *
     * @param surface surface
     */
    void setSurface(Surface surface);
}
