/*
 * Factory contract: startInit reports success through InitCallback, and the provider hands out a
 * VideoPlayer, a MediaSource2 and a VideoView2.
 */
package com.baidu.iov.aiapp.adapter.video.player;

import android.content.Context;

public interface VideoProvider {

    void startInit(Context context, InitCallback callback);

    VideoPlayer getPlayer();

    MediaSource2 createMediaExtractor();

    VideoView2 createVideo(Context context);

    interface InitCallback {
        void onResult(boolean result);
    }
}
