package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer 2 (not served by Maven Central):  what builds the renderers. */
public interface RenderersFactory {
}
