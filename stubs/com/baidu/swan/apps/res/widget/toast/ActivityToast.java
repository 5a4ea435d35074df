// Stand-in for the mini-app runtime's in-activity toasts (the runtime is not here): shown as the toast kit's plain
// system toast.
package com.baidu.swan.apps.res.widget.toast;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;

public final class ActivityToast {
    private ActivityToast() {
    }

    public static void showToast(Activity activity, CharSequence text, int duration) {
        ToastDispatcher.show(activity, text, null, duration);
    }

    public static void showToast(Activity activity, CharSequence text, int duration, boolean animated) {
        ToastDispatcher.show(activity, text, null, duration);
    }

    public static void showIconToast(Activity activity, CharSequence text, Drawable icon, int duration,
                                     boolean animated) {
        ToastDispatcher.show(activity, text, null, duration);
    }

    public static void showSubTextToast(Activity activity, CharSequence text, int textSize, CharSequence subText,
                                        int duration, Object callback) {
        ToastDispatcher.show(activity, text, subText, duration);
    }

    public static void showGifToast(Activity activity, Uri leftGif, CharSequence text, Uri rightGif,
                                    CharSequence subText, int duration, Object callback) {
        ToastDispatcher.show(activity, text, subText, duration);
    }

    public static void showClickableToast(Activity activity, Drawable titleIcon, CharSequence title,
                                          Drawable textIcon, CharSequence text, KeyboardFinishListeners action,
                                          CharSequence buttonText, KeyboardFinishListeners closeAction, int duration,
                                          ToastLocation location, Object callback) {
        ToastDispatcher.show(activity, text, null, duration);
    }
}
