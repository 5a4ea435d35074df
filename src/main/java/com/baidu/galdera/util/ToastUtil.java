/*
 * Shows messages in a TextView supplied through setToastView. Each call posts a Runnable through
 * MainHandler that sets the text and runs an alpha animation ending fully transparent. The static
 * showToast overloads resolve string resources via AppContext, and all of them reach the single
 * instance's showText. Nothing is shown while no view is set or after dismiss clears the
 * reference; clearing does not stop an animation already running.
 */
package com.baidu.galdera.util;

import android.animation.ObjectAnimator;
import android.os.Build;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.galdera.core.AppContext;
import com.baidu.galdera.core.MainHandler;

public class ToastUtil {
    private static ToastUtil instance = new ToastUtil();
    private TextView toastView;

    public static ToastUtil getInstance() {
        return instance;
    }

    private ToastUtil() {
    }

    public void setToastView(TextView toastView) {
        this.toastView = toastView;
    }

    private void clearView() {
        this.toastView = null;
    }

    private void showText(final String text, final int duration) {
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // toastView is read when the Runnable runs, so a dismiss before that skips the
                // message.
                if (toastView != null) {
                    toastView.setText(text);

                    // A duration of 1 means long, 3.5 s; any other value gives 2.5 s.
                    long totalDuration = duration == 1 ? 3500L : 2500L;
                    // Seven evenly spaced values keep the view opaque for the first five-sixths of
                    // the animation's progress, then fade it out.
                    ObjectAnimator anim = ObjectAnimator.ofFloat(toastView, "alpha", new float[]{1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 0.0F}).setDuration(totalDuration);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        // Cancels any earlier running alpha animation on the same view, so a new
                        // message restarts the fade.
                        anim.setAutoCancel(true);
                    }

                    anim.start();
                }
            }
        });
    }

    public static void showToast(int text) {
        showToast(AppContext.getInstance().getString(text));
    }

    public static void showToast(String text) {
        showToast(text, 0);
    }

    public static void showToast(int text, int duration) {
        showToast(AppContext.getInstance().getString(text), duration);
    }

    public static void showToast(String text, int duration) {
        getInstance().showText(text, duration);
    }

    public static void dismiss() {
        getInstance().clearView();
    }

    public static void showPermissionTips() {
        if (GaldeRaSettings.getInstance().needsPermissionTips()) {
            showToast(R.string.permission_toast_tips, 1);
        }
    }
}
