/*
 * Runs the stored logout worker's start with the stored callback, so the work can be run on
 * another thread; any exception is printed and goes no further.
 */
package com.baidu.im.logout;

import com.baidu.im.sdk.IMessageCallback;

class LogoutRunnable implements Runnable {
    private LoginTransaction logoutWorker = null;

    private IMessageCallback callback = null;

    public LogoutRunnable(LoginTransaction logoutWorker, IMessageCallback callback) {
        this.logoutWorker = logoutWorker;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            logoutWorker.start(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
