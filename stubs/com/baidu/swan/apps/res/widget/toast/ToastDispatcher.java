// Stand-in for the mini-app runtime's toast views: each runtime toast is shown as a platform toast with its text
// (sub text on a second line); icons, GIFs and click areas are not drawn, and a callback hears nothing.
package com.baidu.swan.apps.res.widget.toast;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

public final class ToastDispatcher {

    private static Toast sToast;

    private ToastDispatcher() {
    }

    static void show(Context context, CharSequence text, CharSequence subText, int durationSeconds) {
        cancel();
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        CharSequence shown = TextUtils.isEmpty(subText) ? text : text + "\n" + subText;
        sToast = Toast.makeText(context.getApplicationContext(), shown,
                durationSeconds > 2 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        sToast.show();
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

    public static void showIconToast(Context context, CharSequence text, Drawable icon, View customView, int duration,
                                     boolean animated) {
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

    public static void showClickableToast(Context context, Drawable leftIcon, CharSequence title, Drawable titleIcon,
                                          CharSequence text, KeyboardFinishListeners action, CharSequence buttonText,
                                          KeyboardFinishListeners closeAction, int duration, ToastLocation location,
                                          Object callback, boolean fullScreen) {
        show(context, text, null, duration);
    }

    public static void cancel() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }

    public static boolean isShow() {
        return sToast != null;
    }
}
