package com.baidu.iov.miniapp.swanui.toast;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.swan.apps.context.AppContextProvider;

/**
 * The mini-app host's short toasts: inside the mini-app activity's toast area while one is attached (the activity
 * may be shown on a screen where system toasts don't appear), else on the application context.
 */
public class ToastManager {
    private static final long TOAST_SHOW_MS = 2000;

    private static volatile ToastManager instance;

    private FrameLayout toastLayout;

    private ToastManager() {
    }

    public static synchronized ToastManager getInstance() {
        if (instance == null) {
            instance = new ToastManager();
        }
        return instance;
    }

    /** The mini-app activity's toast, loading and client toast areas; the host's toasts go to the first. */
    public void attachLayouts(FrameLayout toastLayout, FrameLayout loadingLayout, FrameLayout clientToastLayout) {
        this.toastLayout = toastLayout;
    }

    public void showToast(String text) {
        final FrameLayout layout = toastLayout;
        if (layout == null || !layout.isAttachedToWindow()) {
            Toast.makeText(AppContextProvider.getAppContext(), text, Toast.LENGTH_SHORT).show();
            return;
        }
        final TextView toast = new TextView(layout.getContext());
        toast.setText(text);
        toast.setTextColor(Color.WHITE);
        toast.setBackgroundColor(0xCC000000);
        toast.setPadding(24, 12, 24, 12);
        layout.removeAllViews();
        layout.addView(toast, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.postDelayed(() -> layout.removeView(toast), TOAST_SHOW_MS);
    }
}
