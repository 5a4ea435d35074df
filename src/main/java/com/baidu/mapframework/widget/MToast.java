/*
 * Shows text toasts near the bottom of the screen, from a string or a string resource. Every path
 * ends in the five-argument show, which drops null contexts and empty text, picks a duration from
 * the text length and passes the toast to LooperManager as a task of the common widget module.
 * That task calls internalShow, which builds the toast with makeText and shows it. On API 25,
 * makeText replaces the toast view's context with a SafeToastContext by reflection.
 */
package com.baidu.mapframework.widget;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.baidu.mapframework.common.util.ScreenUtils;
import com.baidu.mapframework.nirvana.looper.LooperManager;
import com.baidu.mapframework.nirvana.looper.LooperTask;
import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;
import com.baidu.platform.comapi.JNIInitializer;
import com.baidu.platform.comapi.util.UiThreadUtil;

import java.lang.reflect.Field;
import java.util.List;

public class MToast {

    private static final int X_OFFSET = 0;

    /**
     * Distance above the bottom edge: 110 dp, converted to pixels once when the class loads.
     * internalShow uses it with Gravity.BOTTOM.
     */
    private static final int Y_OFFSET = ScreenUtils.dip2px(110);

    /**
     * Shared by all calls and rewritten by each show. The scheduled task reads a local copy
     * instead of this field.
     */
    private static int duration = Toast.LENGTH_SHORT;

    public static void show(int resId) {
        String text = JNIInitializer.getCachedContext().getResources().getString(resId);
        show(text);
    }

    public static void show(String text) {
        show(JNIInitializer.getCachedContext(), text);
    }

    public static void show(final Context context, final int resId) {
        if (context == null) {
            return;
        }
        // The resource string is resolved on the UI thread. The string overload then schedules the
        // toast as usual.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override public void run() {
                String chars = context.getString(resId);
                show(context, chars);
            }
        });
    }

    public static void show(final Context context, final String text) {
        show(context, text, X_OFFSET, Y_OFFSET);
    }

    public static void show(final Context context, final String text,final int x , final int y) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        duration = Toast.LENGTH_SHORT;
        // Texts longer than 15 characters stay up longer: a 16-character text gets LENGTH_LONG,
        // and a 15-character text gets LENGTH_SHORT.
        if (text.length() > 15) {
            duration = Toast.LENGTH_LONG;
        }
        // Copied to a final local so the task keeps this call's duration, even if another show
        // rewrites the static field before the task runs.
        final int toastDuration = duration;
        // Below Lollipop, the toast is scheduled only when the base activity of the top running
        // task belongs to this app's package. Otherwise it is dropped without notice.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> infoList = manager.getRunningTasks(1);
            if (infoList != null && infoList.size() > 0
                    && infoList.get(0) != null
                    && context.getPackageName().equals(infoList.get(0).baseActivity.getPackageName())) {
                LooperManager.executeTask(Module.COMMON_WIDGET_MODULE,
                        new LooperTask() {

                            @Override
                            public void run() {
                                internalShow(context, text, toastDuration,x , y);
                            }
                        }, ScheduleConfig.forData());
            }
        } else {
            LooperManager.executeTask(Module.COMMON_WIDGET_MODULE,
                    new LooperTask() {

                        @Override
                        public void run() {
                            internalShow(context, text, toastDuration,x , y);
                        }
                    }, ScheduleConfig.forData());
        }
    }

    private static void internalShow(Context context, String text, int duration , int x ,int y) {
        Toast toast = makeText(context, text, duration);
        toast.setGravity(Gravity.BOTTOM, x, y);
        toast.show();
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        View view = toast.getView();
        replaceDefaultContext(view, new SafeToastContext(context));
        return toast;
    }

    private static void replaceDefaultContext(View view, Context newContext) {
        // Only API 25 (N_MR1) gets the replacement. On every other level the view keeps its own
        // context.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N_MR1) {
            return;
        }

        try {
            // Writes View's private mContext field. If reflection fails, the stack trace is
            // printed and the toast keeps its original context.
            Field viewField = View.class.getDeclaredField("mContext");
            viewField.setAccessible(true);
            viewField.set(view, newContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
