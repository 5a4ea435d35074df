package com.baidu.intercom;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.imc.type.UserStatus;
import com.baidu.navi.teamtrip.network.TeamTripServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class IntercomManagerTest {

    @Test
    public void theIntercomSignsItsTokenRequestAndGoesOnlineWithTheToken() throws Exception {
        TeamTripServerStandIn server = TeamTripServerStandIn.start();
        List<UserStatus> seen = new CopyOnWriteArrayList<>();
        try {
            IntercomManager im = IntercomManager.getInstance();
            im.setUserId("u42");
            im.setGroupId("g7");
            im.setStatusListener(seen::add);
            im.connect2(RuntimeEnvironment.getApplication(), payload -> { });
            for (int i = 0; i < 250 && !seen.contains(UserStatus.ONLINE); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            server.stop();
        }
        assertTrue(seen.toString(), seen.contains(UserStatus.ONLINE));
    }
}
