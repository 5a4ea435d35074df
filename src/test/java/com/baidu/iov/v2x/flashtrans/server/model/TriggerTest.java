package com.baidu.iov.v2x.flashtrans.server.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TriggerTest {

    @Test
    public void approachArmsThenFiresAndARecycledTriggerComesBackCleared() {
        Trigger t = Trigger.obtainInstance();
        t.scene = "red_light";
        t.trigger = 150;
        assertEquals(Trigger.STATE_IDLE, t.advanceState((short) 400));
        assertEquals(Trigger.STATE_ARMED, t.advanceState((short) 120));
        assertEquals(Trigger.STATE_DONE, t.advanceState((short) 80));
        // leaving the range after firing makes it active again, then idle
        assertEquals(Trigger.STATE_ACTIVE, t.advanceState((short) 300));
        assertEquals(Trigger.STATE_IDLE, t.advanceState((short) 300));

        Trigger copy = t.copy();
        assertNotSame(t, copy);
        assertEquals("red_light", copy.scene);

        t.recycle();
        Trigger reused = Trigger.obtainInstance();
        assertSame(t, reused);
        assertNull(reused.scene);
        assertEquals(0, reused.trigger);
        // a second recycle of the same instance keeps it once only
        reused.recycle();
        reused.recycle();
        assertSame(reused, Trigger.obtainInstance());
        assertNotSame(reused, Trigger.obtainInstance());
    }
}
