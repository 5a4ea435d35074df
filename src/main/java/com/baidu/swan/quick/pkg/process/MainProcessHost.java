/*
 * Process host for P0 that reports lifecycle events to the main process. onResume works only on
 * the fast-version config, and onStop only on the low-CPU-version config. Each packs the method
 * constant and this host's process name into a bundle, then calls ProcessEventHandler on the main
 * process with a non-persistent listener that ignores events. Because the name comes from
 * getProcessInfo, a subclass that overrides it reports as its own process.
 */
package com.baidu.swan.quick.pkg.process;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.baidu.swan.apps.process.SwanAppProcessInfo;
import com.baidu.swan.apps.process.delegate.observe.event.DelegateEvent;
import com.baidu.swan.apps.process.delegate.observe.listener.DelegateListener;
import com.baidu.swan.apps.process.messaging.delegate.DelegateCaller;
import com.baidu.swan.config.SwanConfigManager;

/**
 * P0进程的宿主
 */
public class MainProcessHost implements ProcessHost {
    @Override
    public void onResume() {
        if (!SwanConfigManager.getInstance().isFastVersion()){
            // 快版本才有这样的管理
            return;
        }
        // These keys match the ones read by ProcessEventHandler.execCall; the name is the enum
        // constant's name, e.g. P0.
        Bundle data = new Bundle();
        data.putString(ProcessEventHandler.KEY_METHOD,ProcessEventHandler.EVENT_START);
        data.putString(ProcessEventHandler.PROCESS_NAME,getProcessInfo().name());
        DelegateCaller.callOnMainProcess(data, ProcessEventHandler.class, new DelegateListener() {
            @Override
            public boolean isPersistent() {
                return false;
            }

            @Override
            public long getTimeoutMillis() {
                // A timeout of 0 is passed to DelegateCaller, and onEvent does nothing, so any
                // reply is discarded.
                return 0;
            }

            @Override
            public void onEvent(@NonNull DelegateEvent event) {

            }
        });
    }

    @Override
    public void onStop() {
        if (!SwanConfigManager.getInstance().isLowCpuVersion()){
            // 低CPU版本才有这样的管理
            return;
        }
        Bundle data = new Bundle();
        data.putString(ProcessEventHandler.KEY_METHOD,ProcessEventHandler.EVENT_STOP);
        data.putString(ProcessEventHandler.PROCESS_NAME,getProcessInfo().name());
        DelegateCaller.callOnMainProcess(data, ProcessEventHandler.class, new DelegateListener() {
            @Override
            public boolean isPersistent() {
                return false;
            }

            @Override
            public long getTimeoutMillis() {
                return 0;
            }

            @Override
            public void onEvent(@NonNull DelegateEvent event) {

            }
        });
    }

    @Override
    public SwanAppProcessInfo getProcessInfo() {
        return SwanAppProcessInfo.P0;
    }
}
