package com.google.android.exoplayer2.upstream;

/** Stand-in for ExoPlayer 2 (not served by Maven Central):  the default bandwidth meter. */
public final class DefaultBandwidthMeter implements BandwidthMeter, TransferListener<Object> {
}
