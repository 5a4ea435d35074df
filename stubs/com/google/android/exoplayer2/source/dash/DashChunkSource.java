package com.google.android.exoplayer2.source.dash;

/** Stand-in for ExoPlayer 2 (not served by Maven Central):  the DASH chunk source. */
public interface DashChunkSource {
    interface Factory {
    }
}
