/*
 * Turns screen-on, screen-off and unlock broadcasts into calls on one ScreenStateListener.
 * setListener stores the callback and registers the receiver on the given context, and end clears
 * the callback and unregisters. dispatchScreenState reports the current screen state at once from
 * PowerManager. setListener and end should be called in pairs, since the same receiver instance is
 * registered each time.
 */
package com.baidu.carlife;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

public class ScreenListener {
    private Context mContext;
    private ScreenStateListener listener;
    private ScreenBroadcastReceiver screenReceiver;

    public interface ScreenStateListener {
        /**
         * 屏幕开启
         */
        void onScreenOn();
        /**
         * 屏幕关闭
         */
        void onScreenOff();

        /**
         * 屏幕解锁
         */
        void onUserPresent();

    }

    /**
     * The receiver is created once here and reused for every register and unregister on this
     * context.
     */
    public ScreenListener(Context context) {
        mContext = context;
        screenReceiver = new ScreenBroadcastReceiver();
    }

    /**
     * screen状态广播接收者
     */
    private class ScreenBroadcastReceiver extends BroadcastReceiver {
        private String action = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            action = intent.getAction();
            // Any other action is ignored, and the filter built in registerListener admits only
            // these three.
            if (Intent.ACTION_SCREEN_ON.equals(action)) { // 开屏
               listener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) { // 锁屏
                listener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) { // 解锁
                listener.onUserPresent();
            }
        }
    }

    /**
     * 开始监听screen状态
     */
    public void setListener(ScreenStateListener listener) {
        this.listener = listener;
        registerListener();
    }

    public void end() {
        this.listener = null;
        unregisterListener();
    }

    /**
     * 获取screen状态
     */
    public void dispatchScreenState() {
        PowerManager manager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        // Reports the state once, as on or off only; unlock is never reported here, and nothing
        // happens when no listener is set.
        if (manager.isScreenOn()) {
            if (listener != null) {
                listener.onScreenOn();
            }
        } else {
            if (listener != null) {
                listener.onScreenOff();
            }
        }
    }

    /**
     * 停止screen状态监听
     */
    public void unregisterListener() {
        // Unregistering leaves the listener in place; end clears the listener and unregisters.
        mContext.unregisterReceiver(screenReceiver);
    }

    /**
     * 启动screen状态广播接收器
     */
    private void registerListener() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        mContext.registerReceiver(screenReceiver, filter);
    }

}
