// Stand-in for the speech SDK's offline recognizer (easr, a native engine not in this build): its usage
// statistics header: the app's package and the OS version.
package com.baidu.speech.easr.stat;

import android.content.Context;
import android.os.Build;

public final class StatHelper {
    private StatHelper() {
    }

    public static String getStatHeader(Context context, String extra) {
        String header = "pkg=" + context.getPackageName() + "&os=android&osv=" + Build.VERSION.RELEASE;
        return extra == null ? header : header + "&" + extra;
    }
}
