package com.google.android.exoplayer2.upstream;

/** Stand-in for ExoPlayer 2 (not served by Maven Central):  the http data sources (the stand-in fetches nothing). */
public final class DefaultHttpDataSourceFactory implements DataSource.Factory {
    public DefaultHttpDataSourceFactory(String userAgent) {
    }

    public DefaultHttpDataSourceFactory(String userAgent, TransferListener<?> listener) {
    }

    @Override
    public DataSource createDataSource() {
        return null;
    }
}
