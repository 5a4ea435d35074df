package com.baidu.carlife.logic;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.connect.wireless.bluetooth.BluetoothDiscoverManager;

import java.util.ArrayList;
import java.util.List;

/** The phone's Bluetooth link to the car; the server config names the car channels that don't support Android 10. */
public class BluetoothLogic {
    private static final BluetoothLogic INSTANCE = new BluetoothLogic();
    private final List<String> unsupportedAndroid10Channels = new ArrayList<>();

    public static BluetoothLogic getInstance() {
        return INSTANCE;
    }

    /** The box discovery over BLE follows the phone's Bluetooth: it scans again when Bluetooth comes on. */
    public void init() {
        GaldeRaContext.getInstance().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
                if (state == BluetoothAdapter.STATE_ON) {
                    BluetoothDiscoverManager.getInstance().refreshScan();
                } else if (state == BluetoothAdapter.STATE_TURNING_OFF) {
                    BluetoothDiscoverManager.getInstance().stopScan();
                }
            }
        }, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    public void setUnsupportedAndroid10Channels(List<String> channels) {
        unsupportedAndroid10Channels.clear();
        unsupportedAndroid10Channels.addAll(channels);
    }
}
