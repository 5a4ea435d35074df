/*
 * Listener contract for playback progress, duration, start and stop, cover and state changes;
 * onStateChanged has an empty default body.
 */
package com.baidu.galdera.logic.music;

import android.graphics.Bitmap;

public interface MusicCallback {

    void onProgressChanged(int progress);

    void onDurationChanged(int duration);

    void onPlayStart();

    void onPlayStop();

    void onCoverChanged(Bitmap bitmap);

    default void onStateChanged(int state, boolean playerException) {
    }

}
