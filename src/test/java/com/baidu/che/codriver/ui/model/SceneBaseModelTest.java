package com.baidu.che.codriver.ui.model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.common.net.HttpClient2;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.GaldeRaSettings;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** The voice hint words by scene, fetched at the app's start from the server of the setting galdera.server.host. */
@RunWith(RobolectricTestRunner.class)
public class SceneBaseModelTest {
    private HttpServer server;

    @After
    public void tearDown() {
        System.clearProperty(HttpClient2.SERVER_PROPERTY);
        server.stop(0);
    }

    @Test
    public void startStoresTheWordsTheServerAnswers() throws Exception {
        byte[] words = "{errno:0,data:{music:['Louder'],navigation:['Zoom in','Night mode'],new_bot:[],none:['Go home']}}"
                .getBytes(StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/codriverapi/guidespeech", ex -> {
            ex.sendResponseHeaders(200, words.length);
            ex.getResponseBody().write(words);
            ex.close();
        });
        server.start();
        System.setProperty(HttpClient2.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        GaldeRaContext.reset(RuntimeEnvironment.getApplication());
        GaldeRaSettings.getInstance().setLaunchPrivacyAgreed(true);
        Robolectric.buildActivity(GalderaActivity.class).setup();
        for (int i = 0; i < 150 && !"Go home".equals(SceneBaseModel.getNoSceneWords()[0]); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("Go home", SceneBaseModel.getNoSceneWords()[0]);
        assertEquals("Louder,Zoom in,Night mode", String.join(",", SceneBaseModel.getMusicPlayingAndNaviinSceneWords()));
    }
}
