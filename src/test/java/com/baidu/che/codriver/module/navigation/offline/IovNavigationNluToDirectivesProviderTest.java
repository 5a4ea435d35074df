package com.baidu.che.codriver.module.navigation.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.baidu.che.codriver.module.navigation.NavigationStatePayload;
import com.baidu.che.codriver.vr2.offline.OfflineNluResult;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Header;
import com.baidu.duer.dcs.util.message.Payload;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class IovNavigationNluToDirectivesProviderTest {

    /** Offline "traffic on" with the traffic layer off sends the map's turn-on action and says so. */
    @Test
    public void trafficOnSendsTurnOnWhenOff() throws Exception {
        IovNavigationNluToDirectivesProvider provider = new IovNavigationNluToDirectivesProvider();
        OfflineNluResult nlu = new OfflineNluResult("RenderNavigationControl",
                Map.<String, Object>of("action", "TURN_ON_TRAFFIC_CONDITION"), null);
        NavigationStatePayload state = new NavigationStatePayload();
        Header header = new Header("ai.dueros.device_interface.extensions.iov_navigation", "NavigationState");

        List<String> directives = provider.createDirectives(nlu, List.of(new ClientContext(header, state)));
        assertEquals(2, directives.size());
        assertEquals("TURN_ON_TRAFFIC_CONDITION",
                new JSONObject(directives.get(0)).getJSONObject("payload").getString("action"));
        assertEquals("已打开路况", new JSONObject(directives.get(1)).getJSONObject("payload").getString("content"));

        assertNull(provider.createDirectives(nlu, List.of(new ClientContext(header, new Payload()))));
    }

    /** Offline "north up" with a planned route (not yet navigating) sends the map's north-up switch. */
    @Test
    public void northUpSwitchesWithAPlannedRoute() throws Exception {
        IovNavigationNluToDirectivesProvider provider = new IovNavigationNluToDirectivesProvider();
        OfflineNluResult nlu = new OfflineNluResult("RenderNavigationControl",
                Map.<String, Object>of("action", "SWITCH_VIEW_NORTH_UP"), null);
        NavigationStatePayload state = new NavigationStatePayload();
        state.planeRoute = true;
        Header header = new Header("ai.dueros.device_interface.extensions.iov_navigation", "NavigationState");

        List<String> directives = provider.createDirectives(nlu, List.of(new ClientContext(header, state)));
        assertEquals(2, directives.size());
        assertEquals("SWITCH_VIEW_NORTH_UP",
                new JSONObject(directives.get(0)).getJSONObject("payload").getString("action"));
    }
}
