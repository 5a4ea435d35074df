/*
 * Fetches the home tab list through VideoRepository.fetchTabs, which takes no request object, and
 * relays the result or failure message unchanged to a DataCallback; its lifecycle hooks are empty.
 */
package com.baidu.shortvideocore.loader;

import android.content.Context;

import androidx.annotation.Nullable;

import com.baidu.shortvideocore.gesture.VideoRepository;
import com.baidu.shortvideocore.model.TabListBean;
import com.baidu.shortvideocore.sdk.DataCallback;
import com.baidu.shortvideocore.sdk.ResultListener;

/**
 * @Description 请求数据拉取的类
 */
public class TabLoader implements LoaderLifecycle {


    /**
     * Data handed to onSuccess may be null and is forwarded as is; callback must be non-null.
     */
    public void load(Context context, final DataCallback callback){
        VideoRepository.fetchTabs(context, new ResultListener<TabListBean>() {
            @Override
            public void onSuccess(@Nullable TabListBean data) {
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
