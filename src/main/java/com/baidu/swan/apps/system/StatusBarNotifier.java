/*
 * Pushes voice hint text to the system status bar by calling android.app.StatusBarManager's
 * conversationByApp and exitByApp through reflection on the "statusbar" system service.
 * startRotation adds a text to a shared, deduplicated list and starts one Timer that shows the
 * next entry every 3 seconds. showMessage pushes a single text and, 3 seconds later on the
 * caller's Looper, calls exitStatusBar, which cancels the timer and empties the list, so a
 * one-shot message also ends any running rotation. Any reflection failure is swallowed, and
 * nothing is shown.
 */
package com.baidu.swan.apps.system;

import android.content.Context;
import android.os.Handler;

import com.baidu.swan.apps.context.AppContextProvider;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 语音状态栏通知弹框
 */
public class StatusBarNotifier {

    private static final int INTERVAL_MS = 3000;

    private static Timer mTimer;
    private static final ArrayList<String> messages = new ArrayList<>();
    /**
     * Rotation step counter, advanced only by the timer thread and never reset, so a new rotation
     * resumes from the old count modulo the new list size.
     */
    private static int mIndex = 0;

    /**
     * 开始轮播消息
     *
     * @param message
     */
    public static void startRotation(String message) {
        synchronized (messages) {
            // Adding a text that is already in rotation does nothing.
            if (!messages.contains(message)) {
                messages.add(message);
            }
        }
        // Only the first call starts the timer; later calls just extend the list it cycles
        // through.
        if (mTimer == null) {
            mTimer = new Timer();
            // With a delay of 0 the first text appears at once on the timer's own thread, then
            // again every INTERVAL_MS.
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    showNextMessage();
                    mIndex++;
                }
            }, 0, INTERVAL_MS);
        }
    }

    /**
     * 显示轮播中的下一条消息
     */
    private static void showNextMessage() {
        String message;
        synchronized (messages) {
            if (messages.isEmpty()) {
                return;
            }
            // With mIndex 5 and three texts this shows entry 5 % 3 = 2; holding the lock keeps
            // size and get consistent with each other.
            message = messages.get(mIndex % messages.size());
        }
        Context context = AppContextProvider.getAppContext();
        try {
            Object statusBarManager = context.getSystemService("statusbar");
            Class<?> clz = Class.forName("android.app.StatusBarManager");
            // If the service is absent nothing is pushed; a missing class or method throws, and
            // the exception is ignored below.
            if (statusBarManager != null) {
                Method pushByApp = clz.getMethod("conversationByApp", String.class, String.class);
                pushByApp.setAccessible(true);
                pushByApp.invoke(statusBarManager, context.getPackageName(), message);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * 显示一段时间之后退出消息
     *
     * @param message
     */
    public static void showMessage(String message) {
        Context context = AppContextProvider.getAppContext();
        try {
            Object statusBarManager = context.getSystemService("statusbar");
            Class<?> clz = Class.forName("android.app.StatusBarManager");
            if (statusBarManager != null) {
                Method pushByApp = clz.getMethod("conversationByApp", String.class, String.class);
                pushByApp.setAccessible(true);
                pushByApp.invoke(statusBarManager, context.getPackageName(), message);
            }
        } catch (Exception ex) {

        }
        // new Handler() binds to the calling thread's Looper, so showMessage must run on a thread
        // that has one; the exit runs 3000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                exitStatusBar();
            }
        }, 3000);
    }

    /**
     * 停止轮播消息
     */
    public static void stopRotation() {
        // Clears the list only if a timer existed, unlike exitStatusBar, which always clears it
        // and also makes the status bar quit.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            synchronized (messages) {
                messages.clear();
            }
        }
    }

    /**
     * 退出语音状态栏
     */
    public static void exitStatusBar() {
        // The message list is cleared here, so a later startRotation starts with only its new
        // message.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        synchronized (messages) {
            messages.clear();
        }
        try {
            Object statusBarManager = AppContextProvider.getAppContext().getSystemService("statusbar");
            Class<?> clz = Class.forName("android.app.StatusBarManager");
            if (statusBarManager != null) {
                // Takes the same reflective path as the push, with exitByApp(String) given only
                // the package name.
                Method quit = clz.getMethod("exitByApp", String.class);
                quit.setAccessible(true);
                quit.invoke(statusBarManager, AppContextProvider.getAppContext().getPackageName());
            }
        } catch (Exception e) {
        }
    }
}
