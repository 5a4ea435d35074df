/*
 * Reads and writes Android system properties by finding the android.os.SystemProperties class once
 * through reflection and calling its static methods by name. Every getter turns any failure into
 * its fallback instead of throwing: null for the one-argument get, and defVal for the others. set
 * only prints the stack trace when it fails.
 */
package com.baidu.platform.comapi.util;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * 封装一下android.os.SystemProperties
 * 
 */
public class SystemProperties {

    /**
     * Resolved once when the class loads, and null if the class is absent. In that case each
     * getMethod call throws a NullPointerException, which the catch blocks below turn into the
     * fallback.
     */
    private static final Class<?> SP = getSystemPropertiesClass();

    /**
     * Static-only holder; throwing here stops instances being made, even through reflection.
     */
    private SystemProperties() {
        throw new AssertionError();
    }

    public static String get(String key) {
        try {
            // The Method is looked up again on every call and is not cached.
            Method method = SP.getMethod("get", new Class[] {String.class});
            return (String) method.invoke(null, new Object[] {key});
        } catch (Exception e) {
            return null;
        }
    }

    /** The same read; the co-driver's speech manager passes its context along. */
    public static String get(Context context, String key) {
        return get(key);
    }

    public static String get(String key, String defVal) {
        try {
            Method method = SP.getMethod("get", new Class[] {String.class, String.class});
            return (String) method.invoke(null, new Object[] {key, defVal});
        } catch (Exception e) {
            return defVal;
        }
    }

    public static boolean getBoolean(String key, boolean defVal) {
        try {
            Method method =
                    SP.getMethod("getBoolean", new Class[] { String.class, boolean.class });
            // key and defVal go in as varargs, with defVal boxed; the Object result is cast to
            // Boolean and unboxed.
            return (Boolean) method.invoke(null, key, defVal);
        } catch (Exception e) {
            return defVal;
        }
    }

    public static int getInt(String key, int defVal) {
        try {
            Method method = SP.getMethod("getInt", new Class[] { String.class, int.class });
            return (Integer) method.invoke(null, key, defVal);
        } catch (Exception e) {
            return defVal;
        }
    }

    public static long getLong(String key, long defVal) {
        try {
            Method method = SP.getMethod("getLong", new Class[] { String.class, long.class });
            return (Long) method.invoke(null, key, defVal);
        } catch (Exception e) {
            return defVal;
        }
    }

    public static void set(String key, String value) {
        try {
            Method method = SP.getMethod("set", new Class[] { String.class, String.class });
            method.invoke(null, key, value);
        } catch (Exception e) {
            // The failure is only printed, so the caller gets no sign that the property was not
            // written.
            e.printStackTrace();
        }
    }

    private static Class<?> getSystemPropertiesClass() {
        try {
            return Class.forName("android.os.SystemProperties");
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
