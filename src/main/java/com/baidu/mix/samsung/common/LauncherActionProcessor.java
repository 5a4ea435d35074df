/*
 * Accepts two specific actions and fans each received Intent out to every registered callback,
 * passing its action and its "params" string extra. The single shared instance comes from
 * getInstance; callers register with addCallback before actions arrive and remove or clear them
 * when done.
 */
package com.baidu.mix.samsung.common;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.galdera.core.mix.AbsActionProcessor;

import java.util.ArrayList;
import java.util.List;

public class LauncherActionProcessor extends AbsActionProcessor {

    private static final String TAG = "LauncherActionProcessor";
    /**
     * needProcessAction checks membership in this list, so an action absent from it is not
     * processed.
     */
    private static final ArrayList<String> ALLOWED_ACTIONS;
    static {
        ALLOWED_ACTIONS = new ArrayList<>();
        ALLOWED_ACTIONS.add("launcher_recv_music");
        ALLOWED_ACTIONS.add("galdera_other_notify_driving_status");
    }

    private List<ActionCallback> callbacks = new ArrayList<>();

    private LauncherActionProcessor(){
        super();
    }

    public static LauncherActionProcessor getInstance(){
        return Holder.INSTANCE;
    }

    @Override
    public boolean needProcessAction(String action) {
        return ALLOWED_ACTIONS.contains(action);
    }

    @Override
    public Bundle invokeMethod(Intent execAction) {
        if(execAction == null){
            return null;
        }
        // The returned Bundle is always empty, so results travel only through the callbacks; a
        // missing extras Bundle gives params null.
        Bundle resultData = new Bundle();
        String action = execAction.getAction();
        String params = null;
        Bundle bundle = execAction.getExtras();
        if(bundle != null) {
            params = bundle.getString("params");
        }
        // Callbacks run in registration order, once per registration; one that adds or removes
        // callbacks from inside callback makes this ArrayList loop throw
        // ConcurrentModificationException.
        for (ActionCallback callback : callbacks) {
            if(callback != null) {
                callback.callback(action, params, execAction);
            }
        }
        return resultData;
    }


    public static interface ActionCallback {
        void callback(String action, String params, Intent execAction);
    }

    public void addCallback(ActionCallback callback) {
        this.callbacks.add(callback);
    }

    public void removeCallback(ActionCallback callback) {
        this.callbacks.remove(callback);
    }

    public void clear(){
        if(callbacks != null) {
            callbacks.clear();
        }
    }

    private static class Holder{
        private static final LauncherActionProcessor INSTANCE =  new LauncherActionProcessor();
    }
}
