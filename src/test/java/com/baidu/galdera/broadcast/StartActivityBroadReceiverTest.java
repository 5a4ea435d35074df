package com.baidu.galdera.broadcast;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.baidu.che.codriver.util.AiAppsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartActivityBroadReceiverTest {

    private static void sendStatus(int status) {
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(StartActivityBroadReceiver.BROAD_ACTION_MINI_APP_STATUS)
                        .putExtra(StartActivityBroadReceiver.EXTRA_MINI_APP_STATUS, status));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theManifestReceiverTracksTheMiniAppScreen() {
        sendStatus(StartActivityBroadReceiver.MINI_APP_SHOW_STATUS);
        assertTrue(AiAppsUtil.isMiniAppRunning());
        // A status broadcast without its extra changes nothing.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(StartActivityBroadReceiver.BROAD_ACTION_MINI_APP_STATUS));
        ShadowLooper.idleMainLooper();
        assertTrue(AiAppsUtil.isMiniAppRunning());
        sendStatus(StartActivityBroadReceiver.MINI_APP_CLOSE_STATUS);
        assertFalse(AiAppsUtil.isMiniAppRunning());
    }
}
