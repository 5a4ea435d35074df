/*
 * Watches connection state on the main looper. start must run first: it builds the MessageHandler,
 * registers it with TouchMessageDispatcher and schedules a charging check one minute later. Both
 * schedule methods post Runnables on that same handler, so calling them before start fails on a
 * null handler. The handler subscribes to three connection message IDs through careAbout.
 */
package com.baidu.carlife.util;

import android.os.Looper;
import android.os.Message;

import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.galdera.wrong.UsbWrongManager;

public class ConnectionMonitor {
    private static boolean enabled = false;
    private MessageHandler handler;

    public void start() {
        handler = new MessageHandler(GaldeRaContext.getInstance().getMainLooper());
        TouchMessageDispatcher.addListener(handler);

        // 60 * 1000 gives 60000 ms for the postDelayed delay. The charging flag is read now and
        // captured by the Runnable.
        scheduleChargingCheck(60 * 1000, UsbWrongManager.isCharging());
    }

    /**
     * The delayed Runnable queries UsbWrongManager.isCharging again only when the flag captured at
     * scheduling time was true. The returned value is not kept.
     */
    public void scheduleChargingCheck(long delay, final boolean charging) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (charging) {
                    UsbWrongManager.isCharging();
                }
            }
        }, delay);
    }

    public void scheduleSdkCheck(long delay, boolean connected) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                GaldeRaSdk.getInstance().isConnected();
            }
        }, delay);
    }

    public class MessageHandler extends com.baidu.galdera.core.MessageHandler {
        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
        }

        /**
         * Registers the connected, disconnected and check-connection message IDs that this handler
         * subscribes to.
         */
        @Override
        public void careAbout() {
            addMsg(CommonParams.MSG_CONNECT_STATUS_CONNECTED);
            addMsg(CommonParams.MSG_CONNECT_STATUS_DISCONNECTED);
            addMsg(CommonParams.MSG_CHECK_CONNECTION_STATE);
        }
    }

    /**
     * Any pending 1081 message is removed first, so each call leaves at most one such message
     * queued.
     */
    private void onUsbMessage(Message msg) {
        handler.removeMessages(1081);
        if (msg.obj != null && msg.obj instanceof String) {
            String type = String.valueOf(msg.obj);
            // Any String payload ends the method. Only "usb_connect" re-queues 1081, using the int
            // from getConnectState as the delay in milliseconds.
            if (type != null && type.equals("usb_connect")) {
                int multiplied = UsbWrongManager.getInstance().getConnectState();
                long time = multiplied;
                handler.sendEmptyMessageDelayed(1081, time);
            }
            return;
        }

        // For a non-String payload, the check is retried after 5000 ms while a dialog can be
        // shown. Otherwise the mode change is handled at once.
        if (UsbWrongManager.getInstance().canShowDialog()) {
                handler.sendEmptyMessageDelayed(1081, 5000L);
        } else {
            UsbWrongManager.getInstance().handleModeChange();
        }
    }

}
