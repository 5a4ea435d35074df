package com.baidu.iov.miniapp.swanui.toast;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.iov.aiapp.adapter.ui.api.ToastService;

/**
 * Shows a mini-app's toast text as a short host toast.
 */
public class IOVToast implements ToastService {

    @Override
    public void showToast(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
