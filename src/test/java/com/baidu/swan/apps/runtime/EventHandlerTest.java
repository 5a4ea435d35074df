package com.baidu.swan.apps.runtime;

import static org.junit.Assert.assertEquals;

import com.baidu.swan.apps.runtime.SwanEvents.SwanEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventHandlerTest {

    @Test
    public void anEventReachesTheListenerOfItsIdOnlyWhenEveryFilterPassesIt() {
        List<String> heard = new ArrayList<>();
        EventHandler handler = new EventHandler()
                .register(event -> heard.add(event.id), "launch", "", "exit")
                .addFilter(event -> !event.id.equals("exit"));

        handler.onCallback(new SwanEvent("launch", null));
        handler.onCallback(new SwanEvent("exit", null));
        handler.onCallback(new SwanEvent("other", null));
        handler.onCallback(null);
        handler.unregister("launch").onCallback(new SwanEvent("launch", null));

        assertEquals(List.of("launch"), heard);
    }
}
