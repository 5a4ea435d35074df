// Stand-in for the speech SDK's offline recognizer (easr, a native engine not in this build): its usage
// statistics upload; no statistics server is here, so the report is only logged.
package com.baidu.speech.easr.stat;

import android.content.Context;
import android.util.Log;

public class StatThread extends Thread {
    private final Context context;
    private final String appId;

    public StatThread(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public void run() {
        Log.d("StatThread", "usage of app " + appId + ": " + StatHelper.getStatHeader(context, null));
    }
}
