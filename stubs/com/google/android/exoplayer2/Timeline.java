package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer 2 (not served by Maven Central):  the media timeline type listeners receive (no media is ever loaded here). */
public abstract class Timeline {
}
