/*
 * Keeps a map from canonical class name to every live activity that implements Renderable, so
 * other code can fetch one by name. The map is filled in onActivityCreated and emptied in
 * onActivityDestroyed. These run only after the single instance is registered with
 * Application.registerActivityLifecycleCallbacks.
 */
package com.baidu.galdera.support;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class ActivityRegistry implements Application.ActivityLifecycleCallbacks {
    private static volatile ActivityRegistry sInstance;

    /**
     * Double-checked locking on a volatile field creates exactly one instance even when several
     * threads ask at once.
     */
    public static ActivityRegistry getInstance() {
        if (sInstance == null) {
            synchronized (ActivityRegistry.class) {
                if (sInstance == null) {
                    sInstance = new ActivityRegistry();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns null when no live Renderable of that class exists; the key must be the canonical
     * name, such as "com.example.MainActivity".
     */
    public Renderable findActivity(String className) {
        return mActivityMap.get(className);
    }

    private Map<String, Renderable> mActivityMap = new HashMap<>();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        //放到map中
        if (activity instanceof Renderable) {
            // Keyed by class, so a second live instance of the same activity class replaces the
            // first, and the last one created wins.
            mActivityMap.put(activity.getClass().getCanonicalName(), (Renderable) activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        //从map中移除
        if (activity instanceof Renderable) {
            // Removal goes by class name, so destroying an older instance also drops the entry
            // that a newer instance of the same class put there.
            mActivityMap.remove(activity.getClass().getCanonicalName());
        }
    }
}
