package com.baidu.che.codriver.module.carlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.baidu.che.codriver.carlife.audio.CarLifeAudioTool;
import com.baidu.che.codriver.carlife.audio.ITtsTool;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.vr.manager.VrDcsConfig;
import com.baidu.che.codriver.vr2.VrManager2;
import com.baidu.duer.dcs.util.message.DcsResponseBody;
import com.baidu.duer.dcs.util.message.Directive;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GalderaTtsDeviceModuleTest {

    /** The app's TTS tool as the module sees it: it speaks at once and finishes. */
    static class Tts implements ITtsTool {
        final List<String> spoken = new ArrayList<>();

        public void start() {
        }

        public void stop() {
        }

        public void interrupt() {
        }

        public void speak(String text) {
            speak(text, null);
        }

        public void speak(String text, TtsPlayCallback callback) {
            spoken.add(text);
            callback.onSpeechStart();
            callback.onSpeechFinish();
        }

        public void speak(byte[] audio) {
        }

        public void speak(byte[] audio, TtsPlayCallback callback) {
        }

        public boolean isPlaying() {
            return false;
        }

        public int getCurrentSpeakerID() {
            return 0;
        }

        public boolean isCurrentSpeakerOnline() {
            return false;
        }

        public boolean getLastTtsPostEventState() {
            return false;
        }

        public void postVoiceChangeEvent() {
        }
    }

    private final Tts tts = new Tts();

    private GalderaTtsDeviceModule start() {
        CarLifeAudioTool.getInstance().setTtsTool(tts);
        PresenterManager.getInstance().init();
        VrManager2.getInstance().init(RuntimeEnvironment.getApplication(),
                new VrDcsConfig.VrDcsConfigBuilder().clientId("test").build());
        GalderaTtsDeviceModule module = GalderaTtsDeviceModule.create(VrManager2.getInstance().getDcsSdk());
        VrManager2.getInstance().putDeviceModule(module);
        return module;
    }

    private static Directive speak(String dialogId, String text) throws Exception {
        return DcsResponseBody.fromJSONObject(new JSONObject("{\"header\":{\"namespace\":"
                + "\"ai.dueros.device_interface.voice_output\",\"name\":\"Speak\",\"dialogRequestId\":\""
                + dialogId + "\"},\"payload\":{\"format\":\"TEXT\",\"content\":\"" + text + "\"}}"))
                .getDirective();
    }

    @Test
    public void textSpeakIsSpokenLocallyExceptForAnIgnoredTurnAndVoiceHelpIsAnsweredPlainly() throws Exception {
        GalderaTtsDeviceModule module = start();
        module.setIgnoreId("d1");
        module.handleDirective(speak("d1", "不该播报"));
        module.handleDirective(speak("d2", "为你找到如下语音帮助：导航去公司"));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertEquals(1, tts.spoken.size());
        assertEquals("小度还没学会，试试说其他指令", tts.spoken.get(0));
    }

    @Test
    public void doSpeakGoesThroughTheSdkModuleToTheTtsToolAndTellsTheCaller() {
        GalderaTtsDeviceModule module = start();
        assertSame(module, GalderaTtsDeviceModule.get());

        final List<String> heard = new ArrayList<>();
        module.doSpeak("前方路况良好", new ITtsTool.SimpleTtsPlayCallback() {
            @Override
            public void onSpeechStart() {
                heard.add("start");
            }

            @Override
            public void onSpeechFinish() {
                heard.add("finish");
            }
        });
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertEquals(1, tts.spoken.size());
        assertEquals("前方路况良好", tts.spoken.get(0));
        assertEquals(2, heard.size());
        assertTrue(heard.get(1).equals("finish"));
    }
}
