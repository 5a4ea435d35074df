package com.baidu.iov.miniapp.swanui.toast;

import android.widget.Toast;

import com.baidu.swan.apps.context.AppContextProvider;

/**
 * The mini-app host's short toasts, shown on the application context.
 */
public class ToastManager {

    private static volatile ToastManager instance;

    private ToastManager() {
    }

    public static synchronized ToastManager getInstance() {
        if (instance == null) {
            instance = new ToastManager();
        }
        return instance;
    }

    public void showToast(String text) {
        Toast.makeText(AppContextProvider.getAppContext(), text, Toast.LENGTH_SHORT).show();
    }
}
