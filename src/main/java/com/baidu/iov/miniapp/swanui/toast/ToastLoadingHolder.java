package com.baidu.iov.miniapp.swanui.toast;

import android.widget.Toast;

import com.baidu.swan.apps.context.AppContextProvider;

/**
 * The one loading toast of the mini-app host: shown with its text, kept until cancelled or replaced.
 */
public class ToastLoadingHolder {

    private static volatile ToastLoadingHolder instance;

    private Toast loading;

    private ToastLoadingHolder() {
    }

    public static synchronized ToastLoadingHolder getInstance() {
        if (instance == null) {
            instance = new ToastLoadingHolder();
        }
        return instance;
    }

    public synchronized void showLoading(String content) {
        cancelLoading();
        loading = Toast.makeText(AppContextProvider.getAppContext(), content, Toast.LENGTH_LONG);
        loading.show();
    }

    public synchronized void cancelLoading() {
        if (loading != null) {
            loading.cancel();
            loading = null;
        }
    }
}
