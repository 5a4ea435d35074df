/*
 * Keeps one shared progress dialog for the whole process. Every show variant funnels into
 * showDialog, which first dismisses the current dialog, then creates and shows a new one only if
 * the activity is alive; dismiss hides it and drops the static reference.
 */
package com.baidu.mapframework.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

public class MProgressDialog {

    /**
     * Holds at most one dialog at a time; being static, it outlives the activity that showed it
     * until dismiss runs or a new show replaces it.
     */
    static BMProgressDialog mProgress;

    static final int STYLE_HORIZONTAL = 1;

    /**
     * 展示对话框
     */
    private static void showDialog(FragmentActivity activity, int style, String title, String message, DialogInterface.OnCancelListener listener) {
        // Runs before the liveness check, so a call with a finishing activity still removes the
        // old dialog.
        dismiss();
        if (!isActivityAlive(activity) || activity.getSupportFragmentManager() == null)
            return;
        try {
            //目前不使用标题
            mProgress = BMProgressDialog.newInstance(style, message, listener);
            mProgress.show(activity.getSupportFragmentManager(), "BMProgressDialog");
        } catch ( Exception e ) {
        }
    }


    public static void show(FragmentActivity activity, String title, String msg, DialogInterface.OnCancelListener listener) {
        showDialog(activity, 0, title, msg, listener);
    }

    public static void show(FragmentActivity activity, String title, String msg) {
        // Passes a listener that ignores cancel, so cancelling runs no caller code.
        showDialog(activity, 0, title, msg, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
    }

    public static void show(FragmentActivity activity, int style, DialogInterface.OnCancelListener listener) {
        showDialog(activity, style, null, null, listener);
    }

    public static void show(FragmentActivity activity, DialogInterface.OnCancelListener listener) {
        showDialog(activity, 0, null, null, listener);
    }

    /**
     * 取消显示
     */
    public static void dismiss() {
        //没有 FragmentManager 时不调用 dismiss
        if (mProgress != null && mProgress.getFragmentManager() != null)
            mProgress.dismiss();
        // Cleared even when dismiss was skipped, so the next show always starts with no dialog
        // held.
        mProgress = null;
    }

    private static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing();
    }
}
