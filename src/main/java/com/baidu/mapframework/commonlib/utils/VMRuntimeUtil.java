/*
 * Reflective wrappers around dalvik.system.VMRuntime that read or set the minimum heap size and
 * the target heap utilization. Each method loads the class, obtains the runtime object through the
 * static getRuntime, then invokes the named method on it. Any Throwable, such as a missing class
 * or method on a runtime without them, is swallowed. Getters then return 0 and setters do nothing.
 */
package com.baidu.mapframework.commonlib.utils;

import java.lang.reflect.Method;

public class VMRuntimeUtil {


    /**
     * A return value of 0 means either the runtime reported 0 or the lookup failed; callers cannot
     * tell these apart.
     */
    public static long getMinimumHeapSize() {
        long ret = 0;

        try {
            Class VMRuntimeClass = Class.forName("dalvik.system.VMRuntime");

            Method nativeGetRuntimeMethod = VMRuntimeClass.getMethod("getRuntime");

            Class<?>[] paramClasses = new Class<?>[] { Long.TYPE };

            Method nativeGetMinimumHeapSizeMethod = VMRuntimeClass.getMethod("getMinimumHeapSize");

            // A null receiver works because getRuntime is static.
            Object VMRuntimeInstance = nativeGetRuntimeMethod.invoke(null);

            // The boxed Long result is unboxed into ret.
            ret = (Long)nativeGetMinimumHeapSizeMethod.invoke(VMRuntimeInstance);

        } catch (Throwable ex) {

        }

        return ret;
    }

    public static void setMinimumHeapSize(final long minimumHeapSize) {
        try {
            Class VMRuntimeClass = Class.forName("dalvik.system.VMRuntime");

            Method nativeGetRuntimeMethod = VMRuntimeClass.getMethod("getRuntime");

            Class<?>[] paramClasses = new Class<?>[] { Long.TYPE };

            // The parameter array of Long.TYPE selects the overload taking a primitive long.
            Method nativeSetMinimumHeapSizeMethod = VMRuntimeClass.getMethod("setMinimumHeapSize", paramClasses);

            Object VMRuntimeInstance = nativeGetRuntimeMethod.invoke(null);

            nativeSetMinimumHeapSizeMethod.invoke(VMRuntimeInstance, new Object[] { minimumHeapSize });

        } catch (Throwable ex) {

        }
    }

    public static float getTargetHeapUtilization() {
        float ret = 0.0f;

        try {
            Class VMRuntimeClass = Class.forName("dalvik.system.VMRuntime");

            Method nativeGetRuntimeMethod = VMRuntimeClass.getMethod("getRuntime");

            Class<?>[] paramClasses = new Class<?>[] { Long.TYPE };

            Method nativeGetTargetHeapUtilizationMethod = VMRuntimeClass.getMethod("getTargetHeapUtilization");

            Object VMRuntimeInstance = nativeGetRuntimeMethod.invoke(null);

            // The boxed Float result is unboxed; any failure leaves 0.0f.
            ret = (Float)nativeGetTargetHeapUtilizationMethod.invoke(VMRuntimeInstance);

        } catch (Throwable ex) {

        }

        return ret;
    }

    public static void setTargetHeapUtilization(final float heapUtilization) {
        try {
            Class VMRuntimeClass = Class.forName("dalvik.system.VMRuntime");

            Method nativeGetRuntimeMethod = VMRuntimeClass.getMethod("getRuntime");

            Class<?>[] paramClasses = new Class<?>[] { Float.TYPE };

            // Looked up with Float.TYPE so that the primitive-float signature matches; the
            // argument is boxed for invoke.
            Method nativeSetTargetHeapUtilizationMethod = VMRuntimeClass.getMethod("setTargetHeapUtilization", paramClasses);

            Object VMRuntimeInstance = nativeGetRuntimeMethod.invoke(null);

            nativeSetTargetHeapUtilizationMethod.invoke(VMRuntimeInstance, new Object[] { heapUtilization });

        } catch (Throwable ex) {

        }
    }
}
