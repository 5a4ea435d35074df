package com.baidu.carlife.core.connect.wireless.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Looper;

import com.baidu.carlife.core.connect.LinkTestSupport;
import com.baidu.galdera.core.connect.wireless.wifip2p.ShadowP2pManager;
import com.baidu.galdera.core.connect.wireless.wifip2p.WifiDirectDiscoverManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowP2pManager.class)
public class BleBluetoothDiscoverTest {

    @After
    public void tearDown() {
        WifiDirectDiscoverManager.getInstance().release();
    }

    @Test
    public void aNearBoxSeenOverBleIsJoinedOverWifiDirectAndAFarOneIsNot() throws Exception {
        java.lang.reflect.Field held = BleBluetoothDiscover.class.getDeclaredField("instance");
        held.setAccessible(true);
        held.set(null, null); // a fresh process: not the discover an earlier app start made with its own context
        final Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        final List<String> calls = new ArrayList<String>();
        BleBluetoothDiscover discover = BleBluetoothDiscover.getInstance(app);
        discover.setCallListener(new BleBluetoothDiscover.DiscoverListener() {
            public void onCall() {
                calls.add("found");
            }
        });
        discover.startScan();
        assertTrue(discover.isScanning());
        ScanCallback callback = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().iterator().next();
        BluetoothDevice box = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(box).setName("box");

        callback.onScanResult(1, new ScanResult(box, null, -80, 0)); // too far (weak signal)
        assertTrue(calls.isEmpty());
        callback.onScanResult(1, new ScanResult(box, null, -50, 0));
        assertEquals(1, calls.size());
        assertFalse(discover.isScanning());

        // Wi-Fi Direct takes over with the box's name: its P2P receiver comes up.
        final Intent peers = new Intent(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION);
        LinkTestSupport.waitFor(new LinkTestSupport.Check() {
            public boolean ok() {
                return !shadowOf(app).getReceiversForIntent(peers).isEmpty();
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }
}
