package com.google.android.exoplayer2.source;

import java.io.IOException;

/** Stand-in for ExoPlayer 2 (not served by Maven Central):  a live stream fell behind its window. */
public final class BehindLiveWindowException extends IOException {
}
