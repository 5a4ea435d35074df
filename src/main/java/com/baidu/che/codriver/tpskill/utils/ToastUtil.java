/*
 * Process-wide singleton that keeps one Toast, created from the application context on first use.
 * Later calls reuse that Toast and replace its text, duration and gravity, so a new message takes
 * over the old toast instead of queuing another one. Overloads that take a resource id look up the
 * text before showing it.
 */
package com.baidu.che.codriver.tpskill.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.baidu.che.codriver.CoDriverApplication;

public class ToastUtil {

    private Toast toast;

    /**
     * The holder class is loaded on the first getInstance call, and JVM class initialization makes
     * that single instance.
     */
    private static class InstanceHolder {
        private static ToastUtil instance = new ToastUtil();
    }

    public static ToastUtil getInstance() {
        return InstanceHolder.instance;
    }

    // initialize a toast
    private Toast init(CharSequence text, int duration, int gravity) {
        // The Toast is built only once; every later call changes that same object.
        if (toast == null) {
            toast = Toast.makeText(CoDriverApplication.getInstance(), text, duration);
        } else {
            toast.setText(text);
            toast.setDuration(duration);
        }
        // Gravity is set again on every call with zero offsets, so a gravity passed to show does
        // not carry over to later showShort or showLong calls.
        toast.setGravity(gravity, 0, 0);
        return toast;
    }

    public void showShort(CharSequence text) {
        init(text, Toast.LENGTH_SHORT, Gravity.CENTER).show();
    }

    public void showShort(int resid) {
        Context context = CoDriverApplication.getInstance();
        CharSequence text = context.getResources().getText(resid);
        init(text, Toast.LENGTH_SHORT, Gravity.CENTER).show();
    }

    public void showLong(CharSequence text) {
        init(text, Toast.LENGTH_LONG, Gravity.CENTER).show();
    }

    public void showLong(int resid) {
        Context context = CoDriverApplication.getInstance();
        CharSequence text = context.getResources().getText(resid);
        init(text, Toast.LENGTH_LONG, Gravity.CENTER).show();
    }

    public void show(CharSequence text, int duration, int gravity) {
        init(text, duration, gravity).show();
    }

    /**
     * The given context is used only to resolve the text; the toast itself still comes from the
     * application context.
     */
    public void show(Context context, int resid, int duration, int gravity) {
        CharSequence text = context.getResources().getText(resid);
        init(text, duration, gravity).show();
    }

}
