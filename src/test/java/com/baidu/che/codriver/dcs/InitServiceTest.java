package com.baidu.che.codriver.dcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.customuserinteraction.CustomUserInteractionDeviceModule;
import com.baidu.che.codriver.vr2.VrManager2;
import com.baidu.duer.dcs.devicemodule.custominteraction.message.CustomClientContextPayload;
import com.baidu.duer.dcs.framework.DcsSdkImpl;
import com.baidu.duer.dcs.link.puffer.framework.PufferDcsClient;
import com.baidu.duer.dcs.util.message.DcsResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InitServiceTest {

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(PresenterManager.getInstance().getModulePresenter("key_schedule_poi"));
    }

    /** Once the voice service is up, a schedule place list from the server is shown and its places can be chosen by voice. */
    @Test
    public void schedulePlaceListIsShown() throws Exception {
        BridgeManager.getInstance().init(RuntimeEnvironment.getApplication()); // as the app's start does
        Robolectric.buildService(InitService.class).create().get().onHandleIntent(null);
        DcsSdkImpl sdk = VrManager2.getInstance().getDcsSdk();
        ((PufferDcsClient) sdk.getInternalApi().getDcsClient()).connectListener.onConnected();

        sdk.getFramework().dcsResponseDispatcher.onResponseBody(DcsResponseBody.fromJSONObject(new JSONObject(
                "{\"header\":{\"namespace\":\"ai.dueros.device_interface.extensions.iov_alert\","
                        + "\"name\":\"ScheduleManagerDeviceModule$Directives$RenderPoiList\"},\"payload\":{\"token\":\"t\","
                        + "\"poiList\":{\"poiData\":[{\"name\":\"Home\",\"click_url\":\"poi://home\"}]}}}")));

        CustomClientContextPayload context = (CustomClientContextPayload)
                CustomUserInteractionDeviceModule.getCustomDeviceModule().clientContext().getPayload();
        assertNotNull("no place list shown", context.hyperUtterances);
        assertEquals("poi://home", context.hyperUtterances.get(0).url);
    }
}
