// Stand-in for the mini-app runtime's toast kit (the runtime is not here): every kind of toast (plain, icon, sub
// text, gif, clickable) is shown as one plain system toast of its texts; one toast at a time. The done-callback
// (the host toast's ToastCallback) is never called: a system toast tells no one when it ends.
package com.baidu.swan.apps.res.widget.toast;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

public final class ToastDispatcher {
    private static Toast current;

    private ToastDispatcher() {
    }

    /** Shows the texts (the sub text on a second line) for the duration in seconds. */
    static void show(Context context, CharSequence text, CharSequence subText, int durationSeconds) {
        cancel();
        CharSequence all = TextUtils.isEmpty(subText) ? text : TextUtils.concat(text, "\n", subText);
        current = Toast.makeText(context.getApplicationContext(), all,
                durationSeconds > 2 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        current.show();
    }

    public static void showToast(Context context, CharSequence text, int duration) {
        show(context, text, null, duration);
    }

    public static void showToast(Context context, CharSequence text, int duration, boolean animated) {
        show(context, text, null, duration);
    }

    public static void showToast(Context context, CharSequence text, int duration, boolean custom, int maxLines,
                                 boolean animated) {
        show(context, text, null, duration);
    }

    public static void showIconToast(Context context, CharSequence text, Drawable icon, View customView,
                                     int duration, boolean animated) {
        show(context, text, null, duration);
    }

    public static void showSubTextToast(Context context, CharSequence text, int textSize, CharSequence subText,
                                        int duration, Object callback) {
        show(context, text, subText, duration);
    }

    public static void showSubTextToast(Context context, CharSequence text, int textSize, CharSequence subText,
                                        int subTextSize, int duration, Object callback) {
        show(context, text, subText, duration);
    }

    public static void showSubTextToastForActivity(Context context, CharSequence text, int textSize,
                                                   CharSequence subText, int subTextSize, int duration,
                                                   Object callback) {
        show(context, text, subText, duration);
    }

    public static void showGifToast(Context context, Uri leftGif, CharSequence text, Uri rightGif,
                                    CharSequence subText, int duration, Object callback) {
        show(context, text, subText, duration);
    }

    public static void showClickableToast(Context context, Drawable titleIcon, CharSequence title,
                                          Drawable textIcon, CharSequence text, KeyboardFinishListeners action,
                                          CharSequence buttonText, KeyboardFinishListeners closeAction, int duration,
                                          ToastLocation location, Object callback,
                                          boolean animated) {
        show(context, text, null, duration);
    }

    public static void cancel() {
        if (current != null) {
            current.cancel();
            current = null;
        }
    }

    public static boolean isShow() {
        return current != null;
    }
}
