package com.google.android.exoplayer2;

import android.content.Context;

/** Stand-in for ExoPlayer 2 (not served by Maven Central):  the default renderers (none here). */
public class DefaultRenderersFactory implements RenderersFactory {
    public DefaultRenderersFactory(Context context) {
    }
}
