/*
 * Loads comments for a CommentListReq by calling VideoRepository.fetchComments and passing each
 * success, with possibly null data, or failure message straight to the caller's DataCallback. The
 * lifecycle hooks do nothing.
 */
package com.baidu.shortvideocore.loader;

import android.content.Context;

import androidx.annotation.Nullable;

import com.baidu.shortvideocore.gesture.VideoRepository;
import com.baidu.shortvideocore.model.CommentCommonBean;
import com.baidu.shortvideocore.model.CommentListReq;
import com.baidu.shortvideocore.sdk.DataCallback;
import com.baidu.shortvideocore.sdk.ResultListener;

/**
 * @Description 请求数据拉取的类
 */
public class CommentLoader implements LoaderLifecycle {


    /**
     * callback is used without a null check inside the listener, so callers must pass a non-null
     * one.
     */
    public void load(Context context, CommentListReq comment, final DataCallback callback){
        VideoRepository.fetchComments(context, comment, new ResultListener<CommentCommonBean>() {
            @Override
            public void onSuccess(@Nullable CommentCommonBean data) {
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
