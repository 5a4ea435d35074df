package com.baidu.carlife.logic;

import java.util.ArrayList;
import java.util.List;

/** The phone's Bluetooth link to the car; the server config names the car channels that don't support Android 10. */
public class BluetoothLogic {
    private static final BluetoothLogic INSTANCE = new BluetoothLogic();
    private final List<String> unsupportedAndroid10Channels = new ArrayList<>();

    public static BluetoothLogic getInstance() {
        return INSTANCE;
    }

    public void setUnsupportedAndroid10Channels(List<String> channels) {
        unsupportedAndroid10Channels.clear();
        unsupportedAndroid10Channels.addAll(channels);
    }
}
