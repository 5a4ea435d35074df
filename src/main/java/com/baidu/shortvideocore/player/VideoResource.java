/*
 * Turns a URI and a resource type code into an ExoPlayer MediaSource. Callers set the URI and the
 * type first, then call createMediaSource2, which picks one builder by type. Progressive, DASH,
 * HLS and SmoothStreaming sources are read over HTTP with a fixed user agent. Any other code,
 * TYPE_FILE included, reads a local file. The file path opens the file first and returns null if
 * that fails, so the result can be null.
 */
package com.baidu.shortvideocore.player;

import android.net.Uri;
import android.util.Log;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;

public class VideoResource {

    public static final String TAG = "VideoResource";
    /**
     * Sent as the user agent by every HTTP data source factory in this class.
     */
    private static final String USER_AGENT = "haokan-codelab";
    /**
     * These codes are read by createMediaSource2 and isLocal, so a new kind of source needs both a
     * constant and a case there.
     */
    public static final int TYPE_FILE = 0;
    public static final int TYPE_PROGRESSIVE = 1;
    public static final int TYPE_DASH = 2;
    public static final int TYPE_HLS = 3;
    public static final int TYPE_SMOOTH_STREAMING = 4;

    private Uri mUri;
    private int mResourceType;

    public Uri getUri() {
        return mUri;
    }

    public void setUri(Uri uri) {
        mUri = uri;
    }

    /**
     * True only for TYPE_FILE. An unknown code such as 9 gives false here, even though
     * createMediaSource2 still treats it as a file.
     */
    public boolean isLocal() {
        return mResourceType == TYPE_FILE;
    }

    public int getResourceType() {
        return mResourceType;
    }

    public void setResourceType(int resourceType) {
        mResourceType = resourceType;
    }


    /**
     * Each case passes getUri() to its builder. For example, type 3 builds an HLS source, while 0
     * or any unlisted value falls through to the file branch. The URI is not checked here, so it
     * must be set before this call.
     */
    public MediaSource createMediaSource2() {
        switch (getResourceType()) {
            case TYPE_PROGRESSIVE:
                return createProgressiveSource(getUri());
            case TYPE_DASH:
                return createDashSource(getUri());
            case TYPE_HLS:
                return createHlsSource(getUri());
            case TYPE_SMOOTH_STREAMING:
                return createSmoothStreamingSource(getUri());
            default:
                return createFileSource(getUri());
        }
    }

    /**
     * Uses two HTTP factories. The manifest factory has no bandwidth meter, while the media
     * factory measures throughput with DefaultBandwidthMeter for the chunk source.
     */
    private MediaSource createDashSource(Uri uri) {
        DefaultHttpDataSourceFactory manifestDataSourceFactory =
                new DefaultHttpDataSourceFactory(USER_AGENT);
        DefaultHttpDataSourceFactory mediaDataSourceFactory =
                new DefaultHttpDataSourceFactory(USER_AGENT, new DefaultBandwidthMeter());
        DefaultDashChunkSource.Factory dashChunkSourceFactory =
                new DefaultDashChunkSource.Factory(mediaDataSourceFactory);
        return new DashMediaSource.Factory(dashChunkSourceFactory, manifestDataSourceFactory)
                .createMediaSource(uri);
    }

    private MediaSource createHlsSource(Uri uri) {
        DefaultHttpDataSourceFactory mediaDataSourceFactory =
                new DefaultHttpDataSourceFactory(USER_AGENT);
        return new HlsMediaSource.Factory(mediaDataSourceFactory)
                .createMediaSource(uri);
    }

    private MediaSource createSmoothStreamingSource(Uri uri) {
        DefaultHttpDataSourceFactory mediaDataSourceFactory =
                new DefaultHttpDataSourceFactory(USER_AGENT);
        return new SsMediaSource.Factory(mediaDataSourceFactory)
                .createMediaSource(uri);
    }


    private MediaSource createFileSource(Uri uri) {
        // Opening the file here makes a missing or unreadable file fail now rather than later in
        // playback. It also yields the URI that the data source reports, and the file is closed
        // again before the player uses it.
        DataSpec dataSpec = new DataSpec(uri);
        final FileDataSource fileDataSource = new FileDataSource();
        try {
            fileDataSource.open(dataSpec);
            uri = fileDataSource.getUri();
            fileDataSource.close();
        } catch (FileDataSource.FileDataSourceException e) {
            Log.e(TAG, e.getMessage(), e);
            // The failure is only logged, and null goes back to createMediaSource2 and then to its
            // caller.
            return null;
        }
        // Every createDataSource call returns this same instance; no fresh data
        // source is made.
        DataSource.Factory factory = new DataSource.Factory() {
            @Override
            public DataSource createDataSource() {
                return fileDataSource;
            }
        };
        // The two null arguments pass no event handler and no listener, so load events are not
        // reported anywhere.
        MediaSource audioSource = new ExtractorMediaSource(uri,
                factory, new DefaultExtractorsFactory(), null, null);
        return audioSource;
    }

    /**
     * Reads one file over HTTP. The container format is detected from the data by the default
     * extractors, and no manifest is involved.
     */
    private MediaSource createProgressiveSource(Uri uri) {
        DefaultHttpDataSourceFactory mediaDataSourceFactory =
                new DefaultHttpDataSourceFactory(USER_AGENT);
        MediaSource mediaSource = new ExtractorMediaSource.Factory(mediaDataSourceFactory)
                .createMediaSource(uri);
        return mediaSource;
    }

}
