package com.baidu.che.codriversdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.baidu.che.codriver.ICoDriverListener;
import com.baidu.che.codriver.ICoDriverService;
import com.baidu.che.codriversdk.manager.CdNaviManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {

    /** The assistant's side of the binder: keeps the SDK's listener and what the SDK sent. */
    static class Host extends ICoDriverService.Stub {
        ICoDriverListener listener;
        final List<String> sent = new ArrayList<>();

        @Override public String sendCommand(String pkg, String tool, String action, String param) {
            sent.add(pkg + "|" + tool + "|" + action + "|" + param);
            return null;
        }
        @Override public String sendCommandSync(String pkg, String tool, String action, String param) {
            return null;
        }
        @Override public void registerListener(String pkg, ICoDriverListener l) {
            listener = l;
        }
        @Override public void unRegisterListener(ICoDriverListener l) { }
        @Override public void feedAudioBuffer(byte[] buf, byte[] parseBuf) { }
        @Override public void feedRawAudioBuffer(byte[] buf) { }
    }

    @Test
    public void mapCommandFromAssistantReachesTheAppsNaviTool() throws Exception {
        Host host = new Host();
        RequestManager.getInstance().setCoDriverService("com.example.navi", host);
        final List<Object> got = new ArrayList<>();
        CdNaviManager.getInstance().setNaviStatusTool(new CdNaviManager.NaviStatusTool() {
            @Override public void onReceivedNaviStatus(CdNaviManager.NaviStatus s) { got.add(s); }
            @Override public void onReceivedPoiUpdate(CdNaviManager.PoiModel p) { got.add(p); }
        });
        assertEquals("com.example.navi|map.tool|set|null", host.sent.get(0));

        host.listener.onCommand("com.baidu.che.codriver", "map.tool", "fun_navi_status_sync", "navi_start");
        host.listener.onCommand("com.baidu.che.codriver", "map.tool", "fun_poi_update",
                "{\"name\":\"West Gate\",\"lat\":\"39.9\",\"lng\":116.3,\"poi_type\":\"BD09\"}");
        assertEquals(CdNaviManager.NaviStatus.Navi_Start, got.get(0));
        CdNaviManager.PoiModel poi = (CdNaviManager.PoiModel) got.get(1);
        assertEquals("West Gate", poi.poiName);
        assertEquals(116.3, poi.longitude, 1e-9);
        assertEquals(CdNaviManager.PoiType.BD09, poi.poiType);

        // a tool no handler serves is answered with nothing
        assertNull(host.listener.onCommand("com.baidu.che.codriver", "unknown.tool", "x", "y"));
    }
}
