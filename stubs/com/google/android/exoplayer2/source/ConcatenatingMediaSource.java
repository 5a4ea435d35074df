package com.google.android.exoplayer2.source;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for ExoPlayer 2 (not served by Maven Central):  sources played one after the other. */
public final class ConcatenatingMediaSource implements MediaSource {
    private final List<MediaSource> sources = new ArrayList<>();

    public ConcatenatingMediaSource(MediaSource... mediaSources) {
        for (MediaSource s : mediaSources) {
            addMediaSource(s);
        }
    }

    public synchronized void addMediaSource(MediaSource mediaSource) {
        if (mediaSource != null) {
            sources.add(mediaSource);
        }
    }

    public synchronized int getSize() {
        return sources.size();
    }
}
