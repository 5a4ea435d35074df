package com.baidu.che.codriver.vr2.offline.us;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.baidu.che.codriver.module.schedulemanager.payload.SetReminderPayLoad;
import com.baidu.che.codriver.vr2.offline.us.base.OfflinePayload;
import com.baidu.duer.dcs.util.message.DialogRequestIdHeader;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.Payload;
import com.baidu.duer.dcs.util.message.PayloadConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class DirectiveHelperTest {

    private static final String ALERT = "ai.dueros.device_interface.extensions.iov_alert";

    /** An offline result becomes a directive whose payload is the class its module registered. */
    @Test
    public void offlineResultBecomesADirectiveWithTheRegisteredPayload() {
        HashMap<String, Class<?>> support = new HashMap<>();
        support.put(ALERT + "SetReminder", SetReminderPayLoad.class);
        PayloadConfig.getInstance().insertPayload(support);
        OfflinePayload slots = new OfflinePayload();
        slots.put("content", "取快递");
        slots.put("startTime", "18:00");

        Directive directive = DirectiveHelper.createDirective(ALERT, "SetReminder", slots);

        assertEquals("SetReminder", directive.getHeader().getName());
        assertNotNull(((DialogRequestIdHeader) directive.getHeader()).getDialogRequestId());
        SetReminderPayLoad payload = (SetReminderPayLoad) directive.getPayload();
        assertEquals("取快递", payload.content);
        assertEquals("18:00", payload.startTime);
    }

    @Test
    public void unregisteredDirectiveGetsAPlainPayload() {
        Directive directive = DirectiveHelper.createSpeakDirective("好的");

        assertEquals("ai.dueros.device_interface.voice_output", directive.getHeader().getNamespace());
        assertTrue(directive.rawPayload.contains("\"content\":\"好的\""));
        // A running DuerOS SDK registers Speak in the same process, so the plain case uses a name nobody registers.
        assertSame(Payload.class, DirectiveHelper.createDirective(ALERT, "Unregistered", new OfflinePayload()).getPayload().getClass());
    }
}
