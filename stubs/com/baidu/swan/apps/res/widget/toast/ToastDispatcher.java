// Stand-in for the mini-app runtime's toast window (the runtime is not here): every toast is the platform's text toast
// of the message (icons, gifs, sub texts and click areas are not drawn); a duration of more than 3 s is a long toast.
// The callbacks (UniversalToast.ToastCallback) are taken as Object: the toast is never clicked here, so none is called.
package com.baidu.swan.apps.res.widget.toast;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

public final class ToastDispatcher {
    private static Toast sToast;

    private ToastDispatcher() {
    }

    public static void showToast(Context context, CharSequence text, int duration) {
        cancel();
        sToast = Toast.makeText(context, text, duration > 3 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        sToast.show();
    }

    public static void showToast(Context context, CharSequence text, int duration, boolean animated) {
        showToast(context, text, duration);
    }

    public static void showToast(Context context, CharSequence text, int duration, boolean custom, int maxLines,
            boolean animated) {
        showToast(context, text, duration);
    }

    public static void showIconToast(Context context, CharSequence text, Drawable icon, View customView, int duration,
            boolean animated) {
        showToast(context, text, duration);
    }

    public static void showSubTextToast(Context context, CharSequence text, int textSize, CharSequence subText,
            int duration, Object callback) {
        showToast(context, text, duration);
    }

    public static void showSubTextToast(Context context, CharSequence text, int textSize, CharSequence subText,
            int subTextSize, int duration, Object callback) {
        showToast(context, text, duration);
    }

    public static void showSubTextToastForActivity(Context context, CharSequence text, int textSize,
            CharSequence subText, int subTextSize, int duration, Object callback) {
        showToast(context, text, duration);
    }

    public static void showGifToast(Context context, Uri leftGif, CharSequence text, Uri rightGif,
            CharSequence subText, int duration, Object callback) {
        showToast(context, text, duration);
    }

    public static void showClickableToast(Context context, Drawable icon, CharSequence title, CharSequence subTitle,
            CharSequence text, KeyboardFinishListeners action, CharSequence buttonText,
            KeyboardFinishListeners closeAction, int duration, ToastLocation location,
            Object callback, boolean animated) {
        showToast(context, text, duration);
    }

    public static void cancel() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }

    public static boolean isShow() {
        return sToast != null && sToast.getView() != null && sToast.getView().isShown();
    }
}
