/*
 * Executes JSON command batches against a table of objects keyed by integer id, with the VM itself
 * at id 0. Each command is an array of object id, method name or id, an optional argument array
 * and an optional callback id; execCommands looks up the target and hands the call to the
 * MethodInvoker. Batches either run at once through execJson or are queued, and FrameDispatcher
 * drains the queues on each frame within a time budget, pre-commands first. Each batch queued
 * through enqueueCommands ends with a command that runs and clears the batch-finish callbacks.
 */
package com.baidu.atomlibrary.boost.page;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.atomlibrary.boost.MethodInvoker;
import com.baidu.atomlibrary.boost.json.JsonArrayView;
import com.baidu.atomlibrary.boost.json.JsonFactory;
import com.baidu.atomlibrary.boost.preload.PreloadManager;
import com.baidu.atomlibrary.boost.util.AtomChoreographer;
import com.baidu.atomlibrary.boost.util.ChoreographerCompat;
import com.baidu.atomlibrary.boost.util.callback.Callback2;
import com.baidu.atomlibrary.processor.InvokeKeys;
import com.baidu.atomlibrary.processor.MethodInject;
import com.baidu.atomlibrary.util.LogUtils;
import com.baidu.atomlibrary.wrapper.ObjectWrapper;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class CommandVm extends ObjectWrapper {

    static String TAG = "VM";
    private static final int ROOT_ID = 0;


    public interface BatchCallback {
        void run();
    }

    /**
     * Guards commandQueue and is held for the whole drain in doFrame, so enqueueing waits until
     * that frame's execution ends.
     */
    private final Object commandLock = new Object();
    /**
     * Guards preCommandQueue, which runPreCommands swaps out and drainPreCommands polls one
     * command at a time.
     */
    private final Object preCommandLock = new Object();
    private ArrayDeque<JsonArrayView> commandQueue = new ArrayDeque<>();
    private ArrayDeque<JsonArrayView> preCommandQueue = new ArrayDeque<>();
    boolean executeImmediately = false;


    /**
     * Run and emptied by runBatchFinishCallbacks after each queued batch; set to null in
     * onDestroy.
     */
    protected ArrayList<BatchCallback> batchCallbacks;

    MethodInvoker methodInvoker;

    protected PreloadManager preloadManager;

    FrameDispatcher frameDispatcher;

    /**
     * Maps ids to targets; execCommands may temporarily replace it with a caller's environment
     * map.
     */
    private HashMap<Integer, Object> objects;

    public CommandVm() {
        objects = new HashMap<>();

        // Registers the VM as the root object; onBind accepts only this instance at id 0.
        putObject(0, this);

        frameDispatcher = new FrameDispatcher();

        batchCallbacks = new ArrayList<>();
    }

    /**
     * Returns false for null or empty input, or for a parse error, which is reported through
     * onError.
     */
    boolean enqueueCommands(String jsonList) {
        if (TextUtils.isEmpty(jsonList)) {
            return false;
        }
        synchronized (commandLock) {
            try {
                JsonArrayView commands = JsonFactory.parseArray(jsonList);
                for (int i = 0; i < commands.size(); i++) {
                    commandQueue.addLast(commands.getJsonArray(i));
                }
                // Sentinel command for object 0, the VM, naming the method runBatchFinishCallbacks
                // is exposed under, so batch-finish callbacks fire once this batch has been
                // executed.
                commandQueue.addLast(JsonFactory.parseArray("[0, \"batchCommandsExecFinish\"]"));
            } catch (Exception e) {
                onError("Command syntax error.", e);
                return false;
            }
        }
        return true;
    }

    // 预指令在每帧开始时利用剩余帧预算优先执行
    // executeImmediately 为 true 时并入普通指令队列
    boolean enqueuePreCommands(String jsonList) {
        if (TextUtils.isEmpty(jsonList)) {
            return false;
        }
        if (executeImmediately) {
            enqueueCommands(jsonList);
            // Returns false even though the commands went to the normal queue, since nothing
            // entered the pre-command queue.
            return false;
        }
        synchronized (preCommandLock) {
            try {
                JsonArrayView commands = JsonFactory.parseArray(jsonList);
                for (int i = 0; i < commands.size(); i++) {
                    preCommandQueue.addLast(commands.getJsonArray(i));
                }
            } catch (Exception e) {
                onError("Command syntax error.", e);
                return false;
            }
        }
        return true;
    }

    /**
     * Runs a batch synchronously on the calling thread and appends no batch-finish command; a
     * failing command is logged and the rest still run.
     */
    public boolean execJson(String json) {
        if (json == null) {
            return false;
        }

        try {
            JsonArrayView commands = JsonFactory.parseArray(json);

            LogUtils.logDebugOpt("json formated");
            handleCommands(commands);
            return true;

        } catch (Exception e) {
            onError("Command syntax error.", e);
        }
        return false;
    }


    void runPreCommands() {
        ArrayDeque<JsonArrayView> newQueue;
        // 在锁内换出队列，锁外按序执行
        synchronized (preCommandLock) {
            if (preCommandQueue.isEmpty()) {
                return;
            }
            newQueue = preCommandQueue;
            preCommandQueue = new ArrayDeque<>();
        }
        // A failing pre-command is logged and the rest still run.
        while (!newQueue.isEmpty()) {
            JsonArrayView cmd = newQueue.pollFirst();
            try {
                executeCommand(cmd);
            } catch (Exception e) {
                LogUtils.error("exec preCommand error", e);
            }
        }

    }

    private void handleCommands(JsonArrayView commands) {
        int cmdCount = commands.size();
        LogUtils.logDebugOpt("command count : " + cmdCount);
        JsonArrayView cmd;
        for (int i = 0; i < cmdCount; ++i) {
            try {
                cmd = commands.getJsonArray(i);
                executeCommand(cmd);
            } catch (Exception e) {
                // For the third of five commands the message starts Error on handleCommands(3/5):
                // followed by the command and the exception message.
                LogUtils.error(new StringBuilder("Error on handleCommands")
                        .append("(").append(i + 1).append("/").append(cmdCount).append(")")
                        .append(':').append(commands.get(i).toString())
                        .append("\n").append(e.getMessage()).toString());
            }
        }

    }

    private void executeCommand(JsonArrayView cmd) throws Exception {
        execCommands(cmd, null);
    }

    /**
     * 执行批量指令中与 method（以及给定的 objectId）匹配的函数调用
     * <p>
     * necessaryLeft 为 true 时返回未执行的指令
     */
    public JsonArrayView execSpecificCommand(JsonArrayView commands, Integer objectId, String method, HashMap<Integer, Object> paramsMap, boolean necessaryLeft) {
        Log.d(TAG, "execSpecificCommand - objectId: " + objectId + "  specificCmd: " + method);
        JsonArrayView left = JsonFactory.newArray();
        if (commands != null && method != null) {
            JsonArrayView cmd;
            // Commands may name the method by string or by its numeric id, so both forms are
            // compared.
            Integer beginMethod = InvokeKeys.getMethodId(method);
            Log.d(TAG, "execSpecificCommand - specificCmdId: " + beginMethod);
            int len = commands.size();
            for (int i = 0; i < len; ++i) {
                cmd = commands.getJsonArray(i);
                // A null objectId matches commands for any object.
                if (objectId == null || objectId.equals(cmd.getInteger(0))) {
                    Object meth = cmd.get(1);
                    if (meth != null && (beginMethod.equals(meth) || method.equals(meth))) {
                        try {
                            // paramsMap becomes the object table for this call, so ids in the
                            // command resolve against it.
                            execCommands(cmd, paramsMap);
                            Log.d(TAG, "execSpecificCommand: Success !!!   method: " + meth);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (necessaryLeft)
                            left.add(cmd);
                    }
                } else {
                    if (necessaryLeft)
                        left.add(cmd);
                }
            }
        }
        return left;
    }


    /**
     * Runs one command [objectId, method, args?, callbackId?]. With a non-null env, env stands in
     * for the object table during the call, with the VM at 0 and the current object -4 copied in.
     * In finally the previous table is restored and those two entries are removed from env.
     */
    public void execCommands(JsonArrayView cmd, HashMap<Integer, Object> env) throws Exception {
        HashMap<Integer, Object> oldObjs = null;
        if (env != null) {
            oldObjs = objects;
            env.put(0, this);
            // 执行环境沿用当前对象表中 id 为 -4 的对象
            env.put(-4, oldObjs.get(-4));
            objects = env;
        }
        if (methodInvoker == null) {
            throw new Exception("JavaMethodInvoker is null");
        }
        Callback2 callback = null;
        if (objects == null) {
            LogUtils.warn(TAG, "exec commands with null Object sets");
            return;
        }
        // An unknown id throws IllegalArgumentException, which propagates to the caller.
        int objectId = cmd.getIntValue(0);
        Object object = objects.get(objectId);
        try {
            if (object == null) {
                throw new IllegalArgumentException("Object[" + objectId + "] dose not exist.");
            }
            Object method = cmd.get(1);
            List<Object> params = null;
            if (cmd.size() > 2) {
                params = toObjectList(cmd.getJsonArray(2));
                if (cmd.size() > 3) {
                    // A callback id is read only when an argument array is present, and it becomes
                    // a Callback2 appended as the final argument; for example, [5, "play", [1], 7]
                    // calls play(1, callback 7) on object 5.
                    int callbackId = cmd.getIntValue(3);
                    callback = new Callback2(callbackId, this);
                    params.add(callback);
                }
            }
            invokeMethod(object, method, params);
        } catch (NoSuchMethodException e) {
            if (callback != null) {
                callback.call(e);
            }
            if (LogUtils.isDebug()) {
                LogUtils.error(e.getMessage());
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.call(e);
            }
            throw e;
        } finally {
            if (oldObjs != null && env != null) {
                env.remove(0);
                env.remove(-4);
                objects = oldObjs;
            }
        }
    }


    public void invokeMethod(Object target, Object name, List<Object> params) throws Exception {
        if (params == null) {
            methodInvoker.invoke2(target, name);
        } else {
            methodInvoker.invoke2(target, name, params.toArray());
        }

    }


    public void addBatchCallback(BatchCallback callback) {
        if (callback != null) {
            batchCallbacks.add(callback);
        }
    }

    public void removeBatchCallback(BatchCallback callback) {
        if (callback != null) {
            batchCallbacks.remove(callback);
        }
    }


    @MethodInject("batchCommandsExecFinish")
    public void runBatchFinishCallbacks() {
        if (batchCallbacks != null && batchCallbacks.size() > 0) {
            List<BatchCallback> callbacks = new ArrayList<>(batchCallbacks);
            batchCallbacks.clear();
            for (BatchCallback callback: callbacks) {
                try {
                    callback.run();
                } catch (Exception e) {
                    onError("Error on runBatchCommandsExecFinishCallBack", e);
                }
            }
        }
    }

    public PreloadManager getPreloadManager() {
        return preloadManager;
    }

    /**
     * Frame callback that posts itself again at the end of each doFrame, so once posted it keeps
     * running on DISPATCH_UI frames.
     */
    class FrameDispatcher extends ChoreographerCompat.FrameCallback {
        private static final int FRAME_BUDGET_MS = 16;
        private static final int PRE_COMMAND_BUDGET_MS = 8;

        @Override
        public void doFrame(long frameTimeNanos) {
            if (preCommandQueue.size() > 0) {
                // 剩余预算8ms不够的话，下次doFrame接着
                drainPreCommands(frameTimeNanos);
            }
            if (commandQueue.size() > 0) {
                long startNanos = System.nanoTime();
                synchronized (commandLock) {
                    // Budget is measured from startNanos in whole milliseconds, so the loop keeps
                    // starting commands while elapsed time truncates to 16 ms or less; at 16.9 ms
                    // it still runs one more. A failing command is only logged.
                    while(FRAME_BUDGET_MS - (System.nanoTime() - startNanos) / 1000000 >= 0 && !commandQueue.isEmpty()) {
                        JsonArrayView cmd = commandQueue.pollFirst();
                        try {
                            executeCommand(cmd);
                        } catch (Exception e) {
                            LogUtils.error(e.getMessage());
                        }
                    }
                }
            }
            AtomChoreographer.getInstance().postFrameCallback(AtomChoreographer.CallbackType.DISPATCH_UI, this);
        }

        private void drainPreCommands(long frameTimeNanos) {
            // Measured from the frame's timestamp: 16 minus elapsed ms must be at least 8, so
            // pre-commands start only while under 9 ms have passed. If the frame is already 10 ms
            // old, none run.
            while(FRAME_BUDGET_MS - (System.nanoTime() - frameTimeNanos) / 1000000 >= PRE_COMMAND_BUDGET_MS) {
                JsonArrayView cmd;
                // The lock is held only to take one command, so enqueuing can proceed between
                // commands.
                synchronized (preCommandLock) {
                    if (preCommandQueue.isEmpty()) {
                        return;
                    }
                    cmd = preCommandQueue.pollFirst();
                }
                try {
                    executeCommand(cmd);
                } catch (Exception e) {
                    LogUtils.error("exec preCommand error", e);
                }
            }
        }

    }


    /**
     * Removes the entry without destroying it; returns null when the id is absent or the table is
     * gone.
     */
    public Object removeObject(int id) {
        if (objects == null) {
            return null;
        }
        Object obj = objects.get(id);
        if (obj == null) {
            return null;
        }
        objects.remove(id);
        return obj;
    }

    @MethodInject("destroy")
    public void destroy(int id) {
        if (objects == null) {
            return;
        }
        Object obj = objects.get(id);
        if (obj == null) {
            return;
        }
        // id 为 0 或不允许删除的对象抛出异常
        if (id == 0 || !canDestroy(id, obj)) {
            throw new IllegalArgumentException("Object " + id + " can't be destroy.");
        }
        if (obj instanceof ObjectWrapper) {
            ((ObjectWrapper) obj).destroy();
        }
    }

    @MethodInject("destroyAll")
    public void destroyAll() {
        destroyObjects(false);
    }

    /**
     * With destroyAll false, canDestroy filters the ids; with true, every non-root object is
     * destroyed. Ids are copied first so the map isn't iterated while wrapper destroy calls run.
     */
    private void destroyObjects(boolean destroyAll) {
        if (objects == null) {
            return;
        }

        Object object;
        List<Integer> idList = new ArrayList<>();
        for (Map.Entry<Integer, Object> entry: objects.entrySet()) {
            idList.add(entry.getKey());
        }
        for (Integer id: idList) {
            object = objects.get(id);
            if (id != 0 && (destroyAll || canDestroy(id, object))) {
                if (object instanceof ObjectWrapper) {
                    ((ObjectWrapper) object).destroy();
                }
            }
        }
        idList.clear();
        System.gc();
    }

    @Override
    public void onDestroy() {
        // Guarded by objects, so a second onDestroy skips straight to the superclass.
        if (objects != null) {
            destroyObjects(true);
            objects.clear();
            objects = null;

            batchCallbacks.clear();
            batchCallbacks = null;

        }
        super.onDestroy();
    }

    /**
     * Reusing an id first destroys the existing object. If that throws, as it does for id 0 or for
     * ids canDestroy refuses, the put is abandoned with IllegalArgumentException. A wrapper is
     * bound to this VM after insertion.
     */
    public void putObject(int id, Object object) {
        if (objects.containsKey(id)) {
            try {
                destroy(id);
            } catch (Exception e) {
                throw new IllegalArgumentException("Id " + id + " already exists", e);
            }
        }
        objects.put(id, object);
        if (object instanceof ObjectWrapper) {
            ((ObjectWrapper) object).onBind(this, id);
        }
    }


    @Override
    public void onBind(CommandVm vm, int id) {
        if (vm != this || id != ROOT_ID) {
            throw new RuntimeException("Can not bind VM.");
        }
        super.onBind(vm, id);
    }

    protected boolean canDestroy(int id, Object obj) {
        return id > 0;  // 默认只允许删除 id 大于 0 的对象，可自行覆盖
    }


    /**
     * Copies the JSON array into a mutable list so execCommands can append the callback.
     */
    private List<Object> toObjectList(JsonArrayView args) {
        List<Object> list = new ArrayList<>();
        Object object;
        for (int i = 0, len = args.size(); i < len; ++i) {
            object = args.get(i);
            list.add(object);
        }
        return list;
    }

    public abstract void dispatchCall(int callbackId, String status, Object value);

    public abstract void onError(String info, Throwable e);

    public Object getObject2(int id) {
        return objects.get(id);
    }

    public abstract void onObjectDestroyed(int id);

    public MethodInvoker getMethodInvoker() {
        return methodInvoker;
    }

    public abstract void bindObject(int id, Object object);


}
