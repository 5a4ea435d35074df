/*
 * Shows text on the system status bar by calling methods of android.app.StatusBarManager through
 * reflection. showConversation adds distinct texts to a shared queue and starts one Timer that
 * rotates through them every three seconds. showConversationOnce shows a single text and calls
 * exitStatusBarApp three seconds later. stopConversationCycle and exitStatusBarApp cancel the
 * timer and empty the queue, and exitStatusBarApp also calls exitByApp. Every reflective failure
 * is caught and ignored, so the call simply has no effect.
 */
package com.baidu.swan.apps.iov.util;

import android.content.Context;
import android.os.Handler;

import com.baidu.swan.apps.context.AppContextProvider;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 文件描述：StatusBarHelper
 * 后台任务栏辅助类
 */
public class StatusBarHelper {


    private StatusBarHelper() {

    }

    // 通知消息队列
    private static final ArrayList<String> conversationQueue = new ArrayList<>();
    /**
     * Created lazily; non-null means the rotation is running, and it is reset to null when the
     * rotation stops.
     */
    private static Timer mTimer;
    // 通知消息队列索引
    private static int mIndex = 0;
    // 通知消息间隔 3000ms
    private final static int INTERVAL_MS = 3000;


    /**
     * <p> @Description: 加入消息队列并循环发送到状态栏
     * <p> @param conversation 文本
     */
    public static void showConversation(String conversation) {
        synchronized (conversationQueue) {
            // Duplicate texts are ignored, so each distinct text appears once per rotation.
            if (!conversationQueue.contains(conversation)) {
                conversationQueue.add(conversation);
            }
        }
        if (mTimer == null) {
            mTimer = new Timer();
            // A delay of 0 sends the first text at once, then every INTERVAL_MS on the timer
            // thread.
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    sendNextConversation();
                    // 消息索引自增
                    mIndex++;
                }
            }, 0, INTERVAL_MS);
        }
    }

    /**
     * <p> @Description:发送消息
     */
    private static void sendNextConversation() {
        final String conversationText;
        synchronized (conversationQueue) {
            if (conversationQueue.isEmpty()) {
                return;
            }
            // Example: with two texts and mIndex 0, 1, 2, 3, the entries sent are 0, 1, 0, 1.
            conversationText = conversationQueue.get(mIndex % conversationQueue.size());
        }
        final Context context = AppContextProvider.getAppContext();
        try {
            // If the service, class or method is missing, the exception is swallowed and nothing
            // is shown for this tick.
            Object statusBarManager = context.getSystemService("statusbar");
            Class<?> classStatusBarManager = Class.forName("android.app.StatusBarManager");
            if (statusBarManager != null) {
                Method setTextbc = classStatusBarManager.getMethod("conversationByApp", String.class, String.class);
                setTextbc.setAccessible(true);
                setTextbc.invoke(statusBarManager, context.getPackageName(), conversationText);
            }
        } catch (Exception ex) {
        }
    }

    public static void showConversationOnce(String conversation) {
        final Context context = AppContextProvider.getAppContext();
        try {
            Object statusBarManager = context.getSystemService("statusbar");
            Class<?> classStatusBarManager = Class.forName("android.app.StatusBarManager");
            if (statusBarManager != null) {
                Method setTextbc = classStatusBarManager.getMethod("conversationByApp", String.class, String.class);
                setTextbc.setAccessible(true);
                setTextbc.invoke(statusBarManager, context.getPackageName(), conversation);
            }
        } catch (Exception ex) {
        }
        // new Handler() binds to the calling thread's Looper, so this method must be called on a
        // thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                exitStatusBarApp();
            }
        }, 3000);
    }

    /**
     * <p> @Description: 关闭通知栏循环
     */
    public static void stopConversationCycle() {
        // The queue is cleared only when a timer was running; exitStatusBarApp clears it in every
        // case.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            synchronized (conversationQueue) {
                conversationQueue.clear();
            }
        }
    }

    /**
     * <p> @Description: 停止循环并通知状态栏应用退出
     */
    public static void exitStatusBarApp() {
        // The queue is cleared here, so a later showConversation starts with only its new text.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        synchronized (conversationQueue) {
            conversationQueue.clear();
        }
        try {
            Object statusBarManager = AppContextProvider.getAppContext().getSystemService("statusbar");
            Class<?> classStatusBarManager = Class.forName("android.app.StatusBarManager");
            if (statusBarManager != null) {
                // exitByApp receives only the package name, telling the status bar that this app's
                // text is finished.
                Method setTextbc = classStatusBarManager.getMethod("exitByApp", String.class);
                setTextbc.setAccessible(true);
                setTextbc.invoke(statusBarManager, AppContextProvider.getAppContext().getPackageName());
            }
        } catch (Exception ex) {
        }
    }
}
