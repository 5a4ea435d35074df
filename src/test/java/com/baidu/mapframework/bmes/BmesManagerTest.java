package com.baidu.mapframework.bmes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.platform.comapi.cloudcontrol.CloudControlManager;
import com.baidu.platform.comapi.util.SysOSAPIv2;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class BmesManagerTest {

    public static class NoticeEvent extends BmesEvent<String> {
        public NoticeEvent() {
            super("notice", String.class);
        }
    }

    @Test
    public void aPushedCommandReachesTheHandlerOfItsEventAndIsKept() throws Exception {
        SysOSAPIv2.getInstance().init(RuntimeEnvironment.getApplication());
        CloudControlManager.getInstance().init(false);
        List<String> got = new CopyOnWriteArrayList<>();
        BmesManager.getRegistry().register(CommandRegistry.CMD_NOTICE_BAR,
                new CommandEntry(CommandRegistry.CMD_NOTICE_BAR, NoticeEvent.class, null, false));
        BmesManager.getEventBus().register(new EventHandler<NoticeEvent>(NoticeEvent.class) {
            @Override
            public void onEvent(NoticeEvent event) {
                got.add(event.getPayload());
            }
        });
        BmesManager.getInstance().start();

        CloudControlManager.getInstance().syncData(CommandRegistry.CMD_NOTICE_BAR, "{\"text\":\"road closed\"}");
        long end = System.currentTimeMillis() + 5000;
        while (got.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("road closed", new JSONObject(got.get(0)).getString("text"));
        // the content is kept for handlers that come later
        byte[] kept = BmesManager.getEventBus().loadBytes(CommandRegistry.CMD_NOTICE_BAR);
        assertEquals(got.get(0), new String(kept, StandardCharsets.UTF_8));
    }
}
