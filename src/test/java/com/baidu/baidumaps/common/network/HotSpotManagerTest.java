package com.baidu.baidumaps.common.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.mapframework.common.config.GlobalConfig;
import com.baidu.mapframework.location.LocationManager;
import com.baidu.navisdk.module.init.BNInitManager;
import com.baidu.platform.comapi.network.NetworkLogic;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HotSpotManagerTest {
    private volatile int answer = -2;

    @After
    public void exit() {
        HotSpotManager.getInstance().onExit();
        LocationManager.getInstance().unInit();
    }

    /** The app's start listens to the network: a Wi-Fi that comes up is asked about once, and queries read the cache. */
    @Test
    public void theStartKeepsTheHotspotStateOfAWifiThatComesUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GaldeRaContext.reset(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE);
        GaldeRaSettings.getInstance().setLaunchPrivacyAgreed(true);
        // a fresh process: engine, location and network listener not yet started (earlier tests' apps hold them)
        fresh(BNInitManager.class, null, "sInstance");
        fresh(NetworkLogic.class, NetworkLogic.getNetworkLogic(), "listener");
        LocationManager.getInstance().unInit();
        Robolectric.buildActivity(GalderaActivity.class).setup();
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo up = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(up);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, up);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setBSSID("02:5a:3c:00:00:06");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        for (int i = 0; i < 300 && GlobalConfig.getInstance().getHotspotState("025a3c000006") == -1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // a plain (unmetered) Wi-Fi is no phone hotspot
        assertEquals(0, GlobalConfig.getInstance().getHotspotState("025a3c000006"));
        HotSpotManager.getInstance().queryHotSpotState(state -> answer = state);
        for (int i = 0; i < 300 && answer == -2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(0, answer);
    }

    private static void fresh(Class<?> owner, Object target, String field) throws Exception {
        Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, null);
    }
}
