package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer 2 (not served by Maven Central):  the default buffering policy. */
public class DefaultLoadControl implements LoadControl {
}
