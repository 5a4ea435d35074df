/*
 * Runs a JavaScript engine bridge on a dedicated bridge thread and sends all engine work to that
 * thread through one handler. The constructor picks a JsBridgeApi (from a debug proxy, a supplied
 * engine, or a class loaded by name), starts the thread and posts engine start-up first. Later
 * posts such as postInitFramework, execJs, registerScript and getConsumeQueue therefore run after
 * that start-up work. Event requests are batched: getConsumeQueue appends to one pending
 * ConsumeQueueRunnable kept in RunnableHolder until it runs, and any other post closes that batch.
 * Delayed tasks and repeating timers are tracked by id in two maps, so they can be cancelled one
 * at a time or all at once by onDestroy, which also tears down the engine and the thread.
 */
package com.baidu.atomlibrary.boost.bridge;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.baidu.atomlibrary.boost.util.task.RunnableTask;
import com.baidu.atomlibrary.devtool.IDebugProxy;
import com.baidu.atomlibrary.exception.jscore.JavaScriptException;
import com.baidu.atomlibrary.jsengine.EngineJsBridge;
import com.baidu.atomlibrary.jsengine.JsEngine;
import com.baidu.atomlibrary.util.LogUtils;

import java.lang.reflect.Constructor;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 驻留在Js线程的JsBridge管理类
 */
public class JsBridgeManager implements Handler.Callback {

    static String TAG = "JsRuntimeManager";
    private static final int MSG_WHAT = 1;
    /**
     * Shared slot for the ConsumeQueueRunnable that is still waiting to run. Every read and write
     * happens while synchronized on the holder itself, because callers of getConsumeQueue and the
     * runnable that clears the slot can be on different threads.
     */
    private final RunnableHolder runnableHolder;
    /**
     * Handler taken from the bridge thread, and every post goes through it. It is set to null at
     * the end of onDestroy, after which all post methods silently do nothing.
     */
    Handler handler;

    /**
     * Delayed tasks keyed by RunnableTask id, kept so cancelTask and cancelAllTasks can remove
     * them from the handler. onDestroy sets it to null, which makes scheduleTask and the cancel
     * methods return early.
     */
    private ConcurrentHashMap<Integer, Runnable> runnableMap;
    /**
     * Repeating java.util.Timer instances keyed by task id. Each id has at most one live timer,
     * because scheduleTimer cancels the one it replaces.
     */
    private ConcurrentHashMap<Integer, Timer> timerMap;

    /**
     * Read on the calling thread for null checks and on the bridge thread for engine calls. The
     * destroy work posted by onDestroy sets it to null.
     */
    private JsBridgeApi jsBridge;

    /******
     * 初始引擎句柄
     *****/
    private volatile long runtimePtr = -1;

    /**
     * Receives the engine's reply for a whole batch of events. Only the callback set last on a
     * batch is called, and only once.
     */
    public interface ConsumeQueueCallback {
        void onConsumeQueue(String result);
    }



    /******
     * 是否初始化引擎
     *****/
    private boolean mInit = false;
    /**
     * Thread that owns the engine. The destroy work posted from onDestroy quits it and clears this
     * field.
     */
    private JsBridgeThread jsThread;

    /**
     * True only after invokeInitFramework got a result of 1 from the bridge. Consume-queue runs
     * and delayed tasks check it before touching the engine.
     */
    public boolean isInitialized() {
        return mInit;
    }

    /**
     * Builds the bridge and the thread, then queues engine start-up before returning. Without a
     * connected debug proxy, initEngine starts the engine on the bridge thread. With a connected
     * or connecting proxy, the listeners are attached at once and the posted work polls every 20
     * ms until the proxy leaves the connecting state. It then uses this object's hashCode as the
     * runtime handle, so runtimePtr stays -1 until that happens.
     */
    public JsBridgeManager(Context context, String jsEnginePath, IDebugProxy debugProxy,
                           final CommandListener commandListener, GarbageCollectionListener gcListener,
                           final JsEngine jsEngine) {
        // Must exist before anything posts, because post synchronizes on it and initEngine posts
        // from inside this constructor.
        runnableHolder = new RunnableHolder();
        // The bridge is chosen first so the branches below can attach listeners to it.
        initBridge(debugProxy, commandListener, gcListener ,jsEngine);
        runnableMap = new ConcurrentHashMap<Integer, Runnable>();
        timerMap = new ConcurrentHashMap<Integer, Timer>();
        if (jsThread == null) {
            jsThread = new JsBridgeThread("JSBridgeThread" , this);
        }
        jsThread.setPriority(Thread.MAX_PRIORITY);
        // Fetched before initEngine runs, since post drops work while handler is null.
        handler = jsThread.getHandler();
        final String enginePath = jsEnginePath;
        if (debugProxy == null || debugProxy.getStatus() == IDebugProxy.Status.disconnected) {
            initEngine(enginePath, context.getAssets(), commandListener, gcListener);
        } else {
            if (jsBridge != null) {
                jsBridge.setCommandListener(commandListener);
                jsBridge.setGarbageCollectionListener(gcListener);
            }
            post(new Runnable() {
                @Override
                public void run() {
                    // 等待调试代理连接完成
                    while (debugProxy.getStatus() == IDebugProxy.Status.connecting) {
                        try {
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // The debug path makes no engine start-up call, so this hash code is the
                    // handle passed to the bridge in all later calls.
                    runtimePtr = JsBridgeManager.this.hashCode();
                }
            });
        }
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * On the bridge thread, the handle returned by initJsEngine becomes runtimePtr and the
     * listeners are attached after it. If jsBridge is null, nothing happens and runtimePtr stays
     * -1, so later engine calls log and return.
     */
    private void initEngine(final String enginePath, final AssetManager assets,
                            final CommandListener commandListener,
                            final GarbageCollectionListener gcListener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (jsBridge != null) {
                    runtimePtr = jsBridge.initJsEngine(enginePath, assets);
                    jsBridge.setCommandListener(commandListener);
                    jsBridge.setGarbageCollectionListener(gcListener);
                }
            }
        });
    }

    /**
     * Queued behind the start-up work posted by the constructor, so whatever runtimePtr start-up
     * produced is in place when invokeInitFramework reads it.
     */
    public void postInitFramework(final String script) {
        post(new Runnable() {
            @Override
            public void run() {
                invokeInitFramework(script);
            }
        });
    }

    /**
     * Picks the bridge in priority order. A connected or connecting debug proxy supplies its own
     * bridge. Otherwise a supplied JsEngine is wrapped in EngineJsBridge, and failing that a
     * JsBridge class is loaded by name through its public no-argument constructor.
     */
    private void initBridge(IDebugProxy debugProxy, final CommandListener commandListener,
                                  GarbageCollectionListener gcListener,final JsEngine jsEngine) {
        if (debugProxy != null && debugProxy.getStatus() != IDebugProxy.Status.disconnected) {
            jsBridge = debugProxy.getJsBridge();
        }else if(jsEngine != null){
            jsBridge = new EngineJsBridge(jsEngine);
        }else {
            try {
                Class bridgeClazz = Class.forName("com.baidu.atomlibrary.boost.bridge.JsBridge");
                if (bridgeClazz != null) {
                    Constructor bridgeConstructor = bridgeClazz.getConstructor();
                    if (bridgeConstructor != null) {
                        jsBridge = (JsBridgeApi) bridgeConstructor.newInstance();
                    }
                }
            } catch (Throwable e) {
                // Any Throwable while loading or constructing that class, including linkage
                // errors, lands here. The fallback below keeps jsBridge non-null.
                LogUtils.e(TAG, "[JsBridgeManager] init JsBridge Error");
                e.printStackTrace();
                jsBridge = new EngineJsBridge(new com.baidu.atomlibrary.jsengine.NoScriptV8Engine()); // the V8 library is not here
            }
        }
    }

    /**
     * Replaces the bridge without restarting the engine, so runtimePtr still holds the handle from
     * the earlier bridge.
     */
    public void setJsBridge(JsBridgeApi jsBridge) {
        this.jsBridge = jsBridge;
    }

    public JsBridgeApi getJsBridge() {
        return jsBridge;
    }

    private boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    private ErrorListener errorListener = null;

    public interface ErrorListener {
        public void onError(Throwable error);
    }

    /**
     * Logs the error, then forwards it to the error listener if one is set. When called from
     * posted work, the listener runs on the thread executing that work.
     */
    public void reportError(Exception e) {
        LogUtils.e("JSExecption", e.toString());
        if (errorListener != null) {
            errorListener.onError(e);
        }
    }

    /******
     * 初始framework引擎
     *
     * @param js --- framework js code
     * @return 是否成功
     *****/
    private boolean invokeInitFramework(String js) {
        // Succeeds at most once. After mInit is true, or while the engine handle is still -1, the
        // call only logs and returns the current flag.
        if (!isInitialized() && runtimePtr != -1) {
            // A null or empty script resets the flag and reports failure without calling the
            // engine.
            if (!TextUtils.isEmpty(js)) {
                try {
                    int res = jsBridge.initFramework(js, runtimePtr);
                    // The bridge signals success with 1. Any other value leaves mInit false, so a
                    // later postInitFramework can retry.
                    if (res == 1) {
                        mInit = true;
                    } else {
                        LogUtils.e(TAG, "[JsBridgeManager] invokeInitFramework  ExecuteJavaScript fail");
                    }
                } catch (JavaScriptException e) {
                    // Script errors reach the error listener; the other throwables caught below
                    // are only logged.
                    Log.e(TAG, "init framework error");
                    e.printStackTrace();
                    reportError(e);
                } catch (Throwable e) {
                    String msg = "[JsBridgeManager] invokeInitFramework exception!#";
                    msg += e.toString();
                    LogUtils.e(TAG, msg);
                }
            } else {
                mInit = false;
                return false;
            }
        } else {
            LogUtils.e(TAG, "[JsBridgeManager] invokeInitFramework error js runtime haven't init or runtimePtr is null");
        }
        return mInit;
    }


    /******
     * 执行JS代码
     *
     * @param script   -----远程执行JS 脚本
     * @param workFlow --- 业务流程名
     *****/
    public void execJs(final String script, final String workFlow) {
        LogUtils.t("init_atom: execJs in main thread");
        // The bridge is checked when the work is queued, but runtimePtr only when it runs, because
        // start-up may still be pending ahead of it in the queue.
        if (jsBridge != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (runtimePtr == -1) {
                        LogUtils.e(TAG, "[JsBridgeManager] JsRuntime runtimePtr is null");
                        return;
                    }
                    try {
                        LogUtils.t("init_atom: execJs in js thread");

                        jsBridge.execJs(script, workFlow, runtimePtr);
                    } catch (Exception e) {
                        Log.e(TAG, "execJs-script error");
                        e.printStackTrace();
                        // An Exception from the script goes to reportError, and later queued work
                        // still runs.
                        reportError(e);
                    }
                }
            });
        } else {
            LogUtils.e(TAG, "[JsBridgeManager] JsRuntime unInit");
        }
    }

    /******
     * 注册lib库
     *
     * @param js ---- lib库 js脚本
     *****/
    public void registerScript(final String js) {
        // Follows the same pattern as execJs: dropped with a log if there is no bridge, skipped if
        // the engine handle is unset, with errors sent to the error listener.
        if (jsBridge != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (runtimePtr == -1) {
                        LogUtils.e(TAG, "[JsBridgeManager] JsRuntime runtimePtr is null");
                        return;
                    }
                    try {
                        jsBridge.regist(js, runtimePtr);
                    } catch (Exception e) {
                        reportError(e);
                    }
                }
            });
        } else {
            LogUtils.e(TAG, "[JsBridgeManager] JsRuntime unInit");
        }
    }

    /**
     * One batch of event strings, collected into a bracketed, comma-separated list and handed to
     * the engine in a single call when this runnable is run.
     */
    class ConsumeQueueRunnable implements Runnable {
        StringBuilder queue;
        ConsumeQueueCallback callback;

        ConsumeQueueRunnable() {
            queue = new StringBuilder();
            // An empty batch is exactly the two brackets, which is what addEvent tests with length
            // 2.
            queue.append("[]");
        }

        /**
         * Inserts before the closing bracket, adding a comma unless the batch is empty. Example:
         * "[]" plus a gives "[a]", then plus b gives "[a,b]". Events are inserted as given, and
         * callers hold the runnableHolder lock.
         */
        public void addEvent(String event) {
            if (queue.length() == 2) {
                queue.insert(queue.length() - 1, event);
            } else {
                queue.insert(queue.length() - 1, ",");
                queue.insert(queue.length() - 1, event);
            }
        }

        /**
         * Each call overwrites the previous callback. When several getConsumeQueue calls merge
         * into one batch, only the last caller's callback receives the combined result.
         */
        public void setCallback(ConsumeQueueCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            // Detaches this batch under the lock before reading the queue text, so no
            // getConsumeQueue call can append after that point. Later calls start a new batch and
            // post it.
            synchronized (runnableHolder) {
                if (runnableHolder.getRunnable() == this) {
                    runnableHolder.setRunnable(null);
                }
            }
            // If the framework is not initialized, the batch is dropped and the callback is never
            // called.
            if (isInitialized()) {
                try {
                    LogUtils.t("init_atom: ConsumeQueueRunnable run");

                    callback.onConsumeQueue(jsBridge.getConsumeQueue(queue.toString(), runtimePtr));
                } catch (Exception e) {
                    Log.e(TAG, "getConsumeQueue-events error");
                    e.printStackTrace();
                    reportError(e);
                }
            } else {
                LogUtils.e(TAG, "[JsBridgeManager] atom framework unInit");
            }
        }
    }

    /***
     * 从执行引擎获取返回事件队列
     *
     * @param events          ---- queue序列事件
     * @param consumeCallback --- Engine返回的数据
     */
    public void getConsumeQueue(String events, ConsumeQueueCallback consumeCallback) {
        // Coalesces requests: only the call that finds the holder empty creates and posts a
        // runnable, and calls made before it runs just append to that pending batch. Example:
        // three calls before the bridge thread reaches it yield one engine call with "[e1,e2,e3]"
        // and one callback, the third caller's.
        LogUtils.c("start", true, false);
        LogUtils.t("init_atom: getConsumeQueue in main thread");
        if (jsBridge != null) {
            ConsumeQueueRunnable consumeQueueRunnable = null;
            synchronized (runnableHolder) {
                if (runnableHolder.getRunnable() == null) {
                    consumeQueueRunnable = new ConsumeQueueRunnable();
                    runnableHolder.setRunnable(consumeQueueRunnable);
                }
                ((ConsumeQueueRunnable)runnableHolder.getRunnable()).addEvent(events);
                ((ConsumeQueueRunnable)runnableHolder.getRunnable()).setCallback(consumeCallback);
            }
            // Posted outside the lock. post does not clear the holder for a ConsumeQueueRunnable,
            // so this batch stays open for appends.
            if (consumeQueueRunnable != null) {
                post(consumeQueueRunnable);
            }
        } else {
            LogUtils.e(TAG, "[JsBridgeManager] JsRuntime unInit");
        }
    }

    /***
     * js线程进行runable
     *
     * @param task 执行路由
     * @param delay 延时执行时间
     */
    public void scheduleTask(int delay, final RunnableTask task) {
        // The delay is in milliseconds, counted on the uptime clock.
        if (jsBridge != null) {
            if (runnableMap == null) return;

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // While the framework is uninitialized the task is skipped, and its map entry
                    // stays until it is cancelled.
                    if (isInitialized()) {
                        task.call();
                        if (runnableMap != null) {
                            runnableMap.remove(task.getId());
                        }
                    } else {
                        LogUtils.e(TAG, "[JsBridgeManager] atom framework unInit");
                    }
                }
            };
            // Registered before posting, so the id can be cancelled at once. Reusing an id
            // replaces the map entry.
            runnableMap.put(task.getId(), runnable);
            postDelayed(runnable, delay);
        } else {
            LogUtils.e(TAG, "[JsBridgeManager] JsRuntime unInit");
        }
    }

    /***
     * 取消定时执行的runable动作
     *
     * @param id 定时执行的id
     */
    public void cancelTask(int id) {
        // Unknown ids do nothing. A task that already ran has removed itself from the map, so
        // cancelling it is also a no-op.
        if (runnableMap == null) {
            return;
        }
        Runnable r = runnableMap.get(id);
        if (r != null) {
            removeCallback(runnableMap.get(id));
            runnableMap.remove(id);
        }
    }

    /*****
     * 取消所有runable的定时任务，在js线程销毁的时候
     *****/
    public void cancelAllTasks() {
        if (runnableMap == null) {
            return;
        }
        // Removes every tracked runnable from the handler. ConcurrentHashMap allows this iteration
        // even while running tasks remove their own entries.
        Set<Integer> keySet = runnableMap.keySet();
        for (Integer key : keySet) {
            Runnable r = runnableMap.get(key);
            if (r != null) {
                removeCallback(r);
            }
        }
        runnableMap.clear();
    }

    /*****
     * 定时器的取消任务取消
     *
     * @param id 定时任务
     *****/
    public void cancelTimer(int id) {
        // Cancelling the Timer stops future ticks, but a call that a tick has already posted to
        // the bridge thread still runs.
        if (timerMap == null) {
            return;
        }
        Timer time = timerMap.get(id);
        if (time != null) {
            time.cancel();
            timerMap.remove(id);
        }
    }

    /*****
     * 取消js线程开的定时器
     *****/
    private void cancelAllTimers() {
        if (timerMap == null) {
            return;
        }
        Set<Integer> keySet = timerMap.keySet();
        for (Integer key : keySet) {
            Timer timerTask = timerMap.get(key);
            if (timerTask != null) {
                timerTask.cancel();
            }
        }
        timerMap.clear();
    }

    /******
     * js 定时器管理
     * @param period --- 定时间隔
     * @param task --- 执行任务
     *****/
    public void scheduleTimer(final int period, final RunnableTask task) {
        // Each call gets its own Timer thread. Its ticks only post task.call to the bridge thread,
        // so the task itself runs there, in order with other posted work. Unlike scheduleTask,
        // there is no isInitialized check.
        if (jsBridge != null) {
            if (timerMap == null) return;
            Timer time = new Timer();
            // Replacing the timer for an id cancels the old one, so rescheduling an id does not
            // leave two timers firing.
            Timer previous = timerMap.put(task.getId(), time);
            if (previous != null) {
                previous.cancel();
            }
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            task.call();
                        }
                    });

                }
            };
            // First run comes after one period, then every period milliseconds at a fixed rate.
            // Timer rejects a period of zero or less with IllegalArgumentException.
            time.scheduleAtFixedRate(timerTask, period, period);
        } else {
            LogUtils.e(TAG, "[JsBridgeManager] JsRuntime unInit");
        }
    }

    /**
     * Compares thread ids, so it is false once the destroy work has cleared jsThread.
     */
    private boolean isJsThread() {
        return jsThread != null && jsThread.getId() == Thread.currentThread().getId();
    }

    /**
     * Returns null after the destroy work has quit and cleared the bridge thread.
     */
    @Nullable
    public Looper getLooper() {
        return jsThread != null ? jsThread.getLooper() : null;
    }

    /**
     * Any non-batch post closes the open event batch. Later getConsumeQueue calls then start a new
     * batch queued behind this runnable, instead of adding events to one that would run before it.
     */
    public void post(Runnable r) {
        if (!(r instanceof ConsumeQueueRunnable)) {
            synchronized (runnableHolder) {
                runnableHolder.setRunnable(null);
            }
        }
        postMessage(r, this);
    }

    /**
     * The message's what comes from JsBridgeThread.toMessageWhat(r), and the token is carried in
     * obj. A send failure is printed and the work is dropped.
     */
    public void postMessage(Runnable r, Object token) {
        if (handler == null) {
            return;
        }
        Message msg = Message.obtain(handler, JsBridgeThread.toMessageWhat(r));
        msg.obj = token;
        try {
            msg.sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses this manager as the token.
     */
    public void postDelayed(Runnable r, int delay) {
        postAtTime(r, this, delay);
    }

    public void postAtTime(Runnable r, Object token, int delay) {
        if (handler == null) {
            return;
        }
        // The deadline is uptime now plus the delay, so time spent in deep sleep does not count
        // toward it.
        handler.postAtTime(r, token, SystemClock.uptimeMillis() + delay);
    }

    /**
     * Removes every queued post of this exact runnable, whatever token it carries.
     */
    public void removeCallback(Runnable r) {
        if (handler == null) {
            return;
        }
        if (r == null) {
            return;
        }
        handler.removeCallbacks(r);
    }

    /**
     * Returning false lets the Handler's own handleMessage process the message, so this callback
     * claims none.
     */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    /*****
     * 管理类对象销毁
     *****/
    public void onDestroy() {
        // Order matters. Tasks and timers are cancelled and the maps nulled first, so nothing new
        // can be scheduled. The destroy work is posted while handler is still set, and clearing
        // handler last makes every later post a no-op.
        cancelAllTasks();
        cancelAllTimers();
        timerMap = null;
        runnableMap = null;
        post(new Runnable() {
            @Override
            public void run() {
                // Runs after any work already queued, including pending event batches. It frees
                // the engine handle, drops the bridge and quits the thread.
                try {
                    jsBridge.destroy(runtimePtr);
                    jsBridge = null;
                    if (jsThread != null) {
                        jsThread.quit();
                        jsThread = null;
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Exception occur - onDestroy");
                    e.printStackTrace();
                    reportError(e);
                }
            }
        });
        handler = null;
    }

    /*****
     * 低内存的js引擎内存清理
     *****/
    public  void onLowMemory(){
        // Asks the engine to release memory on the bridge thread, skipping the request if the
        // engine handle is still -1.
        if (jsBridge != null) {

            post(new Runnable() {
                @Override
                public void run() {

                    if (runtimePtr == -1) {
                        LogUtils.e(TAG, "[JsBridgeManager] JsRuntime runtimePtr is null");
                        return;
                    }
                    try {
                        jsBridge.lowMemory(runtimePtr);
                    } catch (Exception e) {
                        reportError(e);
                    }

                }
            });

        } else {
            LogUtils.e(TAG, "[JsBridgeManager] JsRuntime unInit");
        }

    }
    /**
     * Plain mutable slot with no locking of its own; every caller synchronizes on the instance.
     */
    class RunnableHolder{
        Runnable runnable;
        public Runnable getRunnable() {
            return runnable;
        }

        public void setRunnable(Runnable runnable) {
            this.runnable = runnable;
        }
    }
}
