package com.baidu.mapframework.widget;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.WindowManager;

/**
 * The context a toast's view runs with on API 25: its window manager drops the
 * BadTokenException that showing a toast after its window token expired throws there.
 */
class SafeToastContext extends ContextWrapper {
    SafeToastContext(Context base) {
        super(base);
    }

    @Override
    public Context getApplicationContext() {
        return new SafeToastContext(getBaseContext().getApplicationContext());
    }

    @Override
    public Object getSystemService(String name) {
        Object service = super.getSystemService(name);
        if (Context.WINDOW_SERVICE.equals(name) && service instanceof WindowManager) {
            return SafeWindowManager.wrap((WindowManager) service);
        }
        return service;
    }

    /** Delegates every call to the real window manager; addView drops BadTokenException. */
    private static final class SafeWindowManager implements java.lang.reflect.InvocationHandler {
        private final WindowManager base;

        private SafeWindowManager(WindowManager base) {
            this.base = base;
        }

        static WindowManager wrap(WindowManager base) {
            return (WindowManager) java.lang.reflect.Proxy.newProxyInstance(WindowManager.class.getClassLoader(),
                    new Class<?>[]{WindowManager.class}, new SafeWindowManager(base));
        }

        @Override
        public Object invoke(Object proxy, java.lang.reflect.Method method, Object[] args) throws Throwable {
            try {
                return method.invoke(base, args);
            } catch (java.lang.reflect.InvocationTargetException e) {
                if ("addView".equals(method.getName()) && e.getCause() instanceof WindowManager.BadTokenException) {
                    // the toast's window is gone; nothing to show
                    return null;
                }
                throw e.getCause();
            }
        }
    }
}
