package com.baidu.baidunavis.dcs.mapaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.HandlerThread;

import com.baidu.che.codriver.dcs.BepSdkProxy;
import com.baidu.che.codriver.dcsservice.BepDcsType;
import com.baidu.che.codriver.platform.NaviControllerManager;
import com.baidu.che.codriver.vr2.VrManager2;
import com.baidu.duer.dcs.api.BaseDeviceModule;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.galdera.GalderaActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LocalOffineCommandStragetyTest {
    private static final String LOCAL = "local.ai.dueros.device_interface.extensions.iov_navigation";

    @After
    public void quit() {
        VrManager2.getInstance().removeDeviceModule(LOCAL);
        NaviControllerManager.getInstance().setResponseListener(null);
    }

    /** Offline "find a gas station": the search runs off the main thread and the voice side gets the place list. */
    @Test
    public void offlinePlaceSearchAnswersTheVoiceSide() throws Exception {
        Robolectric.buildActivity(GalderaActivity.class).setup();
        idleReceiver();
        final String[] answer = new String[1];
        VrManager2.getInstance().putDeviceModule(new BaseDeviceModule(LOCAL, null) {
            public ClientContext clientContext() {
                return null;
            }

            public void handleDirective(Directive directive) {
                answer[0] = directive.getName() + " " + directive.rawPayload;
            }

            public void release() {
            }
        });
        search("gas station", answer);
        assertNotNull("no answer", answer[0]);
        assertEquals("RenderNavigationPoi", answer[0].substring(0, answer[0].indexOf(' ')));
        JSONArray places = new JSONObject(answer[0].substring(answer[0].indexOf(' '))).getJSONArray("poiList");
        assertEquals(5, places.length());
        for (int i = 0; i < places.length(); i++) {
            assertTrue(places.getJSONObject(i).getString("name").contains("Gas Station"));
        }
    }

    /** A word no place has: the search fails off the main thread, and the voice platform still hears "not done". */
    @Test
    public void offlineSearchForNoPlaceAnswersThePlatform() throws Exception {
        Robolectric.buildActivity(GalderaActivity.class).setup();
        idleReceiver();
        final String[] answer = new String[1];
        NaviControllerManager.getInstance().setResponseListener((code, id, func, result) -> answer[0] = code + " " + result);
        search("volcano", answer);
        assertEquals("5 指令不执行", answer[0]);
    }

    private static void search(String query, String[] answer) throws InterruptedException {
        Directive directive = new Directive();
        directive.setRawMessage("{\"header\":{\"namespace\":\"" + LOCAL + "\",\"name\":\"NavigatePoi\"},"
                + "\"payload\":{\"query\":\"" + query + "\"}}");
        directive.fillJsonObjectDirective();
        BepSdkProxy.getInstance().send(BepDcsType.DCS_EVENT, directive);
        long end = System.currentTimeMillis() + 10000;
        while (answer[0] == null && System.currentTimeMillis() < end) {
            idleReceiver();
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    private static void idleReceiver() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if ("receiver-thread".equals(t.getName()) && t instanceof HandlerThread) {
                shadowOf(((HandlerThread) t).getLooper()).idle();
            }
        }
    }
}
