/*
 * Process-wide base for the swan runtime. getInstance picks the subclass for the current process
 * and initializes it once; the instance then serves launch info, adaptation, package manager,
 * forbidden action and event delivery. Events and callback additions and removals all go through
 * runSerially, a synchronized queue that runs them one at a time in submission order. Callbacks
 * run inline on the main thread, or are posted to the main looper when dispatch runs on another
 * thread or the event forces a post. Package manager, forbidden action, adaptation and the main
 * handler are created lazily on first request.
 */
package com.baidu.swan.apps.runtime;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.baidu.swan.apps.SwanAppConfig;
import com.baidu.swan.apps.adaptation.Adaptation;
import com.baidu.swan.apps.launch.model.bundle.BundleBuilder;
import com.baidu.swan.apps.lifecycle.LifecycleManager;
import com.baidu.swan.apps.process.SwanAppProcessInfo;
import com.baidu.swan.apps.process.init.ProcessInitializer;
import com.baidu.swan.apps.runtime.SwanEvents.SwanEvent;
import com.baidu.swan.apps.scheme.actions.forbidden.ForbiddenAction;
import com.baidu.swan.apps.util.callback.TypedCallback;
import com.baidu.swan.pms.manager.SwanPackageManager;
import com.baidu.swan.quick.trace.FlowTracer;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Queue;
import java.util.Set;

/**
 * Base class whose implementations do the Swan App's work.
 * <p>
 * The implementations are: <br/>
 * <ul>
 * <li>{@link SwanServiceImpl} in the swan service process</li>
 * <li>{@link StatisticsReporter} in the swan client process</li>
 * <li>{@link DefaultSwanImpl} in other processes</li>
 * </ul>
 */
public abstract class SwanAppImpl extends SwanAppContextWrapper {
    private static final boolean DEBUG = SwanAppConfig.DEBUG;
    private static final String TAG = "SwanImpl";
    /**
     * Holds the implementation chosen for this process. It is volatile so that the unlocked
     * StatisticsReporter check in selectInstance sees a fully published instance.
     */
    private static volatile SwanAppImpl sInstance;
    private static Handler sMainHandler;
    /**
     * 要启动的小程序的上下文信息
     */
    public final BundleBuilder launchModel = new BundleBuilder.Builder();
    /**
     * adaptation层的封装
     */
    private Adaptation adaptation;
    /**
     * Added to, removed from and iterated only inside runSerially tasks, which the lock on this
     * instance keeps from overlapping.
     */
    private final Set<TypedCallback<SwanEvent>> eventCallbacks = new HashSet<>();
    public volatile int bootState = 0;
    private final Queue<Runnable> pendingTasks = new ArrayDeque<>();
    private Runnable runningTask = null;

    /**
     * SwanPackageManager
     */
    private SwanPackageManager packageManager;

    /**
     * 小程序禁卫军
     */
    private ForbiddenAction forbiddenAction;

    public SwanAppImpl() {
        super();
    }

    /**
     * select the correct implementation, and init it.
     *
     * @return impl instance
     */
    public static SwanAppImpl getInstance() {
        // Initialization is checked on every call. init is synchronized and checks the flag again,
        // so concurrent callers initialize the instance once.
        SwanAppImpl impl = selectInstance();
        if (!impl.inited) {
            impl.init();
        }

        return impl;
    }

    /**
     * select and get one implementations, with no init-action was execute
     */
    private static SwanAppImpl selectInstance() {
        // Only a StatisticsReporter is returned without locking. Every other case takes the class
        // lock and evaluates the process type again.
        if (sInstance instanceof StatisticsReporter) {
            return sInstance;
        }
        synchronized (SwanAppImpl.class) {
            if (sInstance instanceof StatisticsReporter) {
                return sInstance;
            }
            final SwanAppProcessInfo processInfo = SwanAppProcessInfo.current();
            // In the client process, the instance becomes a new StatisticsReporter, which is
            // reached only when it is not one already. In the service process, anything that is
            // not a SwanServiceImpl is replaced. In other processes, a DefaultSwanImpl is created
            // only if nothing is set yet, so an existing instance of any type is kept.
            if (processInfo.isSwanClient) {
                sInstance = new StatisticsReporter();
            } else if (processInfo.isSwanService) {
                if (!(sInstance instanceof SwanServiceImpl)) {
                    sInstance = new SwanServiceImpl();
                }
            } else {
                if (sInstance == null) {
                    sInstance = new DefaultSwanImpl();
                }
            }
            return sInstance;
        }
    }

    /**
     * The holder of the mini-app activity in front.
     */
    public LifecycleManager getActivityHolder() {
        return LifecycleManager.getInstance();
    }

    /** The running app's runtime (its launch parameters). */
    public SwanAppRuntimeHolder getAppRuntime() {
        return SwanAppRuntimeHolder.getInstance();
    }

    public static Handler getMainHandler() {
        // Created on first use and bound to the main looper, so posted runnables run on the UI
        // thread.
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }

    protected abstract SwanPackageManager createPackageManager();

    protected abstract ForbiddenAction createForbiddenAction();

    private volatile boolean inited = false;

    private synchronized void init() {
        if (!inited) {
            // getForbiddenAction creates the action on its first call, and a subclass that returns
            // null skips this init.
            if (getForbiddenAction() != null) {
                getForbiddenAction().init();
            }
            // make sure the package manager is created
            getSwanPackageManager();
            ProcessInitializer.init();
            // Set last, so if any step above throws, inited stays false and the next getInstance
            // runs init again.
            inited = true;
        }
    }

    /**
     * @return 获取小程序启动所需信息
     */
    @Override
    public BundleBuilder getLaunchInfo() {
        return launchModel;
    }

    /**
     * 获取所有适配层实现的封装
     *
     * @return Adaptation
     */
    @Override
    public Adaptation getAdaptation() {
        if (adaptation == null) {
            adaptation = new Adaptation();
        }
        return adaptation;
    }

    /**
     * Send a swanEvent with the given swanEvent id.
     *
     * @param id swanEvent id
     */
    @Override
    @SuppressWarnings("unused")
    public void sendEvent(String id) {
        dispatchEvent(id, null);
    }

    /**
     * Send a swanEvent with the given swanEvent id and extras
     *
     * @param id     the swanEvent id given
     * @param extras the extras given
     *               see {@link SwanEvent#SwanEvent(String, Bundle)}
     */
    @Override
    @SuppressWarnings("WeakerAccess")
    public void dispatchEvent(String id, Bundle extras) {
        dispatch(new SwanEvent(id, extras));
    }

    @Override
    public void dispatch(final SwanEvent swanEvent) {
        if (DEBUG) {
            Log.i(TAG, "SwanEvent dispatchEvent: " + swanEvent + " mEventCallbacks:" + eventCallbacks.size());
        }
        if (swanEvent != null) {
            runSerially(new Runnable() {
                @Override
                public void run() {
                    // Decided once per event. Off the main thread, or when the event sets
                    // event_flag_force_post, each callback is posted to the main handler;
                    // otherwise callbacks run inline in the queued task.
                    boolean isMainThread = Looper.getMainLooper() == Looper.myLooper();
                    for (final TypedCallback<SwanEvent> callback : eventCallbacks) {
                        if (!isMainThread || swanEvent.getBoolean("event_flag_force_post", false)) {
                            getMainHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onCallback(swanEvent);
                                    // The syncTransact trace event is recorded only for
                                    // icon-update events delivered through a post, once per
                                    // callback.
                                    if ("event_on_app_icon_update".equals(swanEvent.id)) {
                                        // 图标更新完成时机
                                        FlowTracer.onEvent("syncTransact");
                                    }
                                }
                            });
                        } else {
                            callback.onCallback(swanEvent);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void addEventCallback(final TypedCallback<SwanEvent> callback) {
        if (callback != null) {
            runSerially(new Runnable() {
                @Override
                public void run() {
                    eventCallbacks.add(callback);
                }
            });
        }
    }

    @Override
    public void removeEventCallback(final TypedCallback<SwanEvent> callback) {
        if (callback != null) {
            runSerially(new Runnable() {
                @Override
                public void run() {
                    eventCallbacks.remove(callback);
                }
            });
        }
    }

    private synchronized void runSerially(@NonNull Runnable task) {
        // The lock is held for the whole drain, so other threads wait. A task that calls
        // runSerially on the same thread re-enters the lock, sees runningTask set and only queues;
        // the outer loop runs that task next. For example, a callback added from inside a dispatch
        // is queued and joins the set after the current iteration finishes, so the HashSet is
        // never changed while it is being iterated.
        pendingTasks.offer(task);
        if (runningTask == null) {
            while (!pendingTasks.isEmpty()) {
                runningTask = pendingTasks.poll();
                if (runningTask != null) {
                    runningTask.run();
                }
                runningTask = null;
            }
        }
    }

    @Override
    public SwanPackageManager getSwanPackageManager() {
        // Created on first request and cached. If createPackageManager returns null, it is asked
        // again on the next request.
        if (packageManager == null) {
            packageManager = createPackageManager();
        }
        return packageManager;
    }

    @Override
    public ForbiddenAction getForbiddenAction() {
        if (forbiddenAction == null) {
            forbiddenAction = createForbiddenAction();
        }
        return forbiddenAction;
    }
}
