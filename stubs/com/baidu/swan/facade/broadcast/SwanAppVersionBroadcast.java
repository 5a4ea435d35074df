// Stand-in for the mini-app runtime's receiver of app-version requests (the runtime is not here): it has no
// mini-app versions to report, so a request gets no answer.
package com.baidu.swan.facade.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SwanAppVersionBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
