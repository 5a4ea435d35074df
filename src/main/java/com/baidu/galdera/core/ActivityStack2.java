/*
 * Keeps a process-wide static list of activities held through weak references, so being listed
 * here never keeps an activity alive. Callers add and remove entries themselves. getTopActivity
 * reads the first entry, and finish calls finish on every entry whose activity is still reachable.
 * A separate top-activity reference, set on its own, answers whether that activity's window is
 * shown.
 */
package com.baidu.galdera.core;

import com.baidu.carlife.core.LogUtil2;
import android.app.Activity;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityStack2 {
    private static final String TAG = "GaldeRaActivityStack";
    private static final List<WeakReference<Activity>> activities = new ArrayList<WeakReference<Activity>>();
    private static WeakReference<Activity> topActivityRef;

    public static void addActivity(Activity activity) {
        WeakReference<Activity> reference = new WeakReference<Activity>(activity);
        activities.add(reference);
    }

    /**
     * Compares by identity and drops only the first match; entries whose activity was collected
     * stay in the list.
     */
    public static void removeActivity(Activity activity) {
        for (Iterator<WeakReference<Activity>> it = activities.iterator(); it.hasNext();) {
            WeakReference<Activity> weakReference = it.next();
            if (weakReference.get() == activity) {
                it.remove();
                break;
            }
        }
    }

    /**
     * Hands out the live list itself, so a caller's changes alter the registry.
     */
    public static List<WeakReference<Activity>> getActivities() {
        return activities;
    }

    public static void setTopActivity(Activity activity) {
        topActivityRef = new WeakReference<Activity>(activity);
    }

    public static boolean isTopActivityShown() {
        if (topActivityRef == null) {
            return false;
        }

        // If the activity was collected, get() returns null and the resulting exception is caught,
        // giving false.
        try {
            Activity topActivity = topActivityRef.get();
            return topActivity.getWindow().getDecorView().isShown();

        } catch (Throwable e) {
            // activity already collected or has no window
        }

        return false;
    }

    public static Activity getTopActivity() {
        if (activities.size() == 0) {
            LogUtil2.debug(TAG, "activity is null");
            return null;
        }

        // Index 0 is the earliest entry still listed; if it was collected, null is returned even
        // when later entries are live.
        WeakReference<Activity> activityReference = activities.get(0);

        if (activityReference.get() == null) {
            LogUtil2.debug(TAG, "reference is null");
            return null;
        }

        return activityReference.get();
    }

    public static void finish() {
        for (WeakReference<Activity> reference : activities) {
            Activity activity = reference.get();
            if (activity != null) {
                LogUtil2.debug(TAG, activity.getLocalClassName());
                try {
                    // Logs the caller's stack for each activity finished; any logging failure is
                    // ignored.
                    LogUtil2.debug(TAG, Log.getStackTraceString(new Throwable()));
                } catch (Exception e) {

                }

                activity.finish();
            }
        }
    }
}
