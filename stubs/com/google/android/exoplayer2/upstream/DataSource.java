package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;

/** Stand-in for ExoPlayer 2 (not served by Maven Central):  a readable source of media data. */
public interface DataSource {
    interface Factory {
        DataSource createDataSource();
    }

    long open(DataSpec dataSpec) throws IOException;

    Uri getUri();

    void close() throws IOException;
}
