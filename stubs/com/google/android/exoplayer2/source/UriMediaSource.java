package com.google.android.exoplayer2.source;

import android.net.Uri;

/** Stand-in for ExoPlayer 2 (not served by Maven Central):  the plain form of the stand-in's sources: the uri and its kind. */
public class UriMediaSource implements MediaSource {
    private final Uri uri;
    private final String kind;

    public UriMediaSource(Uri uri, String kind) {
        this.uri = uri;
        this.kind = kind;
    }

    public Uri getUri() {
        return uri;
    }

    public String getKind() {
        return kind;
    }
}
