// Stand-in for the web kernel SDK's factory (the kernel is not here; pages use the system web view): it keeps
// whether the kernel's own crash handler is wanted.
package com.baidu.webkit.sdk;

public final class WebKitFactory {
    private static volatile boolean sIntegratedCrashpad = true;

    private WebKitFactory() {
    }

    public static void setEnableIntegratedCrashpad(boolean enable) {
        sIntegratedCrashpad = enable;
    }
}
