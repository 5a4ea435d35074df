/*
 * A contract for hosting Swan processes: how many there may be, which Activity class serves each
 * process index, starting activities through the host, initializing a process and ending the
 * current one.
 */
package com.baidu.iov.aiapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public interface SwanProcessHost {

    int getMaxSwanProcess();

    Class<? extends Activity> getSwanProcessActivity(int processIndex);

    void killMyself();

    boolean startActivity(Context context, Intent intent);

    void onProcessOnInit(Context context);

}
