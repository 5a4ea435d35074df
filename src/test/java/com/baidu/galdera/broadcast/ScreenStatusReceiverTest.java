package com.baidu.galdera.broadcast;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.util.PermissionHelper;
import com.baidu.navisdk.util.logic.BNSysLocationManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreenStatusReceiverTest {

    @After
    public void stopLocating() { // the GPS listener on this test's location service
        BNSysLocationManager.getInstance().unInit();
    }

    /** The connection service's screen receiver: with no car and no guidance, screen off stops GPS, screen on starts it. */
    @Test
    public void screenOffStopsLocatingAndScreenOnStartsIt() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PermissionHelper.BASE_PERMISSIONS);
        Robolectric.buildActivity(GalderaActivity.class).setup();
        ScreenStatusReceiver receiver = new ScreenStatusReceiver();

        receiver.onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
        assertFalse(BNSysLocationManager.getInstance().isLocating());
        receiver.onReceive(app, new Intent(Intent.ACTION_SCREEN_ON)); // also drops the exit the screen off timed
        assertTrue(BNSysLocationManager.getInstance().isLocating());
    }
}
