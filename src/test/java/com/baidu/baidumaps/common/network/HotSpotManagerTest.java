package com.baidu.baidumaps.common.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.baidu.mapframework.common.config.GlobalConfig;
import com.baidu.mapframework.location.LocationManager;
import com.baidu.platform.comapi.JNIInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class HotSpotManagerTest {
    private volatile int answer = -2;

    @Test
    public void theWifiHotspotStateIsAskedForOnceAndThenCached() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // a normal permission of the manifest, granted at install
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_WIFI_STATE");
        JNIInitializer.setContext(app);
        LocationManager.getInstance().unInit(); // it keeps an earlier test's app
        LocationManager.getInstance().init(app);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setBSSID("aa:bb:cc:dd:ee:ff");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        assertEquals(-1, HotSpotManager.getInstance().getHotSpotState());

        HotSpotManager.getInstance().onStartup();
        HotSpotManager.getInstance().queryHotSpotState(state -> answer = state);
        long end = System.currentTimeMillis() + 5000;
        while (answer == -2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // a plain (unmetered) Wi-Fi is no phone hotspot
        assertEquals(0, answer);
        assertEquals(0, GlobalConfig.getInstance().getHotspotState("aabbccddeeff"));
        HotSpotManager.getInstance().onExit();
    }
}
