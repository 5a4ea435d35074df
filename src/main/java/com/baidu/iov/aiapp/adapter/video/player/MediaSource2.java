/*
 * Contract for a media data source: set from a Uri with request headers, metadata read as a
 * Bundle, and release.
 */
package com.baidu.iov.aiapp.adapter.video.player;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import java.util.Map;

public interface MediaSource2 {

    void setDataSource(Context context, Uri uri, Map<String, String> headers);

    Bundle getMetadata();

    void release();

}
