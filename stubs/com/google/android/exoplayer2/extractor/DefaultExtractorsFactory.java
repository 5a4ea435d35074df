package com.google.android.exoplayer2.extractor;

/** Stand-in for ExoPlayer 2 (not served by Maven Central):  the default container extractors. */
public final class DefaultExtractorsFactory implements ExtractorsFactory {
}
