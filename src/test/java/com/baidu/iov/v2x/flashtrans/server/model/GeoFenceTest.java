package com.baidu.iov.v2x.flashtrans.server.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class GeoFenceTest {

    @Test
    public void aFenceFortyKilometresAwayDoesNotFire() {
        GeoFence fence = new GeoFence();
        fence.shape = 1;
        fence.loc = LocationPoint.of(116.40, 39.90);
        fence.triggers = new ArrayList<>();
        Trigger trigger = new Trigger();
        trigger.scene = "red_light";
        trigger.trigger = 300;
        fence.triggers.add(trigger);
        fence.prepare();

        // about 40 km north of the fence
        assertFalse(fence.applyLocation(LocationPoint.of(116.40, 40.26)));
        // about 110 m north of the fence
        assertTrue(fence.applyLocation(LocationPoint.of(116.40, 39.901)));
    }
}
