// Stand-in for the GL renderer's texture (the renderer is not rebuilt): a SurfaceTexture of the given size that a
// producer (a virtual display, a presentation) draws into.
package com.baidu.carlife.core.screen.video.gles;

import android.graphics.SurfaceTexture;

public class RenderableTexture {
    public final SurfaceTexture surfaceTexture;

    public RenderableTexture(int width, int height) {
        surfaceTexture = new SurfaceTexture(0);
        surfaceTexture.setDefaultBufferSize(width, height);
    }

    public void release() {
        surfaceTexture.release();
    }
}
