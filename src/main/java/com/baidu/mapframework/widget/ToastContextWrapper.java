/*
 * Wraps a context so that, on API level 25 only, window managers obtained through its application
 * context swallow BadTokenException from addView. getApplicationContext returns a fresh wrapper on
 * each call, and that wrapper swaps in a delegating WindowManager for WINDOW_SERVICE requests. All
 * other services and calls pass straight through.
 */
package com.baidu.mapframework.widget;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class ToastContextWrapper extends ContextWrapper {

    public ToastContextWrapper(Context base) {
        super(base);
    }

    @Override
    public Context getApplicationContext() {
        // Only lookups made through this returned context get the wrapped window manager; this
        // wrapper's own getSystemService is not overridden.
        return new ApplicationContextWrapper(getBaseContext());
    }

    private class ApplicationContextWrapper extends ContextWrapper {

        public ApplicationContextWrapper(Context base) {
            super(base);
        }

        @Override
        public Object getSystemService(String name) {
            // Any other SDK level or service name falls through to the normal lookup.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1 && name.equals(Context.WINDOW_SERVICE)) {
                return new WindowManagerWrapper((WindowManager) getBaseContext().getSystemService(Context.WINDOW_SERVICE));
            }
            return super.getSystemService(name);
        }
    }

    private class WindowManagerWrapper implements WindowManager {

        /**
         * The real window manager that every method forwards to.
         */
        private WindowManager target;

        WindowManagerWrapper(WindowManager target) {
            this.target = target;
        }

        @Override
        public Display getDefaultDisplay() {
            return target.getDefaultDisplay();
        }

        @Override
        public android.graphics.Region getCurrentImeTouchRegion() {
            return target.getCurrentImeTouchRegion();
        }

        @Override
        public void requestAppKeyboardShortcuts(KeyboardShortcutsReceiver receiver, int deviceId) {
            target.requestAppKeyboardShortcuts(receiver, deviceId);
        }

        @Override
        public void removeViewImmediate(View view) {
            target.removeViewImmediate(view);
        }

        @Override
        public void addView(View view, ViewGroup.LayoutParams params) {
            // addView is the only forwarded call that catches an exception; the other methods let
            // failures propagate.
            try {
                target.addView(view, params);
            } catch (BadTokenException e) {
                // The view is not added, and the method returns normally instead of throwing to
                // the caller.
                e.printStackTrace();
            }
        }

        @Override
        public void updateViewLayout(View view, ViewGroup.LayoutParams params) {
            target.updateViewLayout(view, params);
        }

        @Override
        public void removeView(View view) {
            target.removeView(view);
        }
    }

}
