package com.baidu.galdera.core.connect;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.baidu.carlife.core.connect.wireless.WirelessStateNotifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WifiStateChangeBroadReceiverTest {

    private static Intent wifiState(int state) {
        return new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, state);
    }

    @Test
    public void onlyARealWifiTransitionIsPassedOn() {
        Context context = RuntimeEnvironment.getApplication();
        ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        List<Boolean> seen = new ArrayList<>();
        WirelessStateNotifier.WirelessStateListener listener = seen::add;
        WirelessStateNotifier.getInstance().addListener(listener);
        try {
            WifiStateChangeBroadReceiver receiver = new WifiStateChangeBroadReceiver();
            receiver.onReceive(context, wifiState(WifiManager.WIFI_STATE_ENABLED));
            receiver.onReceive(context, wifiState(WifiManager.WIFI_STATE_DISABLED));
            receiver.onReceive(context, wifiState(WifiManager.WIFI_STATE_DISABLED));
            receiver.onReceive(context, new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
            receiver.onReceive(context, wifiState(WifiManager.WIFI_STATE_ENABLED));
            assertEquals(List.of(false, true), seen);
        } finally {
            WirelessStateNotifier.getInstance().removeListener(listener);
        }
    }
}
