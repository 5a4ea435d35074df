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
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Looper;

import com.baidu.carlife.core.connect.ConnectManager;
import com.baidu.carlife.core.connect.ConnectManager2;
import com.baidu.carlife.core.connect.LinkTestSupport;
import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.galdera.core.connect.wireless.wifip2p.ShadowP2pManager;
import com.baidu.galdera.core.connect.wireless.wifip2p.WifiDirectDiscoverManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** Uses the link's fixed ports (7240..., UDP 8999), like ConnectManagerTest. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowP2pManager.class)
public class BleBluetoothDiscoverTest {

    @After
    public void tearDown() {
        System.clearProperty("robolectric.bindRealServices");
        GaldeRaSettings.getInstance().setLaunchPrivacyAgreed(false);
        WifiDirectDiscoverManager.getInstance().release();
        ConnectManager.getInstance().uninit();
    }

    /** Home's BLE scan at the start: a far box is passed over, a near one joined over Wi-Fi Direct and told the phone's info. */
    @Test
    public void theStartedAppJoinsANearBoxSeenOverBleOverWifiDirect() throws Exception {
        java.lang.reflect.Field held = BleBluetoothDiscover.class.getDeclaredField("instance");
        held.setAccessible(true);
        held.set(null, null); // a fresh process: not the discover an earlier app start made with its own context
        final Application app = RuntimeEnvironment.getApplication();
        // The host's part: location granted, Bluetooth and Wi-Fi on, the system creates a bound service.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        ConnectManager2.getInstance().netConnected = true;
        ConnectManager.getInstance().setWirelessConnectEnabled(true);
        System.setProperty("robolectric.bindRealServices", "true");
        GaldeRaSettings.getInstance().setLaunchPrivacyAgreed(true); // a later start: the launch goes on to home
        Robolectric.buildActivity(GalderaActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        BleBluetoothDiscover discover = BleBluetoothDiscover.getInstance(app);
        assertTrue(discover.isScanning());
        ScanCallback callback = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().iterator().next();
        BluetoothDevice box = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(box).setName("box");
        callback.onScanResult(1, new ScanResult(box, null, -80, 0)); // too far (weak signal)
        assertTrue(discover.isScanning());
        DatagramSocket owner = new DatagramSocket(8999, InetAddress.getLoopbackAddress()); // the box, group owner
        owner.setSoTimeout(8000);
        try {
            callback.onScanResult(1, new ScanResult(box, null, -50, 0));
            assertFalse(discover.isScanning());
            // Wi-Fi Direct takes over with the box's name: its P2P receiver comes up and finds the box among the peers.
            final Intent peersChanged = new Intent(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION);
            LinkTestSupport.waitFor(() -> !shadowOf(app).getReceiversForIntent(peersChanged).isEmpty());
            WifiP2pDevice other = new WifiP2pDevice();
            other.deviceName = "tv";
            other.deviceAddress = "02:00:00:00:00:01";
            WifiP2pDevice p2pBox = new WifiP2pDevice();
            p2pBox.deviceName = "box";
            p2pBox.deviceAddress = "02:00:00:00:00:02";
            app.sendBroadcast(peersChanged.putExtra(WifiP2pManager.EXTRA_P2P_DEVICE_LIST,
                    new WifiP2pDeviceList(new ArrayList<WifiP2pDevice>(Arrays.asList(other, p2pBox)))));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(WifiDirectDiscoverManager.STATE_CONNECTING,
                    WifiDirectDiscoverManager.getInstance().getConnectionState());

            WifiP2pInfo info = new WifiP2pInfo();
            info.groupFormed = true;
            info.groupOwnerAddress = InetAddress.getLoopbackAddress();
            app.sendBroadcast(new Intent(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
                    .putExtra(WifiP2pManager.EXTRA_WIFI_P2P_INFO, info));
            shadowOf(Looper.getMainLooper()).idle();
            DatagramPacket packet = new DatagramPacket(new byte[1024], 1024);
            owner.receive(packet);
            String payload = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
            assertTrue(payload, payload.contains("\"deviceInfo\"") && payload.contains("\"carlifehost\":\"galdera\""));
        } finally {
            owner.close();
        }
    }
}
