package com.baidu.im.frame.inapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.im.frame.GameInfo;
import com.baidu.im.frame.NetworkChannel.NetworkChannelStatus;
import com.baidu.im.frame.ProcessorCode;
import com.baidu.im.frame.outapp.ImServerStandIn;
import com.baidu.im.frame.utils.PreferenceHolder;
import com.baidu.im.frame.utils.PreferenceKey;
import com.baidu.im.sdk.BinaryMessage;
import com.baidu.im.sdk.LoginMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class InAppManagerTest {
    private final BlockingQueue<GameInfo> results = new LinkedBlockingQueue<>();
    private ImServerStandIn server;
    private InAppManager im;

    private void connect() throws Exception {
        server = ImServerStandIn.start();
        server.addUser("alice", "tk1");
        im = InAppManager.getInstance();
        im.initialize(RuntimeEnvironment.getApplication(), "imtest", null, null);
        im.getConnection().reset();
        im.getChannelManager().ensureConnected();
        for (int i = 0; i < 250 && im.getConnection().getNetworkStatus() != NetworkChannelStatus.Connected; i++) {
            Thread.sleep(20);
        }
    }

    private GameInfo login() throws Exception {
        im.getOutbox().login(new LoginMessage("alice", "tk1"), results::add);
        return results.poll(5, TimeUnit.SECONDS);
    }

    @After
    public void tearDown() throws Exception {
        im.destroy();
        server.stop();
    }

    @Test
    public void loginOpensASessionAndLogoutEndsIt() throws Exception {
        connect();
        im.getOutbox().login(new LoginMessage("alice", "tk2"), results::add);
        assertEquals(ProcessorCode.TOKEN_ERROR, results.poll(5, TimeUnit.SECONDS).getCode());
        assertEquals(ProcessorCode.SUCCESS, login().getCode());
        assertEquals(SessionApi.STATUS_LOGGED_IN, im.getConnection().getStatus());
        assertTrue(im.getConnection().getSessionInfo().hasValidSession());
        im.getOutbox().logout(results::add);
        assertEquals(ProcessorCode.SUCCESS, results.poll(5, TimeUnit.SECONDS).getCode());
        assertEquals(SessionApi.STATUS_READY, im.getConnection().getStatus());
        assertFalse(im.getConnection().getSessionInfo().hasValidSession());
    }

    @Test
    public void heartbeatIsAnswered() throws Exception {
        connect();
        PreferenceHolder.getInstance().getPreferences().putLong(PreferenceKey.lastHeartbeatTime, -1);
        im.getOutbox().sendHeartbeat();
        for (int i = 0; i < 250 && PreferenceHolder.getInstance().getPreferences().getLong(PreferenceKey.lastHeartbeatTime) < 0; i++) {
            Thread.sleep(20);
        }
        assertTrue(PreferenceHolder.getInstance().getPreferences().getLong(PreferenceKey.lastHeartbeatTime) >= 0);
    }

    @Test
    public void aMessageGoesInTheSessionAndItsAnswerComesBack() throws Exception {
        connect();
        BinaryMessage message = new BinaryMessage();
        message.setData(new byte[]{1, 2, 3});
        im.getOutbox().sendBinary(message, results::add);
        assertEquals(ProcessorCode.NO_SESSION_ID_FAILURE, results.poll(5, TimeUnit.SECONDS).getCode());
        login();
        im.getOutbox().sendBinary(message, results::add);
        GameInfo answer = results.poll(5, TimeUnit.SECONDS);
        assertEquals(ProcessorCode.SUCCESS, answer.getCode());
        assertArrayEquals(new byte[]{1, 2, 3}, answer.getData());
    }
}
