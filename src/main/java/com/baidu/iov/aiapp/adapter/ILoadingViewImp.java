/*
 * Implements the host's LoadingView2 by driving the shared ToastLoadingHolder. LoadingViewHolder
 * creates the single instance that ServiceProvider.getLoadingView hands out.
 */
package com.baidu.iov.aiapp.adapter;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.baidu.iov.aiapp.adapter.ui.api.LoadingView2;
import com.baidu.iov.miniapp.swanui.toast.ToastLoadingHolder;
import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;

@Keep
@Service
@Singleton
public class ILoadingViewImp implements LoadingView2 {

    @Override
    public void showLoadngView(@NonNull Context context, String content, boolean isLoading) {

        // The content string becomes the loading text on the shared holder instance.
        ToastLoadingHolder.getInstance().showLoading(content);
    }

    @Override
    public void hideLoading() {

        // The loading indicator is cancelled on that same shared holder, so a show and a hide pair
        // up across calls.
        ToastLoadingHolder.getInstance().cancelLoading();
    }
}
