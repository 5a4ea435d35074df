package com.google.android.exoplayer2.trackselection;

/** Stand-in for ExoPlayer 2 (not served by Maven Central):  the selected tracks. */
public final class TrackSelectionArray {
    public final int length;

    public TrackSelectionArray() {
        this.length = 0;
    }
}
