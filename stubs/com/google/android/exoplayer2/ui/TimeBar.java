package com.google.android.exoplayer2.ui;

/** Stand-in for ExoPlayer 2 UI (not served by Maven Central):  the seek bar of the controls. */
public interface TimeBar {
    void setPosition(long position);

    void setDuration(long duration);
}
