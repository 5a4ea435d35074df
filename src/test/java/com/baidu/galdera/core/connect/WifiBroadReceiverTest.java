package com.baidu.galdera.core.connect;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.baidu.carlife.core.connect.ConnectManager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class WifiBroadReceiverTest {

    @Test
    public void wifiAndHotspotBroadcastsGateTheLinksUdpDiscovery() {
        Context app = RuntimeEnvironment.getApplication();
        Intent lost = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        lost.putExtra(WifiManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false,
                NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(lost);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ConnectManager2.getInstance().netConnected);

        ConnectManager2.getInstance().netChanged = false;
        app.sendBroadcast(new Intent("android.net.wifi.WIFI_AP_STATE_CHANGED").putExtra("wifi_state", 13));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ConnectManager2.getInstance().netConnected);
        assertTrue(ConnectManager2.getInstance().netChanged); // the broadcast address is looked up again

        app.sendBroadcast(new Intent("android.net.wifi.WIFI_AP_STATE_CHANGED").putExtra("wifi_state", 11));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ConnectManager2.getInstance().netConnected);
    }
}
