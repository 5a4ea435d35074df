package com.baidu.galdera.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.baidu.galdera.core.AppContext;

/**
 * Short messages on the phone's screen. Safe to call from any thread: the toast is shown on the main thread, and a
 * new one replaces the one still showing.
 */
public final class ToastUtil2 {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast current;

    private ToastUtil2() {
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
