/*
 * Supplies one shared Context, found by reflectively calling a static getInstance method on a
 * named application class. Any failure during that lookup, including the null check's own
 * exception, is swallowed, so getContext then returns null.
 */
package com.baidu.platform.base;

import android.content.Context;

import java.lang.reflect.Method;

class ApplicationProvider {

    private Context context;

    /**
     * The JVM initializes Holder, and so runs the lookup, only on the first getInstance call, and
     * does so once.
     */
    private static class Holder {
        public static final ApplicationProvider PROVIDER = new ApplicationProvider();
    }

    public static ApplicationProvider getInstance() {
        return Holder.PROVIDER;
    }

    private ApplicationProvider() {
        try {
            Class<?> clazz = Class.forName("com.baidu.galdera.BaiduNaviApplication");
            Method method = clazz.getDeclaredMethod("getInstance");
            Object instance = method.invoke(null);
            if (instance == null) {
                throw new RuntimeException("BaiduNaviApplication.getInstance() return null!");
            }
            context = (Context) instance;
        } catch (Exception e) {
        }
    }

    public Context getContext() {
        return context;
    }
}
