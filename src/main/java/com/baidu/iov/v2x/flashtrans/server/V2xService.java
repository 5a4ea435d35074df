/*
 * Runs the V2x client service as a process-wide singleton. Callers register location, navigation
 * and result providers, then call start and stop methods that wrap a request in a task object.
 * Each task is stored in a map keyed by its class and posted to a Handler on the TaskExecutor
 * looper, so posted tasks run on that looper's thread. Config, scene, geofence and trigger-upload
 * tasks are refused until finishInit(true) has run. Stop requests are posted to the same handler,
 * so they run after work already queued; destroy() finishes tasks, empties the queue, tears down
 * the managers and resets the flags.
 */
package com.baidu.iov.v2x.flashtrans.server;

import android.os.Handler;
import android.os.Looper;

import com.baidu.iov.v2x.flashtrans.logging.FileLogWriter;
import com.baidu.iov.v2x.flashtrans.logging.LogHelper;
import com.baidu.iov.v2x.flashtrans.logging.StatisticsHelper2;
import com.baidu.iov.v2x.flashtrans.server.core.ContextHolder;
import com.baidu.iov.v2x.flashtrans.server.core.GeofenceManager;
import com.baidu.iov.v2x.flashtrans.server.core.GetCityTask;
import com.baidu.iov.v2x.flashtrans.server.core.InitTask;
import com.baidu.iov.v2x.flashtrans.server.core.QueryGeofencesTask;
import com.baidu.iov.v2x.flashtrans.server.core.UpdateServiceConfigTask;
import com.baidu.iov.v2x.flashtrans.server.core.UploadTriggersTask;
import com.baidu.iov.v2x.flashtrans.server.core.V2xBaseTask;
import com.baidu.iov.v2x.flashtrans.server.model.LocationPoint;
import com.baidu.iov.v2x.flashtrans.server.network.NetworkManager;
import com.baidu.iov.v2x.flashtrans.server.network.websocket.PushServiceManager;
import com.baidu.iov.v2x.flashtrans.server.util.GsonHelper;
import com.baidu.iov.v2x.flashtrans.server.util.TaskExecutor;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public final class V2xService {

    private static final String TAG = V2xService.class.getSimpleName();
    
    /**
     * Volatile so the double-checked locking in instance() and destroy() never hands out a partly
     * built object.
     */
    private static volatile V2xService sInstance = null;
    /**
     * Static init flags: startInit sets sInitializing, finishInit clears it and stores the outcome
     * in sInitialized, and doDestroy resets both to false.
     */
    private static boolean sInitializing = false;
    private static boolean sInitialized = false;
    /**
     * Bound to the TaskExecutor looper, so every posted task and every stop Runnable runs in
     * posting order on that looper's thread.
     */
    private H handler = new H(TaskExecutor.getInstance().getLooper());

    /**
     * At most one entry per task class; putting a second task of the same class replaces the entry
     * without finishing the first.
     */
    private HashMap<Class<? extends V2xBaseTask>, V2xBaseTask> mRunningTasks
            = new HashMap<Class<? extends V2xBaseTask>, V2xBaseTask>();

    private IV2xLocationProvider mV2xLocationProvider;
    private IV2xNaviProvider mV2xNaviProvider;
    private ServiceCallback mServiceCallback;
    /**
     * Records that the client asked for trigger uploads, so onServiceStateChanged can restart them
     * once the service becomes usable again.
     */
    private boolean mIsStartUploadLocation = false;
    
    /**
     * Starts statistics on each construction, so a new instance created after destroy() starts it
     * again.
     */
    private V2xService() {
        StatisticsHelper2.start(ContextHolder.getAppContext());
    }

    /**
     * Lazy creation with a lock taken only while sInstance is null; after destroy() the next call
     * builds a fresh instance with a new handler.
     */
    public static V2xService instance() {
        if (sInstance == null) {
            synchronized (V2xService.class) {
                if (sInstance == null) {
                    sInstance = new V2xService();
                }
            }
        }
        return sInstance;
    }

    /**
     * Exceptions from teardown are only logged, and sInstance is cleared either way, so the next
     * instance() call always creates a new object.
     */
    public static void destroy() {
        if (sInstance != null) {
            synchronized (V2xService.class) {
                if (sInstance != null) {
                    try {
                        sInstance.doDestroy();
                    } catch (Exception e) {
                        if (LogHelper.DEBUG) {
                            LogHelper.error(TAG, e.getMessage(), e);
                        }
                    }
                    sInstance = null;
                }
            }
        }
    }

    private synchronized void doDestroy() {
        // 1. cancel running task
        if (!mRunningTasks.isEmpty()) {
            // Each running task gets finish() before the map is cleared, so none keeps working
            // after teardown.
            Collection<V2xBaseTask> runningTasks = mRunningTasks.values();
            for (V2xBaseTask runningTask : runningTasks) {
                runningTask.finish();
            }
            mRunningTasks.clear();
        }
        // 1.1. cancel running callback and next task
        handler.removeCallbacksAndMessages(null);
        
        // 2. clear manager cache
        GeofenceManager.destroy();
        NetworkManager.destroy();
        PushServiceManager.destroy();
        // TaskExecutor supplies the looper behind handler; it is torn down only after the handler
        // queue has been emptied.
        TaskExecutor.destroy();

        mServiceCallback = null;
        mV2xNaviProvider = null;
        mV2xLocationProvider = null;

        // Resetting the static flags lets a later startInit on the new instance pass its guards.
        sInitializing = false;
        sInitialized = false;
        mIsStartUploadLocation = false;
        
        if(LogHelper.DEBUG) {
        	LogHelper.error("jdoe", "doDestroy - sInitialized===" + sInitialized);
        	FileLogWriter.appendToFile(sdf.format(System.currentTimeMillis())+"  jdoe:==doDestroy - sInitialized======" + sInitialized + "\n","/sdcard/v2xsdk/log");
        }

    }

    public void setNaviProvider(IV2xNaviProvider naviProvider) {
        mV2xNaviProvider = naviProvider;
    }

    /**
     * Forwards the request to the navigation provider; with no provider set, the request is
     * dropped silently.
     */
    public void onProvideNaviData(V2xRequest request) {
        if (mV2xNaviProvider != null) {
            mV2xNaviProvider.onProvide(request);
        }
    }

    public void setLocationProvider(IV2xLocationProvider provider) {
        mV2xLocationProvider = provider;
    }

    public IV2xLocationProvider getLocationProvider() {
        return mV2xLocationProvider;
    }

    /**
     * Returns null while no location provider is registered, so callers must handle a missing
     * location.
     */
    public LocationPoint onProvideLocation() {
        if (mV2xLocationProvider != null) {
            return mV2xLocationProvider.onProvide();
        }
        return null;
    }

    public void setServiceCallback(ServiceCallback serviceCallback) {
        mServiceCallback = serviceCallback;
    }

    /**
     * Results are sent to the callback set through setServiceCallback, not to the one inside any
     * request.
     */
    public void onServiceCallback(V2xResult result) {
        if (mServiceCallback != null) {
        	if(LogHelper.DEBUG && result != null) {
        		FileLogWriter.appendToFile(sdf.format(System.currentTimeMillis())+" "+"onServiceCallback:onCallback :"+result.code+"GsonUtil.toJson(mResult)==" + GsonHelper.toJson(result)+"\n","/sdcard/v2xsdk/log");

        	}

            // A throwing client callback is caught and only logged, so it cannot break the task
            // that reported the result.
            try {
                mServiceCallback.onCallback(result);
            } catch (Exception e) {
                if (LogHelper.DEBUG) {
                    LogHelper.error(TAG, "sl===" + mServiceCallback+"==result=="+result);
                    LogHelper.error(TAG, e.getMessage(), e);
                }
            }
        }
    }

    /**
     * A null class gives false instead of a map lookup.
     */
    public boolean hasTask(Class<? extends V2xBaseTask> clazz) {
        return clazz != null && mRunningTasks.containsKey(clazz);
    }

    /**
     * Registers the task before posting it, so hasTask already sees it while it waits in the
     * handler queue.
     */
    public void startTask(V2xBaseTask task) {
        if (task != null) {
            mRunningTasks.put(task.getClass(), task);
            handler.post(task);
        }
    }

    /**
     * Removes the entry and calls finish() on it; an unknown class does nothing.
     */
    public synchronized void stopTask(Class<? extends V2xBaseTask> clazz) {
        if (clazz != null) {
            V2xBaseTask task = mRunningTasks.remove(clazz);
            if (task != null) {
                task.finish();
            }
        }
    }

    /**
     * Removes whatever entry is stored under the task's class, then finishes the given task even
     * if it was not the stored one.
     */
    public void stopTask(V2xBaseTask task) {
        if (task != null) {
            mRunningTasks.remove(task.getClass());
            task.finish();
        }
    }

    /**
     * Drops the map entry without calling finish(), so the task itself is left alone.
     */
    public void removeTask(V2xBaseTask task) {
        if (task != null) {
            mRunningTasks.remove(task.getClass());
        }
    }

    /**
     * With no supported service or an empty scene list, uploads stop; otherwise they restart only
     * if startUploadTriggers was called and not undone by stopUploadTriggers.
     */
    public void onServiceStateChanged() {
        if (!V2xConfig.isSupportService()
                || V2xConfig.getEnabledScenes().isEmpty()) {
            doStopUploadTriggers();
        } else {
            if (mIsStartUploadLocation) {
                doStartUploadTriggers();
            }
        }
    }
    
    public void onUpdateGeofences(LocationPoint location) {
        startUpdateGeofences(location);
    }

    public static boolean isInitialized() {
        return sInitialized;
    }

    public static boolean isInitializing() {
        return sInitializing;
    }
    
    /**
     * Called once init work ends: true lets later start calls pass their guards, false lets
     * startInit be tried again.
     */
    public void finishInit(boolean success) {
        sInitialized = success;
        sInitializing = false;
    }

    /**
     * Refuses a null request, an already initialized service or an init still in progress; the
     * last two also report a failure code through the request's own callback.
     */
    public synchronized boolean startInit(V2xRequest request) {
        if (request == null) {
            if (LogHelper.DEBUG) {
                LogHelper.error(TAG, "startInit - request cannot be null");
            }
            return false;
        }
        
        if(LogHelper.DEBUG) {
            LogHelper.error("jdoe", "startInit - sInitialized===" + sInitialized);
            FileLogWriter.appendToFile(sdf.format(System.currentTimeMillis())+"  jdoe:==startInit - sInitialized======" + sInitialized + "\n","/sdcard/v2xsdk/log");
        }
        if (sInitialized) { // 已初始化
            if (request.serviceCallback() != null) {
                V2xResult result = V2xResult.obtain(V2xResult.Operation.INIT, V2xResult.Code.FAILURE_INITIALIZED, "V2xService has initialized");
                request.serviceCallback().onCallback(result);
                // The result is recycled as soon as the callback returns, so the callback must not
                // keep a reference to it.
                result.recycle();
            }
            return false;
        } else if (sInitializing) { // 正在初始化
            if (request.serviceCallback() != null) {
                V2xResult result = V2xResult.obtain(V2xResult.Operation.INIT, V2xResult.Code.FAILURE_INITIALIZING, "V2xService has initializing");
                request.serviceCallback().onCallback(result);
                result.recycle();
            }
            return false;
        }

        // Set inside the synchronized method before the task is posted, so a second startInit
        // racing this one sees the in-progress state.
        sInitializing = true;
        
        InitTask task = new InitTask(this);
        task.setRequest(request);
        startTask(task);
        
        return true;
    }

    /**
     * Stopping is posted instead of run directly, so it takes effect after tasks already queued on
     * the handler thread.
     */
    public synchronized void stopInit() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                stopTask(InitTask.class);
            }
        });
    }
    
    /**
     * Unlike the other start methods, this one needs no prior init and never checks for a running
     * GetCityTask.
     */
    public synchronized boolean getCity(V2xRequest request) {
        if(request == null) {
            if(LogHelper.DEBUG) {
                LogHelper.error(TAG, "getCity - request cannot be null");
            }
            return false;
        }
        GetCityTask task = new GetCityTask(this);
        task.setRequest(request);
        startTask(task);
        return true;
    }

    public synchronized boolean startUpdateEnabledScenes(List<String> enabledScenes) {
        if (!sInitialized) {
            if (LogHelper.DEBUG) {
                LogHelper.error(TAG, "V2xService is not initialized");
            }
            return false;
        }
        UpdateServiceConfigTask task = new UpdateServiceConfigTask(this);
        // No running-task check here, so startTask replaces any earlier UpdateServiceConfigTask
        // entry in the map.
        task.setRequest(V2xRequest.obtain().scenes(enabledScenes));
        startTask(task);
        
        return true;
    }
    public synchronized boolean startUpdateEnabledScenes(List<String> enabledScenes, LocationPoint location) {
        if (!sInitialized) {
            if (LogHelper.DEBUG) {
                LogHelper.error(TAG, "V2xService is not initialized");
            }
            return false;
        }
        UpdateServiceConfigTask task = new UpdateServiceConfigTask(this);
        task.setRequest(V2xRequest.obtain().scenes(enabledScenes).location(location));
        startTask(task);
        
        return true;
    }

    public synchronized void stopUpdateEnabledScenes() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                stopTask(UpdateServiceConfigTask.class);
            }
        });
    }
    
    public synchronized boolean startUpdateServiceConfig() {
        return startUpdateServiceConfig(null, null);
    }
    public synchronized boolean startUpdateServiceConfig(String city) {
        return startUpdateServiceConfig(city, null);
    }

    /**
     * Both city and location may be null, as the two shorter overloads pass them.
     */
    public synchronized boolean startUpdateServiceConfig(String city, LocationPoint location) {
        if (!sInitialized) {
            if (LogHelper.DEBUG) {
                LogHelper.error(TAG, "V2xService is not initialized");
            }
            return false;
        }
        // A rejected call recycles the caller's location, so the location belongs to the service
        // once passed in, whether or not a task starts.
        if(hasTask(UpdateServiceConfigTask.class)) {
            if (location != null) {
                location.recycle();
            }
            if (LogHelper.DEBUG) {
                LogHelper.error(TAG, "startUpdateServiceConfig - Service had been started, do not start again");
            }
            return false;
        }
        UpdateServiceConfigTask task = new UpdateServiceConfigTask(this);
        task.setRequest(V2xRequest.obtain().city(city).location(location));
        startTask(task);
        
        return true;
    }

    public synchronized void stopUpdateServiceConfig() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                stopTask(UpdateServiceConfigTask.class);
            }
        });
    }

    /**
     * Reached through onUpdateGeofences; on both early returns the passed location is recycled, as
     * in startUpdateServiceConfig.
     */
    private synchronized boolean startUpdateGeofences(LocationPoint location) {
        if (!sInitialized) {
            if (location != null) {
                location.recycle();
            }
            if (LogHelper.DEBUG) {
                LogHelper.error(TAG, "startUpdateGeofences - V2xService is not initialized");
            }
            return false;
        }
        if(hasTask(QueryGeofencesTask.class)) {
            if (location != null) {
                location.recycle();
            }
            if (LogHelper.DEBUG) {
                LogHelper.error(TAG, "startUpdateGeofences - Service had been started, do not start again");
            }
            return false;
        }
        QueryGeofencesTask task = new QueryGeofencesTask(this);
        task.setRequest(V2xRequest.obtain().location(location));
        startTask(task);
        
        return true;
    }

    private synchronized void stopUpdateGeofences() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                stopTask(QueryGeofencesTask.class);
            }
        });
    }
    
    /**
     * The intent flag is set before the checks, so even a refused start is retried later by
     * onServiceStateChanged.
     */
    public synchronized boolean startUploadTriggers() {
        mIsStartUploadLocation = true;
        return doStartUploadTriggers();
    }
    
    /**
     * Three guards in order: initialized, service supported here, and no UploadTriggersTask
     * already registered; each failure returns false without posting anything.
     */
    private synchronized boolean doStartUploadTriggers() {
        if (!sInitialized) {
            if (LogHelper.DEBUG) {
                LogHelper.error(TAG, "startUploadTriggers - V2xService is not initialized");
            }
            return false;
        }
        if (!V2xConfig.isSupportService()) {
            if (LogHelper.DEBUG) {
                LogHelper.error(TAG, "startUploadTriggers - Current position is not support v2x service, this will be started when service supported.");
            }
            return false;
        }
        if(hasTask(UploadTriggersTask.class)) {
            if (LogHelper.DEBUG) {
                LogHelper.error(TAG, "startUploadTriggers - Service had been started, do not start again");
            }
            return false;
        }
        UploadTriggersTask task = new UploadTriggersTask(this);
        task.setRequest(V2xRequest.obtain());
        startTask(task);
        
        return true;
    }

    /**
     * Clearing the flag first keeps onServiceStateChanged from restarting uploads after this stop.
     */
    public synchronized void stopUploadTriggers() {
        mIsStartUploadLocation = false;
        doStopUploadTriggers();
    }

    private synchronized void doStopUploadTriggers() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                stopTask(UploadTriggersTask.class);
            }
        });
    }

    
    /**
     * Implemented by clients to receive results passed through onServiceCallback.
     */
    public interface ServiceCallback {
        void onCallback(V2xResult result);
    }
    
    /**
     * Adds nothing to Handler; it only binds it to the looper given by the caller.
     */
    public class H extends Handler {
        
        H(Looper looper) {
            super(looper);
        }
    }
    
    /**
     * Pattern for the millisecond-precision timestamp prefixed to each debug line written to the
     * log file.
     */
    private String strDateFormat = "yyyy-MM-dd HH:mm:ss.SSS";
    private SimpleDateFormat sdf = new SimpleDateFormat(strDateFormat);

}
