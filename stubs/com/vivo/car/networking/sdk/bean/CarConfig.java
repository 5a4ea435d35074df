package com.vivo.car.networking.sdk.bean;

import android.os.Bundle;
import android.view.Surface;

/** Stands in for the vivo SDK's car screen config (not shipped here): size, density, surface. */
public class CarConfig {
    private int width;
    private int height;
    private int density;
    private Surface surface;

    public CarConfig() {
    }

    public CarConfig(int width, int height, int density, Surface surface) {
        this.width = width;
        this.height = height;
        this.density = density;
        this.surface = surface;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getDensity() {
        return density;
    }

    public Surface getSurface() {
        return surface;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("width", width);
        bundle.putInt("height", height);
        bundle.putInt("density", density);
        bundle.putParcelable("surface", surface);
        return bundle;
    }
}
