package com.baidu.carlife.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.os.Message;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.connect.ConnectMessage;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.MessageHandler;
import com.baidu.galdera.protobuf.GalderaBTPairInfoProto;

/** The car asks the phone to pair over Bluetooth: the phone starts bonding with the address the car sent. */
public class BluetoothHandler extends MessageHandler {
    private static final String TAG = "BluetoothHandler";

    @Override
    public void careAbout() {
        addMsg(CommonParams.MSG_CMD_START_BT_AUTOPAIR_REQUEST);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != CommonParams.MSG_CMD_START_BT_AUTOPAIR_REQUEST || !(msg.obj instanceof ConnectMessage)) {
            return;
        }
        try {
            String address = GalderaBTPairInfoProto.GalderaBTPairInfo
                    .parseFrom(((ConnectMessage) msg.obj).getData()).getAddress();
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null && BluetoothAdapter.checkBluetoothAddress(address)) {
                adapter.getRemoteDevice(address).createBond();
            }
        } catch (Exception e) {
            LogUtil2.error(TAG, "auto pair failed: " + e);
        }
    }
}
