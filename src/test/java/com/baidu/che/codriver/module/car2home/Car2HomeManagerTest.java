package com.baidu.che.codriver.module.car2home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.baidu.che.codriver.module.car2home.payload.GotoPageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

@RunWith(RobolectricTestRunner.class)
public class Car2HomeManagerTest {

    /** The voice's "open page SMART_HOME" opens the smart-home device list; another page does not. */
    @Test
    public void smartHomePageOpensDeviceList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Car2HomeManager.getInstance().setContext(activity);
        GotoPageEvent.GotoPagePayload payload = new GotoPageEvent.GotoPagePayload();
        payload.page = "SMART_HOME";
        EventBus.getDefault().post(new GotoPageEvent(payload));
        assertEquals("com.baidu.codriver.action.DEVICE_LIST", shadowOf(activity).getNextStartedActivity().getAction());

        payload.page = "MUSIC";
        EventBus.getDefault().post(new GotoPageEvent(payload));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
