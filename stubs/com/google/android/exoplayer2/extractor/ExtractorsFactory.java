package com.google.android.exoplayer2.extractor;

/** Stand-in for ExoPlayer 2 (not served by Maven Central):  what builds the container extractors. */
public interface ExtractorsFactory {
}
