package com.baidu.baidumaps.base.localmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.mapframework.common.util.StorageSettings;
import com.baidu.platform.comapi.map.LocalMapManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class OfflineCityProviderTest {

    @After
    public void dropDownloads() {
        OfflineCityProvider.userAllowedNonWifi = false;
        LocalMapManager.getInstance().deleteAll();
    }

    @Test
    public void aRefreshAwayFromWifiHoldsTheDownloadsUnlessTheUserAllowedIt() throws Exception {
        ShadowStatFs.registerStats(StorageSettings.getInstance().getCurrentStorage().getRootPath(),
                100000, 100000, 100000);
        OfflineCityProvider provider = OfflineCityProvider.getInstance();
        assertTrue(provider.start(131));
        assertTrue(provider.start(289));
        provider.pause(289);

        refresh(provider);
        // the running download waits for the network, the one the user paused stays paused
        assertEquals(4, provider.getCityById(131).downloadStatus);
        assertEquals(3, provider.getCityById(289).downloadStatus);

        provider.resume(131);
        OfflineCityProvider.userAllowedNonWifi = true;
        refresh(provider);
        assertEquals(1, provider.getCityById(131).downloadStatus);
    }

    private static void refresh(OfflineCityProvider provider) throws InterruptedException {
        CountDownLatch told = new CountDownLatch(1);
        ResourceObservable observable = new ResourceObservable();
        observable.addObserver((o, arg) -> told.countDown());
        provider.queryHotSpotAndRefresh(observable);
        for (int i = 0; i < 100 && !told.await(50, TimeUnit.MILLISECONDS); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, told.getCount());
    }
}
