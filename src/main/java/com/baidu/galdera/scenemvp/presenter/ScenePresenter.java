package com.baidu.galdera.scenemvp.presenter;

import android.content.Context;

import com.baidu.galdera.scenemvp.callback.SceneCallback;

/**
 * Binds a view to a scene data source. The callback receives card lists or a failure message.
 */
public interface ScenePresenter {

    /**
     * 绑定到 View 上面
     * @param context 上下文
     * @param callback 回调
     */
    void attach(Context context, SceneCallback callback);

    /**
     * 解除绑定
     * @param context 上下文
     * @param callback 回调
     */
    void detach(Context context, SceneCallback callback);

    void onDestroy();
}
