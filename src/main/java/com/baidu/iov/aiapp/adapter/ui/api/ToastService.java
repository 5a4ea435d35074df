package com.baidu.iov.aiapp.adapter.ui.api;

import android.content.Context;

/**
 * The host's toast (ServiceProvider.provideToast).
 */
public interface ToastService {

    void showToast(Context context, String text);
}
