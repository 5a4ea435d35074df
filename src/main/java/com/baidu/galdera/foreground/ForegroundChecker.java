/*
 * Reports activity start and stop events to ForegroundStateService over a bound IForegroundState
 * connection, and asks that service whether the app counts as foreground. install compares the
 * current process name with the given list, and only on a match creates the shared instance; that
 * instance binds the service and registers for lifecycle callbacks. Until the connection arrives,
 * events wait in pendingCallbacks in arrival order, and onServiceConnected replays them.
 * getInstance returns null before install runs and in processes that install skipped.
 */
package com.baidu.galdera.foreground;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Pair;

import com.baidu.carlife.core.LogUtil2;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class ForegroundChecker implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "ForegroundChecker";

    public static final int ACTION_START = 0;
    public static final int ACTION_STOP = 1;
    /**
     * Set only by install, and only in a listed process, so callers of getInstance must handle
     * null.
     */
    public static ForegroundChecker instance;

    private IForegroundState service;
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = IForegroundState.Stub.asInterface(binder);
            // The queue is replayed right after service is set, so queued starts and stops reach
            // the counter in their original order. Later callbacks see a non-null service and call
            // it directly.
            flushPendingCallbacks();
            LogUtil2.debug(TAG, "onServiceConnected name:" + name);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
            LogUtil2.debug(TAG, "onServiceDisconnected name:" + name);
        }
    };

    private LinkedList<Pair<Integer, String>> pendingCallbacks = new LinkedList<>();

    public static ForegroundChecker getInstance() {
        return instance;
    }

    public static void install(Application application, String[] bindProcessNames) {
        String process = getProcessName(application);
        // Each process runs install on its own, so only listed processes send counts. With the
        // list {"a"}, a process named "b" only logs, and instance stays null.
        if (Arrays.asList(bindProcessNames).contains(process)) {
            instance = new ForegroundChecker(application);
            application.registerActivityLifecycleCallbacks(instance);
        }else {
            LogUtil2.debug(TAG, "exclude process " + process);
        }
    }

    public ForegroundChecker(Context context) {
        LogUtil2.debug(TAG, "bind service");
        context.bindService(new Intent(context, ForegroundStateService.class), connection, Context.BIND_AUTO_CREATE);
    }

    public boolean isForeground() {
        // With no connection, or after a failed call, the answer defaults to true, so an unknown
        // state is treated as foreground.
        if (service == null) {
            return true;
        }
        try {
            return service.isForeground();
        } catch (RemoteException e) {
            LogUtil2.debug(TAG, "isForeground exception:" + e);
            return true;
        }
    }

    public void notifyActivityStarted(Activity activity) {
        onActivityStarted(activity);
    }

    public void notifyActivityStopped(Activity activity) {
        onActivityStopped(activity);
    }

    /** An activity that ends its process reports its stop now: its onStop never comes. */
    public void notifyClosed(Activity activity) {
        onActivityStopped(activity);
    }

    /**
     * Finds this process's name by matching its pid in the running-process list. Returns an empty
     * string when the manager, the list or a match is missing.
     */
    private static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
                    if (processInfo.pid == pid) {
                        return processInfo.processName;
                    }
                }
            }
        }
        return "";
    }

    /**
     * Drains the queue oldest first. A failed call is logged, that event is dropped, and the loop
     * goes on with the rest.
     */
    private void flushPendingCallbacks() {
        while (!pendingCallbacks.isEmpty()) {
            Pair<Integer, String> pair = pendingCallbacks.pollFirst();
            try {
                switch (pair.first) {
                    case ACTION_START:
                        service.onActivityStart(pair.second);
                        break;
                    case ACTION_STOP:
                        service.onActivityStop(pair.second);
                        break;
                }
            } catch (RemoteException e) {
                LogUtil2.debug(TAG, "executePendingCallbacks exception:" + e);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (service == null) {
            pendingCallbacks.addLast(new Pair<>(ACTION_START, activity.getClass().getName()));
        } else {
            try {
                service.onActivityStart(activity.getClass().getName());
            } catch (RemoteException e) {
                LogUtil2.debug(TAG, "onActivityStarted exception:" + e);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Events are keyed by the activity's class name. The service only counts them and logs the
        // name.
        if (service == null) {
            pendingCallbacks.addLast(new Pair<>(ACTION_STOP, activity.getClass().getName()));
        } else {
            try {
                service.onActivityStop(activity.getClass().getName());

            } catch (RemoteException e) {
                LogUtil2.debug(TAG, "onActivityStop exception:" + e);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
