package com.baidu.carlife.logic.voice;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.che.codriver.vr2.VrManager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VrManagerTest {

    /** Wake-up starts only once it is allowed and while the user's switch is on. */
    @Test
    public void wakeUpStartsOnlyWhenAllowedAndSwitchedOn() {
        VrManager vr = VrManager.getInstance();
        org.robolectric.util.ReflectionHelpers.setField(vr, "mWakeUpAllowed", false); // an earlier start may have allowed it
        VrManager2.getInstance().stopWakeup();
        vr.setWakeUpEnabled(true);
        vr.startWakeUp();
        assertFalse(VrManager2.getInstance().isWakeupEnable());

        vr.enableWakeUp();
        vr.setWakeUpEnabled(false);
        vr.startWakeUp();
        assertFalse(VrManager2.getInstance().isWakeupEnable());

        vr.setWakeUpEnabled(true);
        vr.startWakeUp();
        assertTrue(VrManager2.getInstance().isWakeupEnable());
        vr.stopWakeUp();
        assertFalse(VrManager2.getInstance().isWakeupEnable());
    }
}
