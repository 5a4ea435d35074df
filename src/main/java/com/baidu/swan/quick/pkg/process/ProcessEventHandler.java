/*
 * Runs in the main process as a delegation target and routes start and stop events, by process
 * name, to SwanProcessController. Unknown names or methods are ignored.
 */
package com.baidu.swan.quick.pkg.process;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.baidu.swan.apps.process.SwanAppProcessInfo;
import com.baidu.swan.apps.process.delegate.base.BaseDelegation;

/**
 * 处理P0/P1进程的启动和停止事件，转交给SwanProcessController
 */

public class ProcessEventHandler extends BaseDelegation {


    /**
     * These are the values of KEY_METHOD, and senders must use these exact strings.
     */
    public static final String EVENT_START = "event_start";
    public static final String EVENT_STOP = "event_stop";
    public static final String KEY_METHOD = "key_method";

    public static final String PROCESS_NAME = "process_name";

    @Override
    public void execCall(@NonNull Bundle bundle) {
        if (bundle != null) {
            String processName = bundle.getString(PROCESS_NAME);
            String method = bundle.getString(KEY_METHOD);
            // The name is compared with the enum constant names, so only P0 and P1 are recognised.
            // Because equals is called on the constant, a missing key is simply no match.
            if (SwanAppProcessInfo.P0.name().equals(processName)) {
                if (EVENT_START.equals(method)) {
                    SwanProcessController.getInstance().onSwan0Start();
                } else if (EVENT_STOP.equals(method)) {
                    SwanProcessController.getInstance().onSwan0Stop();
                }
            }else if (SwanAppProcessInfo.P1.name().equals(processName)){
                if (EVENT_START.equals(method)) {
                    SwanProcessController.getInstance().onSwan1Start();
                } else if (EVENT_STOP.equals(method)) {
                    SwanProcessController.getInstance().onSwan1Stop();
                }
            }
        }
    }
}
