package com.baidu.iov.miniapp.swanui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.iov.aiapp.adapter.SwanProcessHost;
import com.baidu.swan.apps.util.ActivityUtils;

/**
 * The host's mini-app processes (ServiceProvider.provideSwanUi): two of them (":swan0", ":swan1", as the runtime's
 * process table names them), each showing its app in SwanAppActivity, the host's one mini-app screen.
 */
public class SwanProcessConfig implements SwanProcessHost {

    private static final int MAX_SWAN_PROCESS = 2;

    @Override
    public int getMaxSwanProcess() {
        return MAX_SWAN_PROCESS;
    }

    @Override
    public Class<? extends Activity> getSwanProcessActivity(int processIndex) {
        return SwanAppActivity.class;
    }

    /** Ends this mini-app process, as the host's ProcessKiller does. */
    @Override
    public void killMyself() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public boolean startActivity(Context context, Intent intent) {
        return ActivityUtils.startActivitySafely(context, intent);
    }

    /** Nothing of the host needs setting up in a new mini-app process. */
    @Override
    public void onProcessOnInit(Context context) {
    }
}
