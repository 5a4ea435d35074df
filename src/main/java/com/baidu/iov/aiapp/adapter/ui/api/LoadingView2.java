package com.baidu.iov.aiapp.adapter.ui.api;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The host's loading indicator (ServiceProvider.getLoadingView).
 */
public interface LoadingView2 {

    void showLoadngView(@NonNull Context context, String content, boolean isLoading);

    void hideLoading();
}
