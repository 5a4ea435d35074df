package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.File;

/** Stand-in for ExoPlayer 2 (not served by Maven Central):  a local file as a data source: open checks that the file can be read. */
public final class FileDataSource implements DataSource {
    private Uri uri;

    public static class FileDataSourceException extends java.io.IOException {
        public FileDataSourceException(String message) {
            super(message);
        }
    }

    @Override
    public long open(DataSpec dataSpec) throws FileDataSourceException {
        String path = dataSpec.uri == null ? null : dataSpec.uri.getPath();
        File file = path == null ? null : new File(path);
        if (file == null || !file.canRead()) {
            throw new FileDataSourceException("cannot read " + dataSpec.uri);
        }
        uri = dataSpec.uri;
        return file.length();
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() {
        uri = null;
    }
}
