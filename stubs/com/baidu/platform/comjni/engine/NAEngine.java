// Stand-in for the native map engine core (JNI): engine start/stop, long-link client, proxy and DNS.
// Nothing native runs here; the calls succeed without effect, and getIP resolves through the JVM.
package com.baidu.platform.comjni.engine;

import android.content.Context;
import android.os.Bundle;

public class NAEngine {
    private static volatile boolean started;

    public static boolean initEngine(Context context, Bundle bundle) {
        started = true;
        return true;
    }

    public static boolean initLongLinkClient() {
        return started;
    }

    public static void unInitEngine() {
        started = false;
    }

    public static void startSocketProc() {
    }

    public static void setProxyInfo(String host, int port) {
    }

    /** The engine puts its traffic counters into the bundle; nothing is counted here. */
    public static void getFlaxLength(Bundle bundle) {
        if (bundle != null) {
            bundle.putInt("flax_len", 0);
        }
    }

    public static String getIP(String host) {
        try {
            return java.net.InetAddress.getByName(host).getHostAddress();
        } catch (Exception e) {
            return "";
        }
    }
}
