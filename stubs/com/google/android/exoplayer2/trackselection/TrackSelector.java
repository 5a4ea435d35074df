package com.google.android.exoplayer2.trackselection;

/** Stand-in for ExoPlayer 2 (not served by Maven Central):  what selects the tracks. */
public abstract class TrackSelector {
}
