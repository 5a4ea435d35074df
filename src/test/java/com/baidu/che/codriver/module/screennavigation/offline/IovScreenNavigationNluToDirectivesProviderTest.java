package com.baidu.che.codriver.module.screennavigation.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.baidu.che.codriver.module.screennavigation.ScreenNavigationDeviceModule;
import com.baidu.che.codriver.module.screennavigation.UiControlMessageEvent;
import com.baidu.che.codriver.vr2.offline.OfflineNluResult;
import com.baidu.che.codriver.vr2.parse.DirectiveParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class IovScreenNavigationNluToDirectivesProviderTest {
    private final List<String> seen = new ArrayList<>();

    @Subscribe
    public void onEvent(UiControlMessageEvent event) {
        seen.add(event.getName());
    }

    /** Offline "next page" becomes the screen_navigation directive, which the module posts to the screen. */
    @Test
    public void nextPageReachesTheScreenAsUiControl() {
        IovScreenNavigationNluToDirectivesProvider provider = new IovScreenNavigationNluToDirectivesProvider();
        List<String> directives = provider.createDirectives(new OfflineNluResult("NextPage", Map.of(), null), List.of());
        EventBus.getDefault().register(this);
        try {
            new ScreenNavigationDeviceModule(null).handleDirective(DirectiveParser.parseDirective(directives.get(0)));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(List.of("NextPage"), seen);
        assertNull(provider.createDirectives(new OfflineNluResult("", Map.of(), null), List.of()));
    }
}
