package com.baidu.galdera.core.screen.video;

import android.os.HandlerThread;

/**
 * The thread that renders the virtual (phone) surface. EglSurfaceManager only stops it, which
 * lets the queued frames finish and ends the thread.
 */
public class VirtualRenderThread extends HandlerThread {

    public VirtualRenderThread() {
        super("VirtualRenderThread");
    }

    public void stopRendering() {
        quitSafely();
    }
}
