package com.baidu.swan.apps.inlinewidget.rtcroom.controller;

import android.view.Surface;

import com.baidu.swan.apps.inlinewidget.InlineWidget;
import com.baidu.swan.apps.inlinewidget.rtcroom.model.RtcStatus;

/**
 * Base interface for rtc components that render into surfaces.
 *
 */
public interface RtcSurfaceControl extends InlineWidget {
    /**
     * surface id
     */
    int NO_ID = -1;

    /**
     * Get rtc engine status.
     *
     * @return status
     */
    RtcStatus getStatus();

    /**
     * Whether engine is already released.
     *
     * @return boolean
     */
    boolean isReleased();

    /**
     * Release Rtc engine and all data related.
     */
    void onRelease();

    /**
     * Add {@link Surface} to rtc engine.
     *
     * @param uid user id
     * @param surface Surface
     * @param forceReset force reset flag
     */
    void attachSurface(long uid, Surface surface, boolean forceReset);

    /**
     * Remove {@link Surface} from rtc engine.
     *
     * @param uid user id
     * @param surface Surface
     * @param byRemote remote flag
     */

    void detachSurface(long uid, Surface surface, boolean byRemote);
}
