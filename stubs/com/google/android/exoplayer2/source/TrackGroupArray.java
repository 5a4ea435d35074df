package com.google.android.exoplayer2.source;

/** Stand-in for ExoPlayer 2 (not served by Maven Central):  the track groups of a source. */
public final class TrackGroupArray {
    public final int length;

    public TrackGroupArray() {
        this.length = 0;
    }
}
