package com.baidu.iov.miniapp.swanui.widget.floating;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * The layer for floating views over a mini-app activity's content frame, or over a page's view below its action
 * bar; nothing in the build floats a view on it yet, so it holds nothing.
 */
public class FloatLayer {
    public FloatLayer(Context context, ViewGroup parent, int top) {
    }

    public FloatLayer(Fragment fragment, ViewGroup parent, int top) {
        this(fragment.getContext(), parent, top);
    }

    /** Whether a view floats on the layer (nothing in the build floats a view on it yet). */
    public boolean isShowing() {
        return false;
    }

    /** Takes the floating views off the layer (nothing in the build floats a view on it yet). */
    public void reset() {
    }
}
