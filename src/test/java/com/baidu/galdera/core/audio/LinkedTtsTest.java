package com.baidu.galdera.core.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.baidu.carlife.core.connect.ConnectManager;
import com.baidu.carlife.core.connect.LinkTestSupport;
import com.baidu.carlife.headunit.HeadUnitPeer;
import com.baidu.carlife.playback.AudioTrackPlayer;
import com.baidu.che.codriver.dcs.InitService;
import com.baidu.che.codriver.module.carlife.GalderaTtsDeviceModule;
import com.baidu.che.codriver.vr2.VrManager2;
import com.baidu.duer.dcs.framework.DcsSdkImpl;
import com.baidu.duer.dcs.link.puffer.framework.PufferDcsClient;
import com.baidu.duer.dcs.util.dispatcher.AudioData;
import com.baidu.duer.dcs.util.framework.DcsResponseDispatcher;
import com.baidu.duer.dcs.util.mediaplayer.DcsStream;
import com.baidu.duer.dcs.util.message.DcsResponseBody;
import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.core.GaldeRaSettings;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

/** Uses the link's fixed ports (7240...), like GalderaConnectServiceTest. */
@RunWith(RobolectricTestRunner.class)
public class LinkedTtsTest {

    private HeadUnitPeer car;

    @After
    public void tearDown() {
        System.clearProperty("robolectric.bindRealServices");
        GaldeRaSettings.getInstance().setLaunchPrivacyAgreed(false);
        if (car != null) {
            car.close();
        }
        AudioTrackPlayer.getInstance(RuntimeEnvironment.getApplication()).release();
        InitService.isInit = false;
        ConnectManager.getInstance().uninit();
    }

    /** The started app linked to the car: the co-driver's spoken answer (cloud speech) goes to the car's TTS channel. */
    @Test
    public void theCoDriversSpokenAnswerReachesTheLinkedCar() throws Exception {
        InitService.isInit = false; // an earlier test's voice start (the flag outlives it)
        System.setProperty("robolectric.bindRealServices", "true"); // the host's part: bound services are created
        GaldeRaSettings.getInstance().setLaunchPrivacyAgreed(true);
        Robolectric.buildActivity(GalderaActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent[] voice = new Intent[1]; // the voice service the launcher starts; the system creates it
        LinkTestSupport.waitFor(() -> (voice[0] = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedService()) != null && new ComponentName(RuntimeEnvironment.getApplication(), InitService.class)
                .equals(voice[0].getComponent()));
        Robolectric.buildService(InitService.class, voice[0]).create().startCommand(0, 1);
        LinkTestSupport.waitFor(() -> { // the voice cloud's link connects (the cloud is not here): the voice is up
            DcsSdkImpl sdk = VrManager2.getInstance().getDcsSdk();
            if (sdk != null && !InitService.isInit) {
                ((PufferDcsClient) sdk.getInternalApi().getDcsClient()).connectListener.onConnected();
            }
            return InitService.isInit && GalderaTtsDeviceModule.get() != null;
        });

        car = LinkTestSupport.pair(800, 480, 30, null);

        // The cloud's answer as its link hands it to the voice SDK: the decoded speech, then the Speak naming it.
        byte[] pcm = new byte[6000];
        for (int i = 0; i < pcm.length; i++) {
            pcm[i] = (byte) (i * 3);
        }
        DcsStream speech = new DcsStream();
        speech.dataQueue.add(pcm);
        speech.isFin = true;
        DcsResponseDispatcher cloud = VrManager2.getInstance().getDcsSdk().getFramework().dcsResponseDispatcher;
        cloud.onAudioData(new AudioData("answer1", speech));
        cloud.onResponseBody(DcsResponseBody.fromJSONObject(new JSONObject("{\"header\":{\"namespace\":"
                + "\"ai.dueros.device_interface.voice_output\",\"name\":\"Speak\"},"
                + "\"payload\":{\"format\":\"AUDIO_MPEG\",\"url\":\"cid:answer1\",\"token\":\"t1\"}}")));

        HeadUnitPeer.AudioPacket p = car.awaitAudio(5000);
        while (p.type != 0x40001) { // a stop of the speech before it may come first
            p = car.awaitAudio(5000);
        }
        ByteArrayOutputStream heard = new ByteArrayOutputStream();
        for (p = car.awaitAudio(5000); p.type != 0x40002; p = car.awaitAudio(5000)) {
            assertEquals("TTS", p.channel);
            heard.write(p.data);
        }
        assertArrayEquals(pcm, heard.toByteArray());
    }
}
