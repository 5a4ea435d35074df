/*
 * Checks the running app's signing identity and its environment: whether the first signing
 * certificate hashes to a fixed expected value, whether the app is built debuggable, whether a
 * debugger is attached, and whether Build fields match known emulator names. verify runs through
 * verifySig, which compares getSignature's result with SIG_HASHCODE, and the other checks stand
 * alone.
 */
package com.baidu.mapframework.verify;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Debug;

import androidx.annotation.NonNull;

public class PackageVerify {

    private static final int SIG_HASHCODE = 621133959; //线上签名（正式）

    private static boolean DEBUG_LOG = false;

    /**
     * @return true if sig is legal
     */
    public static boolean verify(@NonNull Context context) {
        return verifySig(context);
    }

    private static boolean verifySig(@NonNull Context context) {
        // A failed lookup returns 0, which differs from SIG_HASHCODE, so verification then fails.
        int signatures = getSignature(context);
        return signatures == SIG_HASHCODE;
    }

    private static int getSignature(@NonNull Context context) {
        PackageManager manager = context.getPackageManager();
        int result=0;
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            // Only the first signature is hashed, and an empty or missing array throws here, is
            // caught below and leaves result at 0.
            result = signatures[0].hashCode();
        } catch(Exception e) {
            //ignore
        }
        return result;
    }

    /**
     * 验证是否允许调试，true为debug模式
     */
    public static boolean isDebuggable(@NonNull Context context) {
        boolean debuggable = false;
        ApplicationInfo info = context.getApplicationInfo();
        // This is non-zero when the manifest marks the app as debuggable.
        debuggable = (0 != (info.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        return debuggable;

    }

    /**
     * @return the same as Debug.isDebuggerConnected()
     */
    public static boolean isDebuggerConnected() {
        return Debug.isDebuggerConnected();
    }

    public static boolean isEmulator() {
        // Returns true as soon as any one of these model, product or device names matches,
        // ignoring case.
        return Build.MODEL.equalsIgnoreCase("sdk")
            || Build.MODEL.equalsIgnoreCase("google_sdk")
            || Build.PRODUCT.equalsIgnoreCase("sdk")
            || Build.DEVICE.equalsIgnoreCase("generic")
            || Build.PRODUCT.equalsIgnoreCase("vbox86p");
    }
}
