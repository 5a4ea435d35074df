package com.baidu.navisdk.ui.navivoice;

import static org.junit.Assert.assertEquals;

import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.framework.interfaces.impl.BNVoiceInterfaceImpl;
import com.baidu.navisdk.framework.interfaces.voice.TTSFuncCallback;
import com.baidu.navisdk.framework.message.BNEventCenter;
import com.baidu.navisdk.module.voice.VoiceSwitchData;
import com.baidu.navisdk.ui.navivoice.model.VoiceDownloadEvent;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;

/** A pack the voice server does not know ends as "no pack info"; a known one downloads and becomes the voice in use. */
@RunWith(RobolectricTestRunner.class)
public class VoicePackSwitchTest {
    private HttpServer server;
    private int lastStatus;
    private final BNEventCenter.BNOnEvent events = new BNEventCenter.BNOnEvent() {
        public String getName() {
            return "VoiceDownloadEvent";
        }

        public void onEvent(Object e) {
            lastStatus = ((VoiceDownloadEvent) e).status;
        }
    };

    @After
    public void stop() {
        BNEventCenter.getInstance().unregister(events);
        server.stop(0);
        System.clearProperty("navi.server");
    }

    @Test
    public void unknownPackFailsKnownPackIsSwitchedTo() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().toString();
            byte[] body = path.equals("/voiceinfo?id=1-99") ? ("{\"name\":\"Lin\",\"url\":\"" + base + "/p.dat\"}").getBytes()
                    : path.equals("/p.dat") ? new byte[50000] : null;
            ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(body);
                }
            }
            ex.close();
        });
        server.start();
        System.setProperty("navi.server", base);
        BNContextManager.getInstance().setApplicationContext(RuntimeEnvironment.getApplication());
        ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        BNEventCenter.getInstance().register(events, VoiceDownloadEvent.class);
        BNVoiceInterfaceImpl voice = new BNVoiceInterfaceImpl();
        voice.setTTSFuncListener(new TTSFuncCallback() {
            public boolean onVoiceDataSwitch(VoiceSwitchData data) {
                voice.onHandleVoiceDataSwitchResult(true);
                return true;
            }

            public boolean isCanSwitchVoice() {
                return true;
            }

            public boolean onLoadCustom(VoiceSwitchData data) {
                return false;
            }

            public boolean isGlobalVoiceExist() {
                return true;
            }

            public boolean onFreeCustom(VoiceSwitchData data) {
                return false;
            }
        });

        voice.downloadVoice("1-88", null);
        await(() -> lastStatus == 9);
        voice.downloadVoice("1-99", null);
        await(() -> "1-99".equals(voice.getCurrentVoice()));
        assertEquals("1-99", voice.getCurrentVoice());
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(true, done.getAsBoolean());
    }
}
