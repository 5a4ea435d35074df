package com.google.android.exoplayer2.upstream;

/** Stand-in for ExoPlayer 2 (not served by Maven Central):  a listener of data transfers. */
public interface TransferListener<S> {
}
