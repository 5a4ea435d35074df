// Stand-in for the mini-app SDK's activity result dispatcher (obfuscated name kept): it would hand an activity
// result to the request that asked for it; nothing here starts an activity for a result through it.
package com.baidu.searchbox.process.ipc.a.a;

import android.app.Activity;

public class c {
    public c(Activity activity, int index) {
    }
}
