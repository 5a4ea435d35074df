package com.baidu.duer.dcs.framework;

import static org.junit.Assert.assertEquals;

import com.baidu.che.codriver.vr.manager.VrDcsConfig;
import com.baidu.che.codriver.vr2.VrManager2;
import com.baidu.duer.dcs.api.IDialogStateListener;
import com.baidu.duer.dcs.util.AsrType;
import com.baidu.duer.dcs.util.util.DcsGlobalConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VoiceRequestTest {

    @After
    public void tearDown() {
        DcsGlobalConfig.isOfflineAsr = false;
    }

    @Test
    public void aRepeatedDialogStateIsToldOnlyInOfflineRecognition() {
        VrManager2.getInstance().init(RuntimeEnvironment.getApplication(),
                new VrDcsConfig.VrDcsConfigBuilder().clientId("test").build());
        VoiceRequest request = (VoiceRequest) VrManager2.getInstance().getDcsSdk().getVoiceRequest();
        final List<IDialogStateListener.DialogState> told = new ArrayList<>();
        request.addDialogStateListener(new IDialogStateListener() {
            @Override
            public void onDialogStateChanged(DialogState dialogState) {
                told.add(dialogState);
            }
        });

        request.fireDialogState(IDialogStateListener.DialogState.LISTENING);
        request.fireDialogState(IDialogStateListener.DialogState.LISTENING);
        assertEquals(1, told.size());

        DcsGlobalConfig.isOfflineAsr = true;
        request.fireDialogState(IDialogStateListener.DialogState.LISTENING);
        assertEquals(2, told.size());
    }

    @Test
    public void endingAVoiceRequestTellsItsListenerOnce() {
        VrManager2.getInstance().init(RuntimeEnvironment.getApplication(),
                new VrDcsConfig.VrDcsConfigBuilder().clientId("test").build());
        DcsSdkImpl sdk = VrManager2.getInstance().getDcsSdk();
        sdk.getAudioInput().start(null, AsrType.AUTO, "test", null); // as beginVoiceRequest starts it
        final int[] ends = {0};
        sdk.getVoiceRequest().endVoiceRequest(() -> ends[0]++);
        ShadowLooper.idleMainLooper();
        assertEquals(1, ends[0]);
    }
}
