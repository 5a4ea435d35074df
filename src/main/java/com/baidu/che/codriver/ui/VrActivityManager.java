/*
 * Keeps a static stack of the app's swan, video and dialog-flow activities, with the newest at the
 * top. Whenever one of these is created, it finishes older or conflicting ones.
 * registerActivityListener hooks the application lifecycle so that each creation calls
 * pushActivity and each destruction calls popActivity. The other static helpers look up tracked
 * activities, or finish them, by instance or by class. The stack is shared by all callers, and
 * only the two instance getters lock it.
 */
package com.baidu.che.codriver.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.tpskill.ThirdPartySkillActivity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity统一管理类
 */

public class VrActivityManager {
    private static final String TAG = VrActivityManager.class.getSimpleName();

    /**
     * Bottom is the oldest entry and top is the newest. Entries leave when their activity is
     * destroyed or when a finish helper removes them directly.
     */
    private static Stack<Activity> mActivitys = new Stack<Activity>();
    private final static int MAX_ACTIVITY = 3;

    public VrActivityManager() {
    }

    public static void pushActivity(Activity activity) {
        // Only these three kinds are tracked; any other activity returns at once and is never
        // added.
        boolean isSwanActivity = activity instanceof SwanActivity;
        boolean isVideoActivity = activity instanceof VideoPlayActivity;
        boolean isLongVideoActivity = activity instanceof LongVideoPlayActivity;
        boolean isAnyVideoActivity = isVideoActivity || isLongVideoActivity;
        boolean isBaseTaskActivity = activity instanceof BaseDialogFlowActivity;
        // 只管理小程序、视频和对话流页面
        if (!isSwanActivity && !isAnyVideoActivity && !isBaseTaskActivity)
            return;

        // Once 3 pages are held, the oldest one (firstElement) is finished. It stays listed until its
        // destroy callback pops it.
        if (mActivitys.size() >= MAX_ACTIVITY) {
            Activity firstActivity = mActivitys.firstElement();
            firstActivity.finish();
        }

        // Collects every swan page whose mIsNeedPush is false, whatever kind the new page is. It
        // also collects an earlier VideoPlayActivity when a new one arrives, and the same for
        // LongVideoPlayActivity and Car2HomeActivity, so at most one of each of these stays in the
        // stack.
        Stack<Activity> needFinish = new Stack<>();
        for (Activity act : mActivitys) {
            if (act instanceof SwanActivity) {
                if (!((SwanActivity) act).mIsNeedPush) {
                    needFinish.add(act);
                }
            }
            if (isVideoActivity && act instanceof VideoPlayActivity) {
                needFinish.add(act);
            }
            if (activity instanceof LongVideoPlayActivity && act instanceof LongVideoPlayActivity) {
                needFinish.add(act);
            }
            if (activity instanceof Car2HomeActivity && act instanceof Car2HomeActivity) {
                needFinish.add(act);
            }

        }
        LogUtil2.info(TAG, "pushActivity: mActivitys.size() = " + mActivitys.size());
        // The top entry is also finished when a swan page and a dialog-flow page replace each
        // other. For example, with the stack holding only dialog-flow page A, pushing swan page B
        // finishes A and leaves only B. The contains check stops the same activity from being
        // finished twice.
        if (mActivitys.size() > 0) {
            Activity lastAct = mActivitys.peek();
            LogUtil2.info(TAG, "pushActivity: lastAct = " + lastAct);
            if (isNeedFinish(lastAct, activity)) {
                if (!needFinish.contains(lastAct)) {
                    LogUtil2.info(TAG, "needFinish.add(lastAct)");
                    needFinish.add(lastAct);
                }
            }
        }

        // Unlike the size-cap eviction, these entries are removed at once, before the new page is
        // added.
        for (Activity act : needFinish) {
            LogUtil2.debug(TAG, "finish " + act);
            mActivitys.remove(act);
            act.finish();
        }

        // The new activity is always added at the top, after the removals above.
        mActivitys.add(activity);
        LogUtil2.debug(TAG, "activityList:size:" + mActivitys.size());

    }

    /**
     * True only when a swan page follows a dialog-flow page or the other way round; a null
     * argument gives false.
     */
    private static boolean isNeedFinish(Activity lastActivity, Activity curActivity) {
        LogUtil2.info(TAG, "isNeedFinish: lastActivity = " + lastActivity + " curActivity = " + curActivity);
        if (lastActivity == null || curActivity == null) return false;
        if (curActivity instanceof SwanActivity && lastActivity instanceof BaseDialogFlowActivity) {
            LogUtil2.info(TAG, "isNeedFinish: 1");
            return true;
        }
        if (curActivity instanceof BaseDialogFlowActivity && lastActivity instanceof SwanActivity) {
            LogUtil2.info(TAG, "isNeedFinish: 2");
            return true;
        }
        LogUtil2.info(TAG, "isNeedFinish: 3");
        return false;
    }

    /**
     * Uses the same mIsNeedPush rule as pushActivity. Matches are gathered first and removed
     * afterwards, because removing from the stack while iterating it would break the stack's
     * iterator.
     */
    public static void finishSwanActivity() {
        Stack<Activity> needFinish = new Stack<>();

        for (Activity act : mActivitys) {
            if (act instanceof SwanActivity) {
                if (!((SwanActivity) act).mIsNeedPush) {
                    needFinish.add(act);
                }
            }
        }

        for (Activity act : needFinish) {
            LogUtil2.debug(TAG, "finish swan " + act);
            mActivitys.remove(act);
            act.finish();
        }
    }

    public static void popActivity(Activity activity) {
        mActivitys.remove(activity);
        LogUtil2.debug(TAG, "activityList:size:" + mActivitys.size());
    }

    /**
     * Returns the newest entry, or null when nothing is tracked.
     */
    public static Activity currentActivity() {
        if (mActivitys == null || mActivitys.isEmpty()) {
            return null;
        }
        return mActivitys.get(mActivitys.size() - 1);
    }

    public static void finishCurrentActivity() {
        if (mActivitys == null || mActivitys.isEmpty()) {
            return;
        }
        Activity activity = mActivitys.get(mActivitys.size() - 1);
        finishActivity(activity);
    }

    /**
     * Removes the entry before finishing it, so the later destroy callback finds nothing to pop.
     * An empty stack makes this a no-op, even for an activity that is not null.
     */
    public static void finishActivity(Activity activity) {
        if (mActivitys == null || mActivitys.isEmpty()) {
            return;
        }
        if (activity != null) {
            mActivitys.remove(activity);
            activity.finish();
        }
    }

    /**
     * Matches exact classes only, so subclasses of cls are not finished.
     */
    public static void finishActivity(Class<?> cls) {
        if (mActivitys == null || mActivitys.isEmpty()) {
            return;
        }
        // 遍历副本，finishActivity会从栈中移除
        for (Activity activityTemp : new ArrayList<>(mActivitys)) {
            if (activityTemp.getClass().equals(cls)) {
                finishActivity(activityTemp);
            }
        }
    }

    /**
     * Searches from the oldest entry and returns the first exact class match, or null.
     */
    public static Activity findActivity(Class<?> cls) {
        Activity targetActivity = null;
        if (mActivitys != null) {
            for (Activity activity : mActivitys) {
                if (activity.getClass().equals(cls)) {
                    targetActivity = activity;
                    break;
                }
            }
        }
        return targetActivity;
    }

    /**
     * Unlike the static helpers, this locks the stack while reading its top.
     */
    public Activity getTopActivity() {
        synchronized (mActivitys) {
            int size = mActivitys.size() - 1;
            if (size < 0) {
                return null;
            }
            return mActivitys.get(size);
        }

    }

    public String getTopActivityName() {
        String activityName = null;
        synchronized (mActivitys) {

            int size = mActivitys.size() - 1;
            if (size < 0) {
                return null;
            }
            Activity activity = mActivitys.get(size);
            activityName = activity.getClass().getName();

        }
        return activityName;
    }

    /**
     * finish does not remove entries, so the stack is cleared here; the later destroy callbacks
     * then find it empty and return.
     */
    public static void finishAllActivity() {
        if (mActivitys == null) {
            return;
        }
        for (Activity activity : mActivitys) {
            activity.finish();
        }
        mActivitys.clear();
    }

    public static void registerActivityListener(Application application) {
        // Activity lifecycle callbacks are available from API level 14.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return;
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                LogUtil2.debug(TAG, "onActivityCreated " + activity);
                // Every created activity is offered here, and pushActivity decides whether to
                // track it.
                pushActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                LogUtil2.debug(TAG, "onActivityStarted " + activity);

            }

            @Override
            public void onActivityResumed(Activity activity) {
                LogUtil2.debug(TAG, "onActivityResumed " + activity);

            }

            @Override
            public void onActivityPaused(Activity activity) {
                LogUtil2.debug(TAG, "onActivityPaused " + activity);

            }

            @Override
            public void onActivityStopped(Activity activity) {
                LogUtil2.debug(TAG, "onActivityStopped " + activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                LogUtil2.debug(TAG, "onActivityDestroyed " + activity);
                if (mActivitys == null || mActivitys.isEmpty()) {
                    return;
                }
                // Skips activities that were never tracked, and ones a finish helper already
                // removed.
                if (mActivitys.contains(activity)) {
                    popActivity(activity);
                }

            }

        });
    }

    /**
     * Finishes every tracked activity except ThirdPartySkillActivity but leaves them all in the
     * stack; onActivityDestroyed pops each one later.
     */
    public static void finishSomeActivity() {
        for (Activity act : mActivitys) {
            if (act instanceof ThirdPartySkillActivity) {
                continue;
            }
            act.finish();
        }
    }

}
