package gamebox;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ControlPadParserTest {

    @Test
    public void controlNodesOfThePadInfoBecomeTheConnectListAndAreRemembered() throws Exception {
        JSONObject padInfo = new JSONObject("{\"controlList\":[{\"controlCode\":\"c1\",\"controlInfoList\":["
                + "{\"controlIp\":\"10.0.0.5\",\"controlPort\":9001},"
                + "{\"controlIp\":\"10.0.0.6\",\"controlPort\":9002}]}]}");
        DomainCache.resolvedIps = null;

        ControlPadParser parser = ControlPadParser.getInstance();
        JSONArray controls = parser.buildControlInfo(padInfo);

        JSONObject entry = controls.getJSONObject(0);
        assertEquals("c1", entry.getString("controlCode"));
        JSONArray nodes = entry.getJSONArray("controlInfoList");
        assertEquals(2, nodes.length());
        assertEquals("10.0.0.6", nodes.getJSONObject(1).getString("controlIp"));
        assertEquals(9002, parser.controlPort);
        assertEquals(java.util.Arrays.asList("10.0.0.5", "10.0.0.6"), DomainCache.resolvedIps);
    }
}
