package com.weltedex.aiapps.miniappimpl.navi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.iov.miniapp.swanui.SwanAppActivity;

import java.lang.ref.WeakReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A mini app's "navigate there" opens the host's main screen with the place, through the mini-app router. */
@RunWith(RobolectricTestRunner.class)
public class MapNaviImplTest {

    @Test
    public void navigationRequestOpensTheMainScreenWithThePlace() {
        GaldeRaContext.reset(RuntimeEnvironment.getApplication());
        SwanAppActivity.mActivityRef = new WeakReference<>(null);
        new MapNaviImpl().openNavigation("西单", 39.91, 116.37);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GalderaActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(98, started.getIntExtra("from", 0));
        assertEquals(MapNaviImpl.ACTION_START_NAVI, started.getStringExtra("AIAPP_ACTION"));
        assertEquals("西单", started.getStringExtra(MapNaviImpl.POI_ADDRESS_EXTRA));
        assertEquals(39.91, started.getDoubleExtra(MapNaviImpl.POI_LATITUDE_EXTRA, 0), 0);
        assertEquals(116.37, started.getDoubleExtra(MapNaviImpl.POI_LONGITUDE_EXTRA, 0), 0);
    }
}
