/*
 * Requests videos with their playback resources for a VideoListReq via VideoRepository.fetchVideos
 * and relays success data, which may be null, or the failure message to the caller's DataCallback.
 * onReady and onDestroy are empty.
 */
package com.baidu.shortvideocore.loader;

import android.content.Context;

import androidx.annotation.Nullable;

import com.baidu.shortvideocore.gesture.VideoRepository;
import com.baidu.shortvideocore.model.VideoListBean;
import com.baidu.shortvideocore.model.VideoListReq;
import com.baidu.shortvideocore.sdk.DataCallback;
import com.baidu.shortvideocore.sdk.ResultListener;

/**
 * @Description 请求数据拉取的类
 */
public class VideoLoader implements LoaderLifecycle {


    /**
     * The callback is invoked from the repository listener without a null check, so it must not be
     * null.
     */
    public void load(Context context, VideoListReq video, final DataCallback callback){
        VideoRepository.fetchVideos(context, video, new ResultListener<VideoListBean>() {
            @Override
            public void onSuccess(@Nullable VideoListBean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(String msg) {
                callback.onFailure(msg);
            }
        });
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onDestroy() {
    }
}
