package com.baidu.che.codriver.dcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.che.codriver.dcsservice.BepDcsType;
import com.baidu.che.voice.control.DirectReceiver;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.Header;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BepSdkProxyTest {

    static class NaviApp implements DirectReceiver {
        final List<String> received = new ArrayList<>();

        public void onConnectionStateChanged(boolean connected) {
        }

        public void onReceive(String pkg, String direct, String data) {
            received.add(direct);
        }
    }

    private static Directive directive(String namespace) {
        return new Directive(new Header(namespace, "Navigate"), null);
    }

    @Test
    public void aDirectiveGoesOnlyToTheAppThatRegisteredItsNamespace() {
        BridgeManager bridge = BridgeManager.getInstance();
        bridge.init(RuntimeEnvironment.getApplication());
        NaviApp app = new NaviApp();
        bridge.registerDirectReceiver(app);
        bridge.send(app, BridgeManager.DcsType.Event, "{\"header\":{\"namespace\":"
                + "\"local.ai.dueros.device_interface.directive_register\",\"name\":\"Register\"},"
                + "\"payload\":{\"eventList\":[{\"namespace\":\"ai.dueros.device_interface.extensions.iov_navigation\"}]}}");

        BepSdkProxy.getInstance().send(BepDcsType.DCS_DIRECTIVE, directive("ai.dueros.device_interface.screen"));
        BepSdkProxy.getInstance().send(BepDcsType.DCS_DIRECTIVE,
                directive("ai.dueros.device_interface.extensions.iov_navigation"));
        Looper receiverLooper = null;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if ("receiver-thread".equals(t.getName()) && t instanceof android.os.HandlerThread) { // this sandbox's
                receiverLooper = ((android.os.HandlerThread) t).getLooper();
            }
        }
        assertTrue(receiverLooper != null);
        shadowOf(receiverLooper).idle();

        assertEquals(1, app.received.size());
        assertEquals("dcs_directive", app.received.get(0));
    }
}
