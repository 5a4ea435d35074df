/*
 * Process-wide singleton that routes an action string to registered AbsActionProcessor instances.
 * dispatchAction rejects a null intent or an empty action. It then asks every registered
 * processor, in registration order, whether it wants the action, and returns a Bundle from the
 * ones that accept. The convenience methods build a fresh Intent: parameters are serialized with
 * Gson into the PARAMS extra, which AbsActionProcessor.parseStringParams reads back. Processors
 * are held in a copy-on-write list, so registering or removing one during a dispatch does not
 * disturb the loop in progress.
 */
package com.baidu.galdera.core.mix;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.carlife.core.LogUtil2;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Action分发器
 */
public class MixActionDispatcher {
    private static final String TAG = "MixActionDispatcher";

    /**
     * Holder class: the instance is created on first getInstance, and JVM class initialization
     * makes that creation happen once, even across threads.
     */
    private static class InstanceHolder {
        private static final MixActionDispatcher INSTANCE = new MixActionDispatcher();
    }

    public static MixActionDispatcher getInstance() {
        return InstanceHolder.INSTANCE;
    }


    /**
     * Copy-on-write list: each iteration in dispatchAction walks a snapshot taken when the loop
     * starts.
     */
    private CopyOnWriteArrayList<AbsActionProcessor> actionProcessors;

    private MixActionDispatcher() {
        if (actionProcessors == null) {
            actionProcessors = new CopyOnWriteArrayList<AbsActionProcessor>();
        }
    }

    /**
     * Action处理器进行注册
     */
    public void registerActionProcessor(AbsActionProcessor processor) {
        if (processor == null) {
            return;
        }

        // contains uses equals, so a processor already registered is not added again and will not
        // be invoked twice for one action.
        if (!actionProcessors.contains(processor)) {
            LogUtil2.info(TAG, "registerActionProcessor hashCode = " + processor.hashCode()
                    + ", name = " + processor.getClass().getName());
            actionProcessors.add(processor);
        }
    }

    public void unregisterActionProcessor(AbsActionProcessor processor) {
        if (actionProcessors == null || processor == null) {
            return;
        }

        actionProcessors.remove(processor);

    }

    public void clearActionProcessors() {
        if (actionProcessors != null) {
            actionProcessors.clear();
        }
    }

    /**
     * 分发Action
     */
    public Bundle dispatchAction(Intent intent) {
        Bundle retBundle = null;
        if (null == intent) {
            LogUtil2.debug(TAG, "dispatcherAction, intent == null");
            return null;
        }
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            LogUtil2.debug(TAG, "dispatcherAction, intent.action == null");
            return null;
        }

        Bundle bundle = intent.getExtras();
        LogUtil2.info(TAG, "DebugWithSamsung dispatcherAction, action = " + action + ", params = "
                + ((bundle == null) ? "null" : bundle.toString()));

        // Every matching processor runs, and each result overwrites the previous one, so the last
        // matching processor's Bundle is returned. For example, if A returns a Bundle and B,
        // registered later, returns null, the result is null. With no match the result is also
        // null.
        for (AbsActionProcessor processor : actionProcessors) {
            if (processor.needProcessAction(action)) {
                retBundle = processor.invokeMethod(intent);
            }
        }

        return retBundle;
    }

    /**
     * 只有Action分发
     */
    public Bundle dispatchActionByName(String action) {
        // The Intent has no extras, so parseStringParams on the receiving side yields an empty
        // JSONObject.
        Intent it = new Intent();
        it.setAction(action);
        return dispatchAction(it);
    }

    /**
     * 含参数：参数将放到{@link MixConstants.ExtraKeys#PARAMS} 中
     */
    public Bundle dispatchActionWithParams(String action, Object params) {
        Intent it = new Intent();
        it.setAction(action);
        // A fresh Gson instance is created per call. A null params becomes the JSON text "null",
        // which parseStringParams then rejects and turns into null.
        Gson gson = new Gson();
        it.putExtra(MixConstants.ExtraKeys.PARAMS, gson.toJson(params));
        return dispatchAction(it);
    }

    /**
     * 含键值对参数
     */
    public Bundle dispatchActionWithKeyValue(String action, String key, Object value) {
        // The pair is wrapped as a one-entry map, so ("a", "k", true) travels as PARAMS
        // {"k":true}.
        Map<String, Object> params = new HashMap<>();
        params.put(key, value);
        return dispatchActionWithParams(action, params);
    }


}
