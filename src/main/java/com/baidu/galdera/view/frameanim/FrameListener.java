/*
 * Receives each decoded frame, which may be null, then the end of a non-looping run, both on the
 * main thread.
 */
package com.baidu.galdera.view.frameanim;

import android.graphics.drawable.BitmapDrawable;

public interface FrameListener {
    void onFrame(BitmapDrawable bitmap);

    void onFinish();
}
