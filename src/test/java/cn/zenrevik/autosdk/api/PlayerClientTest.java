package cn.zenrevik.autosdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;

import cn.zenrevik.autosdk.AutoSdkServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerClientTest {

    @Test
    public void statusAndPositionComeFromTheBoundPlayerService() throws Exception {
        PlayerClient client = PlayerClient.getInstance();
        assertEquals(PlayerStatus.INIT, client.getStatus());
        assertEquals(-1, client.getPosition());

        AutoSdkServiceStandIn service = new AutoSdkServiceStandIn();
        client.onServiceConnected(new ComponentName("music.app", "PlayerService"), service);
        service.play();
        assertEquals(PlayerStatus.PLAYING, client.getStatus());
        service.pause();
        assertEquals(PlayerStatus.PAUSE, client.getStatus());
        assertTrue(client.getPosition() >= 0);
        service.stop();
        assertEquals(PlayerStatus.STOP, client.getStatus());
        assertEquals(0, client.getPosition());

        client.onServiceDisconnected(null);
        assertEquals(PlayerStatus.INIT, client.getStatus());
    }
}
