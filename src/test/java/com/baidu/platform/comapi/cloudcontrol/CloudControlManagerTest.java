package com.baidu.platform.comapi.cloudcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.platform.comapi.util.SysOSAPIv2;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CloudControlManagerTest {
    private final List<String> got = new ArrayList<>();

    private void waitFor(int n) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (got.size() < n && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void pushedDataReachesTheListenerOfItsType() throws Exception {
        SysOSAPIv2.getInstance().init(RuntimeEnvironment.getApplication());
        CloudControlManager manager = CloudControlManager.getInstance();
        assertTrue(manager.init(false));
        assertTrue(manager.addListener("navi", (type, content) -> got.add(type + " " + content.optInt("limit"))));
        assertTrue(manager.addListener("cctc", new RawCloudControlListener() {
            @Override public void onRawResult(String key, String result) { got.add("raw " + result); }
            @Override public void onCloudControlResult(String type, JSONObject content) { got.add("json"); }
        }));

        assertTrue(manager.syncData("navi", "{\"limit\":120}"));
        waitFor(1);
        assertTrue(manager.syncData("cctc", "x=1"));
        waitFor(2);
        // nobody listens for "bus": kept, not announced
        assertFalse(manager.syncData("bus", "{}"));
        assertEquals("[navi 120, raw x=1]", got.toString());
        assertEquals("{}", manager.getValue("bus"));
    }
}
