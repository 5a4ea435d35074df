package com.baidu.che.codriver.module.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.che.codriver.nlu.NluResult;
import com.baidu.che.codriver.dcs.BridgeManager;
import com.baidu.che.codriver.nlu.NluType;
import com.baidu.che.codriver.vr2.VrManager2;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.Header;
import com.baidu.navisdk.ui.search.INavPoiSearcher;
import com.baidu.navisdk.ui.search.INavSearchResponse;
import com.baidu.navisdk.ui.search.NavPoiSearcherWrapper;
import com.baidu.navisdk.ui.search.model.NavPoiResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NaviControlBotTest {
    private final NavigationStatePayload state = new NavigationStatePayload();
    private final List<ClientContext> contexts = List.of(new ClientContext(
            new Header("ai.dueros.device_interface.extensions.iov_navigation", "NavigationState"), state));

    @After
    public void tearDown() {
        NavPoiSearcherWrapper.INSTANCE.setSearcher(null);
        VrManager2.getInstance().removeDeviceModule(NavigationDeviceModule.NAMESPACE);
    }

    private static NluResult control(String action) {
        NluResult result = new NluResult(NluType.offline, action, action);
        result.setCardType("navigate_instruction");
        result.setIntent("RenderNavigationControl");
        result.setData("action:" + action);
        return result;
    }

    private static List<String> names(NaviControlBot bot) {
        List<String> names = new ArrayList<>();
        for (Directive directive : bot.getDcsDirectiveList()) {
            names.add(directive.getName());
        }
        return names;
    }

    /** "Zoom in" sends the map action unless the map already is at its largest scale. */
    @Test
    public void zoomInSendsTheMapActionUntilTheMaximum() {
        NaviControlBot bot = new NaviControlBot(RuntimeEnvironment.getApplication());
        state.openApp = true;
        state.mapSize = 12;
        state.maxMapSize = 20;
        assertTrue(bot.handleNluResult(control("SCALE_UP"), contexts));
        assertEquals(List.of("RenderNavigationControl", "Speak"), names(bot));
        assertEquals("SCALE_UP", JSON.parseObject(bot.getDcsDirectiveList().get(0).rawPayload).getString("action"));

        state.mapSize = 20;
        bot.handleNluResult(control("SCALE_UP"), contexts);
        assertEquals(List.of("Speak"), names(bot));
    }

    /** "Set home" asks for the address, searches the spoken words and sets the place picked from the list. */
    @Test
    public void setHomeAsksSearchesAndSetsThePickedPlace() {
        NavPoiSearcherWrapper.INSTANCE.setSearcher(new INavPoiSearcher() {
            @Override
            public void search(String keyword, INavSearchResponse response) {
                NavPoiResult a = new NavPoiResult();
                a.name = keyword + "东门";
                NavPoiResult b = new NavPoiResult();
                b.name = keyword + "西门";
                response.onSearchComplete(Arrays.asList(a, b));
            }

            @Override
            public void searchByVoice(String k, String v, String s, int c, INavSearchResponse r) {
            }
        });
        NaviControlBot bot = new NaviControlBot(RuntimeEnvironment.getApplication());
        state.openApp = true;
        assertTrue(bot.handleNluResult(control("SET_HOME_ADDRESS"), contexts));
        assertEquals(List.of("Speak", "Listen"), names(bot));

        NluResult address = new NluResult(NluType.offline, "百度大厦", "百度大厦");
        address.setErrCode(106);
        assertEquals(80, bot.getScore(address, contexts));
        assertTrue(bot.handleNluResult(address, contexts));
        assertEquals(List.of("RenderPoiList", "Speak", "Listen"), names(bot));
        JSONObject list = JSON.parseObject(bot.getDcsDirectiveList().get(0).rawPayload).getJSONObject("poiList");
        String url = list.getJSONArray("poiData").getJSONObject(1).getString("clickUrl");

        assertTrue(bot.handleLinkClickEvent(url, contexts));
        JSONObject payload = JSON.parseObject(bot.getDcsDirectiveList().get(1).rawPayload);
        assertEquals("SET_HOME_ADDRESS", payload.getString("action"));
        assertEquals("百度大厦西门", payload.getJSONArray("data").getJSONObject(0).getString("name"));
    }

    /** The map's reported state reaches the navigation module, whose context lets "full view" act during navigation. */
    @Test
    public void mapStateFromTheBridgeDecidesTheBotsAnswer() {
        NavigationDeviceModule module = new NavigationDeviceModule(null);
        VrManager2.getInstance().putDeviceModule(module);
        BridgeManager.getInstance().send(null, BridgeManager.DcsType.ClientContext, "{\"header\":{\"namespace\":\""
                + NavigationDeviceModule.NAMESPACE + "\",\"name\":\"NavigationState\"},"
                + "\"payload\":{\"inNavigation\":true,\"openApp\":true,\"fullView\":false}}");
        assertTrue(module.isNaviState());

        NaviControlBot bot = new NaviControlBot(RuntimeEnvironment.getApplication());
        bot.handleNluResult(control("ON_PREVIEW"), List.of(module.clientContext()));
        assertEquals(List.of("RenderNavigationControl", "Speak"), names(bot));
    }

    /** Favourites during navigation ask first; "confirm" leaves navigation and opens them, in that order. */
    @Test
    public void favouritesInNavigationAskThenLeaveNavigationOnConfirm() {
        NaviControlBot bot = new NaviControlBot(RuntimeEnvironment.getApplication());
        state.openApp = true;
        state.inNavigation = true;
        bot.handleNluResult(control("SHOW_COLLECT_LOCATION"), contexts);
        assertEquals(List.of("Speak", "Listen"), names(bot));

        NluResult confirm = new NluResult(NluType.offline, "确定", "确定");
        confirm.setIntent("Confirm");
        bot.control(confirm, contexts);
        List<String> actions = new ArrayList<>();
        for (Directive directive : bot.getDcsDirectiveList()) {
            actions.add(JSON.parseObject(directive.rawPayload).getString("action"));
        }
        assertEquals(Arrays.asList("CLOSE_NAVIGATION", "SHOW_COLLECT_LOCATION", null), actions);
    }
}
