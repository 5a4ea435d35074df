// Stand-in for the GL compositor that draws the active texture onto the encoder's surface (the renderer is not
// rebuilt): it keeps the output surface, hands out the textures and remembers which one is active; it draws nothing.
package com.baidu.carlife.core.screen.video;

import android.view.Surface;

import com.baidu.carlife.core.screen.video.gles.RenderableTexture;

public class VideoRenderer {
    private Surface output;
    private RenderableTexture galdera;
    private RenderableTexture virtual;
    private RenderableTexture active;

    public void setSurface(Surface surface, int width, int height) {
        this.output = surface;
    }

    public void initOutputSurface() {
    }

    public void start() {
    }

    public RenderableTexture getGalderaTexture(int width, int height) {
        if (galdera == null) {
            galdera = new RenderableTexture(width, height);
        }
        return galdera;
    }

    public RenderableTexture getVirtualTexture(int width, int height) {
        if (virtual == null) {
            virtual = new RenderableTexture(width, height);
        }
        return virtual;
    }

    public void setActivityTexture(RenderableTexture texture) {
        active = texture;
    }

    /** The pause animation replaces the active texture. */
    public void initAnimFile() {
        active = null;
    }

    public void release() {
        for (RenderableTexture t : new RenderableTexture[]{galdera, virtual}) {
            if (t != null) {
                t.release();
            }
        }
        galdera = null;
        virtual = null;
        active = null;
        output = null;
    }
}
