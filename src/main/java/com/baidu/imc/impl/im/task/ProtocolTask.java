/*
 * Base for tasks that time themselves and their steps, logging the results as JSON. run renames
 * the current thread after the task and executes runTaskStep. In finally it emits one record
 * holding the total cost and the per-step entries that runStep added to protocolLog, then calls
 * terminate. Subclasses pass each Request2 through runStep so its timing appears in that record.
 */
package com.baidu.imc.impl.im.task;

import com.baidu.im.frame.utils.LogUtil2;
import com.baidu.imc.impl.im.task.step.Request2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 任务基类
 * <p/>
 * 耗时操作请放置于 runTaskStep() 方法中
 */
public abstract class ProtocolTask implements Task2{

    /**
     * Entries only accumulate; nothing shown resets the array between runs.
     */
    private JSONArray   protocolLog;

    public ProtocolTask() {
        protocolLog = new JSONArray();
    }

    @Override
    public final void run() {

        long startTime = System.currentTimeMillis();

        // Catching Throwable means run never throws, so errors stay inside the log.
        try {

            // The new thread name stays after run returns.
            Thread.currentThread().setName(getTaskName());

            runTaskStep();

        } catch (Throwable e) {

            LogUtil2.logImError(getTaskName(), e);

        } finally {

            long stopTime = System.currentTimeMillis();

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("key", hashCode());
                jsonObject.put("action", getTaskName());
                // Milliseconds, e.g. start 1000 and stop 1250 give 250.
                jsonObject.put("cost", stopTime - startTime);
                jsonObject.put("time", stopTime);
                jsonObject.put("protocol", protocolLog);
            } catch (JSONException e) {
                LogUtil2.logImError(getTaskName(), e);
            }
            LogUtil2.logIm(jsonObject.toString());

            terminate();
        }
    }

    /**
     * 打日志
     */
    @Override
    public void runStep(Request2 step) throws Exception {
        long startTime = System.currentTimeMillis();

        // If process throws, the exception propagates and that step gets no entry.
        step.process();

        long stopTime = System.currentTimeMillis();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", step.hashCode());
            jsonObject.put("name", step.getName());
            jsonObject.put("cost", stopTime - startTime);
            jsonObject.put("time", stopTime);
        } catch (Exception e) {
            LogUtil2.logImError(getTaskName(), e);
        }
        // Added even if a put failed, so the entry may lack fields.
        protocolLog.put(jsonObject);
    }

    @Override
    public void terminate() {
    }
}
