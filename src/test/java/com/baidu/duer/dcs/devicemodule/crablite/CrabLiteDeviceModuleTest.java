package com.baidu.duer.dcs.devicemodule.crablite;

import static org.junit.Assert.assertEquals;

import com.baidu.duer.dcs.api.IMessageSender;
import com.baidu.duer.dcs.api.IResponseListener;
import com.baidu.duer.dcs.devicemodule.crablite.message.CrabLitePayload;
import com.baidu.duer.dcs.devicemodule.crablite.message.StopCrabLogPayload;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.Event;
import com.baidu.duer.dcs.util.message.Header;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CrabLiteDeviceModuleTest {

    @Test
    public void aStopWithoutTheMatchingStartIsRefused() {
        final List<Event> sent = new ArrayList<>();
        CrabLiteDeviceModule module = new CrabLiteDeviceModule(new IMessageSender() {
            public void sendEvent(Event event, IResponseListener listener) {
                sent.add(event);
            }

            public void sentEventAndAttachClientContext(Event event, IResponseListener listener) {
                sent.add(event);
            }
        });
        StopCrabLogPayload stop = new StopCrabLogPayload();
        stop.token = "t9";
        module.handleDirective(new Directive(new Header(module.getNameSpace(), "StopCrabLog"), stop));

        assertEquals(1, sent.size());
        assertEquals("StopCrabLogFailed", sent.get(0).getName());
        assertEquals("t9", ((CrabLitePayload) sent.get(0).getPayload()).token);
    }
}
