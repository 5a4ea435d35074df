package com.baidu.duer.dcs.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.AudioManager;

import com.baidu.duer.dcs.androidsystemimpl.player.MediaPlayerImpl;
import com.baidu.duer.dcs.api.IOauth;
import com.baidu.duer.dcs.api.IResponseListener;
import com.baidu.duer.dcs.api.config.SdkConfigProvider;
import com.baidu.duer.dcs.oauth.api.OauthSPUtil;
import com.baidu.duer.dcs.util.DcsErrorCode;
import com.baidu.duer.dcs.util.HttpProxy;
import com.baidu.duer.dcs.util.message.Event;
import com.baidu.duer.dcs.util.message.MessageIdHeader;
import com.baidu.duer.dcs.util.message.Payload;
import com.baidu.duer.dcs.util.util.DcsGlobalConfig;
import com.baidu.duer.dcs.util.util.SystemServiceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The DuerOS framework as the voice hub drives it: no server and no sign-in here. */
@RunWith(RobolectricTestRunner.class)
public class DcsSdkImplTest {
    private DcsSdkImpl sdk;
    private DcsErrorCode failure;
    private int tokenRequests;

    @Before
    public void setUp() {
        SystemServiceManager.setAppContext(RuntimeEnvironment.getApplication());
        sdk = new DcsSdkImpl(new DcsSdkBuilder().withSdkConfigProvider(new Config())
                .withSpeakerMediaPlayer(new MediaPlayerImpl(AudioManager.STREAM_MUSIC))
                .withOauth(new IOauth() {
                    @Override
                    public void getToken(IOauthCallback callback) {
                        tokenRequests++;
                        callback.onCancel();
                    }

                    @Override
                    public void clearAccessToken() {
                    }
                }));
    }

    @After
    public void tearDown() {
        DcsGlobalConfig.asrMode = 1; // setAsrMode sets the global too: later test classes' SDKs run in its default
    }

    private void post() {
        sdk.getInternalApi().postEvent(new Event(new MessageIdHeader("ai.dueros.device_interface.text_input", "TextInput"),
                new Payload()), new IResponseListener() {
            @Override
            public void onSucceed(int statusCode) {
            }

            @Override
            public void onFailed(DcsErrorCode errorCode) {
                failure = errorCode;
            }

            @Override
            public void onCancel(String reason) {
            }
        });
    }

    @Test
    public void eventIsRefusedWithoutSignInAndFailsWhenNoServerAnswers() {
        sdk.setAsrMode(1);
        post();
        assertEquals(50001, failure.subError);

        sdk.setAsrMode(2);
        failure = null;
        post();
        assertEquals(50000, failure.error);
        assertFalse(failure.subError == 50001);
    }

    @Test
    public void voiceRequestWithoutSignInFailsAndAsksForSignIn() {
        List<Integer> errors = new ArrayList<>();
        sdk.addErrorListener(e -> errors.add(e.subError));
        sdk.getVoiceRequest().beginVoiceRequest(true);
        assertEquals(10002, (int) errors.get(0));
        assertEquals(1, tokenRequests);
    }

    @Test
    public void initListenerWaitsForAConnectionExceptInLocalModes() {
        final int[] inits = {0};
        sdk.run(() -> inits[0]++);
        assertEquals(0, inits[0]);
        sdk.setAsrMode(2);
        sdk.run(() -> inits[0]++);
        assertEquals(1, inits[0]);
    }

    @Test
    public void loginNeedsAnUnexpiredToken() {
        assertFalse(sdk.getInternalApi().isLogin());
        OauthSPUtil.put(RuntimeEnvironment.getApplication(), "access_token", "t");
        OauthSPUtil.put(RuntimeEnvironment.getApplication(), "expires_in", System.currentTimeMillis() - 1000);
        assertFalse(sdk.getInternalApi().isLogin());
        OauthSPUtil.put(RuntimeEnvironment.getApplication(), "expires_in", System.currentTimeMillis() + 60000);
        assertTrue(sdk.getInternalApi().isLogin());
    }

    private static class Config implements SdkConfigProvider {
        @Override public String clientId() { return "test"; }
        @Override public int pid() { return 1; }
        @Override public String appKey() { return ""; }
        @Override public int asrAudioSource() { return -1; }
        @Override public int regionId() { return 0; }
        @Override public int socketType() { return 0; }
        @Override public boolean saveAudioData() { return false; }
        @Override public String modelAndMic() { return ""; }
        @Override public HttpProxy httpProxy() { return null; }
        @Override public boolean compressPCM() { return false; }
    }
}
