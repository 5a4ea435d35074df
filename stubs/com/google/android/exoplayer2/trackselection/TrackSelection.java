package com.google.android.exoplayer2.trackselection;

/** Stand-in for ExoPlayer 2 (not served by Maven Central):  a track selection. */
public interface TrackSelection {
    interface Factory {
    }
}
