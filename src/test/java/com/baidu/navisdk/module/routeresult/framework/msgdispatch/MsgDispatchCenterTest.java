package com.baidu.navisdk.module.routeresult.framework.msgdispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

@RunWith(RobolectricTestRunner.class)
public class MsgDispatchCenterTest {
    private static class Module implements IMsgHandler {
        final List<Integer> got = new ArrayList<>();
        boolean lastInMain;
        private final Integer[] whats;

        Module(Integer... whats) {
            this.whats = whats;
        }

        @Override
        public <T extends RouteResultMessage> void handleMessage(T message) {
            got.add(message.what);
            lastInMain = message.isInMainThread();
        }

        @Override
        public CopyOnWriteArraySet<Integer> messageSetCareAbout() {
            return new CopyOnWriteArraySet<>(Arrays.asList(whats));
        }
    }

    private static RouteResultMessage msg(int what) {
        RouteResultMessage m = new RouteResultMessage();
        m.what = what;
        return m;
    }

    /** The route page's modules get, through the event bus on the main thread, only the messages they care about. */
    @Test
    public void mainThreadMessagesReachTheModulesThatCareAboutThem() {
        MsgDispatchCenter center = new MsgDispatchCenter();
        center.init();
        Module tabs = new Module(3, 5);
        Module toolbox = new Module(4);
        center.register(Module.class, tabs);
        center.register(String.class, toolbox);

        center.postInMainTread(msg(5), msg(4), new RouteResultMessage());
        assertTrue(tabs.got.isEmpty());
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList(5), tabs.got);
        assertTrue(tabs.lastInMain);
        assertEquals(Arrays.asList(4), toolbox.got);

        center.unInit();
        center.postInMainTread(msg(3));
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(5), tabs.got);
    }
}
