package com.baidu.galdera.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;

import com.baidu.carlife.view.SpeedTipManager;
import com.baidu.galdera.custom.DrivingStateManager;

/**
 * The phone's Bluetooth as the car link sees it: calls go through the car only over a connected hands-free
 * (HFP) link, so the phone page is not offered while the car is moving without one.
 */
public class BluetoothUtil {

    /** The car is in a driving gear (DrivingStateManager) and no hands-free device is connected. */
    public static boolean isDrivingWithoutBt() {
        return DrivingStateManager.getInstance().isDriving() && !isHandsFreeConnected();
    }

    /** The car goes too fast to use the phone page (the over-speed state) and no hands-free device is connected. */
    public static boolean shouldLeavePhonePage() {
        return SpeedTipManager.getInstance().isOverSpeed() && !isHandsFreeConnected();
    }

    public static boolean isHandsFreeConnected() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled()
                && adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED;
    }
}
