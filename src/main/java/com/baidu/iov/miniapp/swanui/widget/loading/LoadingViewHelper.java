package com.baidu.iov.miniapp.swanui.widget.loading;

import android.view.View;

public final class LoadingViewHelper {
    private LoadingViewHelper() {
    }

    public static void show(LoadingView view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
