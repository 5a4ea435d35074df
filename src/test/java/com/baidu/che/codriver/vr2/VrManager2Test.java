package com.baidu.che.codriver.vr2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.carlife.core.connect.LinkTestSupport;
import com.baidu.carlife.logic.codriver.adapter.CodriverAdapter;
import com.baidu.che.codriver.dcs.InitService;
import com.baidu.che.codriver.tts.CustomSpeechListener;
import com.baidu.che.codriver.tts.TTSPlayerManager;
import com.baidu.duer.dcs.api.IDialogStateListener;
import com.baidu.duer.dcs.framework.DcsSdkImpl;
import com.baidu.duer.dcs.framework.VoiceRequest;
import com.baidu.duer.dcs.link.puffer.framework.PufferDcsClient;
import com.baidu.duer.dcs.util.DcsErrorCode;
import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.R;
import com.baidu.galdera.StartedServices;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.tts.client.SpeechError;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The voice of the app started as StartApp starts it, over the dialog SDK's code in src/main/java (DcsSdkImpl, PufferDcsClient); no voice cloud, token service or recogniser here. */
@RunWith(RobolectricTestRunner.class)
public class VrManager2Test {

    @BeforeClass
    public static void bindRealServices() { // the host's part, before the Application, as StartApp
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @AfterClass
    public static void clear() {
        System.clearProperty("robolectric.bindRealServices");
    }

    @After
    public void tearDown() {
        GaldeRaSettings.getInstance().setLaunchPrivacyAgreed(false);
        InitService.isInit = false;
        TTSPlayerManager.getInstance().setPermanentSpeechListener(null);
    }

    /** The app started, privacy agreed; the host creates the voice service it starts, which starts the SDK. */
    private static GalderaActivity start() throws Exception {
        InitService.isInit = false; // an earlier test's voice start (the flag outlives it)
        GaldeRaSettings.getInstance().setLaunchPrivacyAgreed(true);
        DcsSdkImpl before = VrManager2.getInstance().getDcsSdk();
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        LinkTestSupport.waitFor(() -> { // as StartApp's ticks
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            StartedServices.create(RuntimeEnvironment.getApplication());
            return VrManager2.getInstance().getDcsSdk() != before;
        });
        return activity;
    }

    private static String clickVoice(GalderaActivity activity) throws InterruptedException {
        Thread.sleep(1300); // the button takes one tap in 1.2 s (of real time)
        activity.findViewById(R.id.iv_voice_anim).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return ((TextView) activity.findViewById(R.id.activity_main_toast_text)).getText().toString();
    }

    /** Without the cloud the SDK never reports its init: the voice is still starting; a text query fails in the SDK's link. */
    @Test
    public void withoutTheCloudTheVoiceIsStartingAndATextQueryFails() throws Exception {
        GalderaActivity activity = start();
        assertEquals(activity.getString(R.string.voice_initing), clickVoice(activity));

        List<DcsErrorCode> errors = new ArrayList<>();
        VrManager2.getInstance().getDcsSdk().addErrorListener(errors::add);
        CodriverAdapter.getInstance().sendQuery("导航去公司");
        LinkTestSupport.waitFor(() -> !errors.isEmpty());
        assertEquals(50000, errors.get(0).error); // the event's failure: no DuerOS server, or no token in asrMode 1
    }

    /** Once the cloud connects: the button asks for the microphone; with it, the request fails for want of a token and the network error is spoken. */
    @Test
    public void afterTheCloudConnectsTheVoiceRequestFailsWithoutAToken() throws Exception {
        GalderaActivity activity = start();
        DcsSdkImpl sdk = VrManager2.getInstance().getDcsSdk();
        LinkTestSupport.waitFor(() -> { // the cloud's link connects (the cloud is not here): the SDK reports its init
            if (!VrManager2.getInstance().isInited()) {
                ((PufferDcsClient) sdk.getInternalApi().getDcsClient()).connectListener.onConnected();
            }
            return InitService.isInit;
        });

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        clickVoice(activity);
        TextView asked = ((View) activity.getmViewWrapper().getTopDialog()).findViewById(R.id.dialog_message);
        assertEquals(activity.getString(R.string.permission_apply_audio), asked.getText().toString());

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        List<DcsErrorCode> errors = new ArrayList<>();
        sdk.addErrorListener(errors::add);
        List<SpeechError> spoken = new ArrayList<>();
        TTSPlayerManager.getInstance().setPermanentSpeechListener(new CustomSpeechListener() {
            @Override
            public void onError(String utteranceId, SpeechError error) {
                spoken.add(error);
            }
        });
        clickVoice(activity);
        LinkTestSupport.waitFor(() -> { // the start chime plays, then the request begins
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !spoken.isEmpty();
        });
        assertEquals(10002, errors.get(0).subError); // VoiceRequest: "token is null"
        assertEquals(IDialogStateListener.DialogState.IDLE, ((VoiceRequest) sdk.getVoiceRequest()).getCurrentDialogState());
        assertEquals(TTSPlayerManager.ERROR_NO_TTS, spoken.get(0).code); // the network error's speech: no speech engine here
    }
}
