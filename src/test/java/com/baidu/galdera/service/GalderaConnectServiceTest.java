package com.baidu.galdera.service;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.baidu.carlife.core.connect.ConnectManager;
import com.baidu.carlife.core.connect.LinkTestSupport;
import com.baidu.carlife.headunit.HeadUnitPeer;
import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.core.CommonParams;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Uses the link's fixed ports (7240...), like ConnectManagerTest. */
@RunWith(RobolectricTestRunner.class)
public class GalderaConnectServiceTest {

    private HeadUnitPeer car;

    @After
    public void tearDown() throws Exception {
        if (car != null) {
            car.close();
        }
        ConnectManager.getInstance().uninit();
    }

    @Test
    public void theAppStartBindsItThenACarConnectsAndIsToldThePhoneScreenState() throws Exception {
        Robolectric.buildActivity(GalderaActivity.class).setup();
        Intent bound = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (GalderaConnectService.class.getName().equals(i.getComponent().getClassName())) {
                bound = i;
            }
        }
        assertNotNull(bound);
        Robolectric.buildService(GalderaConnectService.class, bound).create().bind();

        car = new HeadUnitPeer("127.0.0.1");
        car.connect(10000);
        // the screen is on and unlocked until a screen broadcast says otherwise
        LinkTestSupport.waitFor(this::toldTheScreenState);
    }

    private boolean toldTheScreenState() {
        try {
            return car.awaitCmd(CommonParams.MSG_CMD_SCREEN_USERPRESENT, 10) != null;
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
