package com.baidu.baidumaps.foundation.localmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.platform.comapi.map.LocalMapManager;
import com.baidu.platform.comapi.map.LocalMapResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LocalMapStatusUtilsTest {

    @Test
    public void aProvinceTakesTheStateOfTheDownloadsOfItsCities() {
        LocalMapManager manager = LocalMapManager.getInstance();
        LocalMapResource province = manager.getCityById(7);
        assertTrue(manager.start(7));
        LocalMapStatusUtils.refreshStatusFromChildren(province);
        assertEquals(1, province.downloadStatus);

        // paused for the network: every city waits, and a resume that excludes that reason leaves them
        manager.pauseAll(1);
        LocalMapStatusUtils.refreshStatusFromChildren(province);
        assertEquals(4, province.downloadStatus);
        assertTrue(LocalMapStatusUtils.needsDownloadRetry(manager.getCityById(257)));
        assertFalse(manager.resumeAll(1));

        // resumed, the 28 MB of Guangzhou arrive in 14 s
        assertTrue(manager.resumeAll(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(LocalMapStatusUtils.isDownloaded(manager.getCityById(257)));
        LocalMapStatusUtils.refreshStatusFromChildren(province);
        assertEquals(1, province.downloadStatus);
        assertEquals(1, province.children.get(0).downloadStatus);
        assertEquals(3, manager.getUserResources().size());

        // a deleted city leaves the province in no state
        assertTrue(manager.delete(340));
        LocalMapStatusUtils.refreshStatusFromChildren(province);
        assertEquals(0, province.downloadStatus);
    }
}
