package com.baidu.baidumaps.common.mapcontainer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import com.baidu.baidumaps.common.event.KeyboardFinishListeners;
import com.baidu.mapframework.common.beans.map.AppInitOkEvent;
import com.baidu.mapframework.common.beans.map.MapInitEvent;
import com.baidu.mapframework.common.beans.map.MapViewEvent;
import com.baidu.mapframework.common.mapview.MapViewFactory;
import com.baidu.platform.comapi.util.BMEventBus;
import com.baidu.platform.comapi.util.SysOSAPIv2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BaseMapContainerTest {
    private final BMEventBus bus = BMEventBus.getInstance();

    @After
    public void dropStickyEvents() {
        for (Class<?> c : new Class<?>[] {KeyboardFinishListeners.class, AppInitOkEvent.class,
                MapInitEvent.class, MapViewEvent.class}) {
            bus.removeStickyEvent(c);
        }
    }

    @Test
    public void theMapViewJoinsTheContainerAndTheStartupEventReadiesTheMap() {
        SysOSAPIv2.getInstance().init(RuntimeEnvironment.getApplication());
        FrameLayout frame = new FrameLayout(RuntimeEnvironment.getApplication());
        BaseMapContainer container = new BaseMapContainer();
        container.attach(frame);
        assertSame(MapViewFactory.getInstance().getMapView(), frame.getChildAt(0));
        assertNull(bus.getStickyEvent(AppInitOkEvent.class));

        bus.postSticky(new KeyboardFinishListeners());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(bus.getStickyEvent(AppInitOkEvent.class));
        assertNull(bus.getStickyEvent(MapInitEvent.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNotNull(bus.getStickyEvent(MapInitEvent.class));
        container.onDestroy();
    }
}
