package com.baidu.carlife.bluetooth;

import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.galdera.core.MessageHandler;

/** Holds the handler that the car's Bluetooth messages go to (one at a time). */
public class BluetoothController {
    private static final BluetoothController INSTANCE = new BluetoothController();
    private MessageHandler handler;

    public static BluetoothController getInstance() {
        return INSTANCE;
    }

    public synchronized void setHandler(MessageHandler newHandler) {
        if (handler != null) {
            TouchMessageDispatcher.removeListener(handler);
        }
        handler = newHandler;
        if (newHandler != null) {
            TouchMessageDispatcher.addListener(newHandler);
        }
    }
}
