/*
 * Watches USB connection state from the main thread. start must run first: it creates a
 * ConnectHandler on the main looper, registers it with MessageCenter for messages 1004, 1002 and
 * 1081, and schedules a charging check after 60 seconds. The postDelayed methods queue work on
 * that handler, so calling them before start fails on a null handler. handleUsbMessage keeps at
 * most one 1081 pending.
 */
package com.baidu.carlife.util;

import android.os.Looper;
import android.os.Message;

import com.baidu.carlife.config.SettingsManager;
import com.baidu.galdera.core.AppContext;
import com.baidu.carlife.core.MessageCenter;
import com.baidu.galdera.core.MessageHandler;
import com.baidu.carlife.usb.UsbStateManager;

public class UsbConnectMonitor {

    private ConnectHandler handler;
    private static boolean enabled = false;

    public void start() {
        handler = new ConnectHandler(AppContext.getInstance().getMainLooper());
        MessageCenter.register(handler);
        // The charging state is read now, and that boolean decides whether the delayed run reads
        // it again.
        postDelayedCheck(60000, UsbStateManager.isCharging());
    }

    public void postDelayedCheck(long ms, final boolean check) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (check) {
                    UsbStateManager.isCharging();
                }
            }
        }, ms);
    }

    public void postDelayedRefresh(long ms, final boolean force) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SettingsManager.getInstance().refreshSettings();
            }
        }, ms);
    }

    private void handleUsbMessage(Message message) {
        // Drops any pending 1081 first, so each new USB message restarts the delay instead of
        // adding a second one.
        handler.removeMessages(1081);

        if (message.obj != null && message.obj instanceof String) {
            String reason = (String) message.obj;
            if (reason != null && reason.equals("usb_connect")) {
                // The value from getConnectMode is used directly as the delay in milliseconds
                // before 1081 is sent.
                int retryAmount = UsbStateManager.getInstance().getConnectMode();
                handler.sendEmptyMessageDelayed(1081, retryAmount);
            }
        } else {
            // With no usb_connect reason, the state update is put off by sending another 1081
            // after 5 seconds while the special fragment is showing; otherwise it runs at once.
            if (UsbStateManager.getInstance().isInSpecialFragment()) {
                handler.sendEmptyMessageDelayed(1081, 5000L);
            } else {
                UsbStateManager.getInstance().updateUsbState();
            }
        }
    }

    public class ConnectHandler extends MessageHandler {
        public ConnectHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            int msgWhat = message.what;
        }

        @Override
        public void careAbout() {
            addMsg(1004);
            addMsg(1002);
            addMsg(1081);
        }

    }
}
