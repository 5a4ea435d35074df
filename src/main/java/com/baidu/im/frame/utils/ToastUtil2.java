/*
 * Shows toasts on the main thread, reusing one shared Toast so that a new message replaces the
 * current one instead of queueing behind it.
 */
package com.baidu.im.frame.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil2 {
    public static final String TAG = "ToastUtil";
    public static boolean toastEnabled;

    /**
     * The handler is bound to the main looper, so posted work runs on the UI thread whatever
     * thread calls showToast.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());
    private static Toast toast = null;
    private static final Object toastLock = new Object();

    public static void toast(String msg) {
        if (toastEnabled) {
        }
    }

    public static void showShortToast(Context context, String toastMsg) {
        showToast(context, toastMsg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(Context context, String toastMsg) {
        showToast(context, toastMsg, Toast.LENGTH_LONG);
    }

    private static void showToast(final Context context, final String toastMsg,
                                  final int duration) {
        // A null context is ignored silently, and nothing is posted.
        if (context == null) {
            return;
        }

        handler.post(new Runnable() {

            @Override
            public void run() {
                synchronized (toastLock) {
                    // An existing toast is cancelled and updated in place. Only the first call
                    // creates it, using the context passed at that time, and later calls keep that
                    // same context.
                    if (toast != null) {
                        toast.cancel();
                        toast.setText(toastMsg);
                        toast.setDuration(duration);
                    }
                    else {
                        toast = Toast.makeText(context, toastMsg, duration);
                    }
                    toast.show();
                }
            }
        });
    }

    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
        }
    }
}
