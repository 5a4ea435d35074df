package com.baidu.swan.apps.system.bluetooth.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.baidu.swan.apps.system.bluetooth.model.BluetoothDeviceInfo;

import java.util.UUID;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A BLE scan record becomes the mini app's device record: service uuids, name, service and maker data. */
@RunWith(RobolectricTestRunner.class)
public class AdvertisementParserTest {

    private static final UUID HEART_RATE = UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb");

    @Test
    public void scanRecordBecomesDeviceRecord() throws Exception {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        byte[] record = {2, 1, 6, 3, 3, 0x0D, 0x18, 3, 9, 'H', 'R', 5, 0x16, 0x0D, 0x18, 1, 2, 3, (byte) 0xFF, 0x4C, 0};
        BluetoothDeviceInfo info = AdvertisementParser.parse(device, -60, record);
        assertEquals("HR", info.localName);
        assertTrue(info.containsServiceUuids(new UUID[]{HEART_RATE}));
        assertFalse(info.containsServiceUuids(new UUID[]{UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb")}));
        JSONObject json = info.toJson();
        assertEquals("00:11:22:33:44:55", json.getString("deviceId"));
        assertEquals(HEART_RATE.toString(), json.getJSONArray("advertiseServiceUUIDs").getString(0));
        assertEquals("AQI=", json.getJSONObject("serviceData").getString(HEART_RATE.toString()));
        assertEquals("TAA=", json.getJSONArray("advertiseData").getString(0));
        // a record cut inside a structure gives no device record
        assertNull(AdvertisementParser.parse(device, -60, new byte[]{5, 9, 'H'}));
    }
}
