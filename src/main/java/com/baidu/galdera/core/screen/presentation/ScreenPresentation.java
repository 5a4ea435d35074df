package com.baidu.galdera.core.screen.presentation;

import android.view.Surface;

/**
 * The car screen as a target for a virtual display: its size, density, the surface that receives
 * the frames, and the virtual display flags (2 = DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION).
 */
public class ScreenPresentation {

    private final int width;
    private final int height;
    private final int densityDpi;
    private final Surface surface;
    private final int flags;

    public ScreenPresentation(int width, int height, int densityDpi, Surface surface, int flags) {
        this.width = width;
        this.height = height;
        this.densityDpi = densityDpi;
        this.surface = surface;
        this.flags = flags;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getDensityDpi() {
        return densityDpi;
    }

    public Surface getSurface() {
        return surface;
    }

    public int getFlags() {
        return flags;
    }
}
