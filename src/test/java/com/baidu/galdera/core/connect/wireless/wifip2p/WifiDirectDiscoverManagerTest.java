package com.baidu.galdera.core.connect.wireless.wifip2p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Looper;

import com.baidu.carlife.core.connect.ConnectManager;
import com.baidu.carlife.core.connect.ConnectManager2;
import com.baidu.carlife.core.connect.LinkTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowP2pManager.class)
public class WifiDirectDiscoverManagerTest {

    @After
    public void tearDown() {
        WifiDirectDiscoverManager.getInstance().release();
        ConnectManager.getInstance().uninit();
    }

    @Test
    public void theBoxIsFoundAmongP2pPeersAndOnceTheGroupFormsThePhoneTellsItsDeviceInfo() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        ConnectManager2.getInstance().netConnected = true; // Wi-Fi is up
        ConnectManager.getInstance().setWirelessConnectEnabled(true);
        ConnectManager.getInstance().init(app);
        DatagramSocket owner = new DatagramSocket(8999, InetAddress.getLoopbackAddress()); // the box, group owner
        owner.setSoTimeout(8000);
        try {
            WifiDirectDiscoverManager.getInstance().connect("box");
            final Intent peersChanged = new Intent(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION);
            LinkTestSupport.waitFor(new LinkTestSupport.Check() {
                public boolean ok() {
                    return !shadowOf(app).getReceiversForIntent(peersChanged).isEmpty();
                }
            });
            WifiP2pDevice other = new WifiP2pDevice();
            other.deviceName = "tv";
            other.deviceAddress = "02:00:00:00:00:01";
            WifiP2pDevice box = new WifiP2pDevice();
            box.deviceName = "box";
            box.deviceAddress = "02:00:00:00:00:02";
            app.sendBroadcast(peersChanged.putExtra(WifiP2pManager.EXTRA_P2P_DEVICE_LIST,
                    new WifiP2pDeviceList(new ArrayList<WifiP2pDevice>(Arrays.asList(other, box)))));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(WifiDirectDiscoverManager.STATE_CONNECTING,
                    WifiDirectDiscoverManager.getInstance().getConnectionState());

            WifiP2pInfo info = new WifiP2pInfo();
            info.groupFormed = true;
            info.groupOwnerAddress = InetAddress.getLoopbackAddress();
            app.sendBroadcast(new Intent(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
                    .putExtra(WifiP2pManager.EXTRA_WIFI_P2P_INFO, info));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(WifiDirectDiscoverManager.STATE_CONNECTED,
                    WifiDirectDiscoverManager.getInstance().getConnectionState());

            DatagramPacket packet = new DatagramPacket(new byte[1024], 1024);
            owner.receive(packet);
            String payload = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
            assertTrue(payload, payload.contains("\"deviceInfo\"") && payload.contains("\"carlifehost\":\"galdera\""));
        } finally {
            owner.close();
        }
    }
}
