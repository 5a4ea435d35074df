package com.google.android.exoplayer2.source;

/** Stand-in for ExoPlayer 2 (not served by Maven Central):  a media source (here only where it points). */
public interface MediaSource {
}
