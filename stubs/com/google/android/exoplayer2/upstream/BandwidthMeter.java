package com.google.android.exoplayer2.upstream;

/** Stand-in for ExoPlayer 2 (not served by Maven Central):  the bandwidth estimate. */
public interface BandwidthMeter {
}
