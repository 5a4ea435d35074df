// Stand-in for the GL texture loader of the capture thread (the renderer is not rebuilt): it keeps the last
// bitmap that was loaded and counts the frames drawn; it issues no GL calls.
package com.baidu.carlife.core.screen.video;

import android.graphics.Bitmap;

public class AnimTextureLoader {
    private Bitmap texture;
    private int frames;

    public void loadBitmap(Bitmap bitmap) {
        texture = bitmap;
    }

    public void drawFrame() {
        if (texture != null) {
            frames++;
        }
    }
}
