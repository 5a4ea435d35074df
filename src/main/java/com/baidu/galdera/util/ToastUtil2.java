package com.baidu.galdera.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.galdera.core.AppContext;

/**
 * Short messages on the phone's screen. Safe to call from any thread: the toast is shown on the main thread, and a
 * new one replaces the one still showing.
 */
public final class ToastUtil2 {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ToastUtil2 INSTANCE = new ToastUtil2();
    private static Toast current;
    /** The main screen's own toast text (drawn on the car screen too); while it is shown, toasts go there. */
    private static TextView toastView;
    private static final Runnable HIDE = new Runnable() {
        @Override
        public void run() {
            if (toastView != null) {
                toastView.animate().alpha(0).setDuration(200);
            }
        }
    };

    private ToastUtil2() {
    }

    public static ToastUtil2 getInstance() {
        return INSTANCE;
    }

    /** The main screen hands in its (transparent) toast text view; later toasts fade in there instead. */
    public void bindToastView(TextView view) {
        toastView = view;
    }

    public static void showToast(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static void showToast(int resId) {
        showToast(resId, Toast.LENGTH_SHORT);
    }

    public static void showToast(int resId, int duration) {
        showToast(AppContext.getInstance().getString(resId), duration);
    }

    public static void showToast(final String text, final int duration) {
        if (text == null || text.isEmpty()) {
            return;
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                if (current != null) {
                    current.cancel();
                }
                if (toastView != null && toastView.isAttachedToWindow()) {
                    MAIN.removeCallbacks(HIDE);
                    toastView.setText(text);
                    toastView.animate().alpha(1).setDuration(200);
                    MAIN.postDelayed(HIDE, duration == Toast.LENGTH_LONG ? 3500 : 2000);
                    return;
                }
                current = Toast.makeText(AppContext.getInstance(), text, duration);
                current.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MAIN.post(show);
        }
    }

    public static void show(String text) {
        showToast(text);
    }

    public static void showToastText(String text) {
        showToast(text);
    }

    public static void showTextToast(String text) {
        showToast(text);
    }

    public static void showCarToast(String text) {
        showToast(text);
    }

    public static void showToastRes(int resId) {
        showToast(resId);
    }

    public static void showToastResId(int resId) {
        showToast(resId);
    }

    public static void showShortToast(int resId) {
        showToast(resId);
    }

    public static void showToastOnPhone(int resId) {
        showToast(resId);
    }

    public static void makeToastFromRes(Context context, int resId, int duration) {
        showToast(context.getString(resId), duration);
    }

    public static void cancelToast() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (current != null) {
                    current.cancel();
                    current = null;
                }
                MAIN.removeCallbacks(HIDE);
                HIDE.run();
            }
        });
    }

    public static void cancel() {
        cancelToast();
    }

    /** Before the settings page opens for a permission denied for good: tells the user to allow it there. */
    public static void showPermissionHint() {
        showToast(com.baidu.galdera.R.string.knot_permission_hint);
    }

    /** Before a permission is asked for: tells the user the app is about to ask for it. */
    public static void showPermissionTip() {
        showToast(com.baidu.galdera.R.string.permission_toast_tips);
    }

    /** Before a permission request: the caller's line about it, shown long (nothing when empty). */
    public static void showPermissionToast(String text) {
        showToast(text, Toast.LENGTH_LONG);
    }
}
