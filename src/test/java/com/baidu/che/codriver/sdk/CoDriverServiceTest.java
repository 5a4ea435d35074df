package com.baidu.che.codriver.sdk;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.baidu.che.codriver.subcribe.UIStartThemeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

/** A client app asks the co-driver service to show the assistant's window: screen event 266 carries its extras. */
@RunWith(RobolectricTestRunner.class)
public class CoDriverServiceTest {

    private final List<UIStartThemeEvent> events = new ArrayList<>();

    @Subscribe
    public void onTheme(UIStartThemeEvent event) {
        events.add(event);
    }

    @Test
    public void showWindowPostsTheAssistantWindowEvent() {
        EventBus.getDefault().register(this);
        try {
            ServiceController<CoDriverService> service = Robolectric.buildService(CoDriverService.class,
                    new Intent("com.baidu.che.codriver.action.SHOW_WINDOW").putExtra("query", "navigate home"));
            service.create().startCommand(0, 1);
            service.get().onStartCommand(new Intent("other.action"), 0, 2);

            assertEquals(1, events.size());
            assertEquals(266, events.get(0).what);
            assertEquals("navigate home", ((android.os.Bundle) events.get(0).obj).getString("query"));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
