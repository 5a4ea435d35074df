/*
 * Holds one lazily created instance that, on first use, calls a static getInstance method through
 * reflection on a named application class and keeps the result as the Context. If the class,
 * method or call fails, the exception is swallowed and getContext returns null.
 */
package com.baidu.platform.base;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * 用来提供context
 */


class AppContextHolder {
    private Context context;

    private AppContextHolder() {

        try {
            Class<?> tempClass = Class.forName("com.baidu.galdera.BaiduNaviApplication");
            Method m = tempClass.getDeclaredMethod("getInstance");
            Object object = m.invoke(null);
            if (object != null) {
                context = (Context) object;
            } else {
                throw new RuntimeException("BaiduNaviApplication.getInstance() return null!");
            }

        } catch (Exception e) {
        }
    }


    public static AppContextHolder getInstance() {
        return SingletonHolder.INSTANCE;
    }


    public Context getContext() {
        return context;
    }


    private static class SingletonHolder {
        public static final AppContextHolder INSTANCE = new AppContextHolder();
    }
}
