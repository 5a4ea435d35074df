package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer 2 (not served by Maven Central):  the buffering policy. */
public interface LoadControl {
}
