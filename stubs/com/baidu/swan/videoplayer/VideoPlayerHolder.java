package com.baidu.swan.videoplayer;

import android.content.Context;

import com.baidu.iov.aiapp.adapter.video.player.MediaSource2;
import com.baidu.iov.aiapp.adapter.video.player.VideoPlayer;
import com.baidu.iov.aiapp.adapter.video.player.VideoProvider;
import com.baidu.iov.aiapp.adapter.video.player.VideoView2;

/**
 * Stand-in for the mini-app runtime's video player holder (its native player is not here): the provider
 * reports that the player could not be set up and makes no player, extractor or view.
 */
public class VideoPlayerHolder {

    private static final VideoProvider NO_PLAYER = new VideoProvider() {
        @Override
        public void startInit(Context context, InitCallback callback) {
            if (callback != null) {
                callback.onResult(false);
            }
        }

        @Override
        public VideoPlayer getPlayer() {
            return null;
        }

        @Override
        public MediaSource2 createMediaExtractor() {
            return null;
        }

        @Override
        public VideoView2 createVideo(Context context) {
            return null;
        }
    };

    private VideoPlayerHolder() {
    }

    public static VideoProvider getInstance() {
        return NO_PLAYER;
    }
}
