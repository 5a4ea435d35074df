package com.baidu.iov.miniapp.swanui.widget.floating;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The layer for floating views over a mini-app activity's content frame, at the given child index.
 */
public class FloatLayer {
    private final Context context;
    private final FrameLayout parent;
    private final int index;

    public FloatLayer(Context context, FrameLayout parent, int index) {
        this.context = context;
        this.parent = parent;
        this.index = index;
    }

    /** Takes the floating views off the layer (nothing in the build floats a view on it yet). */
    public void reset() {
    }
}
